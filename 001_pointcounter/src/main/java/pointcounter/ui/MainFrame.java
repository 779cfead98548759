package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.DirectoryChooser;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.filechooser.ExcelFileFilter;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.common.updater.UpdateInfo;
import com.ixtedor.common.updater.gui.UpdaterDialog;
import com.ixtedor.common.xls.XLSFileGeneratorFactory;
import com.ixtedor.stage.util.CompositionalMapHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.MenuEvent;

import pointcounter.config.SystemConfig;

/**
 * Main window of the point counter. Its content is a desktop that hosts the composition window
 * and the stage windows as internal frames, with a toolbar above and a status bar below. The menu
 * items reach the handlers below through the small listener classes of this package.
 */
public class MainFrame extends JFrame {

    /**
     * Description being edited. It is replaced on New and Open, and must exist before the
     * composition window is built.
     */
    public ItemDescription currentDescription;
    public DescriptionDao repository;
    /**
     * The composition window.
     */
    public CompositionFrame descriptionPanel;
    public UUID clientUuid;
    /**
     * Stage menu items, mirroring the composition window's stage buttons.
     */
    public JMenuItem initiateItem, controllerItem, trackItem, stepOverItem;

    /**
     * Action commands of the items served by handleAction.
     */
    private static final String ABOUT_COMMAND = "about";
    private static final String LOG_COMMAND = "log";

    private ResourceBundle messages;
    private JDesktopPane desktop;
    private JStatusBar statusBar;
    private JMenu insertMenu;
    private JCheckBoxMenuItem realTimeItem;

