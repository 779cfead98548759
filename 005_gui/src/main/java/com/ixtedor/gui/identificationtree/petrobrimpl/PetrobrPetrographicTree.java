/*
 * Shows petrographic descriptions in a lazily loaded Swing tree: root, basins, fields, a
 * wells-or-outcrops grouping node, individual wells or outcrops, thins and, when the description
 * level is enabled, descriptions. Each expandable node starts with an empty-text placeholder
 * child, and the will-expand handler replaces it by querying the thin-identification and
 * description controllers inside a timed launcher. Selection changes are turned into thin and
 * description objects rebuilt from the selected path's origin nodes, then pushed to the registered
 * package listeners in the order generic, thin, description. Other entry points install a single
 * prefilled branch for one well, outcrop or description instead of the full tree.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.common.swing.tree.TreeHelper;
import com.ixtedor.common.util.ListHelper;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerComposition;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.identificationtree.PetrographicDescriptionMouseEvent;
import com.ixtedor.gui.identificationtree.PetrographicDescriptionSelectionEvent;
import com.ixtedor.gui.identificationtree.StandardPetrographicTree;
import com.ixtedor.gui.identificationtree.ThinSelectionEvent;
import com.ixtedor.gui.identificationtree.ThinSelectionModel;
import com.ixtedor.gui.identificationtree.TreeMouseListener;
import com.ixtedor.gui.identificationtree.TreeSelectionListener;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Componente para exibir a árvore de descrições petrográficas.
 */
public class PetrobrPetrographicTree extends JTree implements StandardPetrographicTree {

    /**
     * Values stored in originType by the level-4 expansion: COMPLETE_TREE_TYPE after loading a
     * well's thins and WELL_TREE_TYPE after loading an outcrop's; within this class the field is
     * read only by getOriginType.
     */
    private static final int COMPLETE_TREE_TYPE = 0;
    private static final int WELL_TREE_TYPE = 1;
    /**
     * Gates runThinListeners only; generic selection and description notifications still fire
     * while it is false.
     */
    private boolean thinListenersEnabled = true;
    /**
     * Static, so every instance shares one bundle and each constructor reassigns it. Its strings
     * also act as data: grouping labels are compared with the "Wells" value, and thin labels carry
     * the "-d", "-q" and "-rf" values as suffixes.
     */
    private static ResourceBundle rsbMsgs = null;
    private IControllerPetrographicDescription controlDescr;
    private IControllerComposition controlCompos;
    private int originType;
    /**
     * Indexes into a TreePath, equal to node levels because the root is component 0: component 3
     * is the grouping node whose label tells wells from outcrops, component 4 the specific well or
     * outcrop.
     */
    private static final int ORIGIN_TYPE_LEVEL = 3;
    private static final int ORIGIN_NAME_LEVEL = 4;
    /**
     * When true, thins get a placeholder child and expand into descriptions; when false, thins are
     * leaves and a level-5 expansion loads nothing. Only nodes created after a change are
     * affected.
     */
    private boolean bolDescriptionLevel = false;
    private Collection<TreeSelectionListener> colListener;
    private Collection<TreeMouseListener> colMouseListener;
    /**
     * Set from the well or outcrop whose thins were last loaded and by openSelectedDescription;
     * the selection handlers rebuild the sample from the path instead of reading these.
     */
    private Origin currentOrigin;
    private Sample currentSample;
    private IControllerThinIdentification controlThinIdent;
    /**
     * Replaced on every will-expand event; each instance loads the children of one node.
     */
    private TimedOperationLauncher toLauncher;
    /**
     * Scratch result shared by createSubtree calls; it is reset to an empty array at the start of
     * each call, so a failed lookup or an unhandled level adds no children.
     */
    private IDObject[] children;
    private UUID sessionID;
    private final DataModelFactory dmFactory;

    /**
     * Construtor sem conexão alternativa.
     */
    public PetrobrPetrographicTree() {
        // A null connection is handed on to ControllerFactory for every controller.
        this(null);
    }

