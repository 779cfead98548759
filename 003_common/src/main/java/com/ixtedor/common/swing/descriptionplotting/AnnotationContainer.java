package com.ixtedor.common.swing.descriptionplotting;

import java.awt.geom.Rectangle2D;

/**
 * This interface serves the purpose of representing objects that will be used as containers of
 * annotations.
 */
public interface AnnotationContainer
{
	/**
	 * Method that provides the available area for this container.
	 * 
	 * @return The available area of this object.
	 */
	Rectangle2D getAvailableArea();

	/**
	 * Method to indicate this container that an annotation on it has changed.
	 * 
	 * @param annotation
	 *            Annotation that has changed.
	 */
	void annotationChanged(XYPointerAnnotationIxtedor annotation);
}
