/*
 * Lists LaboratorialAnalysis records as model objects rather than ontology values, declaring
 * SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaLaboratorialAnalysisDAO {

    Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws SQLException, NamingException;
}
