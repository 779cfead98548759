/*
 * Declares a full-list lookup and an int ID lookup for MagmaPlacementEnvironments model objects.
 * Both declare SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaMagmaPlacementEnvironmentsDao {
    public abstract Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws SQLException, NamingException;

    public abstract MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int value) throws SQLException, NamingException;
}
