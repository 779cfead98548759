package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.StandardDescription;

/*| Metadata applied to model objects                                    |*/

public interface ItemDescription extends StandardDescription {

    String getName();
    void setName(String name);
    
    /**
     * Getter and setter for this item's part container.
     */
    PartContainer getPartContainer();
    void setPartContainer(PartContainer elt);
    
}
