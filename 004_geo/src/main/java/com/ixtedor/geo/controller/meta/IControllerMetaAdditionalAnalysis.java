/*
 * Declares one read-only lookup that returns analysis type names as plain strings and fails only
 * with GenericException.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;

import java.util.Collection;

/**
 * Controller for additionalAnalysis
 * @see ControllerMetaAdditionalAnalysisImpl
 *
 */
public interface IControllerMetaAdditionalAnalysis {

    Collection<String> getAnalysisTypes() throws GenericException;
}
