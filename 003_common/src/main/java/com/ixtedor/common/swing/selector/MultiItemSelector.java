package com.ixtedor.common.swing.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A multiple item selector component with a source and a destination list
 *
 */
public class MultiItemSelector extends JPanel {

    /** Creates new MultiItemSelector */
    public MultiItemSelector() {
        this.initComponents();
        // Must follow initComponents, which creates the lists; every other method casts these
        // models to DefaultListModel.
        this.initCustom();

    }

    private void initCustom() {
        this.lstSource.setModel(new DefaultListModel());
        this.lstDestination.setModel(new DefaultListModel());
    }

    /**
     * Sets the source list elements
     */
    public void setSourceElements(Object[] elements) {
        //first clear the source list
        ((DefaultListModel) lstSource.getModel()).removeAllElements();
        //then order the source elements and remove them from the destination
        Set orderedElements = new TreeSet();
        // TreeSet sorts by natural ordering and drops duplicates, e.g. "b","a","b" becomes
        // "a","b". Elements must be mutually Comparable; a null or a mixed type throws. An empty
        // array leaves the source empty.
        for (Object obj : elements) {
            orderedElements.add(obj);
        }
        Iterator it = orderedElements.iterator();
        while (it.hasNext()) {
            // Each element added here is removed from the destination, first equal match only, so
            // it is not shown in both lists; the destination is not otherwise cleared or
            // re-sorted.
            Object obj = it.next();
            ((DefaultListModel) lstSource.getModel()).addElement(obj);
            ((DefaultListModel) lstDestination.getModel()).removeElement(obj);
        }

    }

