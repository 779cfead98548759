/*
 * Reads, lists, renames, deletes and saves petrographic descriptions in the THIN_PETROG_DESCR
 * table, and assembles a description from its parts by delegating to per-part DAOs. The
 * constructor resolves the collaborators from the session ID and the optional alternative
 * connection, and most methods then use those fields. Each query method opens a data connection
 * through ConnectionHelper and releases it in a finally block; most wrap SQLException and
 * NamingException in GenericException. Listing queries combine DBHelper location conditions with
 * the session user's permission clause and a fixed rock-class filter, then map each row to an
 * IDDescription ordered by name. Part loading is driven by the array of classes the caller passes,
 * and saveAllParts saves the description before any of its parts.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.inference.graphinference.GraphInferenceDAOFactory;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.stage.StageDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.SystemLogDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Subclasses supply the storage-specific members: the four-argument savePetrographicDescription
 * that writes the description row, and getNextID. Everything else here queries THIN_PETROG_DESCR
 * through the session's data connection.
 */
public abstract class DefaultPetrographicDescriptionDAO implements PetrographicDescriptionDAO
{
    /**
     * Static, so all instances share one bundle. Each constructor call reassigns it from
     * I18NProviderGeo before nullValue is read from it.
     */
    protected static ResourceBundle rsbMsgs = null;
    protected ItfSystemDAO sysDAO = null; // Implementação do DAO para a origem de dados atual
    /**
     * Replaced in the constructor by the bundle's "Unknown" entry. Every location filter passes it
     * to DBHelper.getNullWhere together with the column and the value being matched.
     */
    protected String nullValue = ""; //$NON-NLS-1$
    /**
     * Always created for the sedimentary rock class. getParts, getCommonParts and saveAllParts
     * fetch their per-part DAOs from it.
     */
    protected DataModelDAOFactory daoFactory = null;
    /**
     * Source of the environment-interpretation DAO and of the carbonate, volcaniclastic and
     * metamorphic classification DAOs that getCommonParts uses.
     */
    protected GraphInferenceDAOFactory graphDAO = null;
    /**
     * Supplies the previous classification points that are added to the part list when
     * IClassificationPoint is requested.
     */
    protected TriangleClassificationDAO triangDAO = null;
    /**
     * Loads the thin point table in getCommonParts. removePetrographicDescription builds its own
     * local StageDAO instead of using this one.
     */
    protected StageDAO stageDAO = null;
    /**
     * Written to only after a delete has actually removed at least one row.
     */
    protected ItfLogDAO log = null;
	/**
	 * Passed to every factory, DAO and ConnectionHelper call, so all work is tied to the same
	 * session.
	 */
	protected UUID sessionID;
    /**
     * Final and set once in the constructor. It builds every PetrographicDescription, Thin, Well
     * and WellSample this class creates, including the dummy description used when deleting.
     */
    protected final DataModelFactory dmFactory;
    /**
     * Null when the one-argument constructor is used. It is handed unchanged to ConnectionHelper
     * and to every DAO factory.
     */
    protected DBAlternativeConnection dbAltConn;
	/**
	 * Session user looked up at construction. The listing methods give it to the security
	 * controller, whose returned clause becomes part of each WHERE.
	 */
	protected ItfSessionUser usrCurrent;

    /**
     * Same as the two-argument constructor with a null alternative connection.
     */
    public DefaultPetrographicDescriptionDAO(UUID sessionID) throws SQLException, SessionException
    {
    	this(null, sessionID);
    }

