/*
 * The root node of the inference tree, holding Chunk children and a numeric threshold.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.nodes;

public class Graph extends Node{
	static final long serialVersionUID = 1L;
	private int intThreshold;

	public Graph(int id, String name, int threshold) {
		super();
		this.intID = id;
		this.strName = name;
		this.intThreshold = threshold;
	}
	
	public void setThreshold(int threshold) {
		this.intThreshold = threshold;
	}
	
	public int getThreshold() {
		return this.intThreshold;
	}
	
	/**
	 * Sets every chunk, concept, attribute and value below the graph back to active; the graph's
	 * own flag is left as is. Only the attribute level checks for a null child list. A graph,
	 * chunk or concept with no children therefore throws NullPointerException.
	 */
	public void reset() {
		for (Node chk : this.getChildren()) {
			chk.setActive(true);
			for (Node cpt : chk.getChildren()) {
				cpt.setActive(true);
				for (Node att : cpt.getChildren()) {
					att.setActive(true);
					if (att.getChildren() == null) continue;
					for (Node val : att.getChildren()) {
						val.setActive(true);
					}
				}
			}
		}
	}
}
