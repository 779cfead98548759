/*
 * Holds the details of an identification as a geological object and part. It covers who took part,
 * as data users, where the work was done, free-text observation, uses, rock class, project name,
 * and first and last edition dates. Each value has a getter and a setter, and a validator can be
 * attached through setValidator, which has no matching getter here.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.validators.IdentificationValidator;

import java.util.Collection;
import java.util.Date;

/**
 * Contains the details of an identification.
 * 
 */
public interface Identification extends GeologicalObject, Part {

    /**
     * Returns the people who identified this object.
     * @return the people who identified this object.
     */
    public Collection<DataUser> getPetrographers();

    public DataUser getTyper();

    public String getInstitution();

    public String getObservation();

    public Collection<OntologyDefinedValueString> getUses();

    /**
     * The two edition dates are separate fields, and nothing in this contract requires the first
     * to come before the last.
     */
    public Date getFirstEditionDate();

    public Date getLastEditionDate();

    public OntologyDefinedValueString getRockClass();

    public IDObject getLaboratory();
    
    public String getProjectName();

    public void setFirstEditionDate(Date firstEditionDate);

    public void setLastEditionDate(Date lastEditionDate);

    public void setPetrographers(Collection<DataUser> petrographers);

    public void setTyper(DataUser typer);

    public void setInstitution(String institution);

    public void setObservation(String observation);

    public void setUses(Collection<OntologyDefinedValueString> uses);

    public void setRockClass(OntologyDefinedValueString rockClass);
    
    public void setValidator(IdentificationValidator validator);

    public void setLaboratory(IDObject laboratory);

    public void setProjectName(String projectName);

}
