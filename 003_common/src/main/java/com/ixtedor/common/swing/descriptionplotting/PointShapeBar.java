/*
 * Builds a non-floating toolbar of toggle buttons, one per point shape, each showing a small black
 * outline of that shape. The buttons share one ButtonGroup, so one is selected at a time; choosing
 * one stores the matching PointShape in currentShape and fires a "currentShape" property change
 * that listeners can watch. The constructor must create the group before the buttons, and ends by
 * clicking the first button, so currentShape starts as the first shape.
 */
package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.PointShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Widget that represents a bar made of toggle buttons, which allows to select a PointShape in a chart.
 */
public class PointShapeBar extends JToolBar
{
	/**
	 * Size, in shape units, that the icon transform scales up to 16 pixels: 16 / 4 gives a scale
	 * factor of 4 on both axes.
	 */
	private static float SAMPLE_POINT_SIZE = 4.0f;
	/**
	 * Shape of the selected button; null only until the constructor's simulated click on the first
	 * button.
	 */
	private Shape currentShape;

	/** Creates new form PointShapeBar */
	public PointShapeBar()
	{
		// initComponents creates bgPlotIcons, which initSampleIcons adds every button to, so this
		// order is required.
		initComponents();
		initSampleIcons();
	}

	private void initSampleIcons()
	{
		List<ImageIcon> lstAvailableShapes = getGroupsIcons();
		JToggleButton btnSelectedButton = null;

		// The loop index becomes the shape code passed to PointShape.getShape, so the icon order
		// in getGroupsIcons decides which shape each button selects; setShape relies on the same
		// order through getComponents.
		for (int i = 0; i < lstAvailableShapes.size(); i++)
		{
			final int shapeIndex = i;
			JToggleButton newIcon = new JToggleButton();
			newIcon.setIcon(lstAvailableShapes.get(i));
			newIcon.putClientProperty("currentShape", currentShape);
			newIcon.getModel().setGroup(bgPlotIcons);

			if (shapeIndex == 0)
				btnSelectedButton = newIcon;

			// Within the ButtonGroup each setSelected(true) deselects the previous button, so
			// after the loop only the last is selected until the first is selected and clicked
			// below, which runs its listener and sets currentShape.
			newIcon.setSelected(true);
			newIcon.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					Shape oldShape = currentShape;
					currentShape = PointShape.getShape(shapeIndex);
					firePropertyChange("currentShape", oldShape, currentShape);
				}
			});
			add(newIcon);
		}
		// sets the first button since the others are not necessary now
		this.bgPlotIcons.setSelected(btnSelectedButton.getModel(), true);
		// we simulate a click in the first plot icon
		btnSelectedButton.doClick();
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	/**
	 * Method that gets list of icons that are currently being used as plot points in the plot.
	 */
	private static List<ImageIcon> getGroupsIcons()
	{
		List<ImageIcon> imgIcon = new ArrayList<ImageIcon>();

		// Required operations for central point
		AffineTransform aff = new AffineTransform();
		aff.setToScale(16f / SAMPLE_POINT_SIZE, 16f / SAMPLE_POINT_SIZE);

		Graphics2D g2d;
		// Each icon is drawn the same way: a fresh 17-by-17 image cleared to a fully transparent
		// background, then the scaled shape outlined in black with a 1-pixel antialiased stroke.
		BufferedImage img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.CIRCLE));
		imgIcon.add(new ImageIcon(img));
		img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.SQUARE));
		imgIcon.add(new ImageIcon(img));
		img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Only the X icon adds pure stroke control, which leaves the stroke geometry unnormalized.
		g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.X));
		imgIcon.add(new ImageIcon(img));
		img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.TRIANGLE));
		imgIcon.add(new ImageIcon(img));
		img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.LOZENGE));
		imgIcon.add(new ImageIcon(img));
		img = new BufferedImage(17, 17, BufferedImage.TYPE_4BYTE_ABGR);
		g2d = img.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setStroke(new BasicStroke(1.0f));
		g2d.setBackground(new Color(0xCC, 0xCC, 0xCC, 0x00));
		g2d.clearRect(-1, -1, 17, 17);
		g2d.setColor(Color.black);
		g2d.draw(aff.createTransformedShape(PointShape.CROSS));
		imgIcon.add(new ImageIcon(img));

		return imgIcon;
	}

	/**
	 * Enables or disables each button; the toolbar's own enabled state is not changed since
	 * super.setEnabled is not called.
	 */
	public void setEnabled(boolean b)
	{
		for (Component comp : this.getComponents())
		{
			comp.setEnabled(b);
		}
	}

	public Shape getCurrentShape()
	{
		return currentShape;
	}

	/**
	 * Selecting a button through the model does not run its action listener, so this method sets
	 * currentShape and fires the property change itself; the code from PointShape.getCode must be
	 * a valid index into this bar's components.
	 */
	public void setShape(Shape shape)
	{
		int shapeIndex = PointShape.getCode(shape);
		AbstractButton button = (AbstractButton) this.getComponents()[shapeIndex];
		bgPlotIcons.setSelected(button.getModel(), true);
		Shape oldShape = this.currentShape;
		this.currentShape = PointShape.getShape(shapeIndex);
		firePropertyChange("currentShape", oldShape, currentShape);
	}

	private void initComponents()// GEN-BEGIN:initComponents
	{
		bgPlotIcons = new ButtonGroup();

		setFloatable(false);
		setAlignmentX(0.0F);
	}// GEN-END:initComponents

	/**
	 * Always returns null, so callers get no default shape from this bar.
	 */
	public Shape getDefaultShape()
	{
		return null;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private ButtonGroup bgPlotIcons;
	// End of variables declaration//GEN-END:variables

}
