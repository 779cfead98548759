package com.ixtedor.geo.model.datamodel.composition;

import java.util.List;

/**
 * A composition item that joins other items. After changing the original items, call setData so
 * this item's own data is recalculated from them.
 */
public interface GroupCompositionItem extends CompositionItem {

    /**
     * @return the itens
     */
    List<CompositionItem> getOriginalItens();

    /**
     * @param item the item to be added in the joined items
     */
    void addOriginalItem(CompositionItem item);

    /**
     * @param item the item to be removed in the joined items
     */
    void removeOriginalItem(CompositionItem item);

    /**
     * You must call this method to calculate and set the data
     * of the itens joined by this object
     */
    void setData();
}
