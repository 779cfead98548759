/*
 * Builds display text and annotation structures for a picture from its ontology annotations:
 * per-locale viewer subtitles for en-US and pt-BR, a constituent sets line, and a map from
 * attribute name to attribute/value IDs. It also converts that map back into Annotation objects
 * and builds file name and purpose strings. The generators read the picture's general annotations
 * first and then those of every shape, casting each shape to AnnotatedShape. Controllers and the
 * ontology loader come from ControllerFactory for the given session ID. generateViewerAnnotations
 * and generateListAnnotations use the same map shape, so one's output can feed the other.
 */
package com.ixtedor.geo.util;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.xml.AttributeValue;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Utility class for pictures.
 */
public class PictureUtil {

    /**
     * Each locale's string is a "; "-joined list with a trailing separator. Example: general
     * subtitle "A" and two shapes sharing the identifier of subtitle "B" give "A; B; ".
     */
    public static Map<Locale, String> generateViewerSubtitles(Picture photo, UUID sessionID) throws GenericException, SessionException {
        Map<Locale, String> subtitles = new HashMap<>(); // subtitles - result

        IControllerShape controlShape = ControllerFactory.getInstance().getControllerShape(null, sessionID);
        Locale locENUS = new Locale("en", "US");
        Locale locPTBR = new Locale("pt", "BR");

        // Wrapping the general annotations in an AnnotatedPicture lets fillSubtitle build the
        // picture-level subtitle the same way it builds shape subtitles.
        AnnotatedPicture annotPhoto = new AnnotatedPicture(null, sessionID);
        annotPhoto.setAnnotations(photo.getGeneralAnnotation());

        String strSubtitleENUS = "";
        String strSubtitlePTBR = "";

        // With no general annotations the picture adds nothing, and both strings start from the
        // shape entries.
        if (annotPhoto.getAnnotations() != null && annotPhoto.getAnnotations().size() > 0) {
            controlShape.fillSubtitle(annotPhoto);
            strSubtitleENUS += annotPhoto.getSubtitle(locENUS) + "; ";
            strSubtitlePTBR += annotPhoto.getSubtitle(locPTBR) + "; ";
        }

        // Raw cast: every element must be an AnnotatedShape, or the cast below throws
        // ClassCastException.
        List<Shape> shapes = (List) photo.getShapes();
        if (shapes != null) {

            // Holds only shapes whose subtitle was appended. A shape whose filled subtitle is
            // blank in every locale is not recorded, so a later shape with the same identifier is
            // filled and tested again.
            List<AnnotatedShape> generatedSubtitles = new ArrayList<>();
            for (Shape shp : shapes) {
                AnnotatedShape annotAux = (AnnotatedShape) shp;

                boolean contains = false;

                for (AnnotatedShape annotShp : generatedSubtitles) {
                    if (annotShp.hasSameSubtitleIdentifier(annotAux)) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    controlShape.fillSubtitle(annotAux);

                    // hasContent becomes true as soon as one locale has non-blank text; a null
                    // value in the map would throw at trim.
                    Iterator<Locale> it = annotAux.getShapeSubtitleValue().keySet().iterator();

                    boolean hasContent = false;
                    while (it.hasNext()) {
                        Locale key = it.next();
                        String value = annotAux.getShapeSubtitleValue().get(key);
                        if (!value.trim().equals("")) {
                            hasContent = true;
                            break;
                        }
                    }

                    if (hasContent) {
                        generatedSubtitles.add(annotAux);
                        strSubtitleENUS += annotAux.getSubtitle(locENUS) + "; ";
                        strSubtitlePTBR += annotAux.getSubtitle(locPTBR) + "; ";
                    }

                }
            }
        }
        subtitles.put(locENUS, strSubtitleENUS);
        subtitles.put(locPTBR, strSubtitlePTBR);

        return subtitles;
    }

