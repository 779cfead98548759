package com.ixtedor.geo.dao.query.petrobr;

import com.ixtedor.geo.dao.query.IDbQueryDao;

/**
 * The <util>IPetrobrDbQueryDao</util> Dao interface to query
 *   the Database using SQL statements.
 *
 */
public interface IPetrobrDbQueryDao extends IDbQueryDao {

}
