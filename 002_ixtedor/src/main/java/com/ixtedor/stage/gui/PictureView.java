package com.ixtedor.stage.gui;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.gui.image.editor.PointController;
import com.ixtedor.gui.image.editor.Ruler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;

/**
 * 
 * This class is used to dynamically display the included pictures in a {@link JScrollPane}
 */
@SuppressWarnings("serial")
public class PictureView extends JPanel {

	/**
	 * Stores picture image
	 */
	private Image imgPicture = null;

	/**
	 * Stores scroll pane container
	 */
	private JScrollPane scpParent = null;

	/**
	 * Stores horizontal ruler
	 */
	private Ruler rlrHorizontal = null;

	/**
	 * Stores vertical ruler
	 */
	private Ruler rlrVertical = null;

	/**
	 * Stores controller to notify the point pointed at the component to update
	 * rulers
	 */
	private PointController ptcControl = new PointController();

	/**
	 * Point to quantify
	 */
	private Component compPointToQuantify = null;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Scroll pane that contain picture
	 */
	public PictureView(JScrollPane parent) {

		//Check whether parameters are valid
		if (parent == null)
			throw new IllegalArgumentException();

		//Store given parameters
		scpParent = parent;

		//Initializes components
		initComponents();

		
		// The bevel border is set once here and is kept across later calls to setPicture and
		// setBackgroundEmpty.
		scpParent.setViewportBorder(new BevelBorder(BevelBorder.LOWERED));
		
		
		//Set mouse motion listener
		addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
				// Dragging never updates the rulers; it clears the tracked point instead.
				ptcControl.clear();
			}

