/*
 * Gives access to petrographic descriptions limited to rock class 2. Every SQL statement written
 * here filters THIN_PETROG_DESCR on ID_ROCK_CLASS = 2, and the constructor installs a DAO factory
 * keyed to the metamorphic rock class. Loading a description fetches its thin section from that
 * factory, and optionally the thin's identification, then builds the model with the inherited
 * dmFactory and sets its in-use flag. The two listing methods and the counter each request a data
 * connection through ConnectionHelper, run one query and give the connection back in a nested
 * finally. They turn SQLException and NamingException into GenericException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * DAO para a Descricao Petrografica, restrita a classe de rocha 2.
 * 
 */
public class PetrobrPetrographicDescriptionMetamorphicDao extends PetrobrPetrographicDescriptionDao {

	/**
	 * Delegates with a null alternative connection, so dbAltConn is null for every later
	 * connection request and factory lookup made by this instance.
	 */
	public PetrobrPetrographicDescriptionMetamorphicDao(UUID sessionID)
			throws SQLException, SessionException {
		this(null, sessionID);
	}
	
	public PetrobrPetrographicDescriptionMetamorphicDao(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, SessionException {
		super(dbAltConn, sessionID);
		// Assigns the inherited daoFactory a factory for ROCK_CLASS_METAMORPHIC, so later calls
		// through daoFactory get metamorphic DAOs for the same connection and session.
		daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC, dbAltConn, sessionID);
	}

