/*
 * Builds a Swing form for viewing and editing identification text: country, state and place in one
 * titled sub-panel; stratigraphic unit, basin and field name in another; a free-text observations
 * area; a checkbox; and read-only author and mediator fields. The constructors run initComponents,
 * which creates, wires and lays out every widget. The public setters and getters then move strings
 * straight between callers and the widgets' text. Each editable text component sends its
 * focus-lost, key-pressed and key-typed events to JTextFieldHelper, passing the shared status bar
 * and a per-component character limit looked up by getLimit. setFieldsEditable switches the form
 * between edit and view modes.
 */
package com.ixtedor.gui.image.annotationeditor.petrobrimpl;

import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.annotationeditor.StandardIdentificationGUI;

import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

/**
 * Implements StandardIdentificationGUI without keeping any separate model. Each getter reads the
 * live widget text, so it returns whatever the user has typed up to the moment of the call.
 */
public class PetrobrPanIdentification extends javax.swing.JPanel implements StandardIdentificationGUI {

    //data fields
    private int MAX_OBS_SIZE = 2000;

    //others
    private JStatusBar statusBar = null;

    //resource bundle
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

    
    /**
     * Creates new form PetrobrPanIdentification
     */
    public PetrobrPanIdentification() {
        // Builds the whole widget tree. No setter, getter or handler can work before this runs,
        // since every component field is assigned here.
        initComponents();
    }

    public PetrobrPanIdentification(JStatusBar statusBar)
    {
        // Delegates to the no-argument constructor first so the widgets exist, then stores the
        // status bar that the event handlers will report to.
        this();
        this.statusBar = statusBar;
    }

