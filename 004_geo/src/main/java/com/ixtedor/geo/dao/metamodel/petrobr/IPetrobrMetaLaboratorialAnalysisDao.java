/*
 * Declares a full-list lookup and an int ID lookup for LaboratorialAnalysis model objects. Both
 * declare SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaLaboratorialAnalysisDao {
    public abstract Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws SQLException, NamingException;

    public abstract LaboratorialAnalysis getLaboratorialAnalysisByID(int value) throws SQLException, NamingException;
}