    /**
     * Sets the destination list elements
     */
    public void setDestinationElements(Object[] elements) {
        //first clear the destination list
        ((DefaultListModel) lstDestination.getModel()).removeAllElements();
        //then order the destination elements and remove them from the source
        Set orderedElements = new TreeSet();
        // Same rules as setSourceElements with the lists swapped.
        for (Object obj : elements) {
            orderedElements.add(obj);
        }
        Iterator it = orderedElements.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            ((DefaultListModel) lstDestination.getModel()).addElement(obj);
            ((DefaultListModel) lstSource.getModel()).removeElement(obj);
        }
    }

    /**
     * Gets the source elements ordered
     */
    public Object[] getSourceElements() {
        // Returns a new array in displayed, sorted order; changing it does not change the list.
        int size = ((DefaultListModel) lstSource.getModel()).getSize();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = ((DefaultListModel) lstSource.getModel()).getElementAt(i);
        }
        return result;
    }

    /**
     * Gets the destination elements ordered
     */
    public Object[] getDestinationElements() {
        // Same as getSourceElements, for the destination list.
        int size = ((DefaultListModel) lstDestination.getModel()).getSize();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = ((DefaultListModel) lstDestination.getModel()).getElementAt(i);
        }

        return result;
    }

    /**.
     *  Auto-generated declaration code
     * */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.scpSource = new JScrollPane();
        this.lstSource = new JList();
        this.btnAddAll = new JButton();
        this.btnAdd = new JButton();
        this.btnRemove = new JButton();
        this.btnRemoveAll = new JButton();
        this.scpDestination = new JScrollPane();
        this.lstDestination = new JList();

        this.scpSource.setViewportView(this.lstSource);

        // getResource returns null for a missing icon and ImageIcon then throws, so all four icons
        // must be on the classpath.
        this.btnAddAll.setIcon(new ImageIcon(this.getClass().getResource("/com/ixtedor/common/image/media/FF16.gif")));
        this.btnAddAll.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddAllActionPerformed(evt);
            }
        });

        this.btnAdd.setIcon(new ImageIcon(this.getClass().getResource("/toolbarButtonGraphics/navigation/Forward16.gif")));
        this.btnAdd.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        this.btnRemove.setIcon(new ImageIcon(this.getClass().getResource("/toolbarButtonGraphics/navigation/Back16.gif")));
        this.btnRemove.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });

        this.btnRemoveAll.setIcon(new ImageIcon(this.getClass().getResource("/com/ixtedor/common/image/media/BB16.gif")));
        this.btnRemoveAll.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveAllActionPerformed(evt);
            }
        });

        this.scpDestination.setViewportView(this.lstDestination);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both lists start 203 wide and share extra width; the button column is 34 wide, set by
        // btnRemoveAll, and the other buttons stretch to match.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(this.scpSource, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(this.btnAddAll, 0, 0, Short.MAX_VALUE).add(this.btnAdd, 0, 0, Short.MAX_VALUE).add(this.btnRemove, 0, 0, Short.MAX_VALUE).add(this.btnRemoveAll, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.scpDestination, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)));
        // Buttons are 28 high and start 73 pixels down; both lists prefer 283 high and stretch
        // vertically.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(73, 73, 73).add(this.btnAddAll, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.btnAdd, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.btnRemove, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.btnRemoveAll, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addContainerGap(80, Short.MAX_VALUE)).add(this.scpSource, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE).add(this.scpDestination, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE));
    }//GEN-END:initComponents

    /**.
     *  Auto-generated event handler
     * */
    private void btnAddAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddAllActionPerformed
        // Moves everything into the destination: the union of both lists, sorted, with items equal
        // under compareTo kept once; then the source is emptied.
        List<Object> lstElements = new ArrayList<Object>();

        //get main existing elements
        for (int i = 0; i < ((DefaultListModel) lstDestination.getModel()).getSize(); i++) {
            lstElements.add(((DefaultListModel) lstDestination.getModel()).getElementAt(i));
        }
        //get aggregated elements
        for (int i = 0; i < ((DefaultListModel) lstSource.getModel()).getSize(); i++) {
            Object obj = ((DefaultListModel) lstSource.getModel()).getElementAt(i);
            lstElements.add(obj);
        }
        //order elements
        Set orderedElements = new TreeSet(lstElements);

        // The destination is cleared only after its items were copied into lstElements.
        Iterator it = orderedElements.iterator();
        //first clean main list
        ((DefaultListModel) lstDestination.getModel()).removeAllElements();
        //then get the ordered union of main list with aggregated list
        while (it.hasNext()) {
            Object obj = it.next();
            ((DefaultListModel) lstDestination.getModel()).addElement(obj);
        }
        //remove elements from aggregated list
        ((DefaultListModel) lstSource.getModel()).removeAllElements();
    }//GEN-LAST:event_btnAddAllActionPerformed

    /**.
     *  Auto-generated event handler
     * */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        //get selected items from source list
        Object[] lstSelectedObj = lstSource.getSelectedValues();
        // getSelectedValues returns a copy in index order, so removing from the source inside the
        // loop below does not disturb it. An empty selection just re-sorts the destination.
        List<Object> lstElements = new ArrayList<Object>();

        //get main existing elements
        for (int i = 0; i < ((DefaultListModel) lstDestination.getModel()).getSize(); i++) {
            lstElements.add(((DefaultListModel) lstDestination.getModel()).getElementAt(i));
        }
        //add selected items to elements list
        for (Object obj : lstSelectedObj) {
            // removeElement takes out the first equal item, one per selected value.
            lstElements.add(obj);
            ((DefaultListModel) lstSource.getModel()).removeElement(obj);
        }

        //order elements
        Set orderedElements = new TreeSet(lstElements);

        Iterator it = orderedElements.iterator();
        //first clean main list
        ((DefaultListModel) lstDestination.getModel()).removeAllElements();
        //then get the ordered union of main list with aggregated list
        while (it.hasNext()) {
            Object obj = it.next();
            ((DefaultListModel) lstDestination.getModel()).addElement(obj);
        }
    }//GEN-LAST:event_btnAddActionPerformed

    /**.
     *  Auto-generated event handler
     * */
    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveActionPerformed
        //get selected items from destination list
        Object[] lstSelectedObj = lstDestination.getSelectedValues();
        // Mirror of btnAddActionPerformed: the selection moves from the destination back into the
        // sorted source.
        List<Object> lstElements = new ArrayList<Object>();

        //get main existing elements
        for (int i = 0; i < ((DefaultListModel) lstSource.getModel()).getSize(); i++) {
            lstElements.add(((DefaultListModel) lstSource.getModel()).getElementAt(i));
        }
        //add selected items to elements list
        for (Object obj : lstSelectedObj) {
            lstElements.add(obj);
            ((DefaultListModel) lstDestination.getModel()).removeElement(obj);
        }

        //order elements
        Set orderedElements = new TreeSet(lstElements);

        Iterator it = orderedElements.iterator();
        //first clean main list
        ((DefaultListModel) lstSource.getModel()).removeAllElements();
        //then get the ordered union of main list with aggregated list
        while (it.hasNext()) {
            Object obj = it.next();
            ((DefaultListModel) lstSource.getModel()).addElement(obj);
        }
    }//GEN-LAST:event_btnRemoveActionPerformed

    /**.
     *  Auto-generated event handler
     * */
    private void btnRemoveAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveAllActionPerformed
        // Mirror of btnAddAllActionPerformed: everything returns to the source, sorted and without
        // duplicates, and the destination is emptied.
        List<Object> lstElements = new ArrayList<Object>();

        //get main existing elements
        for (int i = 0; i < ((DefaultListModel) lstSource.getModel()).getSize(); i++) {
            lstElements.add(((DefaultListModel) lstSource.getModel()).getElementAt(i));
        }
        //get aggregated elements
        for (int i = 0; i < ((DefaultListModel) lstDestination.getModel()).getSize(); i++) {
            Object obj = ((DefaultListModel) lstDestination.getModel()).getElementAt(i);
            lstElements.add(obj);
        }
        //order elements
        Set orderedElements = new TreeSet(lstElements);

        Iterator it = orderedElements.iterator();
        //first clean main list
        ((DefaultListModel) lstSource.getModel()).removeAllElements();
        //then get the ordered union of main list with aggregated list
        while (it.hasNext()) {
            Object obj = it.next();
            ((DefaultListModel) lstSource.getModel()).addElement(obj);
        }
        //remove elements from aggregated list
        ((DefaultListModel) lstDestination.getModel()).removeAllElements();
    }//GEN-LAST:event_btnRemoveAllActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAdd;
    private JButton btnAddAll;
    private JButton btnRemove;
    private JButton btnRemoveAll;
    private JList lstDestination;
    private JList lstSource;
    private JScrollPane scpDestination;
    private JScrollPane scpSource;
    // End of variables declaration//GEN-END:variables
}
