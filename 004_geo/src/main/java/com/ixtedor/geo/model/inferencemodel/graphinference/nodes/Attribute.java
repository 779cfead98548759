/*
 * A graph node that sits under a Concept and holds Value children. It registers itself with its
 * parent when constructed and keeps the logical operator it was added with.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Attribute extends Node  {
	static final long serialVersionUID = 1L;

	String strLogicalOperator = null;
	
	public Attribute (Concept parent, int id, String name, String logicalOperator) {
		this.intID = id;
		this.strName = name;
		this.strLogicalOperator = logicalOperator;
		this.ndeParent = parent;
		// With "OR" the concept skips a child whose name equals an existing one, yet this
		// attribute still points at the concept.
		this.ndeParent.addChild(this, logicalOperator);
	}

	/**
	 * An attribute counts as empty when it has no children or when none of its values is active.
	 * Each child must be a Value, or the cast fails.
	 */
	public boolean isEmpty() {
		if (this.lstChildren == null) return true;
		for (Node ch : this.lstChildren) {
			Value val = (Value)ch;
			if (val.isActive()) return false;
		}
		return true;
	}
	
	public void setLogicalOperator(String logicalOperator) {
		this.strLogicalOperator = logicalOperator;
	}
	
	public String getLogicalOperator() {
		return strLogicalOperator;
	}

}
