/*
 * A weighted graph node that sits under a Graph and holds Concept children. It adds itself with
 * "AND", so chunks with the same name are all kept.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Chunk extends Node{
	static final long serialVersionUID = 1L;
    private int intWeight;

    public Chunk(Graph parent, int id, String name, int weight) {
		this.intID = id;
		this.strName = name;
        this.intWeight = weight;
		this.ndeParent = parent;
		this.ndeParent.addChild(this, "AND");
	}
	
    public void setWeight(int weight) {
        this.intWeight = weight;
    }
    
    public int getWeight() {
        return this.intWeight;
    }

	/**
	 * A chunk counts as empty if it has no children or if any one of its concepts is inactive.
	 */
	public boolean isEmpty() {
		if (this.lstChildren == null) return true;
		for (Node ch : this.lstChildren) {
			Concept cpt = (Concept)ch;
			if (!cpt.isActive()) return true;
		}
		return false;
	}
}
