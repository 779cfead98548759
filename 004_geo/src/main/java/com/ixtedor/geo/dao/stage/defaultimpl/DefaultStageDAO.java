package com.ixtedor.geo.dao.stage.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.ConstituentItem;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.geo.model.stage.GroupItem;

import java.awt.Color;
import java.awt.Point;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation for the <code>StageDAO</code> interface, it uses
 * the GeoIDEAL default data design.
 *
 */
public class DefaultStageDAO implements StageDAO
{
	/** the name of the GeoIDEAL IO table */
	private static final String TABLE_STAGE_POINT = "STAGE_POINT";

	/** the session id. */
	protected final UUID sessionID;
	/** the DB access alternative connection */
	protected final DBAlternativeConnection dbAltConn;
	
	/**
	 * Creates the DAO using the default connection.
	 * 
	 * @param sessionID the session id
	 * @throws SQLException if there is a SQL error
	 * @throws SessionException if there is an user session problem
	 */
	public DefaultStageDAO(UUID sessionID)
		throws SQLException, SessionException
	{
		this(null, sessionID);
	}
	
	/**
	 * Creates the DAO.
	 * 
	 * @param dbAltConn the DB access alternative connection
	 * @param sessionID the session id
	 * @throws SQLException if there is a SQL error
	 * @throws SessionException if there is an user session problem
	 */
	public DefaultStageDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, SessionException
	{
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
	}
	
	@Override
	public ThinPointTable loadThinPoints(
			StandardDescription stdDescr, 
			Map<Integer, Map<Integer, Integer>> mapRowsInfo) 
		throws GenericException, SQLException, NamingException, SessionException 
	{
		Double idDescr = getStandardDescriptionId(stdDescr);
		ThinPointTable thinPointTable = loadThinPoints(stdDescr, idDescr, mapRowsInfo);
		// The pictures are read by id alone; they load their images through their description.
		for (ThinPoint tp : thinPointTable.getAllThinPoints())
			if (tp.getPicture() != null)
				tp.getPicture().setParent(stdDescr);
		return thinPointTable;
	}
	
	/**
	 * Loads the complete points from the given standard description
	 * @param stdDescr the standard description
	 * @param idDescr the DB standard description identification
	 * @param mapRowsInfo a map of the rows composition info
	 * @return a table of thin points
	 * @throws GenericException if there is a data integrity problem
	 * @throws SessionException if there is an user session problem
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	protected ThinPointTable loadThinPoints(
			StandardDescription stdDescr, 
			Double idDescr, 
			Map<Integer, Map<Integer, Integer>> mapRowsInfo)
		throws GenericException, SQLException, NamingException, SessionException
	{
		/* THE COMPLETE POINTS RESULT */
		ThinPointTable completePoints = DataModelFactory.getModelFactory().newThinPointTable();
		
		// if this is a new standard description,
		// the returned points must be empty
		if(idDescr == null)
			return completePoints;
		
		/* LOAD THE COMPOSITIONAL CLASSES PRESENT IN THE DATA MODEL */
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try
		{
			/*
			 * CONNECT TO DATABASE AND LOAD THE COMPOSITIONAL CLASS
			 */
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
		
			// query
			String strQuery = "SELECT DISTINCT ID_CLASS FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			// idDescr cannot be null here because of the early return above.
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();
						
			// index runs across all classes, so items are numbered consecutively in the table: for
			// each class, its ungrouped constituents come first, then its groups. The class query
			// has no ORDER BY, so the class order is whatever the database returns.
			int index = 0;
			/*
			 * LOAD THE CONSTITUENT ELEMENTS AND GROUPS
			 */
			while (rs.next())
			{
				/* POINT INFORMATION */
				int classID = rs.getInt("ID_CLASS");

				// A null group selects the ungrouped constituents; the groups of the same class
				// are added after them.
				for (TableItem t : loadConstituentPointsFromClass(idDescr, classID, null))
				{
					completePoints.addElement(index, t);
					index++;
				}
				
				for (TableItem t : loadGroupPointsFromClass(idDescr, classID))
				{
					completePoints.addElement(index, t);
					index++;
				}
			}
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			// This runs even when the connection request failed and connData is still null.
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		// Keys are read as 0 to size()-1, so every index in that range must be present. For each
		// row whose inner map holds key 0, a constituent item is added with the row index as
		// composition id and that value as class.
		if(mapRowsInfo != null)
			for(int i = 0; i < mapRowsInfo.size(); i++)
			{
				Integer c = mapRowsInfo.get(i).get(Integer.valueOf(0));
				if(c != null)
					completePoints.addElement(DataModelFactory.getModelFactory().newConstituentItem(i, c.intValue()));
			}
		
		return completePoints;		
	}
	
