package com.ixtedor.geo.dao.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.ItfSessionUser;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * The <util>ItfManageUserDescriptionDAO</util> interface implement common
 * method to manage the relation between User and User Description.
 *
 */
public interface ItfManageUserDescriptionDAO {

    /**
     * Get User descriptions
     *
     * @param user
     *
     * @return List of the user's descriptions
     *
     * @throws SQLException
     */
    public List<IDObject> getDescriptions(ItfSessionUser user) throws SQLException, NamingException;

    /**
     * Remove all User Description relations from an User
     *
     * @param sessionUser
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean removeRelationFromUser(ItfSessionUser sessionUser) throws SQLException,
            NamingException;

    /**
     * Remove User Description relations
     *
     * @param sessionUser
     * @param description
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     * @throws NamingException
     */
    public boolean removeRelation(ItfSessionUser sessionUser, IDObject description) throws SQLException, NamingException;

    /**
     * Save User relations
     *
     * @param user
     * @param dataGroup
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     */
    public boolean saveRelation(ItfSessionUser user, List<IDObject> dataGroup) throws SQLException, NamingException;

    /**
     * Save User relations
     *
     * @param user
     * @param dataGroup
     *
     * @return true, if it is successful
     *
     * @throws SQLException
     */
    public boolean saveRelation(ItfSessionUser user, IDObject dataGroup) throws SQLException, NamingException;

}
