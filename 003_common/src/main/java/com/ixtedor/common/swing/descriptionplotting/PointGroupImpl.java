/*
 * Keeps a named group's points in an ArrayList together with the ColoredShape used to draw them; a
 * new group starts empty, unnamed and with a default ColoredShape. Points are appended in call
 * order and duplicates are kept.
 */
package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.ColoredShape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PointGroupImpl<T> implements IPointGroup<T> {

	static final long serialVersionUID = 1L;

	private List<T> lstPoints = new ArrayList<T>();

	private ColoredShape coloredShape = new ColoredShape();

	private String strName = null;

	public PointGroupImpl() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#setColoredShape(com.ixtedor.common.swing.ColoredShape)
	 */
	public void setColoredShape(ColoredShape coloredShape) {
		this.coloredShape = coloredShape;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#getColoredShape()
	 */
	public ColoredShape getColoredShape() {
		return coloredShape;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.strName = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#getName()
	 */
	public String getName() {
		return strName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#getPoints()
	 */
	public List<T> getPoints() {
		// Returns the internal list itself, so changes made by the caller change this group.
		return lstPoints;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#addPoint(T)
	 */
	public void addPoint(T point) {
		lstPoints.add(point);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#addPoints(java.util.Collection)
	 */
	public void addPoints(Collection<T> points) {
		// Appends in the collection's iteration order; a null collection throws
		// NullPointerException.
		lstPoints.addAll(points);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixtedor.common.swing.descriptionplotting.IPointGroup#clear()
	 */
	public void clear() {
		lstPoints.clear();
	}

	/**
	 * Builds a new group with a clone of the shape, the same name and a new list holding the same
	 * point objects, so later adds or clears on either group don't affect the other, but the
	 * points themselves are shared.
	 */
	@Override
	public Object clone() {
		PointGroupImpl<T> dpg = new PointGroupImpl<T>();
		dpg.setColoredShape(coloredShape.clone());
		dpg.setName(strName);
		dpg.addPoints(lstPoints);
		return dpg;
	}
}