    /**
     * Collects the constituent set of each annotation whose attribute matches one of three English
     * names, from general annotations and then every shape. The HashSet drops repeated sets. The
     * result is one HTML line per locale, or empty strings when nothing matched. Example: sets X
     * and Y give "<br><b>Constituent Sets: </b>X, Y."
     */
    public static Map<Locale, String> generateConstituentSetsSubtitles(Picture photo, UUID sessionID) throws GenericException, SessionException {
        IControllerMetaComposition controlMetaCompos = ControllerFactory.getInstance().getControllerMetaComposition(sessionID);

        Set<OntologyDefinedValueString> setConstSet = new HashSet<>();

        List<Annotation> lstGeneralAnnotation = photo.getGeneralAnnotation();
        for (Annotation annot : lstGeneralAnnotation) {
            Map<Locale, String> mapAttrib = annot.getOntoAttribute().getTranslations();

            // Matching uses the attribute's en-US translation text, so every attribute here needs
            // an en-US entry; a missing one makes get return null and equals throw
            // NullPointerException.
            if (mapAttrib.get(new Locale("en", "US")).equals("Constituent name")
                    || mapAttrib.get(new Locale("en", "US")).equals("Porosity")
                    || mapAttrib.get(new Locale("en", "US")).equals("Paragenetic relation constituent")) {

                OntologyDefinedValueString odvs = annot.getOntoValue();

                // The meta composition controller maps a constituent value to the value naming the
                // set that contains it.
                OntologyDefinedValueString odvsConstSet = controlMetaCompos.getConstituentSetOfConstituent(odvs);

                setConstSet.add(odvsConstSet);
            }
        }

        List<Shape> shapes = (List) photo.getShapes();
        if (shapes != null) {

            for (Shape shp : shapes) {
                AnnotatedShape annotAux = (AnnotatedShape) shp;
                List<Annotation> lstShapeAnnotation = annotAux.getAnnotations();

                for (Annotation annot : lstShapeAnnotation) {
                    Map<Locale, String> mapAttrib = annot.getOntoAttribute().getTranslations();

                    if (mapAttrib.get(new Locale("en", "US")).equals("Constituent name")
                            || mapAttrib.get(new Locale("en", "US")).equals("Porosity")
                            || mapAttrib.get(new Locale("en", "US")).equals("Paragenetic relation constituent")) {

                        OntologyDefinedValueString odvs = annot.getOntoValue();

                        OntologyDefinedValueString odvsConstSet = controlMetaCompos.getConstituentSetOfConstituent(odvs);

                        setConstSet.add(odvsConstSet);
                    }
                }
            }
        }

        String subtitlePtBR = "";
        String subtitleEnUS = "";
        if (setConstSet.size() > 0) {
            subtitlePtBR += "<br><b>Conjuntos de Constituintes: </b>";
            subtitleEnUS += "<br><b>Constituent Sets: </b>";

            // Both TreeSets receive the same elements and sort by the natural ordering of
            // OntologyDefinedValueString, not by translated text, so both locales list the sets in
            // the same order.
            Set<OntologyDefinedValueString> setPtBrOrdered = new TreeSet<>();
            Set<OntologyDefinedValueString> setEnUSOrdered = new TreeSet<>();

            Iterator<OntologyDefinedValueString> it = setConstSet.iterator();
            while (it.hasNext()) {
                OntologyDefinedValueString odvs = it.next();
                setPtBrOrdered.add(odvs);
                setEnUSOrdered.add(odvs);
            }
            boolean first;
            it = setPtBrOrdered.iterator();
            // The first flag puts ", " only between items, never before the first one.
            first = true;
            while (it.hasNext()) {
                if (!first) {
                    subtitlePtBR += ", ";
                } else {
                    first = false;
                }
                OntologyDefinedValueString odvs = it.next();
                subtitlePtBR += odvs.getValue(new Locale("pt", "BR"));
            }
            subtitlePtBR += ".";

            it = setEnUSOrdered.iterator();
            first = true;
            while (it.hasNext()) {
                if (!first) {
                    subtitleEnUS += ", ";
                } else {
                    first = false;
                }
                OntologyDefinedValueString odvs = it.next();
                subtitleEnUS += odvs.getValue(new Locale("en", "US"));
            }
            subtitleEnUS += ".";
        }

        Map<Locale, String> result = new HashMap<>();
        result.put(new Locale("pt", "BR"), subtitlePtBR);
        result.put(new Locale("en", "US"), subtitleEnUS);

        return result;
    }

    /**
     * Inverse of generateViewerAnnotations: each AttributeValue's attribute ID is looked up in the
     * loaded ontology, and then its value ID within that attribute. The resulting AnnotationImpl
     * is built from the photo ID, the attribute's parent, the attribute and the value. Map keys
     * only drive the iteration, null lists are skipped, and the output follows the map's iteration
     * order.
     */
    public static List<Annotation> generateListAnnotations(Double photoId, Map<String, List<AttributeValue>> mapAnnot, UUID sessionID) {
        Iterator<String> annotKeys = mapAnnot.keySet().iterator();
        IOntologyLoader ontLoader = ControllerFactory.getInstance().getOntologyLoader(sessionID);
        ItfOntology itfOntology = ontLoader.loadOntology();

        List<Annotation> lstAnnot = new ArrayList<>();
        while (annotKeys.hasNext()) {
            String annotKey = annotKeys.next();

            List<AttributeValue> lstAttValues = mapAnnot.get(annotKey);
            if (lstAttValues != null) {
                for (AttributeValue attValue : lstAttValues) {
                    ItfOntologyAttribute attribute = itfOntology.loadAttributeByID(attValue.getAttributeId());
                    OntologyDefinedValueString odvs = attribute.getValueByID(attValue.getValueId());

                    Annotation annot = new AnnotationImpl(photoId, attribute.getParent(), attribute, odvs);
                    lstAnnot.add(annot);
                }
            }
        }
        return lstAnnot;
    }