	/*
	 * (non-Javadoc)
	 * @see PetrographicDescriptionDAO#loadPetrographicDescription(IDObject, boolean)
	 */
	@Override
	public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent)
			throws SQLException, NamingException,
			SessionException, GenericException {
		// Resolves the thin section id from the description id with the inherited getThinID. It
		// then loads the Thin through a metamorphic factory looked up for this call, with the same
		// dbAltConn and sessionID as the constructor.
		Thin thin = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC, dbAltConn, sessionID).getThinDAO(
				sessionID).getThin(getThinID(petrdescrID));

		// Only when loadParent is true is the ThinIdentification fetched and attached to the thin;
		// otherwise the thin is left as getThin returned it.
		if (loadParent) {
			ThinIdentification thinIdentification = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC, dbAltConn, sessionID)
					.getThinIdentificationDao(sessionID).getThinIdentification(thin);
			
			thin.setThinIdentification(thinIdentification);
		}

		// The description object is built from the loaded thin and the caller's id by the
		// inherited dmFactory, not by the metamorphic factory.
		PetrographicDescription petrDescr = dmFactory.newPetrographicDescription(thin, petrdescrID);

		petrDescr.setInUse(verifyPetrographicDescriptionUse(petrdescrID));

		return petrDescr;
	}
	
	/**
     * Devolve as ids das descricoes do ID da lamina passada como parametro,
     * apenas da classe de rocha 2
     * 
     * @param thin
     *            IDObject
     * @throws GenericException
     *             Error
     * @return IDDescription[]
     */
    @Override
    @SuppressWarnings("resource")
	public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException {
		    IDDescription[] arResultIDs = null;
		    ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
		    
		    // A null thin returns null rather than an empty array, so callers must handle both
		    // cases. A thin with no matching rows yields a zero-length array from the toArray call
		    // below.
		    if (thin == null) {
		    	    return null;
		    }
		    
		    Connection connData = null;
		    PreparedStatement pstmt = null;
		    ResultSet rset = null;
		    try {
		    	    connData = ConnectionHelper.requestDataConnection(dbAltConn,
		                    sessionID);
		    	    // Returns only rock class 2 rows for the given thin, sorted by description
		    	    // name. The aliases CODE and NAME are the labels the loop reads back.
		    	    String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR "
		    	    		+ "WHERE (ID_ROCK_CLASS = 2)"
		    	    		+ " AND ID_THIN = ?"
		    	    		+ " ORDER BY NM_DESCR";
	            pstmt = connData.prepareStatement(sqlQuery);
	            pstmt.setDouble(1, thin.getCode());
	                
	            rset = pstmt.executeQuery();
	                
	            while (rset.next()) {
		                // JDBC getDouble returns 0 for SQL NULL, so a NULL ID_DESCR would surface
		                // as code 0.0.
		                Double intID    = rset.getDouble("CODE");
		                String strName = rset.getString("NAME");
		                // The WHERE clause makes this always 2. For example, a row (15, "Desc A",
		                // 2) becomes IDDescription(IDObject(15.0, "Desc A"), 2).
		                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
		                
		                IDObject idObj = new IDObject(intID, strName);
		                IDDescription idDescr = new IDDescription(idObj, intRockClass);
		                colIDs.add(idDescr);
		        }
	                
	        	arResultIDs = colIDs.toArray(new IDDescription[0]);
	        	                
	        } catch (SQLException ex) {
	        	    throw new GenericException(ex.getMessage(), ex);
	        } catch (NamingException ex) {
	        	    throw new GenericException(ex.getMessage(), ex);
	        } finally {
		            // Closes the result set before the statement. If either close throws, the
		            // inner finally still releases the connection, and the new GenericException
		            // replaces any exception already leaving the try block.
		            try {
		                if (rset != null) {
		                		rset.close();
		                }
		                if (pstmt != null) {
		                		pstmt.close();
		                }
		            } catch (SQLException ex) {
		                throw new GenericException(ex.getMessage(), ex);
		            } finally {
		                ConnectionHelper.requestClose(connData, sessionID);
		            }
	            }
	        return arResultIDs;
	}
	
	/**
	 * Conta as descricoes da classe de rocha 2.
	 * 
	 */
	@Override
	public int countDescriptions() throws GenericException {
		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Keeps Integer.MAX_VALUE only if the query yields no row. A COUNT without GROUP BY
		// returns one row, so the value is normally overwritten with the count, which is 0 when no
		// rock class 2 description exists.
		int intCount = Integer.MAX_VALUE;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			// Counts across all thins, not per thin; COUNT(ID_DESCR) skips rows whose ID_DESCR is
			// NULL.
			String sqlQuery = "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE (ID_ROCK_CLASS = 2)";
			stmt = connData.createStatement();
			rs = stmt.executeQuery(sqlQuery);

			if (rs.next()) {
				intCount = rs.getInt(1);
			}
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			} finally {
				ConnectionHelper.requestClose(connData, sessionID);
			}
		}
		return intCount;
	}
	
	 /**
     * Devolve as ids das descricoes do ID da lamina passada como parametro,
     * apenas da classe de rocha 2 e de autoria do usuario informado
     * 
     * @param thin
     *            IDObject
     * @param user
     *            DataUser
     * @throws GenericException
     *             Error
     * @return IDDescription[]
     */
    @Override
    @SuppressWarnings("resource")
	public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException {
    		IDDescription[] arResultIDs = null;
		    ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
		    Connection connData = null;
		    PreparedStatement pstmt = null;
		    ResultSet rset = null;
		    
		    // Follows the same null-thin rule as the single-argument version. The user is not
		    // checked, so a null user fails with NullPointerException when its ID is bound below.
		    if (thin == null) {
		    		return null;
		    }
		    
		    try {
		    		connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
		    		// The inner join with PLEN_AUTHOR keeps only descriptions that have an author
		    		// row for the given user ID, still limited to rock class 2 and ordered by
		    		// name.
		    		String sqlQuery = "SELECT IDEN.ID_DESCR CODE, IDEN.NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR IDEN, PLEN_AUTHOR AUTH WHERE IDEN.ID_THIN = ?"
		    				+ " AND IDEN.ID_DESCR = AUTH.ID_DESCR AND AUTH.ID_USER = ? "
		    				+ " AND (ID_ROCK_CLASS = 2) ORDER BY IDEN.NM_DESCR";
	            pstmt = connData.prepareStatement(sqlQuery);
	            pstmt.setDouble(1, thin.getCode());
	            // The user's ID must be a String; any other type throws ClassCastException before
	            // the query runs.
	            pstmt.setString(2, (String) user.getID());
	            rset = pstmt.executeQuery();
	                
	            while (rset.next()) {
		                Double intID    = rset.getDouble("CODE");
		                String strName = rset.getString("NAME");
		                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
		                
		                IDObject idObj = new IDObject(intID, strName);
		                IDDescription idDescr = new IDDescription(idObj, intRockClass);
		                colIDs.add(idDescr);
		        }
	                
	        		arResultIDs = colIDs.toArray(new IDDescription[0]);
	        	                
	        }   catch (SQLException ex) {
	        		throw new GenericException(ex.getMessage(), ex);
	        }   catch (NamingException ex) {
	        		throw new GenericException(ex.getMessage(), ex);
	        }   finally {
		            // Uses the same cleanup order as the other listing method: result set, then
		            // statement, with the connection always handed back to ConnectionHelper.
		            try {
		                if (rset != null) {
		                	rset.close();
		                }
		                if (pstmt != null) {
		                	pstmt.close();
		                }
		            } catch (SQLException ex) {
		                throw new GenericException(ex.getMessage(), ex);
		            } finally {
		                ConnectionHelper.requestClose(connData, sessionID);
		            }
	        }
	        return arResultIDs;
	}

}
