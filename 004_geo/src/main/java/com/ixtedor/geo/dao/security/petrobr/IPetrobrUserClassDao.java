/*
 * Joins user class verification and user class data access, both keyed by String IDs.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfUserClassDAO;

public interface IPetrobrUserClassDao extends ItfClassVerifier<String>, ItfUserClassDAO<String> {
}