    /**
     * Any SQLException or SessionException raised by these lookups propagates out of the
     * constructor, so no instance is created.
     */
    public DefaultPetrographicDescriptionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException
    {
    	this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(sessionID);
        usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
        // Must run before nullValue is read below, because that lookup uses this bundle. It also
        // replaces the static bundle for every existing instance.
        rsbMsgs = I18NProviderGeo.getInstance().getBundle();
        // The system DAO and the log DAO both come from SystemLogDAOFactory with the same
        // connection and session.
        sysDAO = SystemLogDAOFactory.getDAO(dbAltConn, sessionID).getSystemDAO(sessionID);
        nullValue = rsbMsgs.getString("Unknown"); //$NON-NLS-1$
        // The rock class is fixed to sedimentary here, whatever rock class a given description
        // carries.
        daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID);
        graphDAO = GraphInferenceDAOFactory.getDAOFactory(dbAltConn, sessionID);
        triangDAO = TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID).getTriangleClassificationDAO(sessionID);
        stageDAO = StageDAOFactory.getStageDAOFactory(dbAltConn, sessionID).getStageDAO(sessionID);
        log = SystemLogDAOFactory.getDAO(dbAltConn, sessionID).getLogDAO(sessionID);
    }

    /**
     * Drops the references to the collaborators. The log, dmFactory and connection fields are left
     * as they are.
     */
    @Override
    public void finalize() throws Throwable
    {
        sysDAO = null; // Implementação do DAO para a origem de dados atual
        nullValue = null; // Objeto que identificará nulos na ordenação de consultas
        daoFactory = null;
        graphDAO = null;
        triangDAO = null;
        stageDAO = null;
        usrCurrent = null;
    }

	/**
	 * Builds the description in memory from the given thin and ID through the model factory.
	 * Nothing is read from the database.
	 */
	@Override
    public PetrographicDescription loadPetrographicDescription(Thin thin, IDObject petrdescrID) throws GenericException
    {
        return dmFactory.newPetrographicDescription(thin, petrdescrID);
    }

	/**
	 * Resolves the thin through getThinID and the thin DAO, and falls back to a new Thin when none
	 * is found. When loadParent is true it also attaches the thin identification. It then wraps
	 * the result in a new description with the same ID.
	 */
	@Override
    public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent)
			throws SQLException, NamingException, SessionException, GenericException
    {
		PetrographicDescription petrDescr;
		Thin thin;
		ThinIdentification thinIdentification;
    	// The fallback thin hangs under a well and a sample that both carry code -1 and an empty
    	// name.
    	Well well = dmFactory.newWell(new IDObject(-1D, "")); //$NON-NLS-1$
    	WellSample sample = dmFactory.newWellSample(well, new IDObject(-1D, ""));  //$NON-NLS-1$
		
		// A fresh DAO factory is requested here instead of using daoFactory. getThinID returns an
		// IDObject that keeps the description's code and takes the NR_THIN value as its name.
		thin = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID)
				.getThinDAO(sessionID).getThin(this.getThinID(petrdescrID));
    	if (thin == null)
		{
	    	// The fallback thin reuses the description's code with an empty name, so the
	    	// description built below still has a parent.
	    	thin = dmFactory.newThin(sample, new IDObject(petrdescrID.getCode(), "")); //$NON-NLS-1$
		}
    	// Only with loadParent true is the identification read and set on the thin. Otherwise the
    	// thin is used without it.
    	if(loadParent)
        {
	    	thinIdentification = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID)
	    		.getThinIdentificationDao(sessionID).getThinIdentification(thin);
	    	thin.setThinIdentification(thinIdentification);
        }
    	petrDescr = dmFactory.newPetrographicDescription(thin, petrdescrID);
    	return petrDescr;
    }

	public List<PetrographicDescription> getUserSamples(String userID)
    {
    	throw new RuntimeException("Not implemented."); //$NON-NLS-1$
    }

    /**
     * Extracts the ID and the rock-class index, then calls the abstract overload with no thin and
     * no date. A null description, ID or rock class becomes a null argument rather than an error.
     */
    @Override
	public IDObject savePetrographicDescription(PetrographicDescription petrDescr) throws SQLException, NamingException
    {
    	IDObject idDescr;
    	Integer idRockClass;

    	if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null)
    		idDescr = petrDescr.getPetrographicDescriptionID();
    	else
        	idDescr = null;

    	// The rock class must be an OntologyDefinedValueIndex; any other type makes this cast
    	// throw ClassCastException.
    	if (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getRockClass() != null)
    		idRockClass = ((OntologyDefinedValueIndex)petrDescr.getIdentification().getRockClass()).getIndex();
    	else
    		idRockClass = null;

        return this.savePetrographicDescription(idDescr, idRockClass, null, null);
    }

    /**
     * Implemented per storage. The public save above always passes null for both thin and date.
     */
    protected abstract IDObject savePetrographicDescription (IDObject id, Integer rockClass, Thin thin, Date date)
    		throws SQLException, NamingException;

    protected abstract Double getNextID () throws SQLException, NamingException;

    /**
     * Deletes the description row and reports whether any row went away. SQLException and
     * NamingException propagate unwrapped.
     */
    @Override
	public boolean removePetrographicDescription(IDObject id) throws SQLException, NamingException, SessionException
    {
        // A null ID fails at once with a RuntimeException, before any database work.
        if (id == null)
			{
				throw new RuntimeException("Invalid argument."); //$NON-NLS-1$
			}
        // Apaga os pontos de lâmina da descrição antes de removê-la
        if (RunningDBType.getInstance().getDataDBType() == DBType.JAVADB10_EMBEDDED || RunningDBType.getInstance().getDataDBType() == DBType.JAVADB10_SERVER)
        {
        	// Only the two JavaDB types take this path. The points are cleared through a local
        	// StageDAO, using a dummy description that carries just the ID's code.
        	StageDAO stageDAO = StageDAOFactory.getStageDAOFactory(this.dbAltConn, sessionID).getStageDAO(sessionID);
        	stageDAO.clearThinPoints(dmFactory.newDummyPetrographicDescription(id.getCode()), true);
        }

        Connection connData = null;
        PreparedStatement pstmt = null;
        // If the delete throws, the exception leaves the method before this count is checked.
        int count = 0;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            String strQuery = "DELETE FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?"; //$NON-NLS-1$
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, id.getCode());
            count = pstmt.executeUpdate();
        }
        finally
        {
            // The statement and the connection are released even when the delete throws.
            if (pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Any positive count means one or more rows were deleted. An ID with no row deletes
        // nothing and returns false without logging.
        if (count > 0)
        {
			log.log("Description deleted: " + id.getName()); //$NON-NLS-1$
			return true;
        }
        else
        {
			return false;
        }
    }

    /**
     * Lists the descriptions on one thin, ordered by name. A null thin returns null, and no
     * matching rows gives an empty array.
     */
    @Override
	public IDDescription[] getDescriptionIDs(IDObject thin)
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (thin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            // The WHERE keyword is already part of this prefix, so the combined clause from the
            // security controller follows it directly.
            StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE ");  //$NON-NLS-1$
            // DBHelper builds the NR_THIN condition and the security controller folds the user's
            // permission into it. The result must contain exactly the one placeholder that is
            // bound below.
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, DBHelper.getNullWhere("NR_THIN", thin.getName(), this.nullValue)); //$NON-NLS-1$
            stbQuery.append(strWhere);
            // A non-blank combined clause is joined to the rock-class filter with AND. A blank one
            // leaves the filter directly after WHERE.
            if (!strWhere.trim().equals(""))  { stbQuery.append(" AND "); } //$NON-NLS-1$
            // Usar somente o registro que identifica uma descrição nas extensões de base de dados
            stbQuery.append("(ID_ROCK_CLASS = 3)");  //$NON-NLS-1$
            stbQuery.append(" ORDER BY NM_DESCR "); //$NON-NLS-1$
            String strQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(strQuery);
            // Binds the thin name to parameter 1, matching the placeholder in the NR_THIN
            // condition.
            pstmt.setString(1, thin.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                // Every row has passed the rock-class filter, so each IDDescription here carries
                // class 3.
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // An empty result gives a zero-length array rather than null.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
        		if (rset != null) { rset.close(); }
	            if (pstmt != null) { pstmt.close(); }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

    @Override
	public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException
    {
        throw new UnsupportedOperationException("Not supported yet."); //$NON-NLS-1$
    }

    /**
     * Lists every description the session user may see, with no location filter, ordered by name.
     */
    @Override
	public IDDescription[] getDescriptionIDs()
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, null);
            // A null or blank permission clause means no restriction; both branches below end with
            // a WHERE ready for the rock-class filter.
            if (strWhere != null && !strWhere.trim().equals(""))
            {
                strWhere = " WHERE " + strWhere; //$NON-NLS-1$
            }
            else
            {
            	strWhere = ""; //$NON-NLS-1$
            }
            // Worked example: a permission clause X gives " WHERE X AND  (ID_ROCK_CLASS = 3)",
            // while a blank clause gives " WHERE  (ID_ROCK_CLASS = 3)".
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; } else { strWhere = " WHERE "; } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" + strWhere + " ORDER BY NM_DESCR"; //$NON-NLS-1$ //$NON-NLS-2$
            // A plain Statement is used because the query has no placeholders; the permission
            // clause is concatenated as text.
            stmt = connData.createStatement();
            rset = stmt.executeQuery(sqlQuery);
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
        		if (rset != null)
        		{
        			rset.close();
        		}
	            if (stmt != null)
	            {
	            	stmt.close();
	            }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

	/**
	 * Counts the rows that pass the fixed rock-class filter. No permission clause is applied,
	 * unlike the listing methods.
	 */
	@Override
	public int countDescriptions() throws GenericException
	{
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Returned unchanged if the result set has no row.
        int intCount = Integer.MAX_VALUE;

        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            // Contar somente descrições quick view
            String sqlQuery = "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            if (rs.next())
            {
                intCount = rs.getInt(1);
            }
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
        		if (rs != null)
        		{
        			rs.close();
        		}
	            if (stmt != null)
	            {
	            	stmt.close();
	            }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return intCount;
	}

	/**
	 * Maps a description ID to an IDObject whose code is still the description's code and whose
	 * name is the NR_THIN value of that row.
	 */
	@Override
	public IDObject getThinID(IDObject descriptionID) throws SQLException, NamingException
	{
		IDObject id = null;
		
		// A null code returns code -1 with an empty name at once, without opening a connection.
		if (descriptionID.getCode() == null) { return new IDObject(-1D, ""); } //TODO: I18N //$NON-NLS-1$
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
    	try
		{
	        connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
	        String sqlQuery = "SELECT NR_THIN FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";  //$NON-NLS-1$
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, descriptionID.getCode());
			rs = pstmt.executeQuery();
			// With no matching row, id stays null and the caller receives null.
			if (rs.next())
			{
				id = new IDObject(descriptionID.getCode(), rs.getString("NR_THIN"));  //$NON-NLS-1$
			}
		}
		finally
		{
			// SQLException from the query or from these closes propagates unwrapped.
			if (rs != null) rs.close();
			if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
		}
		return id;
	}

	/**
	 * Unpacks the thin and the ID from the description and delegates to the protected overload. A
	 * null description, parent or ID becomes a null argument.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public List<Part> getParts(PetrographicDescription description, Class... cl)
    		throws GenericException, SessionException
    {
		Thin thin;
		IDObject idDescr;
		
		if (description == null || description.getParent() == null)
		{
			thin = null;
		}
		else
		{
			// The parent must be a Thin; any other type makes this cast fail.
			thin = (Thin)description.getParent();
		}
		if (description == null || description.getPetrographicDescriptionID() == null)
		{
			idDescr = null;
		}
		else
		{
			idDescr = description.getPetrographicDescriptionID();
		}
		return this.getParts(thin, idDescr, cl);
    }

	/**
	 * Builds a fresh description from the thin and the ID and loads the common parts into it. It
	 * then adds the grain analysis and the petrogenesis if they are requested.
	 */
	@SuppressWarnings({ "rawtypes" })
	protected List<Part> getParts(Thin thin, IDObject idDescr, Class ... cl)
    		throws GenericException, SessionException
    {
    	PetrographicDescription pResult = dmFactory.newPetrographicDescription(thin, idDescr);
    	List<Part> lstParts = new ArrayList<Part>();
        try
        {
            lstParts = this.getCommonParts(pResult, lstParts, cl);

            // Each class in cl is handled either by getCommonParts or by this loop. A class that
            // neither recognizes is skipped, and a class repeated in cl is loaded and added again.
            for (Class c : cl)
            {
				if( c == GrainAnalysis.class )
				{
					// The grain analysis is set on the description and also appended to the list,
					// so both hold the same object.
					GrainAnalysis grainAnalysis = this.daoFactory.getGrainAnalysisDAO(sessionID).loadGrainAnalysis(pResult);
                    pResult.setGrainAnalysis(grainAnalysis);
                    lstParts.add(grainAnalysis);
				}
            	else if( c == Petrogenesis.class &&
            		(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge") 
            		|| SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")) )
				{
					// Reached only when the configured application name equals one of the two
					// names tested above; otherwise a Petrogenesis request is ignored.
					Petrogenesis petrogenesis = this.daoFactory.getPetrogenesisDAO(sessionID).getPetrogenesis(pResult);
					pResult.setPetrogenesis(petrogenesis);
					lstParts.add(petrogenesis);
				}
			}
        }
        catch (SQLException ex)
        {
        	// SQLException and NamingException from either stage, including getCommonParts, are
        	// wrapped in GenericException here.
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        return lstParts;
    }

	/**
	 * Mutates and returns the list it is given. Each loaded part is also set on pResult, so the
	 * description and the list refer to the same objects.
	 */
	@SuppressWarnings("rawtypes")
	protected List<Part> getCommonParts(PetrographicDescription pResult, List<Part> lstParts, Class[] cl)
			throws GenericException, NamingException, SQLException, SessionException
	{
		// Identification is loaded whatever cl contains, and it becomes the first element after
		// anything already in the list.
		Identification identification = this.daoFactory.getIdentificationDAO(sessionID).loadIdentification(pResult);
		identification.setParent(pResult);
		lstParts.add(identification);

		for (@SuppressWarnings("rawtypes") Class c : cl)
		{
			if (c == PictureSet.class)
			{
				// Unlike the other branches, every exception from the picture-set DAO is wrapped
				// here, including GenericException itself.
				try
				{
					PictureSet pictureSet = this.daoFactory.getPictureSetDAO(sessionID).getPictureSet(pResult);
					pResult.setPictureSet(pictureSet);
					lstParts.add(pictureSet);
				}
				catch (Exception ex)
				{
					throw new GenericException(ex.getMessage(), ex);
				}
			}
			else if (c == Macroscopic.class)
			{
				Macroscopic macroscopic = this.daoFactory.getMacroscopicDAO(sessionID).loadMacroscopic(pResult);
				pResult.setMacroscopic(macroscopic);
				lstParts.add(macroscopic);
			}
			else if (c == Microscopic.class)
			{
				Microscopic microscopic = this.daoFactory.getMicroscopicDAO(sessionID).getMicroscopic(pResult);
				pResult.setMicroscopic(microscopic);
				lstParts.add(microscopic);
			}
			else if (c == Composition.class)
			{
				Composition composition = this.daoFactory.getCompositionDAO(sessionID).getComposition(pResult);
				pResult.setComposition(composition);
				lstParts.add(composition);
			}
			else if (c == AdditionalAnalysis.class)
			{
				AdditionalAnalysis additionalAnalysis = this.daoFactory.getAdditionalAnalysisDAO(sessionID).getAdditionalAnalysis(pResult);
				pResult.setAdditionalAnalysis(additionalAnalysis);
				lstParts.add(additionalAnalysis);
			}
			else if (c == PoreSystem.class)
			{
				PoreSystem poreSystem = this.daoFactory.getPoreSystemDAO(sessionID).getPoreSystem(pResult);
				pResult.setPoreSystem(poreSystem);
				lstParts.add(poreSystem);
			}
			else if (c == EnvironmentInterpretation.class)
			{
				// Comes from the graph-inference DAOs rather than from daoFactory.
				EnvironmentInterpretation environmentInterpretation = graphDAO.getEnvironmentInterpretationDAO(sessionID).getInterpretations(pResult);
				pResult.setEnvironmentInterpretation(environmentInterpretation);
				lstParts.add(environmentInterpretation);
			}
			else if (c == CarbonateClassification.class)
			{
				// The loaded Classification is cast to CarbonateClassification before it is set on
				// the description; the list receives the same object.
				Classification classification= graphDAO.getCarbonateClassificationDAO(sessionID).loadClassifications(pResult);
				pResult.setCarbonateClassification((CarbonateClassification)classification);
				lstParts.add(classification);
			}
			else if (c == com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification.class
					&& (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
					|| SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")))
			{
				// Reached only when the application name equals one of the two names tested for
				// this branch. If it does not match, the class falls through every remaining
				// branch and is skipped.
				Classification classification = graphDAO.getVolcaniclasticClassificationDAO(sessionID).loadClassifications(pResult);
				pResult.setVolcaniclasticClassification((VolcaniclasticClassification)classification);
				lstParts.add(classification);
			}
			else if (c == com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification.class
				&& (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
				|| SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")))
			{
				// Gated the same way as the branch above, but by its own pair of application
				// names.
				Classification classification = graphDAO.getMetamorphicClassificationDAO(sessionID).loadClassifications(pResult);
				pResult.setMetamorphicClassification((MetamorphicClassification)classification);
				lstParts.add(classification);
			}
			else if (c == Total.class)
			{
				Total total = this.daoFactory.getTotalDAO(sessionID).getTotal(pResult);
				pResult.setTotal(total);
				lstParts.add(total);
			}
			else if (c == IClassificationPoint.class)
			{
				// Previous classification points are not set on pResult. Each one is added to the
				// list as its own element, so this branch can add zero or many entries.
				Collection<IClassificationPoint> previousResults = triangDAO.getPreviousResults(pResult);
				for (IClassificationPoint classificationPoint : previousResults)
				{
					lstParts.add(classificationPoint);
				}
			}
			else if (c == ThinPointTable.class)
			{
				// The thin point table is loaded with null as the second argument, then set on the
				// description and added to the list.
				ThinPointTable thinPoints = stageDAO.loadThinPoints(pResult, null);
				pResult.setThinPointTable(thinPoints);
				lstParts.add(thinPoints);
			}
		}
		return lstParts;
	}

    /**
     * Saves the description row first, then the identification, each picture, and the remaining
     * parts in a fixed order. This method does not group the writes into a transaction of its own,
     * so an exception part-way skips the saves that follow it.
     */
    @Override
	public void saveAllParts(PetrographicDescription description)
            throws SQLException, NamingException, GenericException, SessionException
    {
        this.savePetrographicDescription(description);
        this.daoFactory.getIdentificationDAO(sessionID).saveIdentification(description.getIdentification());
        PictureSet set = description.getPictureSet();
        // Pictures are saved only when both the set and its inner collection are non-null. Each is
        // keyed by the code of the description's own ID, so that ID must already be set.
        if (set != null && set.getPictureSet() != null)
        {
            for (Picture p : set.getPictureSet())
            {
                this.daoFactory.getPictureSetDAO(sessionID).addPicture(p, description.getPetrographicDescriptionID().getCode());
            }
        }
        // Each DAO is handed whatever the description currently holds for that part, which may be
        // null.
        this.daoFactory.getMacroscopicDAO(sessionID).saveMacroscopic(description.getMacroscopic());
        this.daoFactory.getMicroscopicDAO(sessionID).saveMicroscopic(description.getMicroscopic());
        this.daoFactory.getCompositionDAO(sessionID).saveComposition(description.getComposition());
        this.daoFactory.getAdditionalAnalysisDAO(sessionID).saveAdditionalAnalysis(description.getAdditionalAnalysis());
        this.daoFactory.getPoreSystemDAO(sessionID).savePoreSystem(description.getPoreSystem());
        this.daoFactory.getGrainAnalysisDAO(sessionID).saveGrainAnalysis(description.getGrainAnalysis());
        this.daoFactory.getPetrogenesisDAO(sessionID).savePetrogenesis(description.getPetrogenesis());
    }

    /**
     * Returns true only when the name is non-blank and no row has exactly that name. Example: null
     * or "  " gives false; "S1" gives false when a row named "S1" exists, and true otherwise. The
     * name is matched as given, without trimming.
     */
    @Override
	public boolean isUnique(String descriptionName) throws SQLException, NamingException
    {
    	boolean bResult = false;
		if (descriptionName == null) { return false; }
		if (descriptionName.trim().length() <= 0) { return false; }
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
	        connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
	        String sqlQuery = "SELECT NM_DESCR FROM THIN_PETROG_DESCR WHERE NM_DESCR = ?"; //$NON-NLS-1$
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, descriptionName);
			rs = pstmt.executeQuery();
			// Any first row means the name is already taken.
			bResult = !rs.next();
		}
		finally
		{
			if (rs != null) rs.close();
			if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
		}

		return bResult;
	}

    /**
     * Lists descriptions in a basin, ordered by name. A null basin returns null. An SQLException
     * is printed and rethrown, and a NamingException propagates.
     */
    @Override
	public IDDescription[] getDescriptionIDsFromBasin(IDObject basin)
    		throws GenericException, SQLException, NamingException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            // Here the rock-class filter is added to the combined clause itself, and the query
            // text puts WHERE in front. The single placeholder is bound to the basin name below.
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)); //$NON-NLS-1$
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; } //$NON-NLS-1$ 
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE " + strWhere + " ORDER BY NM_DESCR"; //$NON-NLS-1$ //$NON-NLS-2$
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, basin.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	ex.printStackTrace();
        	throw ex;
        }
        finally
        {
        	if (rset != null) { rset.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

    /**
     * Same pattern as the thin listing, with basin and field conditions joined by AND before the
     * permission clause is applied. A null basin returns null.
     */
    @Override
	public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field)
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            // The order of the conditions fixes the parameter order: basin is parameter 1 and
            // field is parameter 2.
            StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)); //$NON-NLS-1$
            stbWhere.append(" AND ").append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)); //$NON-NLS-1$ //$NON-NLS-2$
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());  
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; } //$NON-NLS-1$//$NON-NLS-2$
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            // No space follows WHERE here because the combined clause is appended directly after
            // it.
            StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");  //$NON-NLS-1$
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR "); //$NON-NLS-1$
            String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME");//$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
            	if (rset != null) { rset.close(); }
                if (pstmt != null) { pstmt.close(); }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

    /**
     * Adds an origin condition to the basin and field conditions. A null basin returns null, and
     * no matching rows gives an empty array.
     */
    @Override
	public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin)
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)); //$NON-NLS-1$
            // Parameters 1 to 3 must follow this order: basin, field, origin.
            stbWhere.append(" AND ").append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; } //$NON-NLS-1$ //$NON-NLS-2$
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE"); //$NON-NLS-1$
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR "); //$NON-NLS-1$
            String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
            	if (rset != null) { rset.close(); }
                if (pstmt != null) { pstmt.close(); }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

    /**
     * Extends the origin listing with a unit condition; the rest of the flow is the same.
     */
    @Override
	public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit)
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue));  //$NON-NLS-1$
            // Parameters 1 to 4 are bound in condition order: basin, field, origin, unit.
            stbWhere.append(" AND ").append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), this.nullValue)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; }  //$NON-NLS-1$
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE"); //$NON-NLS-1$
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR "); //$NON-NLS-1$
            String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
            	if (rset != null) { rset.close(); }
                if (pstmt != null) { pstmt.close(); }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

    /**
     * The deepest level: basin, field, origin, unit and thin conditions.
     */
    @Override
	public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thin)
    		throws GenericException, SessionException
    {
        IDDescription arResultIDs[] = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null)
			{
				return null;
			}
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
            StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue));  //$NON-NLS-1$
            // Parameters 1 to 5 are bound in exactly this condition order, ending with the thin
            // name.
            stbWhere.append(" AND ").append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), this.nullValue)).append(" AND ").append(DBHelper.getNullWhere("NR_THIN", thin.getName(), this.nullValue)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertDescriptionPermission(usrCurrent, stbWhere.toString());
            if (!strWhere.trim().equals(""))  { strWhere = strWhere + " AND "; } //$NON-NLS-1$
            strWhere = strWhere + " (ID_ROCK_CLASS = 3)"; //$NON-NLS-1$
            StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE"); //$NON-NLS-1$
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR "); //$NON-NLS-1$
            String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            pstmt.setString(5, thin.getName());
            rset = pstmt.executeQuery();
            for (int i = 0; rset.next(); ++i)
            {
                Double intID = rset.getDouble("CODE"); //$NON-NLS-1$
                String strName = rset.getString("NAME"); //$NON-NLS-1$
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS"); //$NON-NLS-1$
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
        	throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
        	try
        	{
	            if (rset != null) { rset.close(); }
	            if (pstmt != null) { pstmt.close(); }
        	}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return arResultIDs;
    }

	/**
	 * Frees a name for reuse. If a row already has the given name, that row is renamed by adding a
	 * leading underscore and a trailing "_old", and the returned IDObject holds the row's ID and
	 * its new name. Example: "S1" becomes "_S1_old". With no such row, nothing is updated and null
	 * is returned.
	 */
	@Override
	public IDObject renamePetrographicDescription(IDObject description) throws GenericException
	{
    	IDObject resIDObject = null;
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
	    	try
			{
		        connData = ConnectionHelper.requestDataConnection(this.dbAltConn, sessionID);
		        String sqlQuery = "SELECT ID_DESCR, NM_DESCR FROM THIN_PETROG_DESCR WHERE NM_DESCR = ?";  //$NON-NLS-1$
	
				pstmt = connData.prepareStatement(sqlQuery);
				pstmt.setString(1,description.getName());
				rs = pstmt.executeQuery();
				if(rs.next())
				{
					// Only the first matching row is used; if several rows share the name, the
					// others keep it.
					resIDObject = new IDObject(rs.getDouble("ID_DESCR"),"_"+rs.getString("NM_DESCR")+"_old"); //$NON-NLS-1$ //$NON-NLS-2$
				}
	    		rs.close();pstmt.close(); // rs e pstmt devem ser liberados aqui para que, em sua atribuição abaixo, não ocorra vazamento.
	
				// The update reuses the open connection and the pstmt variable, so the finally
				// block closes this second statement.
				if (resIDObject != null)
				{
			        sqlQuery = "UPDATE THIN_PETROG_DESCR SET NM_DESCR = ? WHERE ID_DESCR = ?";  //$NON-NLS-1$
					pstmt = connData.prepareStatement(sqlQuery);
					pstmt.setString(1, resIDObject.getName());
					pstmt.setDouble(2, resIDObject.getCode());
					pstmt.executeUpdate();
				}
			}
	        catch (SQLException ex)
	        {
	        	throw new GenericException(ex.getMessage(), ex);
	        }
	        catch (NamingException ex)
	        {
	        	throw new GenericException(ex.getMessage(), ex);
	        }
		}
		finally
		{
			try
			{
				// Where the first result set and statement were already closed above, closing them
				// again has no effect under JDBC.
				if (rs != null) rs.close();
				if (pstmt != null) pstmt.close();
	            ConnectionHelper.requestClose(connData, sessionID);
			}
			catch (SQLException ex)
			{
				throw new GenericException(ex.getMessage(), ex);
			}
		}
		return resIDObject;
	}

	@Override
	public boolean verifyPetrographicDescriptionUse(IDObject petrDescrID) throws GenericException
	{
		throw new UnsupportedOperationException("Not supported yet.");  //$NON-NLS-1$
	}

}
