package com.ixtedor.geo.security.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.AuthResultStruct;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.geo.dao.query.DAOUtil;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;

import java.util.List;
import java.util.UUID;

/**
 * Implements the operational unit access permission of a user.
 */

public class PetrobrCAOperationalUnitPermission implements ItfAccessPermission
{
    /**
     * Created once in the constructor from the same connection and session, and used for every
     * class 500000 check below.
     */
    private final ItfClassVerifier clVerifier;
    private static final String FIELD_ID_OPERATIONAL_UNIT = "ID_OPERATIONAL_UNIT";

    protected final UUID sessionId;
    protected final DBAlternativeConnection dbAltConn;

    /**
     * Passes a null connection on to SecurityDAOFactory as given.
     */
    public PetrobrCAOperationalUnitPermission(UUID sessionId)
    {
        this(null, sessionId);
    }

    public PetrobrCAOperationalUnitPermission(DBAlternativeConnection dbAltConn, UUID sessionId)
    {
        this.clVerifier =  SecurityDAOFactory.getDAOFactory(dbAltConn, sessionId).getClassVerifierDAO(sessionId);
        this.sessionId = sessionId;
        this.dbAltConn = dbAltConn;
    }


    /**
     * Build the SQL clause to restrict operational units.
     * @param lstIDs The operational unit codes.
     * @return       The SQL clause.
     */
    private String buildRestriction(List<Double> lstIDs)
    {
        // Worked example: ids 3.0 and 7.0 give " ID_OPERATIONAL_UNIT IN (3.0,7.0) ". Every result
        // starts and ends with a space, so it can be used alone or joined straight after " AND ".
        StringBuilder stbResult = new StringBuilder();

        // A null or empty list yields the always-false clause " 0=1 ". A user with no operational
        // units therefore sees no rows rather than all of them.
        if (lstIDs == null)
        {
            // No operational units.
            // No records could be retrieved.
            stbResult.append( " 0=1 " );
            return stbResult.toString();
        }

        if (lstIDs.size() == 0)
        {
            // No operational units.
            // No records could be retrieved.
            stbResult.append( " 0=1 " );
            return stbResult.toString();
        }

        stbResult.append( " " + FIELD_ID_OPERATIONAL_UNIT + " IN (" );

        for (Double id : lstIDs)
        {
            stbResult.append( id + "," );
        }
        // Drops the trailing comma after the last id. The list is non-empty here, so a comma is
        // always present.
        stbResult.deleteCharAt( stbResult.length() - 1 );
        stbResult.append( ") " );

        return stbResult.toString();
    }

    /**
     * Verify if the user has the passed permission.
     * @param usr        The user.
     * @param permission The permission code.
     * @return true      If the user has the permission.
     */
    private boolean hasPermission(ItfSessionUser usr, Integer permission)
    {
        AuthResultStruct aResult = usr.getAuthResult();
        // A user with no auth result holds no permission.
        if (aResult == null)
        {
            return false;
        }
        return aResult.hasPermission(permission);
    }

    /**
     * Retrieve the operational units of a user.
     * @param usr         The user.
     * @param permissions The permissions to verify.
     * @return            The operational unit ids.
     */
    private List<Double> getUserOperationalUnits(ItfSessionUser usr, Integer... permissions)
    {
        AuthResultStruct aResult = usr.getAuthResult();
        // A null auth result gives null. buildRestriction turns that into " 0=1 ", and
        // canCreateDescription treats it as no units.
        if (aResult == null)
        {
            return null;
        }
        return aResult.getOperationalUnitIDs(permissions);
    }

    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where)
            throws GenericException, SessionException
    {
        // No description restriction is added: where comes back unchanged, null included.
        return where;
    }

    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException,
            SessionException
    {
        String strInitial  = "";
        boolean bEmpty = false;

        // The unrestricted case returns where unchanged, even when it is null or blank.
        if (this.clVerifier.isClass(usr.getID(), 500000))
        {
            // Users of the reserved class 500000 are not restricted.
            return where;
        }

        // Null and blank where are both treated as empty. The result is then the restriction
        // alone, with no leading AND.
        if (where == null)
        {
            strInitial  = "";
            bEmpty = true;
        }
        else if (where.trim().length() == 0)
        {
            strInitial  = "";
            bEmpty = true;
        }
        else
        {
            // The conditions after any leading WHERE are parenthesised, so an OR in them stays
            // under the restriction.
            strInitial  = DAOUtil.parenthesizeConditions(where);
        }

        StringBuilder stbResult = new StringBuilder( strInitial );

        // Add the restriction.
        String strRestriction = buildRestriction( getUserOperationalUnits(usr, 19) );
        if (bEmpty)
        {
            stbResult.append( strRestriction );
        }
        else
        {
            // Append an AND command.
            stbResult.append( " AND " );
            stbResult.append( strRestriction );
        }

        return stbResult.toString();

    }

    /**
     * Uses the same steps and permission code 19 as insertOperationalUnitPermission, so a change
     * to one should be weighed for the other.
     */
    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException,
            SessionException
    {
        String strInitial  = "";
        boolean bEmpty = false;

        if (this.clVerifier.isClass(usr.getID(), 500000))
        {
            // Users of the reserved class 500000 are not restricted.
            return where;
        }

        if (where == null)
        {
            strInitial  = "";
            bEmpty = true;
        }
        else if (where.trim().length() == 0)
        {
            strInitial  = "";
            bEmpty = true;
        }
        else
        {
            // The conditions after any leading WHERE are parenthesised, so an OR in them stays
            // under the restriction.
            strInitial  = DAOUtil.parenthesizeConditions(where);
        }

        StringBuilder stbResult = new StringBuilder( strInitial );

        // Add the restriction.
        String strRestriction = buildRestriction( getUserOperationalUnits(usr, 19) );
        if (bEmpty)
        {
            stbResult.append( strRestriction );
        }
        else
        {
            // Append an AND command.
            stbResult.append( " AND " );
            stbResult.append( strRestriction );
        }

        return stbResult.toString();

    }

    public boolean isDescriptionUser(ItfSessionUser usr)
            throws GenericException, SessionException
    {
        return hasPermission(usr, 16);
    }

    @Override
    public boolean isQueryUser(ItfSessionUser usr)
            throws GenericException, SessionException
    {
        return hasPermission(usr, 19);
    }

    @Override
    public boolean isSystemUser(ItfSessionUser usr)
            throws GenericException, SessionException
    {
        return hasPermission(usr, 19);
    }

    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit)
            throws GenericException, SessionException
    {
        boolean bResult = false;

        // Class 500000 may create descriptions in any operational unit. Other users need the unit
        // to be among those granted under code 16 or 19.
        bResult = this.clVerifier.isClass(usr.getID(), 500000);

        if (!bResult)
        {
            List<Double> lstOpUnits = getUserOperationalUnits(usr, 16, 19);

            // The null check covers a user without an auth result. The unit code is matched with
            // List.contains, that is, by equals against the Double ids.
            if (lstOpUnits != null && lstOpUnits.contains(idOperationalUnit.getCode()))
            {
                bResult = true;
            }
        }

        return bResult;
    }

}
