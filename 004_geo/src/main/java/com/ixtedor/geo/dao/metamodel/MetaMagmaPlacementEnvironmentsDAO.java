/*
 * Lists MagmaPlacementEnvironments model objects as the collection counterpart of
 * MetaMagmaPlacementEnvironmentsD2D's single-id lookup.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaMagmaPlacementEnvironmentsDAO {

    Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws SQLException, NamingException;
}
