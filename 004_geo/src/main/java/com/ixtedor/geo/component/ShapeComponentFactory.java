/*
 * Maps a shape model object to the display component built for its kind. One overload takes plain
 * Shape values and checks eight shape types. The other takes AnnotatedShape values and checks five
 * annotated types, casting each one to the shape class that the component's constructor accepts.
 * Java picks the overload from the argument's declared type, not its runtime type. Both return
 * null when no listed type matches.
 */
package com.ixtedor.geo.component;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.Canvas;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.RectLine;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.image.gui.shapes.SmallPoint;
import com.ixtedor.common.image.gui.shapes.component.ArrowComponent;
import com.ixtedor.common.image.gui.shapes.component.BigPointComponent;
import com.ixtedor.common.image.gui.shapes.component.CanvasComponent;
import com.ixtedor.common.image.gui.shapes.component.LabelComponent;
import com.ixtedor.common.image.gui.shapes.component.MeasureBarComponent;
import com.ixtedor.common.image.gui.shapes.component.PolygonComponent;
import com.ixtedor.common.image.gui.shapes.component.RectLineComponent;
import com.ixtedor.common.image.gui.shapes.component.SmallPointComponent;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;

public class ShapeComponentFactory
{
    public static IShapeComponent createComponent(Shape shp) {
    	// The checks run top to bottom and the first instanceof match wins, so an object that is
    	// an instance of two listed types gets the component of the earlier branch.
    	if (shp instanceof Arrow) {
	    	return new ArrowComponent((Arrow)shp);    			
	    } else if(shp instanceof BigPoint) {
	    	return new BigPointComponent((BigPoint)shp);     			
	    } else if(shp instanceof Label) {
	    	return new LabelComponent((Label)shp);     			        			
	    } else if(shp instanceof MeasureBar) {
	    	return new MeasureBarComponent((MeasureBar)shp);     			        			
	    }  else if(shp instanceof Polygon) { 
	    	return new PolygonComponent((Polygon) shp);     		    			      			    	
	    } else if(shp instanceof RectLine) {
	    	return new RectLineComponent((RectLine) shp);     			        			 
	    } else if(shp instanceof SmallPoint) {
	    	return new SmallPointComponent((SmallPoint) shp);     			        			        			        			 	    		        			        			
	    } else if(shp instanceof Canvas) {
	    	return new CanvasComponent((Canvas) shp);     			        			        			        			 	    			    	
	    } 
	    // Also reached for null input, because instanceof is false for null, and for any Shape
	    // outside the eight listed types. Callers must handle a null component.
	    return null;
    }

    public static IShapeComponent createComponent(AnnotatedShape shp) {
    	if (shp instanceof AnnotatedArrow) {
	    	// The annotated object is cast to the plain shape class, so it must also be an Arrow
	    	// or the cast throws ClassCastException at run time. The same rule holds for each
	    	// branch below.
	    	return new ArrowComponent((Arrow)shp);    			
	    } else if(shp instanceof AnnotatedLabel) {
	    	return new LabelComponent((Label)shp);     			        			
	    } else if(shp instanceof AnnotatedMeasureBar) {
	    	return new MeasureBarComponent((MeasureBar)shp);     			        			
	    } else if(shp instanceof AnnotatedPolygon) { 
	    	return new PolygonComponent((Polygon) shp);     		    			      			    	
	    } else if(shp instanceof AnnotatedPicture) {
	    	// An annotated picture is displayed through the canvas component.
	    	return new CanvasComponent((Canvas) shp);     			        			        			        			 	    			    	
	    } 
	    // Only the five annotated kinds above get a component; any other type, or null, yields
	    // null.
	    return null;
    }
}