    /**
     * Creates every component, then configures and places each one with its own
     * GridBagConstraints. The outer grid holds the author and mediator labels in row 0 and their
     * fields in row 1, the unit sub-panel in column 0 of row 4, the country sub-panel across
     * columns 1 to 2 of row 4, the observations label and area in rows 5 and 6, and the checkbox
     * in row 7. Rows 2 and 3 stay empty.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        countryPanel = new javax.swing.JPanel();
        stateLabel = new javax.swing.JLabel();
        countryLabel11 = new javax.swing.JLabel();
        placeLabel = new javax.swing.JLabel();
        countryTextField = new javax.swing.JTextField();
        stateTextField = new javax.swing.JTextField();
        placeScrollPane = new javax.swing.JScrollPane();
        placeTextArea = new javax.swing.JTextArea();
        unitPanel = new javax.swing.JPanel();
        fieldTextField = new javax.swing.JTextField();
        // Only this field gets a FixedSizePlainDocument at construction. getLimit is safe here
        // because fieldTextField was assigned on the line above, so the reference match returns 20
        // even though authorTextField and mediatorTextField are still null. If this line moved
        // above the field's creation, getLimit(null) would equal the still-null authorTextField on
        // its first test and yield 70.
        fieldTextField.setDocument(new FixedSizePlainDocument(getLimit(fieldTextField)));
        fieldLabel = new javax.swing.JLabel();
        unitLabel1 = new javax.swing.JLabel();
        basinLabel1 = new javax.swing.JLabel();
        unitScrollPane = new javax.swing.JScrollPane();
        unitTextArea = new javax.swing.JTextArea();
        basinScrollPane = new javax.swing.JScrollPane();
        basinTextArea = new javax.swing.JTextArea();
        importantObsLabel = new javax.swing.JLabel();
        chkPetrobrasThin = new javax.swing.JCheckBox();
        importantObsScrollPane = new javax.swing.JScrollPane();
        obsTextArea = new javax.swing.JTextArea();
        authorLabel = new javax.swing.JLabel();
        authorTextField = new javax.swing.JTextField();
        mediatorLabel = new javax.swing.JLabel();
        mediatorTextField = new javax.swing.JTextField();

        // The outer panel and both sub-panels use GridBagLayout. Each add call below gets a fresh
        // GridBagConstraints object, so no setting carries over from one component to the next.
        setLayout(new java.awt.GridBagLayout());

        // An empty-titled border draws a frame around the group without any caption.
        countryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        countryPanel.setLayout(new java.awt.GridBagLayout());

        // Label texts are looked up by key only once, at construction, so a later locale change
        // does not relabel an existing panel.
        stateLabel.setText(rsbMsgs.getString("State"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // A negative ipady lowers the label's minimum height by a pixel, keeping the stacked label
        // and field rows tight.
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(stateLabel, gridBagConstraints);

        countryLabel11.setText(rsbMsgs.getString("Country"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 3.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(countryLabel11, gridBagConstraints);

        placeLabel.setText(rsbMsgs.getString("Place"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // A column's share of spare width follows the largest weightx among its components. Column
        // 0 here reaches 100.0 through this label, while column 1 holds only the spanning place
        // pane with weight 0, so column 0 takes all extra width.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(placeLabel, gridBagConstraints);

        countryTextField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        // The tiny width leaves the field's actual width to the HORIZONTAL fill and the column
        // weights rather than to its text. The fixed height of 20 sets the row height.
        countryTextField.setMinimumSize(new java.awt.Dimension(2, 20));
        countryTextField.setPreferredSize(new java.awt.Dimension(2, 20));
        // Focus and key events are forwarded to the named handler methods further down, which
        // recover this component from the event source.
        countryTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                countryTextFieldtextComponentFocusLost(evt);
            }
        });
        // One KeyAdapter handles both press and typed events. AWT delivers KEY_PRESSED before
        // KEY_TYPED for a keystroke, so checkClipboardValid runs before checkQuotingLimit.
        countryTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                countryTextFieldtextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                countryTextFieldtextComponentKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = -1;
        // NORTHWEST anchoring only matters when the cell grows taller than the field's fixed
        // height of 20, which the row's weighty permits.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(countryTextField, gridBagConstraints);

        stateTextField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        stateTextField.setMinimumSize(new java.awt.Dimension(2, 20));
        stateTextField.setPreferredSize(new java.awt.Dimension(2, 20));
        stateTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                stateTextFieldtextComponentFocusLost(evt);
            }
        });
        stateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                stateTextFieldtextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                stateTextFieldtextComponentKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(stateTextField, gridBagConstraints);

        placeScrollPane.setBorder(null);
        // Horizontal scrolling is off and the area wraps its lines, so long text flows onto new
        // lines inside the scroll pane instead of widening it.
        placeScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Minimum and preferred size share the same values, so the pane keeps a height of 38 when
        // the panel shrinks, and its width comes only from the BOTH fill.
        placeScrollPane.setMinimumSize(new java.awt.Dimension(0, 38));
        placeScrollPane.setPreferredSize(new java.awt.Dimension(0, 38));
        placeTextArea.setLineWrap(true);
        placeTextArea.setRows(2);
        placeTextArea.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        placeTextArea.setMinimumSize(new java.awt.Dimension(0, 38));
        placeTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                placeTextAreatextComponentFocusLost(evt);
            }
        });
        placeTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                placeTextAreatextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                placeTextAreatextComponentKeyTyped(evt);
            }
        });

        // The text area becomes the scroll pane's view, and it is the pane, not the area, that
        // gets added to countryPanel.
        placeScrollPane.setViewportView(placeTextArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // A weighty of 0.5 is higher than the 0.1 on the other rows of this sub-panel, so the
        // place row gets the largest share of any extra height.
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        countryPanel.add(placeScrollPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 2, 3);
        add(countryPanel, gridBagConstraints);

        // The second titled sub-panel stacks unit, basin and field name in a single column, each
        // label in the row directly above its input.
        unitPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        unitPanel.setLayout(new java.awt.GridBagLayout());

        fieldTextField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        fieldTextField.setMinimumSize(new java.awt.Dimension(2, 20));
        fieldTextField.setPreferredSize(new java.awt.Dimension(2, 20));
        fieldTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                fieldTextFieldtextComponentFocusLost(evt);
            }
        });
        fieldTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldTextFieldtextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                fieldTextFieldtextComponentKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(fieldTextField, gridBagConstraints);

        fieldLabel.setText(rsbMsgs.getString("Field_name"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(fieldLabel, gridBagConstraints);

        unitLabel1.setText(rsbMsgs.getString("Stratigraphic_unit_name"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Every component in unitPanel sits in column 0, so this positive weight makes that single
        // column span the sub-panel's full width.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(unitLabel1, gridBagConstraints);

        basinLabel1.setText(rsbMsgs.getString("Basin_name"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(basinLabel1, gridBagConstraints);

        unitScrollPane.setBorder(null);
        unitScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        unitScrollPane.setMinimumSize(new java.awt.Dimension(20, 38));
        unitScrollPane.setPreferredSize(new java.awt.Dimension(20, 38));
        unitTextArea.setLineWrap(true);
        unitTextArea.setRows(2);
        unitTextArea.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        unitTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                unitTextAreatextComponentFocusLost(evt);
            }
        });
        unitTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                unitTextAreatextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                unitTextAreatextComponentKeyTyped(evt);
            }
        });

        unitScrollPane.setViewportView(unitTextArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The unit and basin areas share a weighty of 0.3, above the 0.1 on the label and field
        // rows, so they grow most when the sub-panel gets taller.
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(unitScrollPane, gridBagConstraints);

        basinScrollPane.setBorder(null);
        basinScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        basinScrollPane.setMinimumSize(new java.awt.Dimension(0, 38));
        basinScrollPane.setPreferredSize(new java.awt.Dimension(0, 38));
        basinTextArea.setLineWrap(true);
        basinTextArea.setRows(2);
        basinTextArea.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        basinTextArea.setMinimumSize(new java.awt.Dimension(0, 38));
        basinTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                basinTextAreatextComponentFocusLost(evt);
            }
        });
        basinTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                basinTextAreatextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                basinTextAreatextComponentKeyTyped(evt);
            }
        });

        basinScrollPane.setViewportView(basinTextArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        unitPanel.add(basinScrollPane, gridBagConstraints);

        // unitPanel goes in row 4 of the outer grid, beside countryPanel, which occupies columns 1
        // to 2 of the same row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 2, 3);
        add(unitPanel, gridBagConstraints);

        // The observations label spans columns 0 and 1 and stretches horizontally, sitting
        // directly above the observations area in row 6.
        importantObsLabel.setText(rsbMsgs.getString("Observations"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        add(importantObsLabel, gridBagConstraints);

        // The checkbox sits alone in row 7, below the observations area. Its selection is read and
        // written through getPetrobrasThinSection and setPetrobrasThinSection.
        chkPetrobrasThin.setText(rsbMsgs.getString("Petrobras_Thin"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 3);
        add(chkPetrobrasThin, gridBagConstraints);

        importantObsScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        importantObsScrollPane.setAutoscrolls(true);
        importantObsScrollPane.setPreferredSize(new java.awt.Dimension(104, 50));
        // Hints that a mouse click should not give focus to the scroll pane itself, leaving focus
        // to the text area it wraps.
        importantObsScrollPane.setRequestFocusEnabled(false);
        obsTextArea.setLineWrap(true);
        obsTextArea.setRows(3);
        // Unlike the other areas, this one wraps at word boundaries, so a word moves whole to the
        // next line instead of being split.
        obsTextArea.setWrapStyleWord(true);
        obsTextArea.setMinimumSize(new java.awt.Dimension(104, 1));
        obsTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                obsTextAreatextComponentFocusLost(evt);
            }
        });
        obsTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                obsTextAreatextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                obsTextAreatextComponentKeyTyped(evt);
            }
        });

        importantObsScrollPane.setViewportView(obsTextArea);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // A gridwidth of 3 spans all three outer columns, so the observations area runs the full
        // width of the panel.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(importantObsScrollPane, gridBagConstraints);

        authorLabel.setText(rsbMsgs.getString("Author"));
        authorLabel.setMinimumSize(new java.awt.Dimension(10, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        add(authorLabel, gridBagConstraints);

        // Author is display-only: it is neither editable nor focusable, so the user cannot tab
        // into it or type in it. Its text changes only through setAuthor.
        authorTextField.setEditable(false);
        authorTextField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        authorTextField.setFocusable(false);
        authorTextField.setMinimumSize(new java.awt.Dimension(2, 20));
        authorTextField.setPreferredSize(new java.awt.Dimension(2, 20));
        authorTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                authorTextFieldtextComponentFocusLost(evt);
            }
        });
        authorTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                authorTextFieldtextComponentKeyPressed(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                authorTextFieldtextComponentKeyTyped(evt);
            }
        });

        // The same negative ipady used in the sub-panels keeps the author and mediator fields at
        // the same compact height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        add(authorTextField, gridBagConstraints);

        mediatorLabel.setText(rsbMsgs.getString("Mediator"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        add(mediatorLabel, gridBagConstraints);

        // Mediator is display-only like author, but unlike author it has no listeners attached at
        // all.
        mediatorTextField.setEditable(false);
        mediatorTextField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
        mediatorTextField.setFocusable(false);
        mediatorTextField.setMinimumSize(new java.awt.Dimension(2, 20));
        mediatorTextField.setPreferredSize(new java.awt.Dimension(2, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 3);
        add(mediatorTextField, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Each focus-lost handler casts the event source to JTextComponent. The cast holds because
     * every such listener is registered on a JTextField or JTextArea. The handler then passes that
     * component and the status bar to checkOnlyNumbersTyped.
     */
    private void countryTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_countryTextFieldtextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_countryTextFieldtextComponentFocusLost

