/*
 * Answers SQL query requests by forwarding them to the session's IDbQueryService instead of
 * running them itself. The service is looked up once in the constructor, and each call passes
 * along the session ID held by BaseDao.
 */
package com.ixtedor.geo.dao.query.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IDbQueryService;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The <util>PetrobrDbQueryServiceDao</util> implements Dao interface to query
 * the Database using SQL statements.
 *
 */
public class PetrobrDbQueryServiceDao extends BaseDao implements IDbQueryDao {

    private final IDbQueryService service;

    public PetrobrDbQueryServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);

        // Fetched once here and reused by every call below, so the session given to the
        // constructor decides which service answers.
        service = ServiceFactory.getInstance(sessionId).getDbQueryService();
    }

    @Override
    public List<Map<String, String>> executeQuery(String sqlQuery) {
        return service.executeQuery(sessionId, sqlQuery);
    }

    @Override
    public List<List> executeListQuery(String sqlQuery) {
        return service.executeListQuery(sessionId, sqlQuery);
    }

    /**
     * The paging arguments go to the service untouched; no range checks happen here.
     */
    @Override
    public ItfPageByPageData executePageQuery(String sqlQuery, int pageSize, int maxRows, int totalRows) {
        return service.executePageQuery(sessionId, sqlQuery, pageSize, maxRows, totalRows);
    }

}