    public MainFrame() {
        clientUuid = SessionManagement.getInstance().getClientCurrentSessionUUID();
        messages = new MessageBundleLoader().getBundle();
        repository = new DescriptionDao(clientUuid);
        currentDescription = newDescription();

        desktop = new JDesktopPane();
        statusBar = new JStatusBar();
        descriptionPanel = new CompositionFrame(this);

        initComponents();
        add(descriptionPanel);
        try {
            descriptionPanel.setMaximum(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
        refreshTitle();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new MainFrameWindowListener(this));
        setIconImage(new ImageIcon(getClass().getResource("/media/imgs/counterledge16.gif")).getImage());

        JMenuBar menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu(messages.getString("File"));
        fileMenu.add(menuItem("Load_Description", new LoadDescriptionListener(this)));
        fileMenu.add(menuItem("Save_Description", new SaveDescriptionListener(this)));
        fileMenu.add(menuItem("Save_As...", new SaveAsListener(this)));
        fileMenu.addSeparator();
        fileMenu.add(menuItem("Export_to_XLS...", new ExportXlsListener(this)));
        fileMenu.add(menuItem("Export_to_HTML...", new ExportDirectoryListener(this)));
        fileMenu.addSeparator();
        fileMenu.add(menuItem("Backup...", new BackupActionForwarder(this)));
        fileMenu.add(menuItem("Restore...", new RestoreDescriptionsActionForwarder(this)));
        fileMenu.addSeparator();
        fileMenu.add(menuItem("Database_Configuration...", new DbConfigActionForwarder(this)));
        fileMenu.addSeparator();
        fileMenu.add(menuItem("Exit", new ExitActionListener(this)));
        menuBar.add(fileMenu);

        JMenu editMenu = new JMenu(messages.getString("Edit"));
        editMenu.add(menuItem("Undo", new MainWindowUndoActionListener(this)));
        editMenu.add(menuItem("Redo", new MainWindowRedoActionListener(this)));
        editMenu.addSeparator();
        editMenu.add(menuItem("Cut", new MainWindowCutActionListener(this)));
        editMenu.add(menuItem("Copy", new MainWindowCopyActionListener(this)));
        editMenu.add(menuItem("Paste", new MainWindowPasteActionListener(this)));
        editMenu.add(menuItem("Delete", new MainWindowDeleteActionListener(this)));
        editMenu.add(menuItem("Select_All", new SelectAllRowsActionForwarder(this)));
        editMenu.addSeparator();
        editMenu.add(menuItem("Row_Color...", new RowColorActionForwarder(this)));
        editMenu.add(menuItem("Observations", new MainWindowObservationsActionListener(this)));
        menuBar.add(editMenu);

        // Filled each time it opens, so new constituent names show up.
        insertMenu = new JMenu(messages.getString("Insert"));
        insertMenu.addMenuListener(new MainWindowMenuListener(this));
        menuBar.add(insertMenu);

        JMenu compositionMenu = new JMenu(messages.getString("Composition"));
        compositionMenu.add(menuItem("Group", new MainWindowGroupActionListener(this)));
        compositionMenu.add(menuItem("Ungroup", new MainWindowUngroupActionListener(this)));
        compositionMenu.add(menuItem("Group_by", new GroupedModeActionForwarder(this)));
        compositionMenu.addSeparator();
        compositionMenu.add(menuItem("Percentage_Mode", new MainWindowPercentageModeActionListener(this)));
        compositionMenu.add(menuItem("Manual_Points_Mode", new ManualPointsModeActionForwarder(this)));
        realTimeItem = new JCheckBoxMenuItem(messages.getString("Real_Time_Counting"));
        realTimeItem.setSelected(descriptionPanel.pointTable.getKeyMap().isTransposed());
        realTimeItem.addActionListener(new RealTimeActionForwarder(this));
        compositionMenu.add(realTimeItem);
        compositionMenu.addSeparator();
        compositionMenu.add(menuItem("Clear_Points", new ClearPointsActionForwarder(this)));
        compositionMenu.add(menuItem("Keyboard_Shortcuts", new KeyboardShortcutsActionForwarder(this)));
        menuBar.add(compositionMenu);

        // Same listeners as the stage buttons of the composition window, and the same initial
        // state: only Initiate is enabled.
        JMenu stageMenu = new JMenu(messages.getString("Stage_Control"));
        initiateItem = menuItem("Initiate", new InitiateForwarder(descriptionPanel));
        trackItem = menuItem("Track", new TrackForwarder(descriptionPanel));
        stepOverItem = menuItem("Step_Over", new StepOverForwarder(descriptionPanel));
        controllerItem = menuItem("Controller", new RestoreStageForwarder(descriptionPanel));
        trackItem.setEnabled(false);
        stepOverItem.setEnabled(false);
        controllerItem.setEnabled(false);
        stageMenu.add(initiateItem);
        stageMenu.add(trackItem);
        stageMenu.add(stepOverItem);
        stageMenu.add(controllerItem);
        menuBar.add(stageMenu);

        JMenu helpMenu = new JMenu(messages.getString("Help"));
        helpMenu.add(menuItem("Help_Contents", new HelpActionForwarder(this)));
        helpMenu.addSeparator();
        helpMenu.add(menuItem("Support", new SupportActionForwarder(this)));
        helpMenu.add(menuItem("Contact", new ContactActionForwarder(this)));
        JMenuItem logItem = menuItem("Show_Log", new MainFrameActionListener(this));
        logItem.setActionCommand(LOG_COMMAND);
        helpMenu.add(logItem);
        helpMenu.addSeparator();
        helpMenu.add(menuItem("System_Updater...", new SystemUpdaterActionForwarder(this)));
        helpMenu.addSeparator();
        JMenuItem aboutItem = menuItem("About", new MainFrameActionListener(this));
        aboutItem.setActionCommand(ABOUT_COMMAND);
        helpMenu.add(aboutItem);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(toolButton("/toolbarButtonGraphics/general/Export16.gif", "Backup...", new MainWindowBackupActionListener(this)));
        toolBar.add(toolButton("/toolbarButtonGraphics/general/Properties16.gif", "Database_Configuration...", new DbConfigChangeActionForwarder(this)));
        toolBar.add(toolButton("/toolbarButtonGraphics/general/Import16.gif", "System_Updater...", new UpdaterActionForwarder(this)));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);

        // F1 opens the help anywhere in the window; the Help menu item uses the same binding.
        HelpManager.enableHelpKey(getRootPane(), HelpTopic.Overview.toString());
        // Ctrl+S saves from anywhere in the window, as the composition window's Save button does.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK), "save");
        getRootPane().getActionMap().put("save", new SaveShortcutAction(descriptionPanel));

        setSize(1024, 768);
        setLocationRelativeTo(null);
    }

    private JMenuItem menuItem(String key, ActionListener listener) {
        JMenuItem item = new JMenuItem(messages.getString(key));
        item.addActionListener(listener);
        return item;
    }

