/*
 * Declares lookups of MagmaPlacementEnvironments records under a source UUID, returning either the
 * whole collection or one record chosen by an int ID; both may throw GenericException.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.util.Collection;
import java.util.UUID;

public interface IMetaMagmaPlacementEnvironmentsService
{
    Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments(UUID source)
            throws GenericException;

    MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(UUID source, int ID)
            throws GenericException;
}
