/*
 * A graph node between a Chunk and its Attribute children. The logical operator only goes to the
 * chunk's addChild and is not stored.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Concept extends Node{
	static final long serialVersionUID = 1L;
	
	public Concept (Chunk parent, int id, String name, String logicalOperator) {
		this.intID = id;
		this.strName = name;
		this.ndeParent = parent;
		this.ndeParent.addChild(this, logicalOperator);
	}

	/**
	 * A concept is empty as soon as one attribute is inactive. Every child must be an Attribute.
	 */
	public boolean isEmpty() {
		if (this.lstChildren == null) return true;
		for (Node ch : this.lstChildren) {
			Attribute att = (Attribute)ch;
			if (!att.isActive()) return true;
		}
		return false;
	}
}
