package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerMultiTriangleClassification;
import com.ixtedor.geo.controller.inference.IControllerTriangleClassification;
import com.ixtedor.geo.controller.meta.IControllerMetaClassification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.MultiTriangleClassificationResult;
import com.ixtedor.geo.model.inferencemodel.tclassification.SamplePoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.impl.ClassificationPointGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This implementation contains the multi-triangle classification calling and
 * pre-processing.
 *
 * @see MultiTriangleClassificationResult
 * @see IControllerTriangleClassification
 */
public class ControllerMultiTriangleClassificationImpl implements IControllerMultiTriangleClassification {

    protected final DBAlternativeConnection dbAltConn;
    protected final UUID sessionID;

    /**
     * Builds the controller using a default database connection.
     *
     * @param sessionID The user session.
     */
    public ControllerMultiTriangleClassificationImpl(UUID sessionID) {
        // A null connection is handed on to the other constructor, which documents null as "use
        // the default connection".
        this(null, sessionID);
    }

    /**
     * Builds the controller with a defined alternative database connection to
     * use in relational operations.
     *
     * @param dbAltConn Preset or alternative database connection to use during
     * relational operation. Set to null if the default should be used.
     * @param sessionID The user session.
     */
    public ControllerMultiTriangleClassificationImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
    }

    /**
     * Classifies every description and adds the resulting points to the group
     * matching the list the description came from. Descriptions that could not
     * be classified are reported with their error message.
     */
    @Override
    public MultiTriangleClassificationResult classify(List<ClassificationPointGroup> arrGroups, List<List<PetrographicDescription>> arrPDLists, OntologyDefinedValueString methodName) throws GenericException, SessionException {

        // Both controllers are built once per call and share this instance's connection and
        // session.
        IControllerTriangleClassification controllerTriangleClassification =
                ControllerFactory.getInstance().getControllerTriangleClassification(this.dbAltConn, this.sessionID);
        IControllerMetaClassification controllerMetaTriangleClassification =
                ControllerFactory.getInstance().getControllerMetaClassification(this.dbAltConn, this.sessionID);
        // The method is looked up once here for the result object; each description's classify
        // call below looks it up again by name.
        ITriangleClassificationMethod cmethod = controllerMetaTriangleClassification.getTriangleClassificationMethodByName(methodName);
        // The flattened list keeps order and duplicates. Each distinct description is classified
        // once, and that run adds a point at every place it matches, so each group gets one point
        // for every place that holds it.
        List<PetrographicDescription> tempList = this.getConvertedPDList(arrPDLists);
        Map<String, String> mapDescriptionsNotClassified = new HashMap<String, String>();
        List<PetrographicDescription> processedList = new ArrayList<PetrographicDescription>();
        for (PetrographicDescription desc : tempList) {
            if (processedList.contains(desc)) {
                continue;
            }
            processedList.add(desc);
            try {
                IClassificationPoint classifPoint = controllerTriangleClassification.classify(desc, methodName);
                // Index i pairs each description list with the group at the same index. arrGroups
                // needs at least as many entries as arrPDLists, or a match in a later list fails
                // with IndexOutOfBoundsException.
                for (int i = 0; i < arrPDLists.size(); i++) {
                    List<PetrographicDescription> auxPD = arrPDLists.get(i);
                    for (int j = 0; j < auxPD.size(); j++) {
                        PetrographicDescription auxDesc = auxPD.get(j);
                        // Matching uses equals, not identity.
                        if (auxDesc.equals(desc)) {
                            // Every match gets its own SamplePoint, but all of them wrap the same
                            // classification point.
                            SamplePoint spoint = new SamplePoint(0, classifPoint);
                            spoint.setDescriptionName(auxDesc.getPetrographicDescriptionID().getName());
                            arrGroups.get(i).addPoint(spoint);
                        }
                    }
                }
            } catch (AbstractClassificationException ex) {
                // Failures are keyed by description name, so two failed descriptions with the same
                // name keep only the last message. GenericException and SessionException are not
                // caught: they abort the call and leave arrGroups partly filled.
                mapDescriptionsNotClassified.put(desc.getPetrographicDescriptionID().getName(), ex.getMessage());
            }

        }
        // arrGroups is the caller's list, filled in place and then handed to the result.
        MultiTriangleClassificationResult mtcResult = new MultiTriangleClassificationResult(cmethod, arrGroups);
        // The map is set only when something failed; otherwise the result keeps its own default.
        if (!mapDescriptionsNotClassified.isEmpty()) {
            mtcResult.setMapDescriptionsNotClassified(mapDescriptionsNotClassified);
        }
        return mtcResult;
    }

    /**
     * Joins all lists of {@link PetrographicDescription}s into a single list.
     *
     * @param arrPDLists a list of lists of {@link PetrographicDescription}s.
     * @return List A List with all PetrographicDescriptions.
     */
    protected List<PetrographicDescription> getConvertedPDList(List<List<PetrographicDescription>> arrPDLists) {
        // An empty outer list gives an empty list.
        ArrayList<PetrographicDescription> finalList = new ArrayList<PetrographicDescription>();
        for (List<PetrographicDescription> group : arrPDLists) {
            finalList.addAll(group);
        }
        return finalList;
    }
}
