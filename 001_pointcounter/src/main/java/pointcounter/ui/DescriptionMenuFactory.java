package pointcounter.ui;

import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.DinamicMenu;

import java.util.List;

/**
 * <p>Description: 
 * This class helps in presenting structured composition elements
 * to be inserted by the user through the interface.
 * </p>
 */
public class DescriptionMenuFactory {

    private DescriptionDao descriptions = null;

    /**
     * Lazily created by getInstance and then reused.
     */
    private static DescriptionMenuFactory instance = null;

    /**
     * Private constructor that creates the description access
     * for the current session.
     */
    private DescriptionMenuFactory() {
        super();
        // Bound to the session that is current when the first instance is made, and kept for later
        // calls.
        this.descriptions = new DescriptionDao(SessionManagement.getInstance().getClientCurrentSessionUUID());
    }

    public static DescriptionMenuFactory getInstance() {
        if (instance == null) {
            instance = new DescriptionMenuFactory();
        }
        return instance;
    }

    /**
     * Creates a menu for this object composition tree
     * @param name the desired name of the menu
     * @param table the table to be populated on click
     * @return A basic tree composition menu
     */
    public DinamicMenu createMenu(String name, CompositionTable table) {
       return this.createMenu(MetaModelFactory.getMetaModelFactory().newOntologyDefinedValueString(name), table);
    }

    /**
     * Create a menu for the ontology value given
     * @param anEspecification Ontology value naming the menu
     * @param table the table to be populated on click
     * @return A description menu based on ontology
     */
    public DinamicMenu createMenu(final OntologyDefinedValueString anEspecification, final CompositionTable table) {
        // Names are reread from the store on every call, so each new menu reflects current
        // elements.
        List names = descriptions.listElementNames();
        return new OntologyValueMenu(anEspecification, names, new ConstituentMenuListener(this, table));
    }

}