    /**
     * Construtor que usa o banco de dados Alternativo.
     *
     * @param dbAltConn the db alternative connection
     */
    public PetrobrPetrographicTree(DBAlternativeConnection dbAltConn) {
        // Bundle and session come first because the data model factory, the configuration lookups
        // and every controller below are keyed by this session ID.
        rsbMsgs = I18NProviderGUI.getInstance().getBundle();
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        dmFactory = DataModelFactory.getModelFactory(sessionID);

        colListener = new ArrayList<TreeSelectionListener>();
        colMouseListener = new ArrayList<TreeMouseListener>();
        // Internal Swing listeners are attached before any model is installed, so later model
        // installs and row expansions already trigger lazy loading.
        init();

        // Controllers are created only when persistent storage is defined; otherwise they stay
        // null and the initial model further down is not installed either.
        if (SystemConfigImpl.getInstance(sessionID).isPersistentStorageDefined()) {
            // Three application names use the igneous/metamorphic rock class for descriptions; any
            // other name gets the sedimentary class.
            if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
                || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")
                || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m"))
            {
                controlDescr =
                    ControllerFactory.getInstance().getControllerPetrographicDescription(
                    IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID);
            } else {
                controlDescr =
                    ControllerFactory.getInstance().getControllerPetrographicDescription(
                    IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID);
            }

            controlThinIdent =
                ControllerFactory.getInstance().getControllerThinIdentification(dbAltConn, sessionID);

            // A failure here is reported and leaves controlCompos null; it is used when a level-4
            // expansion checks whether a thin's descriptions have compositions.
            try {
                controlCompos =
                    ControllerFactory.getInstance().getControllerComposition(dbAltConn, sessionID);
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, null);
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null);
            }

        }
        // Binding Ctrl+A to an action key with no matching action stops the tree's focused-state
        // default select-all from running.
        KeyStroke ks = KeyStroke.getKeyStroke("ctrl A");
        getInputMap().put(ks, "none");
        // The custom selection model must be in place before initCriterionTree, which sets
        // discontiguous selection mode on whatever selection model is current.
        setSelectionModel(new ThinSelectionModel());

        if (SystemConfigImpl.getInstance(sessionID).isPersistentStorageDefined()) {
            initCriterionTree();
        }

    }

    /**
     * Inicializa.
     */
    private void init() {
        // listener adicionado na arvore para o evento criterionTreeTreeWillExpand
        addTreeWillExpandListener(new TreeWillExpandListener() {
			// Only expansion is handled before the fact, since that is where placeholder children
			// are swapped for loaded nodes; collapsing needs no preparation.
			public void treeWillCollapse(TreeExpansionEvent evt) throws ExpandVetoException {
            }
            public void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException {
                criterionTreeTreeWillExpand(evt);
            }
        });
        
        // listener adicionado na arvore para o evento criterionTreeTreeCollapsed
        addTreeExpansionListener(new TreeExpansionListener()  {
            // Collapse is handled after the fact, to clear thin and description listeners for the
            // branch that was hidden.
            public void treeCollapsed(TreeExpansionEvent evt) {
                criterionTreeTreeCollapsed(evt);
            }
            public void treeExpanded(TreeExpansionEvent evt) {
            }
        });

        // listener adicionado na arvore para o evento criterionTreeValueChanged
        addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            // The fully qualified Swing listener type selects JTree's own registration method; the
            // unqualified addTreeSelectionListener in this class takes the package's
            // TreeSelectionListener and only adds to colListener.
            public void valueChanged(TreeSelectionEvent evt) {
                criterionTreeValueChanged(evt);
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Every click, on any row or on empty space, produces an event carrying the
                // currently selected descriptions, loaded fresh.
                treeMouseClicked(evt);
            }

        });
    }

    /**
     * Set o status dos Thin Listeners, para ativar e desativar.
     *
     * @param b status
     */
    @Override
    public void setThinListenersEnabled(boolean b) {
        this.thinListenersEnabled = b;
    }

    /**
     * Obter o status dos Thin Listeners.
     *
     * @return boolean
     */
    public boolean isThinListenersEnabled() {
        return thinListenersEnabled;
    }

    /**
     * Habilita o nível de descrição na árvore.
     *
     * @param b boolean
     */
    public void setEnableDescriptionLevel(boolean b) {
        this.bolDescriptionLevel = b;
    }

    private void treeMouseClicked(MouseEvent evt) {
        // getSelectedDescriptions hits the controllers for each selected description path, so one
        // click costs an identification lookup and a description load per selected description.
        PetrographicDescriptionMouseEvent event =
                new PetrographicDescriptionMouseEvent(evt, getSelectedDescriptions());
        runMouseListeners(event);
    }

    /**
     * Recarrega a arvore.
     */
    public void refreshTree() {
        // Replays the current selection through the value-changed handler with a synthetic event,
        // so all three listener groups are told again; with nothing selected the path is null and
        // the handler returns at once.
        criterionTreeValueChanged(new TreeSelectionEvent(this, getSelectionPath(), true, null, null));
    }

    /**
     * Evento chamado quando um novo item da arvore e selecionado.
     *
     * @param evt TreeSelectionEvent
     */
    private void criterionTreeValueChanged(TreeSelectionEvent evt) {
        if (evt.getPath() == null) {
            return;
        }
        // Path count is depth plus one: 6 is a thin (root, basin, field, grouping, origin, thin)
        // and 7 a description beneath it.
        int count = evt.getPath().getPathCount();
        // Generic listeners hear about every non-null selection before thin and description
        // listeners do.
        runSelectionListeners(evt);

        Thin currentThin = null;
        // se pathCount == 6 é lamina
        if ((count == 6) || (count == 7)) {
            DefaultMutableTreeNode node = null;
            if (count == 6) {
                node = (DefaultMutableTreeNode) evt.getPath().getLastPathComponent();
            } else if (count == 7) {
                // For a description the thin node is its parent, so selecting a description also
                // reports its thin.
                node = (DefaultMutableTreeNode) evt.getPath().getParentPath().getLastPathComponent();
            }

            // Labels built during expansion carry a depth prefix and a suffix; stripping them
            // gives the plain name passed to newThin.
            IDObject thinID = verifyThinIDName((IDObject) node.getUserObject());

            // The thin is built on the origin and sample of the selected path, as getDescription
            // does, not on the last expanded origin.
            currentThin = dmFactory.newThin(getSample(evt.getPath()), thinID);
            ThinIdentification thinDescr;
            try {
                // Listeners receive the identification's parent rather than the thin built here,
                // while the description load further down still uses the locally built thin.
                thinDescr = controlThinIdent.getThinIdentification(currentThin);
                runThinListeners((Thin) thinDescr.getParent());
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }

        } else {
            // Any path shallower than a thin clears the thin listeners with null.
            runThinListeners(null);
        }

        // se pathCount == 7 é descricao
        if (count == 7) {
            // With the description level off, a seven-node path sends neither a loaded description
            // nor a null to description listeners.
            if (bolDescriptionLevel) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) evt.getPath().getLastPathComponent();
                IDObject descrID = (IDObject) node.getUserObject();

                PetrographicDescription petroDescr;
                try {
                    petroDescr = controlDescr.loadDescription(currentThin, descrID);
                    runDescriptionListeners(petroDescr);
                } catch (SessionException ex) {                   
					ExceptionHandler.process(ex, null, ex.getMessage());
				} catch (GenericException ex) {					
					ExceptionHandler.process(ex, null, ex.getMessage());
                }
            }
        } else {
            // Every selection other than a description, a thin included, clears description
            // listeners with null.
            runDescriptionListeners(null);
        }
    }

    /**
     * Verifica se a seleção contém ao menos uma descrição.
     *
     * @return boolean
     */
    public boolean selectionContainsDescription() {
        // Stops at the first selected path of seven nodes; false when nothing is selected.
        TreePath[] arPaths = getSelectionPaths();
        boolean bResult = false;
        if (arPaths != null) {
            TreePath path;
            for (int i = 0; i < arPaths.length && !bResult; i++) {
                path = arPaths[i];
                bResult = path.getPathCount() == 7;
            }
        }
        return bResult;
    }

    public Thin getSelectedThin() {
        // Returns the thin for the first selected path of six nodes in selection order, skipping
        // description paths; unlike the selection handler it builds the thin without fetching its
        // identification.
        TreePath[] arPaths = getSelectionPaths();
        if (arPaths != null) {
            for (int i = 0; i < arPaths.length; i++) {
                TreePath path = arPaths[i];
                if (path.getPathCount() == 6) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                    IDObject thinID = verifyThinIDName((IDObject) node.getUserObject());
                    return dmFactory.newThin(getSample(path), thinID);
                }
            }
        }
        return null;
    }

    /**
     * Retorna uma lista com todas as descrições petrográficas representadas pelos nós selecionados.
     *
     * @return List com as PetrographicDescription selecionadas
     */
    public List<PetrographicDescription> getSelectedDescriptions() {
        // Never null: an empty list means no description path is selected or every load failed,
        // since non-description paths and failed loads give null from getDescription and are
        // skipped.
        List<PetrographicDescription> lstIDs = new ArrayList<PetrographicDescription>();
        TreePath[] arPaths = getSelectionPaths();
        if (arPaths != null) {
            for (int i = 0; i < arPaths.length; i++) {
                TreePath path = arPaths[i];
                PetrographicDescription petroDescr = getDescription(path);
                if (petroDescr != null) {
                    lstIDs.add(petroDescr);
                }
            }
        }
        return lstIDs;
    }

    /**
     * Obtém a descrição petrográfica representada por um caminho da árvore.
     *
     * @param path TreePath
     * @return PetrographicDescription
     */
    private PetrographicDescription getDescription(TreePath path) {
        if (path.getPathCount() == 7) {
            // Same origin decoding as getSample: the grouping label is compared with the localized
            // "Wells" string and any other label is treated as outcrops.
            IDObject origin = (IDObject) ((DefaultMutableTreeNode) path.getPathComponent(ORIGIN_TYPE_LEVEL)).getUserObject();
            IDObject originID = (IDObject) ((DefaultMutableTreeNode) path.getPathComponent(ORIGIN_NAME_LEVEL)).getUserObject();

            Origin tOrigin = null;
            Sample tSample = null;
            if (origin.getName().equals(rsbMsgs.getString("Wells"))) {
                tOrigin = dmFactory.newWell(originID);
                tSample = dmFactory.newWellSample((Well) tOrigin, null);
            } else {
                tOrigin = dmFactory.newOutcrop(originID);
                tSample = dmFactory.newOutcropSample((Outcrop) tOrigin, null);
            }

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            // The description node's parent is the thin node, whose decorated label is stripped
            // before the thin is built.
            IDObject thinID = verifyThinIDName(((IDObject)((DefaultMutableTreeNode)node.getParent()).getUserObject()));
            Thin tThin = dmFactory.newThin(tSample, thinID);
            try {
                // The identification's parent replaces the locally built thin so the description
                // loads against it; a controller failure is reported and null is returned.
                ThinIdentification thinDescr = controlThinIdent.getThinIdentification(tThin);
                tThin = (Thin) thinDescr.getParent();

                IDObject descrID = (IDObject) node.getUserObject();

                return controlDescr.loadDescription(tThin, descrID);
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Run mouse listeners.
     *
     * @param evt PetrographicDescriptionMouseEvent
     */
    private void runMouseListeners(PetrographicDescriptionMouseEvent evt) {
		// Listeners are called in registration order and null entries are skipped; the same holds
		// for the selection, description and thin notifiers below.
		if (colMouseListener != null)
            for (TreeMouseListener listener : colMouseListener) {
                if (listener != null) {
                    listener.mouseClicked(evt);
                }
            }
    }

    /**
     * Executa os selection listeners genéricos.
     *
     * @param evt TreeSelectionEvent
     */
    private void runSelectionListeners(TreeSelectionEvent evt) {
        if (colListener != null) {
            for (TreeSelectionListener listener : colListener) {
                if (listener != null) {
                    listener.selectionChanged(evt);
                }
            }
        }
    }

    /**
     * Executa os selection listeners de descrição.
     *
     * @param description PetrographicDescription
     */
    private void runDescriptionListeners(PetrographicDescription description) {
        // The event id is always zero; a null description is sent whenever the selection leaves a
        // description or a branch collapses.
        PetrographicDescriptionSelectionEvent tsEvt = new PetrographicDescriptionSelectionEvent(this, 0,
                description);
        for (TreeSelectionListener listener : colListener) {
            if (listener != null) {
                listener.descriptionSelectionChanged(tsEvt);
            }
        }
    }

    /**
     * Executa os selection listeners de lamina.
     *
     * @param thin Thin
     */
    public void runThinListeners(Thin thin) {
        // Only thin notifications honour the flag; the method is public, so outside callers can
        // push a thin or null through it as well.
        if (!isThinListenersEnabled()) {
            return;
        }
        
        ThinSelectionEvent tsEvt =
                new ThinSelectionEvent(this, 0, thin);
        for (TreeSelectionListener listener : colListener) {
            if (listener != null) {
                listener.thinSelectionChanged(tsEvt);
            }
        }
    }

    /**
	 * Evento executado automaticamente antes da árvore expandir. Os filhos
	 * do nó expandido são carregados agora, em segundo plano.
	 *
	 * @param evt evento
	 * @exception ExpandVetoException veto de expansão
	 */
	private void criterionTreeTreeWillExpand(TreeExpansionEvent evt)
			throws ExpandVetoException {
		// nós do caminho até o nó expandido
		final Object[] path = evt.getPath().getPath();
		// SwingUtilities returns null here when the tree is not inside a window, and the launcher
		// is then created with a null parent.
		Window parentWindow = SwingUtilities.getWindowAncestor(this);
		toLauncher = new TimedOperationLauncher(parentWindow) {

			public Object construct() {
				// Children are loaded only while the last child is the empty-text placeholder;
				// once real nodes replace it, expanding again reuses them without querying the
				// controllers.
				DefaultMutableTreeNode expandedNode = (DefaultMutableTreeNode) path[path.length - 1];
				// verifica se o nó a expandir possui "filhos fantasmas"
				if ("".equals(expandedNode.getLastChild().toString())) {
					// path.length is node level plus one. Example: expanding a well (length 5)
					// with the description level on gives expandable thins; with it off, or at
					// length 6, the children are leaves; lengths 1 to 4 always give expandable
					// children.
					if (path.length >= 5
							&& (path.length != 5 || !bolDescriptionLevel)) {
						// os filhos são folhas (lâminas ou descrições)
						createSubtree(expandedNode, false);
					} else {
						// os filhos podem ser expandidos
						createSubtree(expandedNode, true);
					}
				}
				return null;
			}
		};
		// The operation label is set before start so the launcher has it from the beginning.
		toLauncher.setOperation(rsbMsgs.getString("Loading_data"));
		toLauncher.start();
	}

    /**
     * Árvore foi colapsada.
     *
     * @param evt evento
     */
    private void criterionTreeTreeCollapsed(TreeExpansionEvent evt) {
        TreePath path = evt.getPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        
        // se acima do nivel de lamina
        if (path.getPathCount() < 6) {
            // Collapsing the root, a basin, field, grouping node or origin hides any thin, so thin
            // listeners get null; description listeners are cleared only when descriptions can
            // exist.
            runThinListeners(null);
            if (this.bolDescriptionLevel) {
            	runDescriptionListeners(null);
            }
        } // se lamina
        else if (path.getPathCount() == 6) {
            // Collapsing a thin hides its descriptions; description nodes are leaves and cannot
            // collapse.
            runDescriptionListeners(null);
        }
    }

    /**
	 * Cria os filhos de um nó na árvore.
	 *
	 * @param root nó a criar os filhos
	 * @param childrenAreExpandable boolean
	 */
	private void createSubtree(DefaultMutableTreeNode root,
			boolean childrenAreExpandable) {
		children = new IDObject[0];
		// The node's own level picks the query: 0 basins, 1 fields of that basin, 2 the grouping
		// nodes, 3 wells or outcrops, 4 thins, 5 descriptions.
		int level = root.getLevel();
		// limpando os filhos (nós 'fantasma')
		root.removeAllChildren();
		// descobrindo o que criar na árvore: basins, fields, wells/outcrops, lâminas, descrições
		switch (level) {
		case 0:
			// nó raiz (nível 0) - todos os basins
			try {
				children = controlThinIdent.getBasins();
			} catch (SessionException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			}
			break;

		case 1:
			// nível 1 - fields
			try {
				children = controlThinIdent.getFields((IDObject) root.getUserObject());
			} catch (SessionException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			}
			break;

		case 2:
			// nível 2 - wells / outcrops
			try {
				children = controlThinIdent.getOrigins();
			} catch (SessionException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			}
			break;

		case 3:
			// nível 3 - well ou outcrop name
			IDObject origin = (IDObject) root.getUserObject();
			// Basin and field come from the grouping node's grandparent and parent and are both
			// passed to the controller.
			IDObject basin = (IDObject) ((DefaultMutableTreeNode) root.getParent().getParent()).getUserObject();
			IDObject field = (IDObject) ((DefaultMutableTreeNode) root.getParent()).getUserObject();

			try {
				// The grouping label decides the query: the localized "Wells" string asks for
				// wells, any other label for outcrops.
				if (origin.getName().equals(rsbMsgs.getString("Wells"))) {
					children = controlThinIdent.getWells(basin, field);
				} else {
					children = controlThinIdent.getOutcrops(basin, field);
				}
			} catch (GenericException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			} catch (SessionException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			}
			break;

		case 4:
			// nível 4 - lâminas
			origin = (IDObject) ((DefaultMutableTreeNode) root.getParent()).getUserObject();
			IDObject originID = (IDObject) root.getUserObject();

			if (origin.getName().equals(rsbMsgs.getString("Wells"))) {
				// obtendo uma instância do modelo original
				currentOrigin = dmFactory.newWell(originID);
				// obtendo uma instância da amostra
				currentSample = dmFactory.newWellSample((Well)currentOrigin, null);
			} else {
				// obtendo uma instância do modelo original
				currentOrigin = dmFactory.newOutcrop(originID);
				// obtendo uma instância da amostra
				currentSample = dmFactory.newOutcropSample((Outcrop)currentOrigin, null);
			}
			// Starts empty, so if the depth query fails every thin is listed without a depth
			// prefix.
			Map<Double, String> mapDepths = new HashMap<Double, String>();
			// obtendo todas as lâminas da origem
			try {
				if (origin.getName().equals(rsbMsgs.getString("Wells"))) {

					children = controlThinIdent.getThinFromWell(originID);

					// o serviço recebe a lista de lâminas e retorna um mapa de profundidades por lâmina
					List<IDObject> lstThins = ListHelper.getList(children);

					// Depths are keyed by the thin's code and used below to prefix each label.
					mapDepths = controlThinIdent.getThinDepthFromWell(lstThins);
					originType = COMPLETE_TREE_TYPE;
				} else {
					children = controlThinIdent.getThinFromOutcrop(originID);
					List<IDObject> lstThins = ListHelper.getList(children);
					mapDepths = controlThinIdent.getThinDepthFromOutcrop(lstThins);
					originType = WELL_TREE_TYPE;
				}
			} catch (SessionException ex) {
				ExceptionHandler.process(ex, null, ex.getMessage());
			}
			// Each thin with at least one description gets one suffix: the "-q" bundle value if
			// any description has a composition, else "-rf" if the controller marks the thin as a
			// photographic record, else "-d". Example: thin "T1" at depth "1500.0" with a composed
			// description becomes "1500.0 - T1" followed by the "-q" value.
			for (IDObject obj : children) {
				try {
					// marcando as lâminas que possuem descrições
					IDDescription[] arDescrs = controlDescr.getDescriptionIDs(obj);
					if (arDescrs.length > 0) {
						boolean bExists = false;
						boolean isRF = false;
						// verificando se alguma descrição possui composição
						for (int i = 0; i < arDescrs.length && !bExists; i++) {
							// The loop stops at the first description with a composition; the
							// photographic-record check repeats for every description visited and
							// only its last result counts.
							try {
								bExists = controlCompos.existsComposition(arDescrs[i].getDescription());
								isRF = controlThinIdent.isPhotographicRecord(obj);
							} catch (GenericException ex) {
								ExceptionHandler.process(ex, null, ex.getMessage());
							}
						}
						if (bExists) {
							obj.setName(obj.getName() + rsbMsgs.getString("-q"));
						} else if (isRF) {
							obj.setName(obj.getName() + rsbMsgs.getString("-rf"));
						} else {
							obj.setName(obj.getName() + rsbMsgs.getString("-d"));
						}
					}
					// The depth is prefixed after the suffix, which is why verifyThinIDName strips
					// suffixes first and then cuts at the first "-".
					String depth = mapDepths.get(obj.getCode());
					if (depth != null) {
						obj.setName(depth + " - " + obj.getName());
					}
				} catch (GenericException ex) {
					ExceptionHandler.process(ex, null, ex.getMessage());
				} catch (SessionException ex) {
					ExceptionHandler.process(ex, null, ex.getMessage());
				}
			}

			break;

		case 5:
			// nível 5 - descrições
			if (bolDescriptionLevel) {
				// Level-5 nodes are thins whose labels were decorated at level 4, so the plain
				// name is restored before listing descriptions.
				IDObject thinID = verifyThinIDName((IDObject) root.getUserObject());
				try {
					children = convertIDDescriptionToIDObject(controlDescr.getDescriptionIDs(thinID));
				} catch (GenericException ex) {
					ExceptionHandler.process(ex, null, ex.getMessage());
				} catch (SessionException ex) {
					ExceptionHandler.process(ex, null, ex.getMessage());
				}
			}
			break;
		}
		DefaultMutableTreeNode childNode = null;
		// Children are appended in the order the controller returned them; the placeholder added
		// to each is what later lets the will-expand handler load its own children.
		for (int i = 0; i < children.length; i++) {

			childNode = new DefaultMutableTreeNode(children[i]);

			if (childrenAreExpandable) {
				childNode.add(new DefaultMutableTreeNode(""));
			}
			root.add(childNode);
		}
		// configurando root em treeModel.
		if (root.isRoot()) {
			// A root node is wrapped in a fresh model and installed, which makes the tree rebuild
			// its rows from the loaded basins.
			DefaultTreeModel model = new DefaultTreeModel(root);
			setModel(model);
		}
	}

    /**
     * Conversão de um array de IDDescription[] em um array de IDObject[].
     *
     * @param idDesc IDDescription[]
     * @return IDObject[]
     */
    private IDObject[] convertIDDescriptionToIDObject(IDDescription[] idDesc) {
        // Keeps the input order and length; each entry is the description's own IDObject.
        IDObject[] result = new IDObject[idDesc.length];
        int i = 0;
        for (IDDescription id : idDesc) {
            result[i] = id.getDescription();
            i++;
        }
        return result;
    }

    /**
     * Cria um nó fantasma sob o nó da árvore.
     * 
     * @param root o nó sobre o qual o filho fantasma deve ser criado
     */
    private void createDummySubtree(DefaultMutableTreeNode root) {
        IDObject id = new IDObject();
        id.setName("");
        // The empty-string user object is exactly what the will-expand handler tests for.
        root.add(new DefaultMutableTreeNode(""));
    }

    /**
     * Cria a árvore inicial com o nó raiz.
     */
    private void initCriterionTree()
	{
		// Code -1 marks the synthetic root, as on every other root and grouping node built in this
		// class.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IDObject(
				Double.valueOf(-1), rsbMsgs.getString("All_descriptions")));
		DefaultTreeModel model = new DefaultTreeModel(root);
		// The placeholder makes the root look expandable; its first expansion replaces it with the
		// basins and installs a new model.
		createDummySubtree(root);
		setModel(model);
		// Apenas o nó raiz deve ser collapsed, os outros nós são populados dinamicamente.
		collapseRow(0);
		// JTree shows cell tooltips only after registering with the shared ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this);
		DescriptionTreeCellRenderer treeRenderer = new DescriptionTreeCellRenderer();
		setCellRenderer(treeRenderer);
		// muda o tipo de seleção
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setSelectionRow(-1);
	}

    /**
     * Sets if the tree should be visible/show/display.
     * 
     * @param b an status
     */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }

    /**
     * Adiciona um selection listener.
     *
     * @param tsList {@link TreeSelectionListener}
     */
    public void addTreeSelectionListener(TreeSelectionListener tsList) {
        this.colListener.add(tsList);
    }
    
    /**
     * Adiciona um mouse listener.
     *
     * @param tsList {@link TreeMouseListener}
     */
    public void addTreeMouseListener(TreeMouseListener tsList) {
        this.colMouseListener.add(tsList);
    }

    /**
     * Remove todos os selection listeners adicionados.
     */
    public void removeAllTreeSelectionListener() {
        // Replaces the list rather than clearing it; mouse listeners and the internal Swing
        // listeners stay registered.
        this.colListener = new ArrayList<TreeSelectionListener>();
    }

    /**
     * @return int
     */
    @SuppressWarnings("unused")
	private int getOriginType() {
        return originType;
    }

    /**
     * Expande um nó origin.
     *
     * @param name String
     */
    public void expandOrigin(String name) {

        // Null, empty or blank names do nothing.
        if (name == null || name.trim().length() <= 0) {
            return;
        }
        List<TreePath> lstNodesToCollapse = new ArrayList<TreePath>();
        List<TreePath> lstNodesExactToSelect = new ArrayList<TreePath>();
        List<TreePath> lstNodesToSelect = new ArrayList<TreePath>();
        // The scan below sees only visible rows, so it depends on this expansion from the root
        // having revealed the origin nodes.
        TreeHelper.expandJTreeNode(PetrobrPetrographicTree.this, this.getModel(),
                getPathForRow(0).getLastPathComponent(), 0, 3);
        IDObject idName;
        DefaultMutableTreeNode node;
        // The row count is taken once, before any collapse or expansion changes it.
        int rows = getRowCount();
        for (int i = 0; i < rows; i++) {
            node = (DefaultMutableTreeNode) getPathForRow(i).getLastPathComponent();

            // filtrando somente os nós do nível ORIGIN_NAME_LEVEL (nomes de poço/afloramento)
            if (node.getLevel() == ORIGIN_NAME_LEVEL) {
                idName = (IDObject) node.getUserObject();
                if (idName != null && idName.getName() != null) {
                    // nome igual ao procurado: seleção exata
                    if (idName.getName().equals(name)) {
                        // Matching is case-sensitive: equals gives an exact hit, contains a
                        // partial one, anything else a miss.
                        lstNodesExactToSelect.add(getPathForRow(i));
                    } else if (idName.getName().contains(name)) {
                        lstNodesToSelect.add(getPathForRow(i));
                    } else {
                        lstNodesToCollapse.add(getPathForRow(i));
                    }
                }
            }
        }
        for (TreePath path : lstNodesToCollapse) {
            // Three parent steps from an origin path reach its basin, so every basin holding a
            // missing origin is collapsed, even if it also holds a hit.
            collapsePath(path.getParentPath().getParentPath().getParentPath());
        }
        // Exact hits win and their origin nodes are expanded, loading thins; partial hits count
        // only when no exact hit exists and expand just the grouping node, so the origin shows
        // without loading. expandPath also reopens collapsed ancestors. Example: searching "A"
        // among "A", "AB" and "C" expands only "A".
        if (lstNodesExactToSelect.size() > 0) {
            for (TreePath path : lstNodesExactToSelect) {
                this.expandPath(path);
            }
        } else if (lstNodesToSelect.size() > 0) {
            for (TreePath path : lstNodesToSelect) {
                this.expandPath(path.getParentPath());
            }
        }
    }

    /**
     * Thin nodes are always present in this tree, so this is a no-op and
     * isPossibleToDisableThinLevel reports false.
     */
    @Override
    public void setEnableThinLevel(boolean b) {
        // nao serve para este componente
    }

	@Override
	public boolean isPossibleToDisableThinLevel() {
		return false;
	}

    /**
	 * Cria modelo do tipo WELL para esta árvore, de acordo com o poço selecionado.
	 *
	 * @param selectedWell IDObject
	 */
    @Override
    public void initCriterionTree(IDObject selectedWell) {
        // On a lookup failure basin and field stay null and the branch is still built with
        // null-valued nodes.
        IDObject basin = null;
        IDObject field = null;
        try {
            basin = controlThinIdent.getBasinFromWell(selectedWell);
            field = controlThinIdent.getFieldFromWell(selectedWell);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IDObject(
                Double.valueOf(-1), rsbMsgs.getString("All_descriptions")));
        DefaultTreeModel model = new DefaultTreeModel(root);
        DefaultMutableTreeNode basinNode = new DefaultMutableTreeNode(basin);
        DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(field);
        // The grouping label must be the localized "Wells" string, since the expansion and
        // selection code decides between wells and outcrops by it.
        DefaultMutableTreeNode wellsNode = new DefaultMutableTreeNode(new IDObject(
                Double.valueOf(-1), rsbMsgs.getString("Wells")));
        DefaultMutableTreeNode wellNode = new DefaultMutableTreeNode(selectedWell);

        root.add(basinNode);
        basinNode.add(fieldNode);
        fieldNode.add(wellsNode);
        wellsNode.add(wellNode);
        // Only the well node carries the placeholder, so its expansion loads the thins; the nodes
        // above it are already built.
        wellNode.add(new DefaultMutableTreeNode(""));

        // setModel leaves a non-leaf root expanded, so row 1 is the basin; each expandRow reveals
        // the next row, which is why they run in order, and expanding row 4 starts the thin load.
        setModel(model);
        expandRow(1);
        expandRow(2);
        expandRow(3);
        expandRow(4);
        setSelectionRow(-1);
    }

    /**
	 * Cria modelo do tipo OUTCROP para esta árvore, de acordo com o afloramento selecionado.
	 *
	 * @param selectedOutcrop IDObject
	 */
    @Override
    public void initCriterionTreeByOutcrop(IDObject selectedOutcrop) {

        IDObject basin;
        IDObject field;

        try {
            // Unlike the well variant, a failed lookup here skips building, so the previous model
            // stays installed.
            basin = controlThinIdent.getBasinFromOutcrop(selectedOutcrop);
            field = controlThinIdent.getFieldFromOutcrop(selectedOutcrop);
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IDObject(
                    Double.valueOf(-1), rsbMsgs.getString("All_descriptions")));
            DefaultTreeModel model = new DefaultTreeModel(root);
            DefaultMutableTreeNode basinNode = new DefaultMutableTreeNode(basin);
            DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(field);
            DefaultMutableTreeNode wellsNode = new DefaultMutableTreeNode(new IDObject(
                    Double.valueOf(-1), rsbMsgs.getString("Outcrops")));
            DefaultMutableTreeNode wellNode = new DefaultMutableTreeNode(selectedOutcrop);

            root.add(basinNode);
            basinNode.add(fieldNode);
            fieldNode.add(wellsNode);
            wellsNode.add(wellNode);
            wellNode.add(new DefaultMutableTreeNode(""));

            setModel(model);
            expandRow(1);
            expandRow(2);
            expandRow(3);
            expandRow(4);
            setSelectionRow(-1);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }

    }

    /**
     * Abre a descrição selecionada.
     *
     * @param selectedDesc StandardDescription
     */
    public void openSelectedDescription(StandardDescription selectedDesc) {

        // The description's parent chain must be thin, sample and origin; these casts depend on
        // it.
        Thin thin = (Thin) selectedDesc.getParent();
        Sample samp = (Sample) thin.getParent();
        Origin orig = (Origin) samp.getParent();

        IDObject basin = null;
        IDObject field = null;

        try {
            // A failed basin or field lookup leaves nulls and the branch is still built.
            if (orig instanceof Well) {
                basin = controlThinIdent.getBasinFromWell(orig.getID());
                field = controlThinIdent.getFieldFromWell(orig.getID());
            } else if (orig instanceof Outcrop) {
                basin = controlThinIdent.getBasinFromOutcrop(orig.getID());
                field = controlThinIdent.getFieldFromOutcrop(orig.getID());
            }
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }

        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IDObject(
                Double.valueOf(-1), rsbMsgs.getString("All_descriptions")));
        DefaultTreeModel model = new DefaultTreeModel(root);
        DefaultMutableTreeNode basinNode = new DefaultMutableTreeNode(basin);
        DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(field);
        DefaultMutableTreeNode originsNode = null;

        if (orig instanceof Well) {
            originsNode = new DefaultMutableTreeNode(new IDObject(
                    Double.valueOf(-1), rsbMsgs.getString("Wells")));
            // currentOrigin and currentSample are refreshed the same way a level-4 expansion does.
            currentOrigin = dmFactory.newWell(orig.getID());
            currentSample = dmFactory.newWellSample((Well)currentOrigin, null);
        } else if (orig instanceof Outcrop) {
            currentOrigin = dmFactory.newOutcrop(orig.getID());
            currentSample = dmFactory.newOutcropSample((Outcrop)currentOrigin, null);
            originsNode = new DefaultMutableTreeNode(new IDObject(
                    Double.valueOf(-1), rsbMsgs.getString("Outcrops")));
        }

        // The origin node holds the raw ID and gets no placeholder, so expanding it keeps the
        // single thin built here.
        DefaultMutableTreeNode originNode = new DefaultMutableTreeNode(orig.getID());

        root.add(basinNode);
        basinNode.add(fieldNode);
        fieldNode.add(originsNode);
        originsNode.add(originNode);

        try {
            ThinIdentification thinIdent = controlThinIdent.getThinIdentification(thin);

            // Depth shows one number when top and base match as floats, else top/base. Example:
            // top 1500.0 and base 1502.5 give "1500.0/1502.5 - T1", which verifyThinIDName cuts
            // back to "T1" at the first "-".
            String strDepth = (thinIdent.getBase().floatValue() == thinIdent.getTop().floatValue())
                    ? (Float.toString(thinIdent.getTop().floatValue())) : (Float.toString(thinIdent.getTop().floatValue()) + '/' + Float.toString(thinIdent.getBase().floatValue()));
            // The thin node keeps the thin's own code, so the selection handlers rebuild a thin
            // with that code.
            IDObject idoThin = new IDObject(thin.getThinID().getCode(), strDepth + " - " + thin.getThinID().getName());
            DefaultMutableTreeNode thinNode = new DefaultMutableTreeNode(idoThin);
            originNode.add(thinNode);

            DefaultMutableTreeNode descriptionNode = new DefaultMutableTreeNode(selectedDesc.getID());
            thinNode.add(descriptionNode);

            // Rows 0 to 6 are root, basin, field, grouping, origin, thin and description; they are
            // expanded top down, and row 5 is the thin, so selecting it notifies thin listeners
            // and clears description listeners.
            setModel(model);
            expandRow(1);
            expandRow(2);
            expandRow(3);
            expandRow(4);
            expandRow(5);
            setSelectionRow(5);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
    }

    /**
     * Monta a amostra da origem (poço ou afloramento) de um caminho de lâmina ou descrição.
     *
     * @param path TreePath
     * @return Sample
     */
    private Sample getSample(TreePath path) {
        // Only the origin nodes of the path are read; the sample is built from the origin alone,
        // with null as the second factory argument.
        IDObject origin = (IDObject) ((DefaultMutableTreeNode) path.getPathComponent(ORIGIN_TYPE_LEVEL)).getUserObject();
        IDObject originID = (IDObject) ((DefaultMutableTreeNode) path.getPathComponent(ORIGIN_NAME_LEVEL)).getUserObject();
        if (origin.getName().equals(rsbMsgs.getString("Wells"))) {
            return dmFactory.newWellSample(dmFactory.newWell(originID), null);
        }
        return dmFactory.newOutcropSample(dmFactory.newOutcrop(originID), null);
    }

    /**
	 * Verifica se o nome da lâmina tem alguma das marcações finais que
	 * indicam o tipo de descrição; caso tenha, remove a marcação e a
	 * profundidade prefixada ao nome.
	 *
	 * @param thinID Objeto IDObject
	 * @return IDObject
	 */
    private IDObject verifyThinIDName(IDObject thinID) {
        // The code is kept unchanged and a new IDObject is returned, so the node's displayed label
        // is left as it is.
        String thinName = thinID.getName();
        // Markers are stripped in the order -d, -q, -rf, each at most once. Then everything up to
        // and including the first "-" is dropped, which removes the depth prefix. For example,
        // "1500.0 - T1" plus marker becomes "T1".
        if (thinName.endsWith(rsbMsgs.getString("-d"))) {
            thinName = thinName.substring(0, thinName.length() - rsbMsgs.getString("-d").length());
        }

        if (thinName.endsWith(rsbMsgs.getString("-q"))) {
            thinName = thinName.substring(0, thinName.length() - rsbMsgs.getString("-q").length());
        }
        
        if (thinName.endsWith(rsbMsgs.getString("-rf"))) {
            thinName = thinName.substring(0, thinName.length() - rsbMsgs.getString("-rf").length());
        }

        // The trim applies only in this branch; a name without "-" keeps its text exactly as left
        // after suffix removal.
        if (thinName.contains("-")) {
            thinName = thinName.substring(thinName.indexOf("-") + 1).trim();
        }

        return new IDObject(thinID.getCode(), thinName);
    }
}
