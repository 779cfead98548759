package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.ControllerShapeLabel;
import com.ixtedor.geo.controller.data.IControllerRGBColor;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The ControllerShapeImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Shape used to annotate an
 * image.
 * <p>
 * This controller fills some of the properties of an <b>AnnotatedShape</b>
 * (subclasses of <b>AnnotatedShape</b> to be more precise).
 * 
 */
public class ControllerShapeImpl implements IControllerShape {

	/**
	 * Subtitles are built only for these two locales. Both bundles are loaded once for each
	 * controller instance.
	 */
	private Locale locENUS 							= new Locale("en", "us");
	private Locale locPTBR 							= new Locale("pt", "br");
	private ResourceBundle rsbMsgsPTBR 				= I18NProviderGeo
			.getInstance().getBundle(locPTBR);
	private ResourceBundle rsbMsgsENUS 				= I18NProviderGeo
			.getInstance().getBundle(locENUS);
	private DBAlternativeConnection dbAltConnect 	= null;
	private UUID sessionID							= null;
	
	/**
	 * <b>ControllerShapeImpl</b> is the default constructor class.
	 */
    public ControllerShapeImpl(UUID sessionID) {
		this(null, sessionID);
	}

	/**
	 * <b>ControllerShapeImpl</b> is the constructor class with a parameter.
	 * 
	 * @param dbAltConnect
	 *            object used to establish a database connection.
	 * 
	 */
	public ControllerShapeImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
		this.dbAltConnect = dbAltConnect;
		this.sessionID = sessionID;
    }

	/**
	 * <b>fillRGBColor</b> is the method that fill the color to the AnnotatedShape
	 * Object. if the annotShape is an <b>AnnotatedPicture</b>, nothing is done.
	 * @param annotShape
	 *            Object used in the annotations.
	 * @see com.ixtedor.geo.model.datamodel.AnnotatedShape
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture
	 */    
	@Override
	public void fillRGBColor(AnnotatedShape annotShape) {

		// Pictures have no shape color, so their RGB color is left unset.
		if (annotShape instanceof AnnotatedPicture) {
			return;
		}

		// A new RGB color controller is obtained on every call, using this controller's connection
		// and session.
		IControllerRGBColor rgbColorController = ControllerFactory.getInstance().getControllerRGBColor(dbAltConnect, sessionID);
		Shape shp = (Shape) annotShape;
		Color color = shp.getColor();
		// The packed ARGB value, with alpha in the top byte, is the lookup key. Opaque red is
		// 0xFFFF0000, so getRGB gives -65536 and the key is -65536.0.
		int rgb = color.getRGB();
		OntologyDefinedValueString odvRGBColor = rgbColorController
				.getRGBColor(Double.valueOf(rgb));

		annotShape.setRGBColor(odvRGBColor);
	}

	/**
	 * <b>fillLabel</b> is the method that fill the label to the AnnotatedShape Object.
	 * if the annotShape is an <b>AnnotatedPicture</b>, nothing is done. This
	 * method determines what shape (<b>AnnotatedArrow</b>,
	 * <b>AnnotatedLabel</b>, <b>AnnotatedPolygon</b>) this is.
	 * 
	 * @param annotShape
	 *            Object used in the annotations.
	 * @see com.ixtedor.geo.model.datamodel.AnnotatedShape
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon
	 */	
	@Override
	public void fillLabel(AnnotatedShape annotShape) {

		if (annotShape instanceof AnnotatedPicture) {
			return;
		}

		OntologyDefinedValueString odvShapeLabel = null;
		ControllerShapeLabel controlShapeLbl = new ControllerShapeLabel(dbAltConnect, sessionID);

		// Each shape kind maps to a fixed key: arrow 0, label 1, polygon 2. Any other shape, such
		// as a measure bar, gets a null label.
		if (annotShape instanceof AnnotatedArrow) {
            odvShapeLabel = controlShapeLbl.getShapeLabel(Double.valueOf(0));
		} else if (annotShape instanceof AnnotatedLabel) {
            odvShapeLabel = controlShapeLbl.getShapeLabel(Double.valueOf(1));
		} else if (annotShape instanceof AnnotatedPolygon) {
            odvShapeLabel = controlShapeLbl.getShapeLabel(Double.valueOf(2));
		}

		annotShape.setLabel(odvShapeLabel);
	}

	/**
	 * <b>fillSubtitle</b> is the method that create an <b>subtitle identifier</b> to
	 * the AnnotatedShape Object (a identifier as: "yellow quartz" for example) and a
	 * set o attributes related to the identifier (for example for "yellow quartz":
	 * Transparency - transparent, Cleavage - Without Cleavage, etc).<br>
	 * Then this method merge this to titles to create the <b>subtitle</b>.<br>
	 * if the annotShape is an <b>AnnotatedPicture</b>, the principal title is the
	 * "annotation general".
	 * 
	 * @param annotShape
	 *            Object used in the annotations.
	 * @see com.ixtedor.geo.model.datamodel.AnnotatedShape
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon
	 * @see com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar
	 */
	@Override
	public void fillSubtitle(AnnotatedShape annotShape) {

		// fill color + label
		fillRGBColor(annotShape);
		// Color and label must be filled before the subtitle is built, because the default branch
		// below reads both.
		fillLabel(annotShape);

		Map<Locale, String> shapeSubtitle = new HashMap<Locale, String>();
		boolean bolGeneralAnnot = false;

		// put color + label
		if (annotShape instanceof AnnotatedLabel) {
			// A text label uses its own text, unchanged, for both locales.
			shapeSubtitle.put(locENUS, ((Label) annotShape).getText());
			shapeSubtitle.put(locPTBR, ((Label) annotShape).getText());
		} else if (annotShape instanceof AnnotatedPicture) {
			shapeSubtitle.put(locENUS, rsbMsgsENUS
					.getString("General_Annotation"));
			shapeSubtitle.put(locPTBR, rsbMsgsPTBR
					.getString("General_Annotation"));
			bolGeneralAnnot = true;
		} else if (annotShape instanceof AnnotatedMeasureBar) {
			// a measure bar gets no subtitle identifier
		} else {
			// Arrows, polygons and any other shape not handled above need both color and label
			// set. The English text puts the color first, and the Portuguese text puts the label
			// first.
			shapeSubtitle.put(locENUS, annotShape.getRGBColor()
					.getValue(locENUS)
					+ " " + annotShape.getLabel().getValue(locENUS));
			shapeSubtitle.put(locPTBR, annotShape.getLabel().getValue(
					locPTBR)
					+ " " + annotShape.getRGBColor().getValue(locPTBR));
		}
		// A measure bar gets an empty map here.
		annotShape.setShapeSubtitleIdentifier(shapeSubtitle);

		// TreeMap keys keep the attribute groups in ascending order. Annotations sharing an order
		// value stay in insertion order within one list.
		Map<Integer, List<Annotation>> subtitleValues = new TreeMap<Integer, List<Annotation>>();
		int i = 1;

		// ordering and put in map by attribute ordering
		for (Annotation annot : annotShape.getAnnotations()) {
			// For the general annotation, list position (1, 2, 3, ...) replaces the attribute
			// order, so the original sequence is kept.
			int order = i;
			if (!bolGeneralAnnot) {
				order = annot.getOntoAttribute().getOrder();
			}
			List<Annotation> oldValues = subtitleValues.get(order);
			if (oldValues == null) {
				oldValues = new ArrayList<Annotation>();
			}
			oldValues.add(annot);
			subtitleValues.put(order, oldValues);
			i++;
		}
		// Each annotation is appended as "attribute: value - " in each locale.
		String strPtBR = "";
		String strEnUS = "";
		Integer key;

		// get list of subtitle attribute together
		Iterator<Integer> itKeys = subtitleValues.keySet().iterator();
		while (itKeys.hasNext()) {
			key = itKeys.next();
			List<Annotation> lstAux = subtitleValues.get(key);

			for (Annotation annot : lstAux) {
				strPtBR += annot.getOntoAttribute().getTranslations()
						.get(locPTBR)
						+ ": "
						+ annot.getOntoValue().getValue(locPTBR)
						+ " - ";

				strEnUS += annot.getOntoAttribute().getTranslations()
						.get(locENUS)
						+ ": "
						+ annot.getOntoValue().getValue(locENUS)
						+ " - ";
			}
		}

		// remove the last - (dash) from the string
		if (strEnUS.length() > 1
				&& strEnUS.charAt(strEnUS.length() - 2) == '-') {
			// The last "- " is cut and one trailing space is kept: "A: x - B: y - " becomes "A: x
			// - B: y ". An empty string is left as it is.
			strEnUS = strEnUS.substring(0, strEnUS.length() - 2);
		}
		if (strPtBR.length() > 1
				&& strPtBR.charAt(strPtBR.length() - 2) == '-') {
			strPtBR = strPtBR.substring(0, strPtBR.length() - 2);
		}

		// Unlike the identifier map, this map always holds both locales. With no annotations, both
		// values are empty strings.
		Map<Locale, String> mapValues = new HashMap<Locale, String>();
		mapValues.put(locPTBR, strPtBR);
		mapValues.put(locENUS, strEnUS);
		annotShape.setShapeSubtitleValue(mapValues);
	}

}