	@Override
	public void saveThinPoints(
			StandardDescription stdDescr,
			ThinPointTable completeTableElement,
			int[] compositionalClasses)
		throws SQLException, NamingException 
	{
		Double idDescr = getStandardDescriptionId(stdDescr);
		saveThinPoints(idDescr, completeTableElement, compositionalClasses);
	}
	
	/**
	 * Saves the complete points into the given standard description
	 * @param idDescr the standard description identification
	 * @param completeTableElement the elements collection
	 * @param compositionalClasses the compositional classes to save
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	protected void saveThinPoints(
			Double idDescr, 
			ThinPointTable completeTableElement, 
			int[] compositionalClasses)
		throws SQLException, NamingException 
	{
		// obtains the ids of the actual not flushed pictures
		Map<Integer, Integer> mapPicturesID = getThinPicturesID(idDescr);
		
		// clear the points from GeoIDEAL IO table but not the pictures
		clearThinPoints(idDescr, false);

		// The photo map was read before clearThinPoints above because that call deletes every
		// STAGE_POINT row of the description. Read afterwards, it would always be empty, and no
		// stale picture could be found at the end.
		List<ConstituentItem> lstConstThinPoints = new ArrayList<ConstituentItem>(0);
		List<GroupItem> groupThinPoints = new ArrayList<GroupItem>(0);
		
		/*
		 * FOR EACH COMPOSITIONAL CLASS SAVE THE CONSTITUENT POINTS AND GROUP POINTS
		 */
		for (int i : compositionalClasses)
		{
			// FILL THE THE CONSTITUENT ELEMENTS POINTS LISTS AND
			// THE GROUP ELEMENTS POINTS LISTS
			for (TableItem t : completeTableElement.getAllElements()) 
			{
				// An item is saved only when its class appears in compositionalClasses. All rows
				// were cleared before, so items of any other class are not written back. Items
				// that are neither ConstituentItem nor GroupItem are skipped.
				if (t.getCompositionalClass() == i)
					if (t instanceof ConstituentItem)
						lstConstThinPoints.add((ConstituentItem) t);
					else if (t instanceof GroupItem)
						groupThinPoints.add((GroupItem) t);
			}
			
			// SAVE INTO DB THE CONSTITUENT ELEMENT POINTS
			saveConstituentPointsByClass(lstConstThinPoints, i, idDescr);

			// SAVE INTO DB THE GROUP ELEMENT POINTS
			saveGroupPointsByClass(groupThinPoints, i, idDescr);

			// Both lists are reused for every class, so they must be emptied here; otherwise the
			// items of one class would be inserted again under the next class.
			lstConstThinPoints.clear();
			groupThinPoints.clear();
		}
		
