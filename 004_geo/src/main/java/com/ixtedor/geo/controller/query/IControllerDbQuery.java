package com.ixtedor.geo.controller.query;

import com.ixtedor.common.db.ItfPageByPageData;

import java.util.List;
import java.util.Map;

public interface IControllerDbQuery {
    /**
     * Execute a query
     *
     * @param strQuery a valid SQL query
     * @return a list with a map of the results
     */
    public List<Map<String, String>> executeQuery(String strQuery);


    /**
     * Same kind of call as executeQuery, but each row comes back as a List instead of a map keyed
     * by column.
     */
    public List<List> executeListQuery(String strQuery);


    public ItfPageByPageData executePageQuery(String query, int pageSize, int rowsPerPage, int maxRows);

}
