/*
 * Describes a serializable, named group of points of element type T that is drawn with one
 * ColoredShape and can be filled singly, in bulk, or cleared.
 */
package com.ixtedor.common.swing.descriptionplotting;

import com.ixtedor.common.swing.ColoredShape;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IPointGroup<T> extends Serializable {

	public void setColoredShape(ColoredShape coloredShape);

	public ColoredShape getColoredShape();

	public void setName(String name);

	public String getName();

	public List<T> getPoints();

	public void addPoint(T point);

	public void addPoints(Collection<T> points);

	public void clear();

}
