/*
 * Lets the user pick one or more files from a given list and keeps that pick for the caller.
 * setItens fills the list model, and the renderer shows each entry by its file name. OK copies the
 * current selection into lstSelected and disposes the dialog, while Cancel and the close box only
 * dispose it. Because setVisible(true) empties lstSelected first, getSelectedItens read after a
 * showing returns what OK chose in that showing, or an empty list.
 */
package com.ixtedor.docbase.gui;

import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.stage.common.messages.I18NProviderStage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog to choose files found in the document base. The files are listed by name and several
 * can be selected. getSelectedItens gives the files chosen with OK; after Cancel, or when the
 * dialog is closed, it is empty.
 */
public class DocumentBaseSelection extends JDialog {

    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();
    /**
     * The model backs lstFiles, so clearing it or adding to it changes what the list shows.
     */
    private final DefaultListModel<FileIdentification> lstModel = new DefaultListModel<FileIdentification>();
    private final JList<FileIdentification> lstFiles = new JList<FileIdentification>(lstModel);
    /**
     * Starts empty, so getSelectedItens gives an empty list rather than null even before the first
     * showing.
     */
    private List<FileIdentification> lstSelected = new ArrayList<FileIdentification>();

    public DocumentBaseSelection(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The size is set before centring, so the position is computed from 400 by 300. The dialog
        // is never packed.
        this.setSize(400, 300);
        this.setLocationRelativeTo(parent);
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Import_From_Document_Base"));

        lstFiles.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        lstFiles.setCellRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Passing the file name in place of the object makes the label show that name. The
                // cast relies on every model element being a FileIdentification, which setItens
                // ensures.
                return super.getListCellRendererComponent(list, ((FileIdentification) value).getFileName(),
                        index, isSelected, cellHasFocus);
            }
        });
        JScrollPane scrFiles = new JScrollPane(lstFiles);
        scrFiles.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(scrFiles, BorderLayout.CENTER);

        JButton okButton = new JButton(rsbMsgs.getString("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // getSelectedValuesList builds a new list in index order, so later selection
                // changes in the list do not alter the stored choice.
                lstSelected = lstFiles.getSelectedValuesList();
                dispose();
            }
        });
        JButton cancelButton = new JButton(rsbMsgs.getString("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel leaves lstSelected as setVisible left it for this showing, which is
                // empty.
                dispose();
            }
        });
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(okButton);
        pnlButtons.add(cancelButton);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        // Enter presses OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Each showing starts with no files chosen, so a choice made with OK in an earlier showing is
     * not given again.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            lstSelected = new ArrayList<FileIdentification>();
        }
        super.setVisible(b);
    }

    /**
     * Lists these files, replacing any listed before.
     */
    public void setItens(List<FileIdentification> itens) {
        // Clearing first drops the earlier entries and any selection among them. An empty list
        // leaves nothing to choose, and a null list throws when the loop starts.
        lstModel.clear();
        for (FileIdentification item : itens) {
            lstModel.addElement(item);
        }
    }

    public List<FileIdentification> getSelectedItens() {
        return lstSelected;
    }
}
