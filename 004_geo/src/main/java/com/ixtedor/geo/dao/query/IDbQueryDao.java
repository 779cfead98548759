/*
 * Runs a SQL select and returns its rows as maps keyed by column name, as lists in column order,
 * or as pageable data.
 */
package com.ixtedor.geo.dao.query;

import com.ixtedor.common.db.ItfPageByPageData;

import java.util.List;
import java.util.Map;

public interface IDbQueryDao {

    public static final int DEFAULT_PAGE_SIZE = 70;
    public static final int DEFAULT_MAX_ROWS = 0;

    public List<Map<String, String>> executeQuery(String sqlQuery);

    public List<List> executeListQuery(String sqlQuery);

    public ItfPageByPageData executePageQuery(String sqlQuery, int pageSize, int maxRows, int totalRows);
}