    private JButton toolButton(String icon, String key, ActionListener listener) {
        JButton button = new JButton(new ImageIcon(getClass().getResource(icon)));
        button.setToolTipText(messages.getString(key));
        button.addActionListener(listener);
        return button;
    }

    /**
     * Internal frames, such as the stage windows the composition window opens, go to the desktop
     * and are brought to the front; anything else is added as usual.
     */
    @Override
    public Component add(Component comp) {
        if (comp instanceof JInternalFrame && desktop != null) {
            if (comp.getParent() != desktop) {
                desktop.add(comp);
            }
            comp.setVisible(true);
            ((JInternalFrame) comp).toFront();
            return comp;
        }
        return super.add(comp);
    }

    /* ====================== state used by the composition window ====================== */

    /**
     * Shows a message in the status bar. type is a JOptionPane message type: errors are shown in
     * red, everything else in black.
     */
    public void showStatus(String msg, int type) {
        if (type == JOptionPane.ERROR_MESSAGE) {
            statusBar.setText(msg, JStatusBar.ERRORMESSAGE);
        } else {
            statusBar.setText(msg, JStatusBar.WARNINGMESSAGE);
        }
    }

    public void showWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void showDefaultCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void setModified(boolean modified) {
        descriptionPanel.setNecessaryToSave(modified);
        refreshTitle();
    }

    public void setPercentModeEnabled(boolean enabled) {
        descriptionPanel.setPercentModeEnabled(enabled);
    }