			@Override
			public void mouseMoved(MouseEvent e) {

				// Until a picture or empty background is set, mouse moves leave the tracked point
				// unchanged.
				if (imgPicture != null) {
					// The image is drawn at 0,0, so panel and image coordinates match. Only points
					// inside the image move the rulers. getWidth(null) and getHeight(null) return
					// -1 while the size is not yet known, and then the point is cleared.
					if (e.getX() < imgPicture.getWidth(null) && e.getY() < imgPicture.getHeight(null))
						ptcControl.setLocation(e.getX(), e.getY());

					else
						ptcControl.clear();
				}
			}
		});

		//Add a mouse listener to reset ruler when the mouse exits of this panel area
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseExited(MouseEvent e) {
				// Leaving the panel clears the point so the rulers stop marking a stale position.
				ptcControl.clear();
			}
		});

		//Clears tool tip text
		setToolTipText("");
	}

	/**
	 * Displays a picture
	 * 
	 * @param icon
	 *            {@link ImageIcon} that stores picture
	 * @return true if the given picture was displayed, false if it was missing
	 *         and the default picture was set
	 */
	public boolean setPicture(ImageIcon icon) {

		//Picture has been loaded
		boolean pictureLoaded = true;

		//Check whether an icon is available
		if (icon == null) {
			//Loads default picture
			icon = loadDefaultThinPicture();

			//Picture has not been loaded
			pictureLoaded = false;
		}

		//Removes previous pictures
		clear();

		//Retrieves dimensions
		int intWidth = icon.getIconWidth();
		// The preferred size and both rulers come from the icon size, so the scroll pane scrolls
		// over the whole picture.
		int intHeight = icon.getIconHeight();

		//Initializes dimensions for this panel, including the scroll pane
		//component
		setPreferredSize(new Dimension(intWidth, intHeight));

		//Creates horizontal ruler
		rlrHorizontal = new Ruler(intWidth, SwingConstants.HORIZONTAL);
		// Both rulers share the one controller, so a single mouse move updates both of them.
		rlrHorizontal.setPointController(ptcControl);

		//Creates vertical ruler
		rlrVertical = new Ruler(intHeight, SwingConstants.VERTICAL);
		rlrVertical.setPointController(ptcControl);

		//Set this panel as the content panel of the picture view
		scpParent.setViewportView(this);

		//Sets vertical ruler
		scpParent.setRowHeaderView(rlrVertical);

		//Sets horizontal ruler
		scpParent.setColumnHeaderView(rlrHorizontal);

		//Gets picture image
		imgPicture = icon.getImage();

		//Repaints component
		repaint();

		//Returns status
		return pictureLoaded;
	}

	/**
	 * Loads default thin picture <br>
	 * <br>
	 * Side effects:<br>
	 * None
	 */
	private ImageIcon loadDefaultThinPicture() {
		return new ImageIcon(getClass().getResource("/com/ixtedor/stage/media/imgs/fundoLaminaPreto.png"));
	}

	/**
	 * Defines a background without image
	 * 
	 * @param iWidth
	 *            Width
	 * @param iHeight
	 *            Height
	 */
	public void setBackgroundEmpty(int iWidth, int iHeight) {

		//Exclude previous pictures
		clear();

		//Retrieve dimension
		int intWidth = iWidth;
		// The size must be positive. The BufferedImage created below throws
		// IllegalArgumentException for zero or negative values, and by then the rulers are already
		// installed.
		int intHeight = iHeight;

		//Sets dimension for this panel, including the scroll pane component
		setPreferredSize(new Dimension(intWidth, intHeight));

		//Creates horizontal ruler
		rlrHorizontal = new Ruler(intWidth, SwingConstants.HORIZONTAL);
		rlrHorizontal.setPointController(ptcControl);

		//Creates vertical ruler
		rlrVertical = new Ruler(intHeight, SwingConstants.VERTICAL);
		rlrVertical.setPointController(ptcControl);

		//Set this panel as the content panel of the picture view
		scpParent.setViewportView(this);

		//Sets vertical ruler
		scpParent.setRowHeaderView(rlrVertical);

		//Sets horizontal ruler
		scpParent.setColumnHeaderView(rlrHorizontal);

		//Creates an empty image
		imgPicture = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_RGB);

		//Repaints component
		repaint();
	}

	/**
	 * Over-writes parent method
	 */
	@Override
	public void paint(Graphics g) {

		//Invoke super method
		super.paint(g);

		//Retrieves graphics 2d
		Graphics2D g2d = (Graphics2D) g;

		//Sets rendering hint
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		//Draws the picture
		g2d.drawImage(imgPicture, 0, 0, null);

		//Paints graphic components that are allocated over the panel
		for (Component component : this.getComponents()) {
			// super.paint already drew the children, but the picture is drawn over them. They are
			// painted again here so they appear on top of the image.
			component.paint(g2d);
		}
		
		//Paints point to quantify
		if (compPointToQuantify != null) {
			// The point to quantify is never added as a child, so it is only painted by this
			// explicit call.
			compPointToQuantify.paint(g2d);
		}
	}

	/**
	 * Defines point to be quantified on screen
	 * 
	 * @param comp
	 *            {@link Component} with shape
	 */
	public void setPointToQuantify(Component comp) {
		//Checks whether a previous point exists
		if (compPointToQuantify != null)
			//Removes component
			remove(compPointToQuantify);

		//Sets component
		compPointToQuantify = comp;
	}

	/**
	 * Removes the shape components from the picture view
	 */
	public void clear() {
		//Removes all shape components
		for (Component component : this.getComponents()) {
			// Only shape components are removed. Other children and the point to quantify stay.
			if (component instanceof IShapeComponent) {
				remove(component);
			}
		}

		//Repaints
		repaint();
	}

	/**
	 * Over-writes tool tip text for a specific component
	 * 
	 * @param e
	 *            {@link MouseEvent} for current mouse position
	 */
	@Override
	public String getToolTipText(MouseEvent e) {

		//Finds components over which tool-tip must be presented
		for (Component component : this.getComponents()) {
			// Children are checked before the point to quantify, and the first match wins. The
			// cast requires each child to be a JComponent.
			if (component.contains(e.getPoint())) {
				return ((JComponent) component).getToolTipText();
			}
		}

		//Checks whether the point to quantify contains the mouse point
		if (compPointToQuantify != null) {
			if (compPointToQuantify.contains(e.getPoint()))
				return ((JComponent) compPointToQuantify).getToolTipText();
		}

		//Default null
		return null;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
		// The 400 by 300 layout size applies only until setPreferredSize is called by setPicture
		// or setBackgroundEmpty.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));
	}// </editor-fold>

}
