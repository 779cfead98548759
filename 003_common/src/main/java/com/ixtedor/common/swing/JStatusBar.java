package com.ixtedor.common.swing;

import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.messagepostevent.MessagePostEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A status bar panel that have margin at the top and put some JLabel components
 * inside. JStatusBar class coordinate this JLabels as one status bar. Use
 * setText() method to say a message and set message type as argument to choose
 * Icon, default constructor set space for 0 (zero) characters and put empty
 * Icon.
 *
 * <pre>
 * The code below is an example of how to include a status bar:
 * JStatusBar statBar = new JStatusBar();
 * statBar.setBorder(BorderFactory.createLoweredBevelBorder());
 * getContentPane().add(statBar, BorderLayout.SOUTH);
 *
 * </pre>
*
 */
public class JStatusBar extends JPanel implements IMessagePostListener {

    /**
     * Set type of the message to Error message
     */
    public static final int ERRORMESSAGE = 1;
    /**
     * Set type of the message to Warning message
     */
    public static final int WARNINGMESSAGE = 2;
    /**
     * In milliseconds. setText(String), setText(String, int) and messagePosted clear the message
     * after 5 s.
     */
    private static final int DEFAULT_SHOWING_TIME = 5000;
    private JLabel labelText;
    private JLabel labelIcon;
    private Timer statusBarTimer;
    private boolean timed = false;
    /**
     * Preferred height in pixels. The width is given as 0 so the surrounding layout sets it.
     */
    private final int statusHeight = 25;
    private final int labelHeight = 17;
    /**
     * Preferred label size in pixels: 1000 wide and 17 high.
     */
    private final int labelWidth = 1000;

    public JStatusBar() {
        initComponents("");
    }

    public JStatusBar(String text) {
        initComponents(text);
    }

    private void initComponents(String text) {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(0, statusHeight));
        setBackground(UIManager.getDefaults().getColor("ToolBar.background"));
        add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.NORTH);

        labelText = new JLabel();
        labelText.setPreferredSize(new Dimension(labelWidth, labelHeight));
        labelText.setBorder(new EmptyBorder(0, 6, 0, 6));
        // With no constraint the label goes to BorderLayout's center, below the separator.
        add(labelText);

        // The delay of 100 is replaced on every setText through setInitialDelay. The timer would
        // repeat, so the listener stops it after the first firing.
        statusBarTimer = new Timer(100, new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setText("");
                // Must come after setText(""), because that call restarts the timer with the 5 s
                // delay. In the reverse order the text would be cleared again every 5 s.
                statusBarTimer.stop();
            }
        });
        // The timer runs only after setText starts it.
        statusBarTimer.stop();
    }

    /**
     * Gets status bar text
     *
     * @return return the text of status bar
     */
    public String getText() {
        return labelText.getText();
    }

    /**
     * Set own message with specified message type. The messages is showed for 5
     * second and then deleted
     *
     * @param text text message
     */
    public void setText(String text) {
        setText(text, WARNINGMESSAGE, DEFAULT_SHOWING_TIME);
    }

    public void setText(String text, int msgType, int time) {
        // The new delay takes effect at the restart below. That restart also cancels a pending
        // clear, so the newest message gets its full time.
        statusBarTimer.setInitialDelay(time);

        switch (msgType) {
            case ERRORMESSAGE:
                // The icon image must be on the classpath at this path.
                labelText.setIcon(new ImageIcon(this.getClass().getResource("/toolbarButtonGraphics/general/Stop16.gif")));
                labelText.setForeground(Color.red);
                break;
            // Every type other than ERRORMESSAGE, WARNINGMESSAGE included, shows black text with
            // no icon.
            default:
                labelText.setIcon(null);
                labelText.setForeground(Color.black);
        }

        setStatusText(text);
        statusBarTimer.restart();
    }

    /**
     * Set own message with specified message type. The messages is showed for 5
     * second and then deleted
     *
     * @param text text message
     * @param msgType message type: WARNINGMESSAGE or ERRORMESSAGE;
     */
    public void setText(String text, int msgType) {
        setText(text, msgType, DEFAULT_SHOWING_TIME);
    }

    private void setStatusText(String text) {
        // Clearing first makes the label see a change, and so revalidate and repaint, even when
        // the new text equals the current one.
        labelText.setText("");
        labelText.setText(text);
    }

    public void messagePosted(MessagePostEvent evt) {
        // Posted messages use the same 5 s display time and the same ERRORMESSAGE check as
        // setText.
        setText(evt.getText(), evt.getType().intValue(), DEFAULT_SHOWING_TIME);
    }
}
