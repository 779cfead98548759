/*
 * Popup menu for the composition table whose single entry is a constituents submenu, rebuilt by
 * the description menu factory every time the popup is shown.
 */
package pointcounter.ui;

import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.swing.DinamicMenu;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;

/**
 * Creates popup menu for the component panel
 */
public class ConstituentsPopupMenu extends JPopupMenu
{
	private MessageBundleLoader resourceLoader = new MessageBundleLoader();
	private ResourceBundle messages = resourceLoader.getBundle();
    private DescriptionMenuFactory menuBuilder = DescriptionMenuFactory.getInstance();
    private DinamicMenu currentMenu = null;
    private CompositionTable host = null;

    public ConstituentsPopupMenu(CompositionTable host)
    {
        super();
        this.host = host;
    }

    @Override
    public void show(Component pane, int x, int y)
    {
        // Removing the previous submenu before adding the new one keeps exactly one in the popup,
        // built fresh on each show.
        if (currentMenu != null) remove(currentMenu);
        // The localized Constituents label is wrapped as an ontology value, which the factory uses
        // to build the menu for the host table.
        OntologyDefinedValueString ontologyText = MetaModelFactory.getMetaModelFactory().
                newOntologyDefinedValueString(messages.getString("Constituents"));
        currentMenu = menuBuilder.createMenu(ontologyText, host);
        add(currentMenu);
        super.show(pane, x, y);
    }
}
