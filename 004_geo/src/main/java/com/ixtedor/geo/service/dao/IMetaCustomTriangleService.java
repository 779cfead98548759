package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;

import java.util.UUID;

/**
 * Maintain custom triangle information in the database.
 * 
 *
 */
public interface IMetaCustomTriangleService {
	/**
	 * Verify if there is already a triangle from user with the same name that is
	 * being saved.
	 * 
	 * @param serverID External System Id
	 * @param name Name of triangle to verify
	 * @param user User who is saving the triangle
	 * @return true if there is already a triangle with the given name for the given user
	 * @throws GenericException
	 */
	public boolean existsMethodUser(final UUID serverID, final String name, final DataUser user) throws GenericException;

	/**
	 * Verify if there is already a triangle method with the same name considering predefined
	 * methods and custom methods.
	 * 
	 * @param serverID External System Id
	 * @param name Name of triangle to verify
	 * @return true if there is already a predefined method or a custom method of triangle with
	 * the given name 
	 * @throws GenericException
	 */
	public boolean existsPreDefinedMethod(final UUID serverID, final String name) throws GenericException;

	/**
	 * Verify if there is any sampling area, observation or sample using the given 
	 * triangle of the custom triangle methods array
	 * 
	 * @param serverID
	 * @param triangleId Triangle ID
	 * @throws GenericException
	 */
	public boolean isTriangleInUse(final UUID serverID, final Integer triangleId) throws GenericException;

	/**
	 * Remove a custom triangle from the database
	 * 
	 * @param serverID
	 * @param triangleId Triangle ID
	 * @throws GenericException
	 * @throws PreDefinedValueException
	 */
	public boolean removeTriangle(final UUID serverID, final Integer triangleId) throws GenericException, PreDefinedValueException;


	/**
	 * Save a custom triangle to the database
	 * 
	 * @param serverID External system Id
	 * @param triangle Triangle object that will be saved in the database
	 * @param name Name of the new triangle 
	 * @param rocktypeID Id of the rock type where the new triangle will be associated with
	 * @param user User who is saving the new triangle
	 * @param comment Comment of the new triangle
	 * @throws GenericException
	 */
	public Integer saveTriangle(final UUID serverID, final ITriangle triangle, final String name, final Integer rocktypeID, final DataUser user, final String comment) throws GenericException;

}