    /**
     * Groups attribute/value ID pairs by attribute full name, general annotations first and then
     * shapes. Within a key, contains, and so AttributeValue equality, drops repeats. Every
     * annotation value must be an OntologyDefinedValueIndex, or the cast throws.
     */
    public static Map<String, List<AttributeValue>> generateViewerAnnotations(Picture photo, UUID sessionID) throws GenericException, SessionException {
        Map<String, List<AttributeValue>> mapAnnotations = new HashMap<>(); // annotations - result

        AnnotatedPicture annotPhoto = new AnnotatedPicture(null, sessionID);
        annotPhoto.setAnnotations(photo.getGeneralAnnotation());

        if (annotPhoto.getAnnotations() != null) {
            for (Annotation annot : annotPhoto.getAnnotations()) {
                String key = annot.getOntoAttribute().getFullName();

                List<AttributeValue> values;
                if (!mapAnnotations.containsKey(key)) {
                    values = new ArrayList<>();
                } else {
                    values = mapAnnotations.get(key);
                }

                Integer value = ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex();

                AttributeValue attValue = new AttributeValue(annot.getOntoAttribute().getID(), value);

                if (!values.contains(attValue)) {
                    values.add(attValue);
                }
                // For an existing key this stores the same list again; for a new key it adds the
                // new list.
                mapAnnotations.put(key, values);
            }
        }

        if (photo.getShapes() != null) {
            for (Shape shp : photo.getShapes()) {
                AnnotatedShape annotShp = (AnnotatedShape) shp;

                for (Annotation annot : annotShp.getAnnotations()) {
                    String key = annot.getOntoAttribute().getFullName();

                    List<AttributeValue> values;
                    if (!mapAnnotations.containsKey(key)) {
                        values = new ArrayList<>();
                    } else {
                        values = mapAnnotations.get(key);
                    }

                    Integer value = ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex();

                    AttributeValue attValue = new AttributeValue(annot.getOntoAttribute().getID(), value);

                    if (!values.contains(attValue)) {
                        values.add(attValue);
                    }
                    mapAnnotations.put(key, values);
                }
            }
        }
        return mapAnnotations;
    }

    public static String getFileName(Picture pict, UUID sessionID) {
        return getFileName(pict, null, sessionID);
    }

    /**
     * For CLIENT_PETROBR the name is prefixed with the integer part of the thin register. Example:
     * register 1234.0, description " img01 ", suffix "jpg" give "1234_img01.jpg"; other clients
     * get "img01.jpg".
     */
    public static String getFileName(Picture pict, DBAlternativeConnection dbAltConn, UUID sessionID) {
        String result = "";
        // PREFIX
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            // The picture's parent must be a PetrographicDescription whose parent is a Thin, or
            // these casts throw ClassCastException.
            PetrographicDescription pDescr = (PetrographicDescription) pict.getParent();
            Thin thin = (Thin) pDescr.getParent();
            try {
                IControllerThin controlThin = ControllerFactory.getInstance().getControllerThin(null, sessionID);
                Double dblThinReg = controlThin.getThinRegister(thin.getThinID());
                result += dblThinReg.intValue();
                result += "_";
                result += pict.getDescription().trim();
                result += ".";
                result += pict.getSuffix().trim();
            } catch (GenericException ex) {
                // If getting the controller or the register fails, the exception goes to
                // ExceptionHandler and the method returns what was appended so far, an empty
                // string when the failure comes before the register.
                ExceptionHandler.process(ex, null);
            }
        } else {
            result += pict.getDescription().trim();
            result += ".";
            result += pict.getSuffix().trim();
        }
        return result;
    }

    /**
     * Generates the multi key purposes
     *
     * @param pict
     * @return String
     */
    public static String getPurposes(Picture pict) throws SessionException {
        // Example: purposes "A" and "B" give "A / B / ", removing the last "/" leaves "A / B  ",
        // and trim gives "A / B". No purposes give "".
        StringBuffer strMultiKey = new StringBuffer("");
        if (!pict.getPurposes().isEmpty()) {
            for (OntologyDefinedValueString purpose : pict.getPurposes()) {
                strMultiKey.append(purpose.getValue() + " / ");
            }
            strMultiKey.deleteCharAt(strMultiKey.lastIndexOf("/"));
        }
        return strMultiKey.toString().trim();
    }

    /**
     * Removes the subtitle HTML code
     *
     * @param subtitle
     * @return subtitle without HTML code
     */
    public static String removeSubtitleHTMLCode(String subtitle) {

        // replaceAll takes a regex, but these three tags contain no special characters, so they
        // match literally. Other tags, such as "</html>" or "<br>", stay in the text.
        subtitle = subtitle.replaceAll("<html>", "");
        subtitle = subtitle.replaceAll("<b>", "");
        subtitle = subtitle.replaceAll("</b>", "");
        return subtitle;
    }

}
