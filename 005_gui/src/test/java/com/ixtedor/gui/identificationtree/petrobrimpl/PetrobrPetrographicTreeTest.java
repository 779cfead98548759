/*
 * Drives a PetrobrPetrographicTree whose two controller fields and whose selection listener are
 * all proxies answered by one invocation handler. A session with empty properties is made current
 * first, so the tree's config and model lookups have something to read. The test expands two well
 * nodes and then selects the thin under the first. The handler keeps the thin the listener hears
 * about, which the asserts then check together with the tree's own selection.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.identificationtree.ThinSelectionEvent;
import com.ixtedor.gui.identificationtree.TreeSelectionListener;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The petrobr description tree: a thin picked under a well is loaded, and handed on, as a thin of
 * that well, whichever well was opened last.
 */
public class PetrobrPetrographicTreeTest {

    /**
     * Builds a JDK dynamic proxy for a single interface, so every call on it goes to the handler;
     * newProxyInstance throws IllegalArgumentException if type is not an interface.
     */
    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /**
     * Climbs from the thin to its sample and then to its origin, whose ID code is the well the
     * thin was loaded under; a parent of another type gives ClassCastException.
     */
    private static Double originCode(Thin thin) {
        return ((Origin) ((Sample) thin.getParent()).getParent()).getID().getCode();
    }

    @Test
    public void thinUnderFirstWellKeepsItsWellAfterASecondWellIsOpened() throws Exception {
        UUID session = SessionManagement.getInstance().createNewSessionUID(null);
        SessionManagement.getInstance().setClientCurrentSessionUUID(session);
        SystemConfigImpl.createInstance(session, new Properties());
        final DataModelFactory dm = DataModelFactory.getModelFactory(session);
        // A one-slot array lets the lambda store the thin from the selection event; if no event
        // arrives it stays null and the first assert throws NullPointerException.
        final Thin[] heard = new Thin[1];
        // The database as the controllers give it: well 1 holds thin 10, well 2 thin 20.
        InvocationHandler db = (p, m, args) -> {
            if (m.getName().equals("getThinIdentification")) {
                return dm.newThinIdentification((Thin) args[0]);
            } else if (m.getName().equals("getThinFromWell")) {
                // A well with code w yields one thin with code w*10, named T plus that number, so
                // well 1 gives thin 10 "T10" and well 2 gives thin 20 "T20".
                double well = ((IDObject) args[0]).getCode();
                return new IDObject[] {new IDObject(well * 10, "T" + (int) (well * 10))};
            } else if (m.getName().equals("thinSelectionChanged")) {
                heard[0] = ((ThinSelectionEvent) args[0]).getThin();
            } else if (m.getReturnType().isArray()) {
                return Array.newInstance(m.getReturnType().getComponentType(), 0);
            } else if (m.getReturnType() == Map.class) {
                return new HashMap<Object, Object>();
            }
            return null;
        };
        final PetrobrPetrographicTree tree = new PetrobrPetrographicTree();
        // Reflection puts a proxy of each private field's declared type into the tree, and both
        // proxies share the same handler.
        for (String name : new String[] {"controlThinIdent", "controlDescr"}) {
            Field field = PetrobrPetrographicTree.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(tree, proxy(field.getType(), db));
        }
        // The listener proxy uses the same handler, where thinSelectionChanged is caught.
        tree.addTreeSelectionListener((TreeSelectionListener) proxy(TreeSelectionListener.class, db));

        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IDObject(-1.0, "All"));
        DefaultMutableTreeNode wells = new DefaultMutableTreeNode(
                new IDObject(-1.0, I18NProviderGUI.getInstance().getBundle().getString("Wells")));
        // The hierarchy is root, then basin 3, then field 7, then a wells node with code -1 that
        // carries the GUI bundle's Wells text.
        DefaultMutableTreeNode field = new DefaultMutableTreeNode(new IDObject(7.0, "Field"));
        DefaultMutableTreeNode basin = new DefaultMutableTreeNode(new IDObject(3.0, "Basin"));
        root.add(basin);
        basin.add(field);
        field.add(wells);
        final TreePath[] wellPaths = new TreePath[2];
        for (int i = 0; i < 2; i++) {
            DefaultMutableTreeNode well = new DefaultMutableTreeNode(new IDObject(i + 1.0, "W" + (i + 1)));
            // The empty-string child makes each well node a non-leaf, so it can be expanded.
            well.add(new DefaultMutableTreeNode(""));
            wells.add(well);
            wellPaths[i] = new TreePath(well.getPath());
        }
        tree.setModel(new DefaultTreeModel(root));

        // The user opens well 1, then well 2, then picks the thin under well 1.
        SwingUtilities.invokeAndWait(() -> {
            tree.expandPath(wellPaths[0]);
            tree.expandPath(wellPaths[1]);
            DefaultMutableTreeNode well1 = (DefaultMutableTreeNode) wellPaths[0].getLastPathComponent();
            // After both expansions, this selects whatever node is now the first child of well 1.
            tree.setSelectionPath(wellPaths[0].pathByAddingChild(well1.getFirstChild()));
        });

        // Thin 10, under origin 1, must reach both the listener and getSelectedThin, even though
        // well 2 was expanded last.
        assertEquals(Double.valueOf(10.0), heard[0].getThinID().getCode());
        assertEquals(Double.valueOf(1.0), originCode(heard[0]));
        assertEquals(Double.valueOf(1.0), originCode(tree.getSelectedThin()));
    }
}
