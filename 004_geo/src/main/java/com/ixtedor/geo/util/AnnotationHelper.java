package com.ixtedor.geo.util;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.filebase.ws.util.EnumFileBaseAttributesOntology;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that helps annotation manipulation.
 */
public class AnnotationHelper {

    /**
     * Converts an annotations list in a map where the key is the file base attribute name and the value is the list of indexes of the values
     * associated to this attribute.
     */
    public static Map<String, List<Integer>> convertAnnotationListToMap(List<Annotation> lstAnnotations) {
        // Values are grouped by the file base key of each annotation's ontology attribute. An
        // empty input list yields an empty map.
        Map<String, List<Integer>> mapAnnots = new HashMap<>();

        for (Annotation annot : lstAnnotations) {
            String key = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName(annot.getOntoAttribute().getFullName()).getFileBaseKey();

            List<Integer> lstValues = mapAnnots.get(key);
            if (lstValues == null) {
                lstValues = new ArrayList<>();
            }

            // Every annotation value must be an OntologyDefinedValueIndex. Repeated indexes are
            // kept, in list order.
            lstValues.add(((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex());
            mapAnnots.put(key, lstValues);
        }
        return mapAnnots;
    }

}
