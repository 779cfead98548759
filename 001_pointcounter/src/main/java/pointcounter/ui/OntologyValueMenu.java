package pointcounter.ui;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.swing.DinamicMenu;
import com.ixtedor.common.swing.OntologyMenuItem;

import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Generic ontology menu support
 */
public class OntologyValueMenu extends DinamicMenu {


    private MessageBundleLoader messages = new MessageBundleLoader();
    private ResourceBundle bundle = messages.getBundle();

    /**
     * Provide basic support for ontology values
     * @param rootElement the root node
     * @param list the ontology values
     * @param listener the component that receives the action events
     */
    public OntologyValueMenu(OntologyDefinedValueString rootElement, Collection list, ActionListener listener) {
        
        // The menu title is the root's value, which must be a String or the cast throws
        // ClassCastException.
        super((String)rootElement.getValue());

        // The blank entry always comes first, and its empty action command lets the listener tell
        // a cleared choice from an ontology value.
        OntologyMenuItem emptyItem = new OntologyMenuItem(bundle.getString("<Empty>"));
        emptyItem.addActionListener(listener);
        emptyItem.setActionCommand("");
        add(emptyItem);

        // A null list leaves a menu holding only the blank entry. Every element must be an
        // OntologyDefinedValueString or the cast throws.
        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                OntologyDefinedValueString child = (OntologyDefinedValueString)i.next();
                OntologyMenuItem m = new OntologyMenuItem(child);
                m.addActionListener(listener);
                add(m);
            }
        }
    }
}
