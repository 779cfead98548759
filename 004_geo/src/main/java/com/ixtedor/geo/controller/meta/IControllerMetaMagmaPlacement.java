/*
 * Declares read access to magma placement environment records, either as a whole collection or as
 * one record looked up by integer ID; both calls may raise generic or session exceptions.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.util.Collection;

public interface IControllerMetaMagmaPlacement {

    public Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws GenericException, SessionException;

    public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id)
            throws GenericException, SessionException;
}