		// after all thin points are saved, if there are some pictures which
		// are no longer associated with any of the thin points delete them 
		// from the database
		removeNotUsedThinPictures(idDescr, mapPicturesID);
	}
	
	/**
	 * Loads the pictures currently associated to the thin points.
	 * 
	 * @param idDescr the standard description id
	 * @return a map from point id to photo id
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	private Map<Integer, Integer> getThinPicturesID(Double idDescr) 
		throws SQLException, NamingException
	{
		Map<Integer, Integer> mapResult = new HashMap<Integer, Integer>(0);
		
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// query
			String strQuery = "SELECT ID_PHOTO, ID_POINT FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_PHOTO IS NOT NULL ";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();
			
			while (rs.next())
			{
				int photoID = rs.getInt("ID_PHOTO");
				int pointID = rs.getInt("ID_POINT");
				
				mapResult.put(pointID, photoID);
			}		
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		return mapResult;
	}
	
	/**
	 * Deletes the picture descriptions of the given pictures that are no
	 * longer referenced by any thin point.
	 * 
	 * @param idDescr the standard description id
	 * @param mapPictures a map from point id to photo id
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	private void removeNotUsedThinPictures(Double idDescr, Map<Integer, Integer> mapPictures) 
		throws SQLException, NamingException
	{
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			String strSelectQuery = "SELECT ID_PHOTO FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_PHOTO IS NOT NULL";

			pstmt = connData.prepareStatement(strSelectQuery);
			
			pstmt.setDouble(1, idDescr);
			
			rs = pstmt.executeQuery();
			
			List<Integer> lstPhotosId = new ArrayList<Integer>(0);
			while(rs.next())
			{
				int photoID = rs.getInt("ID_PHOTO");
				lstPhotosId.add(photoID);
			}
			// Both are closed here because pstmt is reassigned below. The finally block closes
			// them again, which JDBC treats as a no-op for already closed objects.
			rs.close();
			pstmt.close();
			
			// A photo is deleted from PHOTO_DESCRIPTION when some point referenced it before the
			// save and no point references it now. A photo shared by several points is deleted
			// once per point; the later deletes match no rows.
			Iterator<Integer> itPointsId = mapPictures.keySet().iterator();
			String strDeleteQuery = "DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";
			
			while(itPointsId.hasNext())
			{
				Integer photoID = mapPictures.get(itPointsId.next());
				if(!lstPhotosId.contains(photoID)) 
				{
					pstmt = connData.prepareStatement(strDeleteQuery);
					pstmt.setDouble(1, idDescr);
					pstmt.setDouble(2, photoID);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Using as data source a list of thin points captured using table elements,
	 * saves them into the given standard description using as table element the
	 * constituent element, using as parameter the class information.
	 * 
	 * @param lstConstituentItem the list of thin points to store
	 * @param type the class of the iterated elements
	 * @param idDescr the standard description identification
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 * 
	 */
	private void saveConstituentPointsByClass(
			List<ConstituentItem> lstConstituentItem, 
			int type,
			double idDescr) 
		throws SQLException, NamingException
	{
		/* SAVE THE CONSTITUENT POINTS */
		Connection connData = null;
		PreparedStatement pstmt = null;
		
		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
		
			// SET THE COMPOSITION ID
			int compositionID = getNextID(idDescr, type);
			
			/* SAVE THE CONSTITUENT ELEMENTS */
			String strQuery = "INSERT INTO " + TABLE_STAGE_POINT + 
				" (ID_DESCR, ID_CLASS, ID_COMPOSITION, ID_POINT, X_LOCATION, Y_LOCATION, ID_PHOTO, TX_OBSERVATION, ID_COLOR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			// The insert leaves ID_GROUP out because the loader finds ungrouped constituents with
			// ID_GROUP IS NULL. The rows were cleared first, so getNextID starts the first class
			// at 1, and each further constituent takes the next id.
			pstmt = connData.prepareStatement(strQuery);

			// SET THE DESCRIPTION ID AND THE COMPOSITIONAL CLASS
			pstmt.setDouble(1, idDescr);
			// Parameters 1 and 2 are set once. JDBC keeps a parameter value across executions
			// until it is set again, so only the per-item and per-point parameters are refreshed
			// in the loops.
			pstmt.setInt(2, type);

			// FOR EACH CONSTITUENT ELEMENT
			for(ConstituentItem t : lstConstituentItem)
			{
				// SET THE COMPOSITION ID
				pstmt.setInt(3, compositionID);
				// Color and composition id are set per item, so every point of one item is stored
				// with the same values.
				pstmt.setInt(9, t.getColor().getRGB()); // THE COLOR INTEGER VALUE

				// FOR EACH POINT INSIDE THE CONSTITUENT ELEMENTS
				for (ThinPoint p : t.getThinPoints()) 
				{
					// FILL THE RESTANT INFORMATION AND UPDATE
					pstmt.setInt(4, p.getPointID());
					pstmt.setInt(5, p.getPointLocationX());
					pstmt.setInt(6, p.getPointLocationY());
					
					// A missing picture is stored as NULL, which the loader turns back into a null
					// picture.
					if (p.getPicture() == null)
						pstmt.setNull(7, Types.INTEGER);
					else
						pstmt.setInt(7, p.getPicture().getPictureID().intValue());
					
					if (p.getObservation() == null)
						pstmt.setNull(8, Types.VARCHAR);
					else 
						pstmt.setString(8, p.getObservation());
					
					pstmt.executeUpdate();
				}

				compositionID++;
			}
		}
		finally
		{
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}

	/**
	 * Using as data source a list of thin points captured using table elements,
	 * saves them into the given standard description using as table element the
	 * group elements, using as parameter the class information.
	 * 
	 * @param lstGroupItem the list of thin points to store
	 * @param type the class of the iterated elements
	 * @param idDescr the standard description identification
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 * 
	 */
	private void saveGroupPointsByClass(
			List<GroupItem> lstGroupItem, 
			int type,
			double idDescr) 
		throws SQLException, NamingException
	{
		/* SAVE THE GROUP POINTS */
		Connection connData = null;
		PreparedStatement pstmt = null;
		
		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
		
			// SETTING THE GROUP ID
			int groupID = 1;
			// SET THE COMPOSITION ID
			int compositionID = getNextID(idDescr, type);
			
			/* SAVE THE IN GROUP ELEMENTS */
			String strQuery = "INSERT INTO " + TABLE_STAGE_POINT + 
				" (ID_DESCR, ID_CLASS, ID_GROUP, ID_COMPOSITION, ID_POINT, X_LOCATION, Y_LOCATION, ID_PHOTO, TX_OBSERVATION, ID_COLOR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			// compositionID came from getNextID after saveConstituentPointsByClass ran for the
			// same class, so grouped compositions continue after the ungrouped ones. With 3
			// ungrouped constituents holding 1 to 3, the first grouped constituent gets 4. Group
			// ids, by contrast, restart at 1 for every class.
			pstmt = connData.prepareStatement(strQuery);

			// SET THE DESCRIPTION ID AND THE COMPOSITIONAL CLASS
			pstmt.setDouble(1, idDescr);
			pstmt.setInt(2, type);

			// FOR EACH GROUP INSIDE THE GROUP ELEMENTS
			for(GroupItem g : lstGroupItem)
			{
				/* SET THE GROUP ID */
				pstmt.setInt(3, groupID);

				// FOR EACH CONSTITUENT ELEMENT
				for(TableItem t : g.getConstituentElements())
				{
					// SET THE COMPOSITION ID
					pstmt.setInt(4, compositionID);
					pstmt.setInt(10, t.getColor().getRGB()); // THE COLOR INTEGER VALUE

					// FOR EACH POINT INSIDE THE CONSTITUENT ELEMENTS
					for (ThinPoint p : t.getThinPoints()) 
					{
						// FILL THE RESTANT INFORMATION AND UPDATE
						pstmt.setInt(5, p.getPointID());
						pstmt.setInt(6, p.getPointLocationX());
						pstmt.setInt(7, p.getPointLocationY());
						
						if (p.getPicture() == null)
							pstmt.setNull(8, Types.INTEGER);
						else
							pstmt.setInt(8, p.getPicture().getPictureID().intValue());
						
						if (p.getObservation() == null)
							pstmt.setNull(9, Types.VARCHAR);
						else 
							pstmt.setString(9, p.getObservation());
						
						pstmt.executeUpdate();
					}

					// compositionID grows per constituent across all groups, so it stays unique
					// within the class rather than within a group.
					compositionID++;
				}

				groupID++;
			}
		}
		finally
		{
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	@Override
	public void clearThinPoints(StandardDescription stdDescr, boolean clearPictures) 
		throws SQLException, NamingException
	{
		Double idDescr = getStandardDescriptionId(stdDescr);
		clearThinPoints(idDescr, clearPictures);
	}
	
	/**
	 * Clears all the points in the given standard description in the DB 
	 * - GeoIDEAL IO table area
	 * @param idDescr the standard description identification
	 * @param clearPictures <code>true<code> if the pictures associated to the point must be flushed too
	 * @throws SQLException if there is an error in the data source
	 * @throws NamingException if there is a naming error
	 */
	protected void clearThinPoints(Double idDescr, boolean clearPictures) 
		throws SQLException, NamingException
	{
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// request a connection to work with
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// load the id of the current pictures
			String strSelectQuery = "SELECT ID_PHOTO FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_PHOTO IS NOT NULL";
			// The photo ids are read before the delete below, because afterwards STAGE_POINT holds
			// no row of this description to read them from.
			pstmt = connData.prepareStatement(strSelectQuery);
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();
			
			List<Integer> lstIdPhotos = new ArrayList<Integer>(0);
			while (rs.next())
			{
				lstIdPhotos.add(rs.getInt("ID_PHOTO"));
			}

			rs.close();
			pstmt.close();
			
			// then delete all the thin points from the table
			String strDeleteFromStageTableQuery = "DELETE FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strDeleteFromStageTableQuery);
			pstmt.setDouble(1, idDescr);
			pstmt.executeUpdate();
			pstmt.close();
			
			// if required delete also the associated pictures
			if(clearPictures)
			{
				//FOR EACH PHOTO REMOVE IT FROM THE PICTURE TABLE WITHOUT REMOVING IT FROM THE DATABASE 
				String strDeleteFromPictureTableQuery = "DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ? AND ID_PHOTO = ?";
				for(Integer photoID : lstIdPhotos)
				{
					pstmt = connData.prepareStatement(strDeleteFromPictureTableQuery);
					pstmt.setDouble(1, idDescr);
					pstmt.setDouble(2, photoID);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();

			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	@Override
	public void updateThinPoint(StandardDescription stdDescr, ThinPoint thinPoint) 
		throws SQLException, NamingException
	{
		Double idDescr = getStandardDescriptionId(stdDescr);
		updateThinPoint(idDescr, thinPoint);
	}
	
	/**
	 * Updates the non cartographic data (picture and observation) of the
	 * thin point in the given standard description.
	 * 
	 * @param idDescr the standard description identification
	 * @param thinPoint the thin point to update
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	protected void updateThinPoint(Double idDescr, ThinPoint thinPoint) 
		throws SQLException, NamingException
	{
		Connection connData = null;
		PreparedStatement pstmt = null;

		// The null check for a new description sits inside this try, so the connection requested
		// first is still released by the finally block.
		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// NOTHING TO UPDATE FOR A NEW STANDARD DESCRIPTION
			if (idDescr == null)
				return;
			
			// THE QUERY TO UPDATE
			String strQuery = "UPDATE " + TABLE_STAGE_POINT + " SET ID_PHOTO = ?, TX_OBSERVATION = ? WHERE ID_DESCR = ? AND ID_POINT = ?";

			// WE WORK OVER PREPARED STATEMENTS 
			pstmt = connData.prepareStatement(strQuery);
			
			// SET THE PREPARED STATEMENT VALUES
			if (thinPoint.getPicture() == null)
				pstmt.setNull(1, Types.INTEGER);
			else
				pstmt.setDouble(1, thinPoint.getPicture().getPictureID());
			
			if(thinPoint.getObservation() != null && !thinPoint.getObservation().equalsIgnoreCase(""))
			{
				pstmt.setString(2, thinPoint.getObservation());
			}
			else
			{
				pstmt.setNull(2, Types.VARCHAR);
			}
			
			pstmt.setDouble(3, idDescr);
			// The row is matched by description and point id only, so every row of the description
			// with this point id is updated.
			pstmt.setInt(4, thinPoint.getPointID());
			
			pstmt.executeUpdate();
		}
		finally
		{
			if (pstmt != null)
				pstmt.close(); 
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}

	/**
	 * Loads the group elements from the given standard description identification
	 * for the given compositional class
	 * 
	 * @param idDescr the standard description identification
	 * @param type the compositional class
	 * @return the list of group elements
	 * @throws GenericException if there is a data integrity problem
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 * @throws SessionException if there is an user session problem
	 */
	private List<TableItem> loadGroupPointsFromClass(Double idDescr, Integer type) 
		throws GenericException, SQLException, NamingException, SessionException
	{
		// GET THE POINTS OF THE GIVEN CLASS
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<TableItem> lstTableElements = new ArrayList<TableItem>(0);

		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			/* LOAD THE IN GROUP ELEMENTS */
			String strQuery = "SELECT DISTINCT ID_GROUP FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_CLASS = ? ORDER BY ID_GROUP";
			pstmt = connData.prepareStatement(strQuery);
			
			pstmt.setDouble(1, idDescr);
			pstmt.setInt(2, type);
			
			// EXECUTE THE QUERY
			rs = pstmt.executeQuery();
			
			while (rs.next())
			{
				Integer groupID = rs.getInt("ID_GROUP");
				
				// getInt returns 0 for a SQL NULL group, so wasNull is what keeps the ungrouped
				// rows out of the group list. Those rows are loaded separately as plain
				// constituents.
				if (!rs.wasNull()) 
				{
					// CREATE THE NEW TABLE ELEMENT
					TableItem tableElement = DataModelFactory.getModelFactory().newGroupItem(groupID, type);
					
					for(TableItem tableItem : loadConstituentPointsFromClass(idDescr, type, groupID))
					{
						((GroupItem)tableElement).addConstituentElement(tableItem);
					}
					
					// ADD THE TABLE ELEMENT
					lstTableElements.add(tableElement);
				}
			}
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return lstTableElements;
	}

	/**
	 * Loads the constituent elements from the given standard description identification
	 * for the given compositional class and group
	 * 
	 * @param idDescr the standard description identification
	 * @param type the compositional class
	 * @param group the group of the constituent, or <code>null</code> for no group
	 * @return the list of constituent elements
	 * @throws GenericException if there is a data integrity problem
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 * @throws SessionException if there is an user session problem
	 */
	private List<TableItem> loadConstituentPointsFromClass(Double idDescr, Integer type, Integer group) 
		throws GenericException, SQLException, NamingException, SessionException
	{
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<TableItem> lstTableElements = new ArrayList<TableItem>(0);
		
		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			/* LOAD THE COMPOSITION IDS */
			String strQuery = "SELECT DISTINCT ID_COMPOSITION FROM " + TABLE_STAGE_POINT	+ 
				" WHERE ID_DESCR = ? AND ID_CLASS = ? AND ID_GROUP = %1 ORDER BY ID_COMPOSITION";
			if (group == null)
			{
				// SQL never matches "= NULL", so the ungrouped case swaps the comparison for IS
				// NULL. replaceAll treats its first argument as a regular expression, and these
				// patterns hold no special characters.
				strQuery = strQuery.replaceAll("= %1", "IS NULL");
			}
			else
			{
				// The group is an int, so only digits and an optional minus sign are put into the
				// query text.
				strQuery = strQuery.replaceAll("%1", String.valueOf(group.intValue()));
			}
			
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			pstmt.setInt(2, type);
			// EXECUTE THE QUERY
			rs = pstmt.executeQuery();

			while (rs.next())
			{
				int compositionID = rs.getInt("ID_COMPOSITION");
				
				if (!rs.wasNull()) 
				{
					/* QUERY TO LOAD THE THIN POINT INSIDE THE SET */
					strQuery = "SELECT ID_DESCR, ID_POINT, ID_CLASS, ID_COMPOSITION, ID_GROUP, X_LOCATION, Y_LOCATION, ID_PHOTO, TX_OBSERVATION, ID_COLOR " +
						" FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_CLASS = ? AND ID_COMPOSITION = ? AND ID_GROUP = %1";
					if (group == null)
						strQuery = strQuery.replaceAll("= %1", "IS NULL");
					else
						strQuery = strQuery.replaceAll("%1", String.valueOf(group.intValue()));
					
					PreparedStatement pstmt2 = connData.prepareStatement(strQuery);
					ResultSet rs2 = null;
					try
					{

					pstmt2.setDouble(1, idDescr);
					pstmt2.setInt(2, type);
					pstmt2.setInt(3, compositionID);
					
					rs2 = pstmt2.executeQuery();
	
					/* CREATE THE CONTENT TABLE ELEMENT */
					TableItem tableElement = DataModelFactory.getModelFactory().newConstituentItem(compositionID, type);
					// The color is taken from the first row only. The save methods write every
					// point of one composition with the same color.
					boolean bolColor = true;
					
					/* READ THE POINTS */
					while (rs2.next())
					{
						/* READ THE COLOR - ALL SHOULD BE THE SAME */
						if (bolColor)
						{
							tableElement.setColor(new Color(rs2.getInt("ID_COLOR"))); // THE INTEGER CODE FOR THE COLOR
							bolColor = false;
						}
						/* CREATE THE THIN POINT */
						ThinPoint tp = DataModelFactory.getModelFactory().newThinPoint(rs2.getInt("ID_POINT"),
							new Point(rs2.getInt("X_LOCATION"), rs2.getInt("Y_LOCATION")));
						tp.setObservation(rs2.getString("TX_OBSERVATION"));
						
						// wasNull reports on the column read last, so it must directly follow this
						// getDouble. Without it, a SQL NULL would read as photo 0.
						Double photoID = rs2.getDouble("ID_PHOTO");
						
						if(rs2.wasNull())
							tp.setPicture(null);
						else
							tp.setPicture(createPicture(idDescr, photoID));
						
						/* ADD THE POINT TO THE TABLE */
						tableElement.addThinPoint(tp);
					}
	
					/* ADD THE TABLE ELEMENT */
					lstTableElements.add(tableElement);
					}
					finally
					{
						if (rs2 != null)
							rs2.close();
						pstmt2.close();
					}
				}
			}
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
		
		return lstTableElements;
	}

	/**
	 * Creates a picture from the picture id and the details saved into the collection
	 * picture table for the given standard description. 
	 * 
	 * @param idDescr the standard description identification
	 * @param photoID the photo identification
	 * @return a <code>Picture</code> object which contains the picture information
	 * @throws GenericException if no module for PictureDAO is found
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 * @throws SessionException if there is an user session problem
	 */
	protected Picture createPicture(Double idDescr, Double photoID) 
		throws GenericException, SQLException, NamingException, SessionException
	{
		// request a DAO to obtain the picture
		PictureDAO pictureDAO = StageDAOFactory.getPictureDAO(dbAltConn, sessionID);
		
		return pictureDAO.getPictureByID(idDescr, photoID);
	}
	
	/**
	 * Computes the next free composition ID for the given class.
	 * 
	 * @param idDescr the standard description identification
	 * @param type the compositional class
	 * @return the next free ID of the object in this table
	 * @throws SQLException if there is a SQLException
	 * @throws NamingException if there is a NamingException
	 */
	private Integer getNextID(double idDescr, int type) 
		throws SQLException, NamingException
	{
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer id = null;

		try
		{
			// CONNECT TO DATABASE IF NECESSARY
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// CREATE THE SQL STANDARD QUERY
			String strQuery = "SELECT MAX(ID_COMPOSITION) + 1 FROM " + TABLE_STAGE_POINT + " WHERE ID_DESCR = ? AND ID_CLASS = ?";

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, idDescr);
			pstmt.setInt(2, type);

			rs = pstmt.executeQuery();

			// IF THE OBJECT IDENTIFICATION IS NULL, CREATE THE NEW ID
			if (rs.next())
				id = rs.getInt(1);

			// MAX over no rows yields NULL, and getInt returns 0 for a SQL NULL, so an empty class
			// gives 0 here, which is mapped to 1. With a stored maximum of 4 the result is 5.
			if (id == null)
				id = 1;
			else if (id == 0)
				id = 1;
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();

			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;		
	}
	
	/**
	 * Returns the id of the given standard description 
	 * or null if it hasn't been defined yet.
	 * 
	 * @param stdDescr the standard description
	 * @return the id of the given standard description
	 */
	private static Double getStandardDescriptionId(StandardDescription stdDescr)
	{
		Double idDescr;
		// A null ID means the description has not been stored yet. loadThinPoints and
		// updateThinPoint treat the null result as a new description and do nothing.
		if(stdDescr.getID() != null)
			idDescr = stdDescr.getID().getCode();
		else
			idDescr = null;		
		return idDescr;
	}
}
