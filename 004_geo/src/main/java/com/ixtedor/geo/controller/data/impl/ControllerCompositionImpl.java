/*
 * Loads, saves and templates the composition of a petrographic description through one
 * CompositionDAO, chosen at construction by the session's hardledge setting. Saving runs a fixed
 * pipeline: ControllerCompositionHelper renumbers the items and processes them with the
 * composition, the DAO persists the composition, and the helper then post-processes the saved
 * model. The one-argument save and clearCompositionalMap build the item list from the composition
 * itself before entering that pipeline. SQL and naming failures surface as GenericException with
 * the original cause. mapToList and getFeatures are static and use no DAO state; they turn one
 * item into a six-column row of mixed values.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.number.NumberHelper;
import com.ixtedor.common.ontology.OntologyDefinedValueUtil;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.geo.controller.data.ControllerCompositionHelper;
import com.ixtedor.geo.controller.data.IControllerComposition;
import com.ixtedor.geo.dao.datamodel.CompositionDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * This class is responsible for loading and saving the composition classes.
 * It also converts composition items into the lists interpreted by the UI objects.
 */

public class ControllerCompositionImpl implements IControllerComposition
{
    /**
     * The controller's only state. It is final, so the data model chosen in the constructor stays
     * fixed even if the hardledge setting of the session changes later.
     */
    private final CompositionDAO dao;

    public ControllerCompositionImpl(UUID sessionID) throws GenericException, SessionException
    {
        // Delegates with no alternative connection; the session ID still selects the configuration
        // read in the main constructor.
        this(null, sessionID);
    }
    
    public ControllerCompositionImpl(DBAlternativeConnection dbAltConnect, UUID sessionID)
            throws GenericException, SessionException
    {
        try
        {
            // Assigned in both branches below, so the null initial value never reaches
            // getCompositionDAO.
            DataModelDAOFactory daoFactory = null;

            // The data model type depends on whether the hardledge
            // configuration is active.
            if (SystemConfigImpl.getInstance(sessionID).isHardledge()) {
                // Factory key 8 is used when isHardledge returns true and key 3 otherwise; both
                // calls receive the same connection and session.
                daoFactory = DataModelDAOFactory.getDAOFactory(
                        Integer.valueOf(8),
                        dbAltConnect, sessionID);
            } else {
                daoFactory = DataModelDAOFactory.getDAOFactory(
                        Integer.valueOf(3), dbAltConnect,
                        sessionID);
            }
            
            // If this lookup or the factory fails, no instance is created: the SQLException or
            // NamingException is rethrown as GenericException.
            this.dao = daoFactory.getCompositionDAO(sessionID);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        } catch (NamingException e) {
            throw new GenericException(e.getMessage(), e);
        }
    }

