/*
 * Supplies six fixed point-marker shapes, each drawn in a 4 by 4 box with its top-left corner at
 * the origin. It maps them to and from the integer codes POINT_ICON_* and the text labels LABEL_*.
 * getShape goes from a code to a shape and getCode goes back. labelToShape and shapeToLabel do the
 * same with labels. Lookups by shape use equals, so they match the shared constants below.
 */
package com.ixtedor.common.swing;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class PointShape {
	/**
	 * Side of the box that holds every marker; radius is half of it, 2.
	 */
	private static final float SAMPLE_POINT_SIZE = 4.0f;
	/**
	 * Equals the number of POINT_ICON_* codes, which run from 0 to 5.
	 */
	private static final int SAMPLE_POINT_SHAPES = 6;
	public static final String LABEL_CIRCLE = "Circle"; // NOI18N
	public static final String LABEL_CROSS = "Cross"; // NOI18N
	public static final String LABEL_LOZENGE = "Lozenge"; // NOI18N
	public static final String LABEL_SQUARE = "Square"; // NOI18N
	public static final String LABEL_TRIANGLE = "Triangle"; // NOI18N
	public static final String LABEL_X = "X"; // NOI18N

	public static final int POINT_ICON_CIRCLE = 0;
	public static final int POINT_ICON_SQUARE = 1;
	public static final int POINT_ICON_X = 2;
	public static final int POINT_ICON_TRIANGLE = 3;
	public static final int POINT_ICON_LOZENGE = 4;
	public static final int POINT_ICON_CROSS = 5;

	/**
	 * Builds a plus sign as one 12-point outline. With radius 2 and thickness 0.25, each arm runs
	 * from 1.75 to 2.25 across and the full 0 to 4 along, so the arms are 0.5 wide.
	 */
	public static Shape createCross() {
		final GeneralPath cross = new GeneralPath();
		final float radius = SAMPLE_POINT_SIZE / 2.0f;
		final float thickness = 0.25f;

		cross.moveTo(radius - thickness, 0.0f);
		cross.lineTo(radius - thickness, radius - thickness);
		cross.lineTo(0.0f, radius - thickness);
		cross.lineTo(0.0f, radius + thickness);
		cross.lineTo(radius - thickness, radius + thickness);
		cross.lineTo(radius - thickness, radius * 2.0f);
		cross.lineTo(radius + thickness, radius * 2.0f);
		cross.lineTo(radius + thickness, radius + thickness);
		cross.lineTo(radius * 2.0f, radius + thickness);
		cross.lineTo(radius * 2.0f, radius - thickness);
		cross.lineTo(radius + thickness, radius - thickness);
		cross.lineTo(radius + thickness, 0.0f);
		cross.closePath();

		return cross;
	}

	/**
	 * Builds an X as one 12-point outline of two diagonal bars. With thickness 0.4 the points are
	 * (0,0.4), (1.6,2), (0,3.6), (0.4,4), (2,2.4), (3.6,4), (4,3.6), (2.4,2), (4,0.4), (3.6,0),
	 * (2,1.6), (0.4,0).
	 */
	public static Shape createX() {
		final GeneralPath x = new GeneralPath();
		final float radius = SAMPLE_POINT_SIZE / 2.0f;
		final float thickness = 0.4f;

		x.moveTo(0.0f, thickness);
		x.lineTo(radius - thickness, radius);
		x.lineTo(0.0f, 2.0f * radius - thickness);
		x.lineTo(thickness, 2.0f * radius);
		x.lineTo(radius, radius + thickness);
		x.lineTo(2.0f * radius - thickness, 2.0f * radius);
		x.lineTo(2.0f * radius, 2.0f * radius - thickness);
		x.lineTo(radius + thickness, radius);
		x.lineTo(2.0f * radius, thickness);
		x.lineTo(2.0f * radius - thickness, 0.0f);
		x.lineTo(radius, radius - thickness);
		x.lineTo(thickness, 0.0f);
		x.closePath();

		return x;
	}

	/**
	 * SAMPLE_POINT_SIZE is a compile-time constant, so these initializers and createX and
	 * createCross see 4.0 even though they run during static initialization.
	 */
	public static final Shape CIRCLE = new Ellipse2D.Float(0.0f, 0.0f, SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
	public static final Shape SQUARE = new Rectangle2D.Float(0.0f, 0.0f, SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
	public static final Shape X = createX();
	public static final Shape CROSS = createCross();
	/**
	 * Declared as Shape, so the static block below casts them to GeneralPath to add their points.
	 */
	public static final Shape TRIANGLE;
	public static final Shape LOZENGE;
	static {
		// Apex at (2,0) and base along y = 4; Java2D's y grows downward, so the triangle points
		// up.
		TRIANGLE = new GeneralPath();
		((GeneralPath) TRIANGLE).moveTo(SAMPLE_POINT_SIZE / 2.0f, 0.0f);
		((GeneralPath) TRIANGLE).lineTo(SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE);
		((GeneralPath) TRIANGLE).lineTo(0.0f, SAMPLE_POINT_SIZE);
		((GeneralPath) TRIANGLE).closePath();

		// A diamond whose corners sit at the midpoints of the 4 by 4 box's edges.
		LOZENGE = new GeneralPath();
		((GeneralPath) LOZENGE).moveTo(SAMPLE_POINT_SIZE / 2.0f, 0.0f);
		((GeneralPath) LOZENGE).lineTo(SAMPLE_POINT_SIZE, SAMPLE_POINT_SIZE / 2.0f);
		((GeneralPath) LOZENGE).lineTo(SAMPLE_POINT_SIZE / 2.0f, SAMPLE_POINT_SIZE);
		((GeneralPath) LOZENGE).lineTo(0.0f, SAMPLE_POINT_SIZE / 2.0f);
		((GeneralPath) LOZENGE).closePath();
	}

	/**
	 * Retrieves a shape, given its index.
	 */
	public static Shape getShape(int index) {
		Shape resultShape = null;

		switch (index) {
		case POINT_ICON_CIRCLE:
			resultShape = CIRCLE;
			break;
		case POINT_ICON_SQUARE:
			resultShape = SQUARE;
			break;
		case POINT_ICON_X:
			resultShape = X;
			break;
		case POINT_ICON_TRIANGLE:
			resultShape = TRIANGLE;
			break;
		case POINT_ICON_LOZENGE:
			resultShape = LOZENGE;
			break;
		case POINT_ICON_CROSS:
			resultShape = CROSS;
			break;
		// Any index outside 0 to 5 leaves the result null.
		default:
			break;
		}

		return resultShape;
	}

	/**
	 * Retrieves the number of shapes.
	 * 
	 * @return the number of shapes.
	 */
	public static int getShapes() {
		return PointShape.SAMPLE_POINT_SHAPES;
	}

	/**
	 * Retrieves the index of a shape for the shape given.
	 */
	public static int getCode(Shape shape) {
		if (shape.equals(CIRCLE)) {
			return POINT_ICON_CIRCLE;
		} else if (shape.equals(SQUARE)) {
			return POINT_ICON_SQUARE;
		} else if (shape.equals(X)) {
			return POINT_ICON_X;
		} else if (shape.equals(CROSS)) {
			return POINT_ICON_CROSS;
		} else if (shape.equals(TRIANGLE)) {
			return POINT_ICON_TRIANGLE;
		} else if (shape.equals(LOZENGE)) {
			return POINT_ICON_LOZENGE;
		} else {
			throw (new IllegalArgumentException());
		}
	}

	/**
	 * Converts a label to the shape.
	 * 
	 * @param label
	 *            the label to be converted.
	 * @return the shape.
	 */
	public static Shape labelToShape(String label) {
		if (label.equals(LABEL_CIRCLE)) {
			return CIRCLE;
		} else if (label.equals(LABEL_CROSS)) {
			return CROSS;
		} else if (label.equals(LABEL_LOZENGE)) {
			return LOZENGE;
		} else if (label.equals(LABEL_SQUARE)) {
			return SQUARE;
		} else if (label.equals(LABEL_TRIANGLE)) {
			return TRIANGLE;
		} else if (label.equals(LABEL_X)) {
			return X;
		} else {
			throw (new IllegalArgumentException());
		}
	}

	/**
	 * Converts a shape to the corresponding label.
	 * 
	 * @param shape
	 *            the shape to be converted.
	 * @return the label.
	 */
	public static String shapeToLabel(Shape shape) {
		if (shape.equals(CIRCLE)) {
			return PointShape.LABEL_CIRCLE;
		} else if (shape.equals(SQUARE)) {
			return PointShape.LABEL_SQUARE;
		} else if (shape.equals(X)) {
			return PointShape.LABEL_X;
		} else if (shape.equals(CROSS)) {
			return PointShape.LABEL_CROSS;
		} else if (shape.equals(TRIANGLE)) {
			return PointShape.LABEL_TRIANGLE;
		} else if (shape.equals(LOZENGE)) {
			return PointShape.LABEL_LOZENGE;
		} else {
			throw (new IllegalArgumentException());
		}
	}
}
