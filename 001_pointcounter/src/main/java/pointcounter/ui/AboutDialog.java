/*
 * Builds an About dialog from two sources, both fetched in the constructor before any component
 * exists: the descriptor of the current session's system configuration and a localized message
 * bundle. initComponents then stacks a logo panel over an info panel inside a fixed-size main
 * panel, each laid out with GridBagLayout. In the info panel, each row pairs a bold caption in the
 * first column with a value label whose gridwidth REMAINDER ends the row. Three labels get click
 * adapters built with this dialog, and openWebsite hands a fixed address to a BrowserLauncher.
 */
package pointcounter.ui;

import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import pointcounter.config.SystemConfig;

public class AboutDialog extends JDialog {
    /**
     * Localized strings for the title and captions, taken from messageLoader in the constructor.
     */
    private ResourceBundle messages;
    private MessageBundleLoader messageLoader;

    private BrowserLauncher browserLauncher = new BrowserLauncher();

    /**
     * Descriptor from SystemConfig that supplies the product name and version text; initComponents
     * dereferences it, so it must be non-null before that call.
     */
    private ListItemSource licenseInfo = null;

    /**
     * Used as the minimum, maximum and preferred size of mainPanel, so pack() sizes the content
     * around a 435 by 400 pixel panel.
     */
    private final Dimension dialogSize = new Dimension(435, 400);


