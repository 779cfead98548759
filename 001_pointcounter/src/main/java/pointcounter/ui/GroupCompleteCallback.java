/*
 * Recomputes the group's total through updateTotal whenever a watched item reports a change.
 */
package pointcounter.ui;

class GroupCompleteCallback implements ItemEventListener {

    GroupCompleteCallback(ComponentGroup group) {
        this.group = group;
    }

    public void onItemChanged(ElementChangeEvent e) {
        group.updateTotal();
    }

    final ComponentGroup group;
}