    /**
     * This method looks for a Composition in a parent Description
     * and sets it on that description.
     */
    @Override
    public Composition loadComposition(PetrographicDescription pDesc)
            throws GenericException
    {
        try
        {
            // The DAO may return null; the null check below handles that case.
            Composition compos = dao.getComposition(pDesc);
            if (compos != null) {
            	// Links the loaded composition back to the description it was loaded for.
            	compos.setParent(pDesc);
            }
            // Called even when compos is null, so pDesc ends up holding exactly what the DAO
            // returned; pDesc itself must not be null.
            pDesc.setComposition(compos);
            return compos;
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
    }

    @Override
    public void saveComposition(Composition composition,
            List<CompositionItem> items) throws GenericException
    {
        // Renumbering runs before the items are processed with the composition. Both helper calls
        // sit outside the try block, so anything they throw is not wrapped by the catches below.
        ControllerCompositionHelper.updateOrdering(items);

        // Receives both the item list and the composition, after renumbering and before the DAO
        // write.
        ControllerCompositionHelper.processModelBeforeSaving(items, composition);
        
        try
        {
            //makes the mapping to make the update on database
            dao.saveComposition(composition);
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
        }
        
        // Runs only when the DAO write succeeded, because both catch blocks rethrow; a failed save
        // skips the post-save step.
        ControllerCompositionHelper.processModelAfterSaving(composition);
    }

    @Override
    public void saveComposition(Composition composition) throws GenericException
    {
        // The items are extracted from the composition itself, so this overload saves the model as
        // it stands. It goes through the same renumbering and pre- and post-save steps as the
        // two-argument version.
        List<CompositionItem> items = ControllerCompositionHelper.extractItemsFromModel(composition);
        saveComposition(composition, items);
    }

    /**
     * This method associates the composition of the template with the given description.
     */
    @Override
    public PetrographicDescription transferTemplate(PetrographicDescription template,
            PetrographicDescription pd) throws GenericException 
    {
        // loadComposition also stores this composition on the template. When one exists, it is
        // moved to pd and removed from the template.
        Composition comp = this.loadComposition(template);
        // When the template has no composition, pd is returned unchanged and the template keeps
        // the null that loadComposition stored on it.
        if (comp != null) {
            comp.setParent(pd);
            pd.setComposition(comp);
            // Without this, the template and pd would both hold the same Composition object;
            // nothing is saved in this method.
            template.setComposition(null);
        }
        return pd;
    }

    @Override
    public void clearCompositionalMap(Composition composition) throws GenericException
    {
        // Resets the compositional point map: step size, largest side, first point and the list of
        // point descriptions. getCompositionalPoints must not return null here.
        composition.getCompositionalPoints().setStepSize(null);
        composition.getCompositionalPoints().setLargestSide(null);
        composition.getCompositionalPoints().setFirstPoint(null, null);
        composition.getCompositionalPoints().getPointDescription().clear();
        // The cleared map is persisted at once through the one-argument save, which builds the
        // item list from the composition.
        saveComposition(composition);
    }

    @Override
    public boolean existsComposition(IDObject description) throws GenericException 
    {
        // Accepts any IDObject, not only petrographic descriptions, and passes it unchanged to the
        // DAO.
        boolean b = false;
        try 
        {
            // The DAO answer is returned as is; a SQL or naming failure throws instead of
            // reporting false.
            b = dao.existsComposition(description);
        } 
        catch (SQLException e) 
        {
            throw new GenericException(e.getMessage(), e);
        } 
        catch (NamingException e) 
        {
            throw new GenericException(e.getMessage(), e);
        }
        return b;
    }

    /**
     * Creates a string which contains its main features delimited by hyphen.
     */
    private static String getFeatures(CompositionItem composItem)
    {
        // Stays empty when the item matches none of the eight types checked below, so such an item
        // shows an empty features column.
        String features = "";
        
        // The instanceof checks run in this order and the first match wins. Each branch joins
        // selected ontology values, each trimmed, with " - " between them.
        if (composItem instanceof DiageneticCompositionItem)
        {
            DiageneticCompositionItem diagComposItem = (DiageneticCompositionItem) composItem;
            // Seven fields for diagenetic items: constituent, habit, location, modifier,
            // ParagRelation, ParagRelationConstituent and ParagRelationConstituentLoc.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    diagComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getHabit()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelationConstituentLoc()).trim();
        }
        else if (composItem instanceof PrimaryCompositionItem)
        {
            PrimaryCompositionItem primComposItem = (PrimaryCompositionItem) composItem; 
            // Three fields only. For example, constituent Quartz, location Intergranular and
            // modifier Fine give "Quartz - Intergranular - Fine".
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    primComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            primComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            primComposItem.getModifier()).trim(); 
        }
        else if (composItem instanceof PoreCompositionItem)
        {
            PoreCompositionItem poreComposItem = (PoreCompositionItem) composItem; 
            // Pore items start with porosity instead of a constituent and have no habit, which
            // gives six fields.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    poreComposItem.getPorosity()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelationConstituentLoc()).trim();
        }
        else if (composItem instanceof IgneousMetamorphicCompositionItem)
        {
            IgneousMetamorphicCompositionItem genComposItem = (IgneousMetamorphicCompositionItem) composItem; 
            // Same seven fields, in the same order, as the diagenetic branch.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    genComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getHabit()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelationConstituentLoc()).trim(); 
        }
        else if (composItem instanceof DiageneticGroupCompositionItem)
        {
            DiageneticGroupCompositionItem diagComposItem = (DiageneticGroupCompositionItem) composItem;  
            // Group variant of the diagenetic branch, with the same fields in the same order.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    diagComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getHabit()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            diagComposItem.getParagRelationConstituentLoc()).trim();
        }
        else if (composItem instanceof PrimaryGroupCompositionItem)
        {
            PrimaryGroupCompositionItem primComposItem = (PrimaryGroupCompositionItem) composItem;  
            // Group variant of the primary branch: constituent, location and modifier.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    primComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            primComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            primComposItem.getModifier()).trim(); 
        }
        else if (composItem instanceof PoreGroupCompositionItem)
        {
            PoreGroupCompositionItem poreComposItem = (PoreGroupCompositionItem) composItem;  
            // Group variant of the pore branch, again starting with porosity.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    poreComposItem.getPorosity()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            poreComposItem.getParagRelationConstituentLoc()).trim();
        }
        else if (composItem instanceof IgneousMetamorphicGroupCompositionItem) 
        {
            IgneousMetamorphicGroupCompositionItem genComposItem = (IgneousMetamorphicGroupCompositionItem) composItem;  
            // Group variant of the igneous/metamorphic branch, with seven fields.
            features = OntologyDefinedValueUtil.nullToEmptyValue(
                    genComposItem.getConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getHabit()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getLocation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getModifier()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelation()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelationConstituent()).trim()
                    + " - " + OntologyDefinedValueUtil.nullToEmptyValue(
                            genComposItem.getParagRelationConstituentLoc()).trim(); 
        }
        
        // The number of separators depends on the branch: two for the primary types, five for the
        // pore types and six for the others.
        return features;
    }
    
