/*
 * Declares running a query string against a server and getting rows back as raw lists, as string
 * maps, or as one page of data.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.db.ItfPageByPageData;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IDbQueryService {
 List<List> executeListQuery(UUID serverID,String queryString);
 List<Map<String,String>> executeQuery(UUID serverID,String queryString);
 /**
  * firstRecord and numOfRecords set the window of the page; format is passed as an int.
  */
 ItfPageByPageData executePageQuery(UUID serverID,String queryString,int format,
		               int firstRecord,int numOfRecords) ;

}
