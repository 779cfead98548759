/*
 * Fetches one MagmaPlacementEnvironments model object by int id, declaring SQLException and
 * NamingException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaMagmaPlacementEnvironmentsD2D {

    MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id) throws SQLException, NamingException;
}
