/*
 * Shows a dialog that previews a hue, saturation and brightness adjustment of one image next to
 * the original. A caller builds the dialog, must call setImage before any slider can move, and
 * then shows it. Each slider change builds a fresh HSBAdjustFilter from all three slider values
 * and re-renders the preview from the untouched source, so changes never stack. After the dialog
 * is hidden, isLastSelectedOK tells whether OK closed it, and the public filter field holds the
 * last filter built, which stays null if no slider moved.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.HSBAdjustFilter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

public class HSBAdjustFilterDialog extends javax.swing.JDialog {

    /**
     * Original image; every preview is filtered from this, never from the previous preview.
     */
    private Image sourceImage;
    /**
     * Latest preview image, replaced on every slider change.
     */
    private Image targetImage;
    private ImageIcon sII;
    private ImageIcon tII;
    /**
     * Label in the right-hand panel whose icon is swapped for each new preview; setImage creates
     * it.
     */
    private JLabel tJLabel;

    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

    /**
     * Only the two buttons set this; closing the window any other way leaves it as it was.
     */
    private boolean selectedOK = false;

    /**
     * Read-and-reset: returns whether OK was last pressed and clears the flag, so a second call
     * with no new press returns false.
     */
    public boolean isLastSelectedOK() {
        boolean b = selectedOK;
        selectedOK = false;
        return b;
    }

    /**
     * Last filter built from the sliders; null until a slider first changes. After OK, it holds
     * the settings shown in the preview.
     */
    public ImageFilter filter;

    /**
     * initComponents sets a title from the resource bundle and packs the dialog; the title and the
     * fixed 320 by 300 size set here override both. Passing null to setLocationRelativeTo centres
     * the dialog on the screen.
     */
    public HSBAdjustFilterDialog(Frame parent, String title, boolean modal) {
        super(parent, modal);
        initComponents();

        this.setSize(new Dimension(320, 300));
        this.setTitle(title);

        this.setLocationRelativeTo(null);
    }

    /**
     * Both fields end up holding the images the two icons display. Each call adds one more label
     * to each panel.
     */
    public void setImage(Image im) {
        assert im != null : "im is null";

        sourceImage = im;
        targetImage = im;
        sII = new ImageIcon(sourceImage);
        tII = new ImageIcon(targetImage);
        sourceImage = sII.getImage();
        targetImage = tII.getImage();
        sourcePanel.add(new JLabel(sII));
        tJLabel = new JLabel(tII);
        targetPanel.add(tJLabel);
    }

    /**
     * Builds a GridBagLayout with three rows: the source panel, an arrow label and the preview
     * panel; then the three labelled sliders spanning that row; then the OK and Cancel buttons.
     */
    private void initComponents() {
        sourcePanel = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        targetPanel = new JPanel();
        OptionsJPanel = new JPanel();
        jLabel2 = new JLabel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        jSlider2 = new JSlider();
        jLabel4 = new JLabel();
        jSlider3 = new JSlider();
        jPanel1 = new JPanel();
        OKJButton = new JButton();
        CancelJButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("HSB_Adjust_Filter"));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());

        getContentPane().add(sourcePanel, new GridBagConstraints());

        jLabel1.setText("=>");
        jPanel2.add(jLabel1);

        getContentPane().add(jPanel2, new GridBagConstraints());

        getContentPane().add(targetPanel, new GridBagConstraints());

        OptionsJPanel.setLayout(new GridBagLayout());

        jLabel2.setHorizontalAlignment(javax.swing.JLabel.LEFT);
        jLabel2.setText(rsbMsgs.getString("Hue"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        OptionsJPanel.add(jLabel2, gridBagConstraints);

        // Hue runs from -180 to 180 and is divided by 180 in jSliderStateChanged, giving -1 to 1;
        // for example, 90 becomes 0.5.
        jSlider1.setMaximum(180);
        jSlider1.setMinimum(-180);
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        OptionsJPanel.add(jSlider1, gridBagConstraints);

        jLabel3.setHorizontalAlignment(javax.swing.JLabel.LEFT);
        jLabel3.setText(rsbMsgs.getString("Saturation"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        OptionsJPanel.add(jLabel3, gridBagConstraints);

        // Only the minimum is set, so the JSlider default maximum of 100 applies: -100 to 100,
        // which division by 100 maps to -1 to 1.
        jSlider2.setMinimum(-100);
        jSlider2.setValue(0);
        jSlider2.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        OptionsJPanel.add(jSlider2, gridBagConstraints);

        jLabel4.setHorizontalAlignment(javax.swing.JLabel.LEFT);
        jLabel4.setText(rsbMsgs.getString("Brightness"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        OptionsJPanel.add(jLabel4, gridBagConstraints);

        jSlider3.setMinimum(-100);
        jSlider3.setValue(0);
        jSlider3.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSliderStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        OptionsJPanel.add(jSlider3, gridBagConstraints);

        // Row 1 with REMAINDER width puts the slider panel under the whole image row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(OptionsJPanel, gridBagConstraints);

        OKJButton.setText(rsbMsgs.getString("OK"));
        OKJButton.setPreferredSize(new Dimension(100, 25));
        OKJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKJButtonActionPerformed(evt);
            }
        });

        jPanel1.add(OKJButton);

        CancelJButton.setText(rsbMsgs.getString("Cancel"));
        CancelJButton.setPreferredSize(new Dimension(100, 25));
        CancelJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelJButtonActionPerformed(evt);
            }
        });

        jPanel1.add(CancelJButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        getContentPane().add(jPanel1, gridBagConstraints);

        getAccessibleContext().setAccessibleName(rsbMsgs.getString("HSB_Adjust_Filter"));

        pack();
    }

    /**
     * Hides the dialog without disposing it, so it can be shown again; the flag is cleared so
     * isLastSelectedOK reports false.
     */
    private void CancelJButtonActionPerformed(ActionEvent evt) {
        selectedOK = false;
        setVisible(false);
    }

    /**
     * Reads all three sliders, so moving one keeps the others' current values. Example: hue 90,
     * saturation -50 and brightness 0 give HSBAdjustFilter(0.5, -0.5, 0.0).
     */
    private void jSliderStateChanged(ChangeEvent evt) {
        filter = new HSBAdjustFilter(jSlider1.getValue() / 180.0f, jSlider2.getValue() / 100f, jSlider3.getValue() / 100f);

        assert targetImage != null : "targetImage is null";

        // Filtering the source producer rather than targetImage keeps each preview a single
        // adjustment of the original.
        ImageProducer producer = new FilteredImageSource(sourceImage.getSource(), filter);

        // createImage on this dialog turns the filtered producer into a new image, and the label
        // gets a new icon so that image is shown.
        targetImage = createImage(producer);
        tII = new ImageIcon(targetImage);
        tJLabel.setIcon(tII);
        repaint();

    }

    /**
     * For a modal dialog, hiding it returns control to the code that showed it, which can then
     * read isLastSelectedOK and filter.
     */
    private void OKJButtonActionPerformed(ActionEvent evt) {
        selectedOK = true;
        setVisible(false);
    }

    private JButton CancelJButton;
    private JButton OKJButton;
    private JPanel OptionsJPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSlider jSlider1;
    private JSlider jSlider2;
    private JSlider jSlider3;
    private JPanel sourcePanel;
    private JPanel targetPanel;
}