    /**
     * True when a description may hold the given number of points, that is, no more than the
     * expected points chosen in the composition window. Otherwise the user is told and false is
     * returned.
     */
    public boolean checkPointLimit(int points) {
        if (points <= descriptionPanel.getSelectedPointValue()) {
            return true;
        }
        showStatus(messages.getString("The_score_of_points_for_this_description_is_complete."), JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    private void refreshTitle() {
        String title = messages.getString("CounterLEDGE");
        if (currentDescription != null && currentDescription.getID() != null) {
            title = title + " - " + currentDescription.getID().getName();
        }
        if (descriptionPanel != null && descriptionPanel.isNecessaryToSave()) {
            title = title + " *";
        }
        setTitle(title);
    }

    /* ====================== descriptions ====================== */

    /**
     * A new, unnamed description; it gets its id when first saved.
     */
    private ItemDescription newDescription() {
        return DescriptionFactory.getInstance().createDescription(null);
    }

    /**
     * Asks whether to save unsaved changes. Returns false when the user cancels or the save did
     * not happen, so the caller must not drop the description.
     */
    private boolean confirmDiscard() {
        if (!descriptionPanel.isNecessaryToSave()) {
            return true;
        }
        int answer = JOptionPane.showConfirmDialog(this, messages.getString("Save_the_changes?"),
                messages.getString("CounterLEDGE"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.YES_OPTION) {
            saveDescription("");
            return !descriptionPanel.isNecessaryToSave();
        }
        return answer == JOptionPane.NO_OPTION;
    }

    /**
     * Returns the composition window to an empty, unnamed description with the stage released.
     */
    private void resetComposition() {
        descriptionPanel.resetStage();
        // Mode -1 puts the stage buttons and the Stage menu items back to their idle state.
        descriptionPanel.setStageMode(-1);
        descriptionPanel.updateControlsForMode();
        descriptionPanel.resetAll();
        descriptionPanel.setPointCountText(0);
    }

    /**
     * Starts a new description, after offering to save the current one.
     */
    public void closeDescription() {
        if (!confirmDiscard()) {
            return;
        }
        resetComposition();
        currentDescription = newDescription();
        setModified(false);
    }

    /**
     * Lets the user pick a stored description and loads it into the composition window.
     */
    public void loadDescription() {
        if (!confirmDiscard()) {
            return;
        }
        DescriptionDialog dialog = new DescriptionDialog(this, 0);
        dialog.setVisible(true);
        String name = dialog.getSelectedName();
        if (name == null) {
            return;
        }
        showWaitCursor();
        try {
            ItemDescription loaded = repository.loadDescription(name);
            if (loaded != null) {
                resetComposition();
                currentDescription = loaded;
                descriptionPanel.pointTable.loadItem(loaded.getID());
                descriptionPanel.onObjectSelected(loaded.getID());
                descriptionPanel.refreshExpectedPoints();
                setModified(false);
            }
        } finally {
            showDefaultCursor();
        }
    }

    /**
     * Saves the current description under the given name. An empty name means the description's
     * own name; a description that has none yet is named in the save dialog.
     */
    public void saveDescription(String name) {
        IDObject id;
        if (name != null && name.length() > 0) {
            ItemDescription stored = repository.loadDescription(name);
            id = new IDObject(stored == null ? null : stored.getID().getCode(), name);
        } else if (currentDescription.getID() != null && currentDescription.getID().getName() != null) {
            id = currentDescription.getID();
        } else {
            id = askDescriptionName();
        }
        if (id != null) {
            storeDescription(id);
        }
    }

    /**
     * Shows the save dialog; null when it is cancelled.
     */
    private IDObject askDescriptionName() {
        DescriptionDialog dialog = new DescriptionDialog(this, 1);
        dialog.setVisible(true);
        return dialog.getResult();
    }

    /**
     * Copies the composition window's state into the current description and stores it under id.
     */
    private void storeDescription(IDObject id) {
        showWaitCursor();
        try {
            CompositionTable table = descriptionPanel.pointTable;
            currentDescription.setID(id);
            // The description's own text is its observations.
            currentDescription.setName(table.getObservations());
            PartContainer container = currentDescription.getPartContainer();
            container.removeAllParts();
            for (Object row : table.getItems()) {
                container.addPart((ConstituentElement) row);
            }
            container.getCompositionalPoints().setExpectedPoints(descriptionPanel.getSelectedPointValue());
            container.getCompositionalPoints().setTotalPoints(table.getPointTotal());
            // The advanced stage window (mode 1) keeps the points counted through it and their
            // pictures; the description carries them, so the pictures and then the points
            // (STAGE_POINT) are stored under its new id. The free window keeps none.
            if (descriptionPanel.stage != null && descriptionPanel.getStageMode() == 1) {
                ((PetrographicDescription) currentDescription).setThinPointTable(CompositionalMapHelper.getThinPointTable());
            }
            table.replaceDescription(currentDescription);
            if (descriptionPanel.stage != null) {
                descriptionPanel.stage.save();
                descriptionPanel.stage.setNecessaryToSave(false);
            }
            setModified(false);
        } finally {
            showDefaultCursor();
        }
    }

    /* ====================== handlers of the menu and toolbar ====================== */

    void loadDescriptionAction(ActionEvent e) {
        loadDescription();
    }

    void saveDescriptionAction(ActionEvent e) {
        saveDescription("");
    }

    void saveAsAction(ActionEvent e) {
        IDObject id = askDescriptionName();
        if (id != null) {
            storeDescription(id);
        }
    }

    /**
     * Writes the composition table to a spreadsheet, in the layout chosen in the report dialog.
     */
    void exportXlsAction(ActionEvent e) {
        ReportConfigDialog layoutDialog = new ReportConfigDialog(this);
        layoutDialog.setVisible(true);
        if (!layoutDialog.isAccepted()) {
            return;
        }
        InteligentFileChooser chooser = new InteligentFileChooser();
        chooser.setDialogTitle(messages.getString("Export_to_XLS..."));
        chooser.addChoosableFileFilter(new ExcelFileFilter());
        File file = chooser.saveToFileProcedure(this);
        if (file == null) {
            return;
        }
        boolean transposed = DataLayoutPreferences.getInstance().getDataLayout() == Transposition.TRANSPOSED;
        String sheet = currentDescription.getID() == null ? messages.getString("Composition")
                : currentDescription.getID().getName();
        ExportProgressListener progress = new ExportProgressListener(this, this);
        progress.exportStarted();
        try {
            XLSFileGeneratorFactory.getFactory().newXLSFileGenerator().export(file,
                    descriptionPanel.pointTable.getFilteredItems(transposed), sheet);
            progress.exportCompleted(file.getParentFile().getAbsolutePath());
        } catch (Exception ex) {
            progress.exceptionRaised(ex);
        }
    }

    /**
     * Writes every stored description as an HTML page into a chosen directory, in the
     * background.
     */
    void exportDirectoryAction(ActionEvent e) {
        DirectoryChooser chooser = new DirectoryChooser();
        if (chooser.showDialog(this, messages.getString("Export_to_HTML...")) != JFileChooser.APPROVE_OPTION
                || !chooser.selectedDirectoryExists()) {
            return;
        }
        String directory = chooser.getSelectedDirectory();
        List descriptions = new ArrayList();
        for (Object name : repository.listDescriptionIds()) {
            ItemDescription description = repository.loadDescription((String) name);
            if (description == null) {
                continue;
            }
            ArrayList elements = repository.loadElements(description.getID());
            if (elements != null) {
                for (Object row : elements) {
                    description.getPartContainer().addPart(new ConstituentElement((HashMap) row));
                }
            }
            descriptions.add(description);
        }
        new ExportThread(this, descriptions, directory,
                SystemConfig.getInstance(clientUuid).getDefaultLanguage()).start();
    }

    void backupAction(ActionEvent e) {
        InteligentFileChooser chooser = new InteligentFileChooser();
        chooser.setDialogTitle(messages.getString("Backup..."));
        chooser.addChoosableFileFilter(new GenericFileFilter("zip", "ZIP"));
        File file = chooser.saveToFileProcedure(this);
        if (file == null) {
            return;
        }
        showWaitCursor();
        try {
            if (new CounterBackup().backupTo(file)) {
                showStatus(messages.getString("Backup_done"), JOptionPane.INFORMATION_MESSAGE);
            } else {
                showStatus(messages.getString("Backup_failed"), JOptionPane.ERROR_MESSAGE);
            }
        } finally {
            showDefaultCursor();
        }
    }

    void backupDescriptionsAction(ActionEvent e) {
        backupAction(e);
    }

    /**
     * Replaces the stored data with a backup, after a confirmation. The description on screen is
     * dropped, since it may no longer exist.
     */
    void restoreDescriptionsAction(ActionEvent e) {
        int answer = JOptionPane.showConfirmDialog(this, messages.getString("Restore_confirmation"),
                messages.getString("CounterLEDGE"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        InteligentFileChooser chooser = new InteligentFileChooser();
        chooser.setDialogTitle(messages.getString("Restore..."));
        chooser.addChoosableFileFilter(new GenericFileFilter("zip", "ZIP"));
        File file = chooser.openFileProcedure(this);
        if (file == null) {
            return;
        }
        showWaitCursor();
        try {
            if (new CounterBackup().restoreFrom(file)) {
                resetComposition();
                currentDescription = newDescription();
                setModified(false);
                showStatus(messages.getString("Restore_done"), JOptionPane.INFORMATION_MESSAGE);
            } else {
                showStatus(messages.getString("Restore_failed"), JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showStatus(messages.getString("Restore_failed") + " " + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        } finally {
            showDefaultCursor();
        }
    }

    /**
     * Edits the stored connection settings; they are used from the next start on.
     */
    void dbConfigAction(ActionEvent e) {
        if (DatabaseConnector.startup(this)) {
            showStatus(messages.getString("Database_settings_apply_at_next_start"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    void dbConfigChangeAction(ActionEvent e) {
        dbConfigAction(e);
    }

    /**
     * Leaves the program, after offering to save; the stage is released and the database shut
     * down first.
     */
    void exitAction(ActionEvent e) {
        if (!confirmDiscard()) {
            return;
        }
        descriptionPanel.close();
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        if (access != null) {
            access.finalize();
        }
        System.exit(0);
    }

    void undoAction(ActionEvent e) {
        descriptionPanel.undo();
    }

    void redoAction(ActionEvent e) {
        descriptionPanel.redo();
    }

    void copyAction(ActionEvent e) {
        descriptionPanel.copySelectedRows();
    }

    void cutAction(ActionEvent e) {
        descriptionPanel.cutSelectedRows();
        // The model drops the rows without touching the count shown or the percentages, which
        // are brought up to date here as Delete does.
        CompositionTable table = descriptionPanel.pointTable;
        descriptionPanel.setPointCountText(table.getPointTotal());
        if (!table.isGroupMode()) {
            table.refreshRows();
        }
        setModified(true);
    }

    void pasteAction(ActionEvent e) {
        descriptionPanel.pasteRows();
        setModified(true);
    }

    void deleteAction(ActionEvent e) {
        descriptionPanel.deleteSelectedRows();
    }

    void selectAllRowsAction(ActionEvent e) {
        descriptionPanel.pointTable.selectAll();
    }

    void rowColorAction(ActionEvent e) {
        descriptionPanel.changeSelectedColor();
    }

    /**
     * Edits the description's observations. An empty result, which is also what closing the
     * dialog's window gives, leaves them as they were.
     */
    void observationsAction(ActionEvent e) {
        CompositionTable table = descriptionPanel.pointTable;
        String old = table.getObservations();
        TextEditDialog dialog = new TextEditDialog(this, true, messages.getString("Observations"), old);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        String text = dialog.getText();
        if (text != null && text.length() > 0 && !text.equals(old)) {
            table.setObservations(text);
            setModified(true);
        }
    }

    void groupAction(ActionEvent e) {
        int[] rows = descriptionPanel.pointTable.getSelectedRows();
        if (rows.length > 0) {
            descriptionPanel.pointTable.mergeRows(rows);
            setModified(true);
        }
    }

    void ungroupAction(ActionEvent e) {
        descriptionPanel.onUngroupRow(e);
    }

    void percentageModeAction(ActionEvent e) {
        descriptionPanel.onDirectEntry(e);
    }

    void manualPointsModeAction(ActionEvent e) {
        descriptionPanel.onManualEntry(e);
    }

    void groupedModeAction(ActionEvent e) {
        descriptionPanel.onToggleGroup(e);
    }

    void clearPointsAction(ActionEvent e) {
        descriptionPanel.clearAllPoints();
    }

    void keyboardShortcutsAction(ActionEvent e) {
        descriptionPanel.showShortcutDialog();
    }

    /**
     * Switches counting with the shortcut keys on or off, and stores the setting with the
     * shortcuts.
     */
    void realTimeAction(ActionEvent e) {
        ShortcutMap keyMap = descriptionPanel.pointTable.getKeyMap();
        keyMap.setTransposed(realTimeItem.isSelected());
        keyMap.save();
    }

    /**
     * Opens the help at the overview, through the F1 binding set up in the constructor.
     */
    void helpAction(ActionEvent e) {
        ActionListener help = getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        if (help != null) {
            help.actionPerformed(e);
        }
    }

    void supportAction(ActionEvent e) {
        new BrowserLauncher().displayURL("http://www.support.example/contact");
    }

    void contactAction(ActionEvent e) {
        new BrowserLauncher().displayURL("http://www.vendor.example/contact");
    }

    /**
     * Opens the updater with the update locations of this installation.
     */
    void updaterAction(ActionEvent e) {
        SystemConfig config = SystemConfig.getInstance(clientUuid);
        UpdateInfo info = new UpdateInfo();
        info.setDebugMode(config.isDebugMode());
        info.setDefaultUpdateHost(config.getUpdateUrl());
        info.setUpdateListFile(config.getDescriptorFileName());
        info.setUpdateDirectory(config.getUpdatesDirectory());
        info.setUpdateDescriptorFile(config.getDescriptorFileName());
        info.setUserVersionHome(config.getDataDirectory());
        info.setLocale(config.getDefaultLanguage());
        info.setSystemVersion(config.getDescriptor().getValue());
        info.setJavaDir(config.getJavaBinDirectory());
        info.setSystemDir(config.getAppDirectory());
        info.setSystemJar(config.getJarName());
        info.setUpdaterJar(config.getUpdateInstallerPath());
        new UpdaterDialog(this, info, true).setVisible(true);
    }

    void systemUpdaterAction(ActionEvent e) {
        updaterAction(e);
    }

    /**
     * Items identified by their action command: the log and the about box.
     */
    public static void handleAction(MainFrame frame, ActionEvent e) {
        if (LOG_COMMAND.equals(e.getActionCommand())) {
            // ShowLogTask puts the cursor back once the log is shown.
            frame.showWaitCursor();
            EventQueue.invokeLater(new ShowLogTask(frame, frame));
        } else if (ABOUT_COMMAND.equals(e.getActionCommand())) {
            new AboutDialog(frame, true).setVisible(true);
        }
    }

    public static void handleWindowClosing(MainFrame frame, WindowEvent e) {
        frame.exitAction(null);
    }

    /**
     * Rebuilds the Insert menu from the constituent names stored so far.
     */
    public void refreshInsertMenu(MenuEvent e) {
        insertMenu.removeAll();
        insertMenu.add(DescriptionMenuFactory.getInstance().createMenu(
                messages.getString("Constituents"), descriptionPanel.pointTable));
    }
}