    /**
     * Constructor for a new About dialog.
     *
     * @param parent Parent frame for this dialog
     * @param modal Indicates if the dialog should be modal
     */
    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // The configuration is keyed by the client session's UUID, so the descriptor shown depends
        // on the session current at construction.
        licenseInfo =
                SystemConfig.getInstance(
                SessionManagement.getInstance().getClientCurrentSessionUUID()).getDescriptor();
        // The bundle has to be loaded before initComponents, since the title and the translated
        // captions there are read from messages.
        messageLoader = new MessageBundleLoader();
        messages = messageLoader.getBundle();
        initComponents();
        // Runs after initComponents has called pack(), so the dialog is centered using its final
        // size.
        setLocationRelativeTo(parent);
    }

    /**
     * Creates every component first, then configures and adds them in display order. Each added
     * component gets a fresh GridBagConstraints, so no setting from one row carries over to the
     * next.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        logoPanel = new JPanel();
        logoLabel = new JLabel();
        infoPanel = new JPanel();
        titleLabel = new JLabel();
        productNameLabel = new JLabel();
        productVersionLabel = new JLabel();
        versionNumberLabel = new JLabel();
        releaseDateLabel = new JLabel();
        systemReleaseDateLabel = new JLabel();
        groupLabel = new JLabel();
        addressLabel = new JLabel();
        teamLabel = new JLabel();
        developersLabel = new JLabel();
        websiteLabel = new JLabel();

        // Closing the window disposes the dialog, releasing its native resources instead of only
        // hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(messages.getString("CounterLEDGE"));

        mainPanel.setMaximumSize(dialogSize);
        mainPanel.setMinimumSize(dialogSize);
        mainPanel.setPreferredSize(dialogSize);
        mainPanel.setLayout(new GridBagLayout());

        // Caps the logo area at 171 pixels high within the 435-pixel width of mainPanel.
        logoPanel.setMaximumSize(new Dimension(435, 171));
        logoPanel.setLayout(new GridBagLayout());

        logoLabel.setIcon(
                new ImageIcon(
                        getClass().getResource("/media/imgs/counterledgeIxtedor.png")));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // REMAINDER makes the logo the last and only cell of its row inside logoPanel.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        logoPanel.add(logoLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Places logoPanel in cell (0,0) of mainPanel, above infoPanel in cell (0,1); the 5-pixel
        // bottom inset keeps a gap between them.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        mainPanel.add(logoPanel, gridBagConstraints);

        infoPanel.setLayout(new GridBagLayout());

        // OR-ing BOLD into the current style keeps any existing style bits: a PLAIN font (0)
        // becomes BOLD (1), an ITALIC one (2) becomes bold italic (3). The other caption labels
        // use the same step.
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | Font.BOLD));
        titleLabel.setText("Counterledge");
        titleLabel.setPreferredSize(new Dimension(180, 15));
        // No gridwidth is set, so the caption takes the default single column and the value label
        // added next finishes the row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(titleLabel, gridBagConstraints);

        productNameLabel.setText(licenseInfo.getLabel());
        productNameLabel.setPreferredSize(new Dimension(80, 15));
        gridBagConstraints = new GridBagConstraints();
        // REMAINDER ends the row after this value, and weightx 1.0 gives this column the extra
        // width while captions keep their 180-pixel preferred width.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(productNameLabel, gridBagConstraints);
        // The accessible name repeats the visible product label for screen readers.
        productNameLabel.getAccessibleContext().setAccessibleName(licenseInfo.getLabel());

        productVersionLabel.setFont(productVersionLabel.getFont().deriveFont(productVersionLabel.getFont().getStyle() | Font.BOLD));
        productVersionLabel.setText(messages.getString("Product_Version"));
        productVersionLabel.setPreferredSize(new Dimension(180, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(productVersionLabel, gridBagConstraints);

        // Joins the descriptor's text and value with one space; for example, a text of "Build" and
        // a value of 7 would read "Build 7".
        versionNumberLabel.setText(licenseInfo.getText() + " " + licenseInfo.getValue());
        versionNumberLabel.setMinimumSize(new Dimension(80, 15));
        versionNumberLabel.setPreferredSize(new Dimension(80, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(versionNumberLabel, gridBagConstraints);

        releaseDateLabel.setFont(releaseDateLabel.getFont().deriveFont(releaseDateLabel.getFont().getStyle() | Font.BOLD));
        releaseDateLabel.setText(messages.getString("Release_Date"));
        releaseDateLabel.setPreferredSize(new Dimension(180, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(releaseDateLabel, gridBagConstraints);

        // Unlike the version, the release date value comes from the message bundle, not from the
        // descriptor.
        systemReleaseDateLabel.setText(messages.getString("System_release_date"));
        systemReleaseDateLabel.setPreferredSize(new Dimension(52, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(systemReleaseDateLabel, gridBagConstraints);

        groupLabel.setFont(groupLabel.getFont().deriveFont(groupLabel.getFont().getStyle() | Font.BOLD));
        groupLabel.setText(messages.getString("Group"));
        groupLabel.setPreferredSize(new Dimension(180, 15));
        // The adapter is constructed with this dialog, the same pattern used for the developers
        // and website labels.
        groupLabel.addMouseListener(new GroupLabelClickAdapter(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(groupLabel, gridBagConstraints);

        // The HTML wrapper lets the label break onto two lines; the 45-pixel minimum and preferred
        // heights leave room for both.
        addressLabel.setText("<html>EXAMPLE LABS<br>\nSample City - Exampleland</html>");
        addressLabel.setMinimumSize(new Dimension(80, 45));
        addressLabel.setPreferredSize(new Dimension(80, 45));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(addressLabel, gridBagConstraints);

        teamLabel.setFont(teamLabel.getFont().deriveFont(teamLabel.getFont().getStyle() | Font.BOLD));
        teamLabel.setText(messages.getString("Team"));
        teamLabel.setPreferredSize(new Dimension(180, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(teamLabel, gridBagConstraints);

        // The two line-break tags give three lines of text, which the 65-pixel preferred height
        // accommodates.
        developersLabel.setText("<html> Ana Example; Bruno Sample; <br>"
                + "Carla Placeholder; Diego Test; <br>Elena Demo; Felix Mock </html>");
        developersLabel.setPreferredSize(new Dimension(80, 65));
        developersLabel.addMouseListener(new DevelopersLabelClickAdapter(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // This is the only info row with weighty 1.0 and fill BOTH, so it takes any extra vertical
        // space in infoPanel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(developersLabel, gridBagConstraints);

        websiteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // A JLabel renders the anchor as styled text but does not follow it; any opening of the
        // page relies on the mouse listener added below.
        websiteLabel.setText("<html><a href='http://www.vendor.example'>http://www.vendor.example</a></html>");
        websiteLabel.setPreferredSize(new Dimension(80, 15));
        websiteLabel.addMouseListener(new WebsiteLabelClickAdapter(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        infoPanel.add(websiteLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // infoPanel sits in cell (0,1) under the logo and spans the rest of the row. ipadx adds
        // 150 pixels of internal width padding, weighty 1.0 lets it take spare height, and the
        // insets give 5 pixels above and below and 10 at each side.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        mainPanel.add(infoPanel, gridBagConstraints);

        // pack() sizes the dialog from the preferred sizes set above, chiefly the fixed dialogSize
        // of mainPanel.
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Opens the vendor site through the BrowserLauncher; the mouse event is not used.
     */
    final void openWebsite(MouseEvent evt) {
        browserLauncher.displayURL("http://www.vendor.example");
    }

    final void onDevelopersClicked(MouseEvent evt) {
    }

    final void onGroupClicked(MouseEvent evt) {
    }
    // Variables declaration - do not modify
    private JLabel titleLabel;
    private JLabel productVersionLabel;
    private JLabel releaseDateLabel;
    private JLabel groupLabel;
    private JLabel teamLabel;
    private JLabel productNameLabel;
    private JLabel versionNumberLabel;
    private JLabel systemReleaseDateLabel;
    private JLabel websiteLabel;
    private JLabel addressLabel;
    private JLabel developersLabel;
    private JLabel logoLabel;
    /**
     * Holds logoPanel in row 0 and infoPanel in row 1.
     */
    private JPanel mainPanel;
    private JPanel logoPanel;
    /**
     * Holds the caption and value labels, two per row.
     */
    private JPanel infoPanel;
    // End of variables declaration
}