    private void countryTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_countryTextFieldtextComponentKeyPressed
        // Key presses pass the event, the status bar, this panel's AWT toolkit and the source's
        // limit from getLimit. For countryTextField, that limit is 15.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_countryTextFieldtextComponentKeyPressed

    private void countryTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_countryTextFieldtextComponentKeyTyped
        // Typed characters go to checkQuotingLimit with the same per-component limit, which
        // getLimit looks up afresh on every keystroke.
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_countryTextFieldtextComponentKeyTyped

    /**
     * The state handlers follow the same three-step pattern as the country ones; only the limit
     * returned by getLimit differs.
     */
    private void stateTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_stateTextFieldtextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_stateTextFieldtextComponentFocusLost

    private void stateTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_stateTextFieldtextComponentKeyPressed
        // For stateTextField, getLimit returns 2, the smallest of the listed limits.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_stateTextFieldtextComponentKeyPressed

    private void stateTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_stateTextFieldtextComponentKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_stateTextFieldtextComponentKeyTyped

    private void placeTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_placeTextAreatextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_placeTextAreatextComponentFocusLost

    private void placeTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_placeTextAreatextComponentKeyPressed
        // The multi-line place area receives a limit of 40.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_placeTextAreatextComponentKeyPressed

    private void placeTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_placeTextAreatextComponentKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_placeTextAreatextComponentKeyTyped

