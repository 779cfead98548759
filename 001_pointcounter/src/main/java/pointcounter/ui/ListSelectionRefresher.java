package pointcounter.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the field on every selection change, including adjusting ones, since valueIsAdjusting
 * is not checked.
 */
class ListSelectionRefresher implements ListSelectionListener
{
    // ~ Instance fields
    // ----------------------------------------------------------------------------------------------------------------

    final ListSearchPanel owner;

    // ~ Constructors
    // -------------------------------------------------------------------------------------------------------------------

    ListSelectionRefresher(ListSearchPanel owner)
    {
        this.owner = owner;
    }

    // ~ Methods
    // --------------------------------------------------------------------------------------------------------------------------

    public void valueChanged(ListSelectionEvent e)
    {
        owner.updateFieldFromList();
    }
}
