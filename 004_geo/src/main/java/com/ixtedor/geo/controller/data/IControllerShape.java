/*
 * Declares methods that each take one AnnotatedShape and fill its RGB color, label or subtitle.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.geo.model.datamodel.AnnotatedShape;

public interface IControllerShape {
    public void fillRGBColor(AnnotatedShape anno);
    public void fillLabel(AnnotatedShape anno);
    public void fillSubtitle(AnnotatedShape anno);
}
