/*
 * Shows an undecorated dialog with an indeterminate progress bar, a task label and an hh:mm:ss
 * elapsed-time counter. start() resets the counter, disables the owner window with a wait cursor,
 * starts a Swing timer and shows the dialog. stop() restores the owner and disposes the dialog.
 * Timing has two stages: an initial timer fires after one second and swaps in a repeating
 * one-second timer, which ticks the counter while isRunning is true.
 */
package com.ixtedor.common.gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ChronometerProgressDialog extends javax.swing.JDialog {
    
    /**
     * Elapsed time fields: seconds and minutes roll over at 60, and hours grow without limit.
     */
    private int h = 0;
    private int m = 0;
    private int s = 0;   
    
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    
    /**
     * TimerAction reads this on each tick; false skips counting but leaves the timer running.
     */
    private boolean isRunning = true;
    
    private String strTaskName = null;
    
    private final int INIT_TIMER_DELAY_MS = 1000;
    private final int COUNTING_TIMER_DELAY_MS = 1000;
    
    private Timer timer;    
    
    /**
     * Set by start() once the timer exists and cleared by stop(); it is volatile so that stop(),
     * spinning on another thread, sees the write.
     */
    private volatile boolean startCompleted = false;
    
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle(
	    "com/endeeper/common/i18n/MessagesBundle");
    
    /** Creates new form ChronometerProgressDialog */
    public ChronometerProgressDialog(java.awt.Frame parent, boolean modal) {
	super(parent, modal);
	// A missing Processing key makes getString throw MissingResourceException, so construction
	// fails.
	strTaskName = rsbMsgs.getString("Processing");
	initComponents();
	centerWindow();
    }
    
    public ChronometerProgressDialog(java.awt.Frame parent){
	this(parent, false);
    }
    
    public ChronometerProgressDialog(java.awt.Dialog parent, boolean modal) {
	super(parent, modal);
	strTaskName = rsbMsgs.getString("Processing");
	initComponents();
	centerWindow();
    }
    
    public ChronometerProgressDialog(java.awt.Dialog parent){
	this(parent, false);
    }    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        panMain = new javax.swing.JPanel();
        jProgressBar1 = new javax.swing.JProgressBar();
        lblTaskName = new javax.swing.JLabel();
        lblProcTime = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        panMain.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        panMain.setLayout(new java.awt.GridBagLayout());

        jProgressBar1.setIndeterminate(true);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 10, 15, 10);
        panMain.add(jProgressBar1, gridBagConstraints1);

        lblTaskName.setHorizontalAlignment(SwingConstants.CENTER);
        lblTaskName.setText(strTaskName + ": ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(15, 10, 2, 2);
        panMain.add(lblTaskName, gridBagConstraints1);

        lblProcTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lblProcTime.setText("00:00:00");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(15, 2, 2, 10);
        panMain.add(lblProcTime, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        getContentPane().add(panMain, gridBagConstraints11);

        pack();
    }
    
    private void reset(){
	s = 0;
	m = 0;
	h = 0;
	lblProcTime.setText(formatTime(this.h, this.m, this.s));	
	isRunning = true;
    }    
    
    public void start(){
	this.reset();
	// The dialog appears at 1x1 until TimerInitAction's pack() restores its natural size about a
	// second later.
	this.setSize(1,1);
	
	Window winParent = SwingUtilities.getWindowAncestor(this);
	winParent.setEnabled(false);
	winParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
	// The counting timer's first tick comes one second after it replaces this one, so 00:00:01
	// shows roughly two seconds after start.
	this.timer = new Timer(INIT_TIMER_DELAY_MS, new TimerInitAction());
	this.timer.start();
	// This is set only after the timer is assigned. setVisible comes last because on a modal
	// dialog it does not return until dispose.
	this.startCompleted = true;
	this.setVisible(true);
    }
    
    public void stop(){
	// Spins until start() has set startCompleted, so a stop() from another thread cannot reach
	// timer.stop() before a timer exists. If start() is never called, this loop does not return.
	while (!startCompleted){
	    Thread.yield();
	}
	this.timer.stop();
	startCompleted = false;
	isRunning = false;
	Window winParent = SwingUtilities.getWindowAncestor(this);
	winParent.setEnabled(true);
	winParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
	this.dispose();
    }    
    
    public void pause(){
	// Only freezes the count; the timer keeps firing and the label keeps its last value.
	isRunning = false;	
    }    
    
    public void resume(){
	isRunning = true;		
    }    
    
    public void setOperation(String name){
	// A null name throws IllegalArgumentException. Otherwise pack() resizes the dialog to fit the
	// new label text.
	if (name != null){
	    strTaskName = name;
	    lblTaskName.setText(strTaskName + ": ");
	    this.pack();
	}else{
	    throw new IllegalArgumentException();
	}
    }
    
    private void centerWindow(){
	Dimension scrnSize = this.toolkit.getScreenSize();
	Dimension labelSize = panMain.getPreferredSize();
	int labelWidth = labelSize.width;
	int labelHeight = labelSize.height;
	// Centres the panel's preferred size on the screen. Example: a 1920x1080 screen and a 200x60
	// panel give (860, 510).
	setLocation((scrnSize.width/2) - (labelWidth/2), (scrnSize.height/2) - (labelHeight/2));
	this.pack();	
    }
    
    /**
     * Zero-pads each part to two digits, so (1, 5, 9) gives 01:05:09. Hours of 100 or more keep
     * all their digits.
     */
    private String formatTime(int h, int m, int s){
	String strS = String.valueOf(s);
	String strM = String.valueOf(m);
	String strH = String.valueOf(h);		
	if (strS.length() < 2) strS = "0" + strS;
	if (strM.length() < 2) strM = "0" + strM;
	if (strH.length() < 2) strH = "0" + strH;	
	return (strH + ":" + strM + ":" + strS);
    }
    
    private void incChronometer(){
	incSeconds();
    }    
    
    /**
     * Carries into minutes after 59, so 00:00:59 plus one tick gives 00:01:00. incMinutes carries
     * into hours the same way.
     */
    private void incSeconds(){
	s++;
	if (s>59){
	    s=0;
	    incMinutes();	    
	}       
    }    
    
    private void incMinutes(){
	m++;
	if (m>59){
	    m=0;
	    incHours();	    
	}       
    }        
    
    private void incHours(){
	h++;     
    }
    
    private class TimerInitAction implements ActionListener{
	public void actionPerformed(ActionEvent e) {
	    // Stopping itself makes this action run once. It then installs the repeating timer in the
	    // shared field that stop() halts.
	    timer.stop();
	    timer = new Timer(COUNTING_TIMER_DELAY_MS, new TimerAction());
	    timer.start();
	    ChronometerProgressDialog.this.pack();
	}
    }
    
    private class TimerAction implements ActionListener{
	public void actionPerformed(ActionEvent e) {
	    // While paused, ticks are dropped, so paused time is never counted.
	    if (isRunning){
		incChronometer();	       
		lblProcTime.setText(formatTime(h, m, s));
		repaint();
	    }	     
	}
    }
    
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JLabel lblProcTime;
    private javax.swing.JLabel lblTaskName;
    private javax.swing.JPanel panMain;
    
}
