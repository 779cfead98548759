/*
 * The base of a serializable tree of named nodes. Each node holds a parent link, an ID, an
 * optional ontology-defined name, an active flag and created, edited and removed flags. Subclass
 * constructors add themselves to their parent through addChild. isEmpty, getActiveChildren and
 * desactivateAll read and write the active flags. Child lists are created on first use, so a null
 * list means the node has never had a child.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Node implements Serializable {

    protected Node ndeParent = null;
    protected int intID;
    protected String strName = null;
    /**
     * Stays null until the first addChild; the methods here that read it check for null first.
     */
    protected List<Node> lstChildren = null;
    /**
     * A new node starts active.
     */
    protected boolean bolActive = true;
    protected OntologyDefinedValueString odvName = null;
    protected boolean bolCreated = false;
    protected boolean bolEdited = false;
    protected boolean bolRemoved = false;

    public Node() { }

    public void setParent(Node parent) {
        this.ndeParent = parent;
    }

    public Node getParent() {
        return this.ndeParent;
    }

    public void setID(int id) {
        this.intID = id;
    }

    public int getID() {
        return this.intID;
    }

    public void setName(String name) {
        this.strName = name;
    }

    public String getName() {
        return this.strName;
    }

    /**
     * A child is skipped only when logicalOperator is "OR" and an existing child has the same
     * non-null name. For example, a second child named "x" is dropped under "OR" but kept under
     * "AND". A null logicalOperator throws NullPointerException once a named child meets a named
     * newcomer.
     */
    public void addChild(Node child, String logicalOperator) {
        if (this.lstChildren == null) this.lstChildren = new ArrayList();
        for (Node ch : this.lstChildren) {
            if (ch.getName() != null && child.getName() != null)
            if (logicalOperator.equals("OR")) {
                if (ch.getName().equals(child.getName())) return;
            }
        }
        this.lstChildren.add(child);
    }

    public List<Node> getChildren() {
        return this.lstChildren;
    }

    /**
     * Returns null, not an empty list, when the node has never had children. If it has children
     * but none is active, the list comes back empty.
     */
    public List<Node> getActiveChildren() {
        List<Node> activeChildren = new ArrayList();
        if (this.lstChildren == null) return null;
        for (Node ch : this.lstChildren) {
            if (ch.isActive()) {
                activeChildren.add(ch);
            }
        }
        return activeChildren;
    }

    public Node getChild(String name) {
        if (this.lstChildren == null) return null;
        for (Node ch : this.lstChildren) {
            // Children without a name are skipped.
            if (ch.getName() != null && ch.getName().equals(name)) return ch;
        }
        return null;
    }

    /**
     * The default test: a node is empty with no children or with at least one inactive child.
     */
    public boolean isEmpty() {
        if (this.lstChildren == null) return true;
        for (Node ch : this.lstChildren) {
            if (!ch.isActive()) return true;
        }
        return false;
    }

    public void setActive (boolean active) {
        this.bolActive = active;
    }

    public boolean isActive() {
        return this.bolActive;
    }

    /**
     * Turns off this node and its direct children only; deeper levels keep their flags. A node
     * without children stays active.
     */
    public void desactivateAll() {
        if (this.lstChildren == null) return;
        this.setActive(false);
        for (Node ch : this.lstChildren) {
            Node val = ch;
            val.setActive(false);
        }
    }

    public void setOntologyDefinedName(OntologyDefinedValueString name) {
        this.odvName = name;
    }

    public OntologyDefinedValueString getOntologyDefinedName() {
        return this.odvName;
    }

    public boolean isCreated() {
        return this.bolCreated;
    }

    public boolean isEdited() {
        return this.bolEdited;
    }

    public boolean isRemoved() {
        return this.bolRemoved;
    }

    public void setCreated(boolean created) {
        this.bolCreated = created;
    }

    public void setEdited(boolean edited) {
        this.bolEdited = edited;
    }

    public void setRemoved(boolean removed) {
        this.bolRemoved = removed;
    }

}
