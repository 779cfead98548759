/*
 * Declares the operational unit management operations, fixed to String user IDs.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.geo.dao.security.ItfManageOperationalUnitDAO;

public interface IPetrobrManageOperationalUnitDao extends ItfManageOperationalUnitDAO<String> {
}