    /**
     * Turns one item into a row whose columns are, in order: ordering, features text, points
     * amount, percent amount as text, nominal amount and description. The raw Vector mixes Integer
     * and String values, so each column is identified only by its position.
     */
    public static List mapToList(CompositionItem composItem)
	{
		List composDataListFormat = new Vector();
		
		// A null ordering makes intValue throw NullPointerException, so the item must carry an
		// ordering.
		composDataListFormat.add(new Integer(composItem.getOrdering().intValue()));
		// The features text depends on the item's concrete type, as built by getFeatures.
		composDataListFormat.add(getFeatures(composItem));
		// A missing points amount is shown as 0 rather than left out.
		composDataListFormat.add(new Integer(NumberHelper.nullIntegerToZero(
		        composItem.getPointsAmount()).intValue()));
		// The fixed en-US locale keeps the decimal separator a dot whatever the default locale is;
		// the cast relies on getNumberInstance returning a DecimalFormat for that locale.
		DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(
		        new Locale("en","US"));
		// Pattern 0.00 gives at least one integer digit and exactly two decimals. For example, 7.5
		// becomes "7.50", 0.125 becomes "0.12" under DecimalFormat's default half-even rounding,
		// and a null percent becomes "0.00".
		df.applyPattern("0.00");
		composDataListFormat.add(df.format(
		        NumberHelper.nullFloatToZero(composItem.getPercentAmount())));
		// The nominal amount goes through the same ontology null helper as the features fields.
		composDataListFormat.add(OntologyDefinedValueUtil.nullToEmptyValue(
		        composItem.getNominalAmount()));
		composDataListFormat.add(StringHelper.nullToEmpty(composItem.getDescription()));
		
		// A new list is built on every call; no row is shared between items.
		return composDataListFormat;
	}
}
