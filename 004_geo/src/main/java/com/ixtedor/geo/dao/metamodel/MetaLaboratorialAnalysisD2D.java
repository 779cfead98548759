/*
 * Fetches one LaboratorialAnalysis record by its int id, declaring SQLException and
 * NamingException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaLaboratorialAnalysisD2D {

    LaboratorialAnalysis getLaboratorialAnalysisByID(int id) throws SQLException, NamingException;
}
