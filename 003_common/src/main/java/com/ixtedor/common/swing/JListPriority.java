package com.ixtedor.common.swing;

import javax.swing.DefaultListModel;

/**
 * JListPriority:
 *       -> Adds the ability to change the priority on the list,
 *          giving more priority to the selected object(s).
 *       -> The model associated with this component has to
 *          be a DefaultListModel.
 *
 * How to use it?
 *       -> Set a DefaultListModel holding the data:
 *          listPriority.setModel( model );
 */
public class JListPriority extends javax.swing.JList {

    /**
     * Decrease the elements priority that are selected.
     * (Position goes from the Top to the Bottom.)
     * 
     * @return boolean value which says if the operation has finished with success.
     */
    public boolean decSelectedIndices() {
        boolean bolResult = false;
        // getSelectedIndices returns ascending indices. Both methods rely on this, so intSel[0] is
        // the topmost selection and the last entry is the bottommost.
        int i, intSel[] = this.getSelectedIndices();
        if( intSel.length > 0 ) {
            Object objTemp = this.getModel();
            if( objTemp != null ) {
                // A model other than DefaultListModel makes this cast throw ClassCastException.
                DefaultListModel dfModel = (DefaultListModel) this.getModel();
                // Moves everything only when nothing selected is already at index 0; otherwise
                // nothing changes and the result is false.
                if( intSel[0] > 0 ) {
                    // Ascending order keeps a contiguous block together. Selection {2,3} swaps 2
                    // with 1, then 3 with 2, leaving the items at {1,2} in their original order.
                    for ( i = 0; i < intSel.length; i++ ) {
                        int nowPosition = intSel[i];
                        Object objX = dfModel.getElementAt( nowPosition );
                        Object objY = dfModel.getElementAt( nowPosition - 1 );
                        dfModel.setElementAt( objX, nowPosition - 1 );
                        dfModel.setElementAt( objY, nowPosition );
                        intSel[i]--;
                    }

                    this.ensureIndexIsVisible( intSel[0] );
                    this.repaint();
                    // Setting elements does not move the selection, so the shifted indices are
                    // selected again here.
                    this.setSelectedIndices( intSel );
                    bolResult = true;
                }
            }
        }
        return bolResult;
    }


    /**
     * Increase the elements priority that are selected.
     * (Position goes from the Top to the Bottom.)
     * 
     * @return boolean value which says if the operation has finished with success.
     */
    public boolean incSelectedIndices() {
        boolean bolResult = false;
        int i, intSel[] = this.getSelectedIndices();
        if( intSel.length > 0 ) {
            Object objTemp = this.getModel();
            if( objTemp != null ) {
                DefaultListModel dfModel = (DefaultListModel) this.getModel();
                // Moves only when nothing selected is already the last element.
                if( intSel[intSel.length - 1] < dfModel.size() - 1 ) {
                    // Descending order for the same reason as above: the bottom item moves first,
                    // so the block stays in order.
                    for ( i = intSel.length - 1; i >= 0; i-- ) {
                        int nowPosition = intSel[i];
                        Object objX = dfModel.getElementAt( nowPosition );
                        Object objY = dfModel.getElementAt( nowPosition + 1 );
                        dfModel.setElementAt( objX, nowPosition + 1 );
                        dfModel.setElementAt( objY, nowPosition );
                        intSel[i]++;
                    }

                    this.ensureIndexIsVisible( intSel[intSel.length - 1] );
                    this.repaint();
                    this.setSelectedIndices( intSel );
                    bolResult = true;
                }
            }
        }
        return bolResult;
    }

}
