/*
 * Refreshes the auto-complete helper's field from its list each time the list selection changes.
 * The event's adjusting flag is not checked, so changes made while the selection is still
 * adjusting trigger it too.
 */
package pointcounter.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRefresher implements ListSelectionListener
{
    // ~ Instance fields
    // ----------------------------------------------------------------------------------------------------------------

    final AutoCompleteHelper owner;

    // ~ Constructors
    // -------------------------------------------------------------------------------------------------------------------

    ListSelectionRefresher(AutoCompleteHelper owner)
    {
        this.owner = owner;
    }

    // ~ Methods
    // --------------------------------------------------------------------------------------------------------------------------

    public void valueChanged(ListSelectionEvent e)
    {
        // The event's details are ignored. Only the fact that a change happened triggers the
        // update.
        owner.updateFieldFromList();
    }
}
