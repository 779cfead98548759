/*
 * Shows a modal dialog that lists the plug-ins known to a PluginManager in a read-only table of
 * name and version, and lets the user install one from a chosen zip or jar file or uninstall the
 * selected ones. Every install or uninstall goes through the manager, and the table is then
 * rebuilt from getAvailablePlugins, so table rows follow that list's order and a row index is used
 * to find the plug-in again. The constructor runs initComponents before initCustom, because the
 * second relies on the widgets the first creates. The window close button and the Close button
 * both end in close().
 */
package com.ixtedor.common.plugin.gui;

import com.ixtedor.common.plugin.AbstractPluginDescriptor;
import com.ixtedor.common.plugin.PluginHost;
import com.ixtedor.common.plugin.PluginManager;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DiagPluginManager extends JDialog
{

    /**
     * Loaded once per dialog and used for every label and title; a key missing from the bundle
     * makes getString throw MissingResourceException.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");	//NOI18N
    /** Whether a restart is required */
    private boolean shouldRestart = false;
    /**
     * The only source of plug-in data and the target of install and uninstall; the constructor
     * rejects null, so it is never null here.
     */
    private PluginManager pgManager = null;
    private PluginHost pgHost = null;

    /**
     * Both host and manager are required; a null for either throws before any widget is built.
     * Because the super call asks for a modal dialog, showing it blocks the caller until it is
     * disposed.
     */
    public DiagPluginManager(Frame parent, PluginHost host, PluginManager manager)
    {
        super(parent, true);

        if (host == null || manager == null)
        {
            throw new IllegalArgumentException("");
        }
        pgHost = host;
        pgManager = manager;
        initComponents();
        initCustom();
        // Set after pack() has sized the dialog; making the minimum equal to the preferred size
        // keeps the dialog from shrinking below 600 by 400.
        setPreferredSize(new Dimension(600, 400));
        setMinimumSize(getPreferredSize());
        // Done last so centring uses the final size.
        setLocationRelativeTo(parent);
    }

    private void initCustom()
    {
        // Columns keep the fixed widths set in refreshTable, and a viewport narrower than they are
        // gets a horizontal scroll bar.
        this.tblPlugin.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column 0 must stay name and column 1 version, as the width setup in refreshTable
        // assumes.
        this.tblPlugin.getTableHeader().setReorderingAllowed(false);
        // Replaces the placeholder model installed by initComponents.
        refreshTable();
        this.fcPlug = new InteligentFileChooser();
        this.fcPlug.setDialogTitle(rsbMsgs.getString("Plug-in"));	//NOI18N
        this.fcPlug.addChoosableFileFilter(new GenericFileFilter("zip", "Zip"));	//NOI18N
        this.fcPlug.addChoosableFileFilter(new GenericFileFilter("jar", "Jar"));	//NOI18N
        // Only the zip and jar filters are offered, and a single file at a time.
        this.fcPlug.setAcceptAllFileFilterUsed(false);
        this.fcPlug.setMultiSelectionEnabled(false);
        this.fcPlug.setFileSelectionMode(JFileChooser.FILES_ONLY);
        this.fcPlug.setSelectedFiles(null);
    }

    /**
     * Builds a whole new model on each call instead of editing rows, so any selection is dropped.
     * One row is added per descriptor, in list order, and an empty list leaves only the headers.
     */
    private void refreshTable()
    {
        DefaultTableModel tblModel = new DefaultTableModel()
        {

            // Cells are never editable, but rows can still be selected for uninstall.
            public boolean isCellEditable(int rowIndex, int mColIndex)
            {
                return false;
            }
        };

        // agregar las columnas
        tblModel.addColumn(this.rsbMsgs.getString("Plug-in"));		//NOI18N
        tblModel.addColumn(this.rsbMsgs.getString("Version"));		//NOI18N

        List<AbstractPluginDescriptor> lstPlugs = this.pgManager.getAvailablePlugins();
        for (AbstractPluginDescriptor p : lstPlugs)
        {
            // Values go in column order; a version of 3 shows as the text "3".
            Vector vData = new Vector(2);
            vData.add(p.getName());
            vData.add(Integer.toString(p.getVersion()));
            tblModel.addRow(vData);
        }

        this.tblPlugin.setModel(tblModel);

        // Widths are applied after setModel, since setting the model rebuilds the columns and
        // would discard earlier widths. The 480 plus 90 gives 570, which fits the 573 default
        // width of the scroll pane.
        TableColumn col = this.tblPlugin.getColumnModel().getColumn(0);
        col.setPreferredWidth(480);
        col.setMinWidth(col.getPreferredWidth());
        col = this.tblPlugin.getColumnModel().getColumn(1);
        col.setPreferredWidth(90);
        col.setMinWidth(col.getPreferredWidth());
    }

    private void initComponents()
    {
        pnlPlugin = new JPanel();
        scpTable = new JScrollPane();
        tblPlugin = new JTable();
        btnInstall = new JButtonIxtedor();
        btnUninstall = new JButtonIxtedor();
        btnClose = new JButtonIxtedor();

        // The title-bar close does nothing by itself, so it only closes through the listener and
        // close(), the same path as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(this.rsbMsgs.getString("Plug-in_Manager"));		//NOI18N
        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        // Placeholder model with two empty rows and no columns, replaced during initCustom.
        tblPlugin.setModel(new DefaultTableModel(new Object[][]
                {
                    new Object[0],
                    new Object[0]
                }, new String[0]));
        scpTable.setViewportView(tblPlugin);

        GroupLayout pnlPluginLayout = new GroupLayout(pnlPlugin);
        pnlPlugin.setLayout(pnlPluginLayout);
        // The scroll pane fills the panel, starting at 573 by 378 and free to grow.
        pnlPluginLayout.setHorizontalGroup(
                pnlPluginLayout.createParallelGroup(GroupLayout.LEADING).add(scpTable, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE));
        pnlPluginLayout.setVerticalGroup(
                pnlPluginLayout.createParallelGroup(GroupLayout.LEADING).add(scpTable, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE));

        btnInstall.setText(this.rsbMsgs.getString("Install"));		//NOI18N
        btnInstall.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                btnInstallActionPerformed(evt);
            }
        });

        btnUninstall.setText(this.rsbMsgs.getString("Uninstall"));		//NOI18N
        btnUninstall.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                btnUninstallActionPerformed(evt);
            }
        });

        btnClose.setText(this.rsbMsgs.getString("Close"));		//NOI18N
        btnClose.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                btnCloseActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the table panel takes the spare width, with a column of buttons to its
        // right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(pnlPlugin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(
                layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createParallelGroup(GroupLayout.TRAILING).add(btnUninstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnClose, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(btnInstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        // The three buttons get one shared width.
        layout.linkSize(new Component[]
                {
                    btnClose, btnInstall, btnUninstall
                }, GroupLayout.HORIZONTAL);

        // Vertically the panel spans the full height, while Install and Uninstall sit at the top
        // and Close is pushed to the bottom by a gap that prefers 297 and can stretch.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, pnlPlugin, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(btnInstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnUninstall, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 297, Short.MAX_VALUE).add(btnClose, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        pack();
    }

    private void formWindowClosing(WindowEvent evt)
    {
        this.close();
    }

    private void btnUninstallActionPerformed(ActionEvent evt)
    {
        int[] arSelRows = this.tblPlugin.getSelectedRows();
        List<AbstractPluginDescriptor> lstRemove = new ArrayList<AbstractPluginDescriptor>();
        for (int i = 0; i < arSelRows.length; i++)
        {
            // Treats the row index as a position in the manager's current list, which holds
            // because refreshTable filled the rows from that list in order. The loop only asks for
            // confirmation, so the list is not changed while indices are still being resolved.
            AbstractPluginDescriptor descriptor = this.pgManager.getAvailablePlugins().get(arSelRows[i]);
            // One confirmation per selected row; answering No or closing the prompt skips just
            // that plug-in.
            if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
                    this.rsbMsgs.getString("Do_you_really_wish_to_uninstall") + descriptor.getName() + "?",	//NOI18N
                    this.rsbMsgs.getString("Plug-in_Manager"),		//NOI18N
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE))
            {

                lstRemove.add(descriptor);
            }//if
        }//for
        // A failure shows the exception message, and the loop goes on with the remaining plug-ins.
        for (AbstractPluginDescriptor p : lstRemove)
        {
            try
            {
                this.pgManager.uninstall(p);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this,
                        ex.getMessage(),
                        this.rsbMsgs.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }//for
        // Rebuilt even when nothing was removed or some removals failed; an empty selection leaves
        // only this refresh.
        this.refreshTable();
    }

    private void btnInstallActionPerformed(ActionEvent evt)
    {
        // A null result means no file was chosen, and nothing happens.
        File f = this.fcPlug.openFileProcedure(this);
        if (f != null)
        {
            try
            {
                this.pgManager.install(f.getPath());
                // Reached only if install returned normally; on failure the message is shown and
                // the table keeps its rows.
                this.refreshTable();
            }
            catch (Exception ex)
            {
                JOptionPane.showMessageDialog(this,
                        ex.getMessage(),
                        this.rsbMsgs.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void btnCloseActionPerformed(ActionEvent evt)
    {
        this.close();
    }

    private void close()
    {
        // Both close paths end here.
        this.dispose();
    }
    // Variables declaration - do not modify
    private JButtonIxtedor btnClose;
    private JButtonIxtedor btnInstall;
    private JButtonIxtedor btnUninstall;
    /**
     * Created in initCustom rather than initComponents, so it is null until then.
     */
    private InteligentFileChooser fcPlug;
    private JPanel pnlPlugin;
    private JScrollPane scpTable;
    private JTable tblPlugin;
// End of variables declaration
}