    private void fieldTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldTextFieldtextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_fieldTextFieldtextComponentFocusLost

    private void fieldTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldTextFieldtextComponentKeyPressed
        // fieldTextField is the only component whose document is a FixedSizePlainDocument, built
        // in initComponents with the same limit of 20 that is passed here.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_fieldTextFieldtextComponentKeyPressed

    private void fieldTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldTextFieldtextComponentKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_fieldTextFieldtextComponentKeyTyped

    private void unitTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_unitTextAreatextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);

    }//GEN-LAST:event_unitTextAreatextComponentFocusLost

    private void unitTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_unitTextAreatextComponentKeyPressed
        // unitTextArea receives a limit of 60, the largest after author, mediator and
        // observations.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_unitTextAreatextComponentKeyPressed

    private void unitTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_unitTextAreatextComponentKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_unitTextAreatextComponentKeyTyped

    private void basinTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_basinTextAreatextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_basinTextAreatextComponentFocusLost

    private void basinTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_basinTextAreatextComponentKeyPressed
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_basinTextAreatextComponentKeyPressed

    private void basinTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_basinTextAreatextComponentKeyTyped
        // basinTextArea shares the place area's limit of 40.
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_basinTextAreatextComponentKeyTyped

    private void obsTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_obsTextAreatextComponentFocusLost
        JTextComponent textField = (JTextComponent)evt.getSource();
        JTextFieldHelper.checkOnlyNumbersTyped(textField,statusBar);
    }//GEN-LAST:event_obsTextAreatextComponentFocusLost

    private void obsTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_obsTextAreatextComponentKeyPressed
        // For obsTextArea, the limit is read from MAX_OBS_SIZE, which is 2000 unless that field is
        // changed.
        JTextFieldHelper.checkClipboardValid(evt,statusBar,getToolkit(),getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_obsTextAreatextComponentKeyPressed

    private void obsTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_obsTextAreatextComponentKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt,statusBar,getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_obsTextAreatextComponentKeyTyped

    private void authorTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_authorTextFieldtextComponentFocusLost
    }//GEN-LAST:event_authorTextFieldtextComponentFocusLost

    private void authorTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_authorTextFieldtextComponentKeyPressed
    }//GEN-LAST:event_authorTextFieldtextComponentKeyPressed

    private void authorTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_authorTextFieldtextComponentKeyTyped
    }//GEN-LAST:event_authorTextFieldtextComponentKeyTyped

    /**
     * Maps a text component to its character limit by reference comparison, so only the exact
     * instances created in initComponents match. Worked example: getLimit(stateTextField) fails
     * the first four tests and returns 2, while any other component, such as a newly made
     * JTextField, falls through to 1.
     */
    private int getLimit(JTextComponent field)
    {
       // The tests run top to bottom and the first match wins. Once all fields are assigned, every
       // listed component is a distinct instance, so the order cannot change a result. Before
       // that, a null argument matches the still-null authorTextField and returns 70.
       if( field==authorTextField )               return 70;
       else if( field==mediatorTextField )        return 70;
       else if( field==placeTextArea )            return 40;
       else if( field==fieldTextField )           return 20;
       else if( field==stateTextField)            return 2;
       else if( field==countryTextField)          return 15;
       else if( field==basinTextArea)             return 40;
       else if( field==unitTextArea)              return 60;
       else if( field==obsTextArea)               return MAX_OBS_SIZE;
       else                                       return 1;


    }

    /**
     * Each setter replaces the whole text of its widget after passing the argument through
     * StringHelper.nullToEmpty. setText fires no key events, so the keystroke handlers, and the
     * limits they receive, do not apply to values set from code.
     */
    public void setUnit(String unit) {
        unitTextArea.setText(StringHelper.nullToEmpty(unit));
    }

    /**
     * Getters return the widget's current text as it stands, including any line breaks typed into
     * the text areas. No trimming or validation happens here.
     */
    public String getUnit() {
        return (unitTextArea.getText());
    }

    public void setBasin(String basin) {
        basinTextArea.setText(StringHelper.nullToEmpty(basin));
    }

    public String getBasin() {
        return (basinTextArea.getText());
    }

    public void setField(String field) {
        fieldTextField.setText(StringHelper.nullToEmpty(field));
    }

    public String getField() {
        return (fieldTextField.getText());
    }

    public void setAuthor(String author) {
        authorTextField.setText(StringHelper.nullToEmpty(author));
    }

    public String getAuthor() {
        return (authorTextField.getText());
    }

    public void setMediator(String mediator) {
        mediatorTextField.setText(StringHelper.nullToEmpty(mediator));
    }

    public String getMediator() {
        return (mediatorTextField.getText());
    }

    public void setCountry(String country) {
        countryTextField.setText(StringHelper.nullToEmpty(country));
    }
    
    public void setPetrobrasThinSection(Boolean b) {
        // The Boolean argument is unboxed for setSelected, so passing null throws
        // NullPointerException.
        chkPetrobrasThin.setSelected(b);
    }
    
    /**
     * Returns the checkbox's current selection, whether or not setFieldsEditable has disabled it.
     */
    public boolean getPetrobrasThinSection() {
        return chkPetrobrasThin.isSelected();
    }

    public String getCountry() {
        return (countryTextField.getText());
    }

    public void setState(String state) {
        stateTextField.setText(StringHelper.nullToEmpty(state));
    }

    public String getState() {
        return (stateTextField.getText());
    }

    public void setPlace(String place) {
        placeTextArea.setText(StringHelper.nullToEmpty(place));
    }

    public String getPlace() {
        return (placeTextArea.getText());
    }

    public void setObservations(String obs) {
        obsTextArea.setText(StringHelper.nullToEmpty(obs));
    }

    public String getObservations() {
        return (obsTextArea.getText());
    }

    /**
     * Switches unit, basin, field, country, state, place and the checkbox between edit and view
     * modes. The observations area and the author and mediator fields are left unchanged.
     */
    public void setFieldsEditable(boolean editable) {
        unitTextArea.setEditable(editable);
        // The text areas also turn non-opaque when read-only, so in view mode the parent's
        // background shows through them. The single-line fields keep their opacity.
        unitTextArea.setOpaque(editable);
        basinTextArea.setEditable(editable);
        basinTextArea.setOpaque(editable);
        fieldTextField.setEditable(editable);
        countryTextField.setEditable(editable);
        stateTextField.setEditable(editable);
        placeTextArea.setEditable(editable);
        placeTextArea.setOpaque(editable);
        // JCheckBox has no editable flag, so view mode disables the checkbox instead, which stops
        // clicks from changing its selection.
        chkPetrobrasThin.setEnabled(editable);
    }

    public void update() {
    }

    public void setWell(String well) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getWell() {
        return null;
    }

    public void setThinSection(String thinSection) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getThinSection() {
        return null;
    }

    public void setDepth(Float depth) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Float getDepth(){
        return null;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel authorLabel;
    /**
     * Each widget field is assigned once in initComponents and compared by reference in getLimit,
     * so replacing any of them with a new instance later would separate it from its limit.
     */
    private javax.swing.JTextField authorTextField;
    private javax.swing.JLabel basinLabel1;
    private javax.swing.JScrollPane basinScrollPane;
    private javax.swing.JTextArea basinTextArea;
    private javax.swing.JCheckBox chkPetrobrasThin;
    private javax.swing.JLabel countryLabel11;
    private javax.swing.JPanel countryPanel;
    private javax.swing.JTextField countryTextField;
    private javax.swing.JLabel fieldLabel;
    private javax.swing.JTextField fieldTextField;
    private javax.swing.JLabel importantObsLabel;
    private javax.swing.JScrollPane importantObsScrollPane;
    private javax.swing.JLabel mediatorLabel;
    private javax.swing.JTextField mediatorTextField;
    private javax.swing.JTextArea obsTextArea;
    private javax.swing.JLabel placeLabel;
    private javax.swing.JScrollPane placeScrollPane;
    private javax.swing.JTextArea placeTextArea;
    private javax.swing.JLabel stateLabel;
    private javax.swing.JTextField stateTextField;
    private javax.swing.JLabel unitLabel1;
    private javax.swing.JPanel unitPanel;
    private javax.swing.JScrollPane unitScrollPane;
    private javax.swing.JTextArea unitTextArea;
    // End of variables declaration//GEN-END:variables
}
