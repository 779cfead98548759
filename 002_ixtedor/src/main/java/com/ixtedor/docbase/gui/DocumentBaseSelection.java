package com.ixtedor.docbase.gui;

import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.stage.common.messages.I18NProviderStage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog that lists files found in the document base by name and lets the user pick several of
 * them. After the modal dialog closes, getSelectedItens returns the picked files; the list is
 * empty when the dialog was cancelled or closed.
 */
public class DocumentBaseSelection extends JDialog {

    private static ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();
    private final DefaultListModel lstModel = new DefaultListModel();
    private List<FileIdentification> lstSelected = new ArrayList<FileIdentification>();

    public DocumentBaseSelection(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        getRootPane().setDefaultButton(btnOk);
        setLocationRelativeTo(parent);
    }

    /**
     * Replaces the listed files, in the given order.
     */
    public void setItens(List<FileIdentification> itens) {
        lstModel.clear();
        for (FileIdentification item : itens) {
            lstModel.addElement(item);
        }
    }

    public List<FileIdentification> getSelectedItens() {
        return lstSelected;
    }

    private void initComponents() {
        scpFiles = new JScrollPane();
        lstFiles = new JList();
        pnlButtons = new JPanel();
        btnOk = new JButton();
        btnCancel = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Import_From_Document_Base"));
        getContentPane().setLayout(new GridBagLayout());

        lstFiles.setModel(lstModel);
        lstFiles.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Each entry shows only its file name.
        lstFiles.setCellRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, ((FileIdentification) value).getFileName(), index,
                        isSelected, cellHasFocus);
            }
        });
        scpFiles.setViewportView(lstFiles);
        scpFiles.setPreferredSize(new Dimension(320, 240));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        getContentPane().add(scpFiles, gridBagConstraints);

        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setPreferredSize(new Dimension(85, 23));
        btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        pnlButtons.add(btnOk);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setPreferredSize(new Dimension(85, 23));
        btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        pnlButtons.add(btnCancel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        getContentPane().add(pnlButtons, gridBagConstraints);

        pack();
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        lstSelected = new ArrayList<FileIdentification>();
        for (Object value : lstFiles.getSelectedValuesList()) {
            lstSelected.add((FileIdentification) value);
        }
        dispose();
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        lstSelected = new ArrayList<FileIdentification>();
        dispose();
    }

    private JButton btnCancel;
    private JButton btnOk;
    private JList lstFiles;
    private JPanel pnlButtons;
    private JScrollPane scpFiles;
}
