/*
 * Displays a picture's image as the viewport of a given scroll pane, with horizontal and vertical
 * rulers tied to a point controller, and draws shape components over it as child components.
 * setPicture and setBackgroundEmpty each remove the old shape components, size the panel to the
 * image, and install the panel and rulers in the scroll pane. setImage loads an image
 * asynchronously, and imageUpdate installs it once complete. getComponents orders polygons last,
 * and paintChildren, getBufferedImage and clear all go through it, so screen and exported images
 * share one order.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.image.gui.shapes.component.PolygonComponent;
import com.ixtedor.common.swing.FrameBack;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;

public class PictureView extends JPanel implements java.util.Observer, ImageObserver {

	private Picture picModel = null;

	private Image imgPicture = null;

	private JScrollPane scpParent = null;

	private PointController ptcPointControl = null;

	private Ruler rlrHorizontal = null;
	private Ruler rlrVertical = null;

	private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

	/**
	 * Both arguments are checked before any component is built; a null one throws
	 * IllegalArgumentException.
	 */
	public PictureView(JScrollPane parent, PointController pointControl) {
		super();

		if (parent == null) {
			throw new IllegalArgumentException();
		}
		this.scpParent = parent;
		if (pointControl == null) {
			throw new IllegalArgumentException();
		}
		this.ptcPointControl = pointControl;

		initComponents();

		this.scpParent.setViewportBorder(new BevelBorder(BevelBorder.LOWERED));
	}

	/**
	 * A null picture clears the shapes and the image and returns, leaving the previous rulers and
	 * viewport in place. Otherwise one component per model shape is added as a child. The panel's
	 * preferred size is set to the icon's size so the scroll pane scrolls over the full picture.
	 */
	public void setPicture(Picture picture) {

		try {
			clear();
			this.picModel = picture;
			if (this.picModel == null) {
				this.imgPicture = null;
				repaint();
				return;
			}
			int intWidth = this.picModel.getPictureImageIcon().getIconWidth();
			int intHeight = this.picModel.getPictureImageIcon().getIconHeight();

			if (this.picModel.getShapes() != null) {
				for (Shape shape : this.picModel.getShapes()) {
					this.add((JComponent) ShapeComponentFactory.createComponent(shape));
				}

			}

			setPreferredSize(new Dimension(intWidth, intHeight));
			this.rlrHorizontal = new Ruler(intWidth, SwingConstants.HORIZONTAL);
			this.rlrHorizontal.setPointController(this.ptcPointControl);
			this.rlrVertical = new Ruler(intHeight, SwingConstants.VERTICAL);
			this.rlrVertical.setPointController(this.ptcPointControl);

			scpParent.setViewportView(this);
			scpParent.setRowHeaderView(rlrVertical);
			scpParent.setColumnHeaderView(rlrHorizontal);

			this.imgPicture = this.picModel.getPictureImageIcon().getImage();
			repaint();
		}
		catch (GenericException ex) {
			// these error types come from the remote service side
			if (ex.getType() == GenericException.EXCEPTION_HTTP || ex.getType() == GenericException.EXCEPTION_INTERRUPTED
					|| ex.getType() == GenericException.EXCEPTION_REMOTE || ex.getType() == GenericException.EXCEPTION_SERVICE
					|| ex.getType() == GenericException.EXCEPTION_SERVICE_FAILURE || ex.getType() == GenericException.EXCEPTION_SERVICE_OPERATION) {
				// Remote-side exception types get the web service message and any other
				// GenericException gets the image display message; both also print the stack
				// trace.
				JOptionPane.showMessageDialog(FrameBack.getInstance().getParent(), rsbMsgs.getString("WebService_Error"),
						rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();

			}
			else {
				JOptionPane.showMessageDialog(FrameBack.getInstance().getParent(), rsbMsgs.getString("Error_showing_image"),
						rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();

			}

		}
		catch (SessionException ex) {
			// Session errors go to ExceptionHandler with the exception's own message instead of a
			// dialog.
			ExceptionHandler.process(ex, null, ex.getMessage());
		}

	}

	public Picture getPicture() {
		return this.picModel;
	}

	/**
	 * Same setup as setPicture, but with a blank TYPE_INT_RGB image of the given size whose pixels
	 * start black; the picture model is left as it was. Width and height must be positive or the
	 * BufferedImage constructor throws.
	 */
	public void setBackgroundEmpty(int iWidth, int iHeight) {
		clear();
		int intWidth = iWidth;
		int intHeight = iHeight;

		setPreferredSize(new Dimension(intWidth, intHeight));

		this.rlrHorizontal = new Ruler(intWidth, SwingConstants.HORIZONTAL);
		this.rlrHorizontal.setPointController(this.ptcPointControl);
		this.rlrVertical = new Ruler(intHeight, SwingConstants.VERTICAL);
		this.rlrVertical.setPointController(this.ptcPointControl);

		scpParent.setViewportView(this);
		scpParent.setRowHeaderView(rlrVertical);
		scpParent.setColumnHeaderView(rlrHorizontal);

		this.imgPicture = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_RGB);

		repaint();

	}

	public Image getImage() {
		return this.imgPicture;
	}

	/**
	 * The image is not assigned here: prepareImage starts loading it with this panel as observer,
	 * and imageUpdate replaces imgPicture and restores the cursor when loading finishes.
	 */
	public void setImage(Image img) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		prepareImage(img, this);
	}

	/**
	 * Requires imgPicture to be set with a known size, since getWidth(null) and getHeight(null)
	 * size the buffer. With annotate true, the children are painted into the copy in getComponents
	 * order, so polygons end up on top as on screen.
	 */
	public BufferedImage getBufferedImage(boolean annotate) {
		BufferedImage bfrImage = new BufferedImage(this.imgPicture.getWidth(null), this.imgPicture.getHeight(null),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = bfrImage.createGraphics();

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.drawImage(this.imgPicture, 0, 0, null);

		if (annotate) {
			Component[] arComponents = this.getComponents();
			for (Component component : arComponents) {
				component.paint(g2d);
			}
		}
		return bfrImage;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// The image is drawn unscaled at the origin over the background.
		if (this.imgPicture != null) {
			g2d.drawImage(this.imgPicture, 0, 0, null);
		}
	}

	@Override
	protected void paintChildren(Graphics g) {
		Component[] arComponents = this.getComponents();
		for (Component component : arComponents) {
			component.paint(g);
		}
	}

	@Override
	public void update(java.util.Observable o, Object arg) {
		repaint();
	}

	@Override
	public boolean imageUpdate(java.awt.Image img, int infoflags, int x, int y, int w, int h) {
		// Component.imageUpdate returns false once ALLBITS or ABORT is set, so finished is true
		// then. Returning !finished tells the image loader whether more updates are wanted.
		boolean finished = !super.imageUpdate(img, infoflags, x, y, w, h);
		boolean allBits = (infoflags & ImageObserver.ALLBITS) != 0;
		boolean frameBits = (infoflags & ImageObserver.FRAMEBITS) != 0;
		// Once a full image or frame arrives, it is copied into an RGB buffer the size of the
		// current imgPicture, or of the loaded image when there is none. The cursor set by
		// setImage is then restored.
		if (allBits || frameBits) {
			// The buffer takes the current picture's size, so a loaded image of another size is
			// cropped or padded. For example, with a 400 by 300 picture, an 800 by 600 image keeps
			// only its top-left 400 by 300.
			Image imgSize = (this.imgPicture != null) ? this.imgPicture : img;
			BufferedImage buffImage = new BufferedImage(imgSize.getWidth(null), imgSize.getHeight(null),
					BufferedImage.TYPE_INT_RGB);
			buffImage.getGraphics().drawImage(img, 0, 0, null);
			this.imgPicture = buffImage;
			setCursor(Cursor.getDefaultCursor());
		}
		return !finished;
	}

	/**
	 * Removes only children that implement IShapeComponent; other children stay.
	 */
	public void clear() {
		Component[] arComponents = this.getComponents();

		for (Component component : arComponents) {
			if (component instanceof IShapeComponent) {
				this.remove(component);
			}
		}
		this.repaint();
	}

	// polygons are placed last so they are painted on top of the other shapes
	@Override
	public java.awt.Component[] getComponents() {
		// Example: children A, P1, B, P2, where P1 and P2 are polygons, come back as A, B, P1, P2.
		// Each group keeps its own order, and the array has the same length.
		Component[] arNotOrdered = super.getComponents();
		Component[] arResult = new Component[arNotOrdered.length];
		List<Component> lstPolygons = new ArrayList<Component>();
		int currentPos = 0;
		for (Component comp : arNotOrdered) {
			if (comp instanceof PolygonComponent) {
				lstPolygons.add(comp);
			}
			else {
				arResult[currentPos] = comp;
				currentPos++;
			}
		}
		for (Component comp : lstPolygons) {
			arResult[currentPos] = comp;
			currentPos++;
		}
		return arResult;
	}

	/**
	 * The groups hold only a gap with a preferred size of 400 by 300. That sets the panel's
	 * preferred size until setPicture or setBackgroundEmpty sets one from the image.
	 */
	private void initComponents() {
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));
	}
}
