/*
 * Aggregates compositional detail as compositional points plus paired single and group
 * compositions for primary, diagenetic, pore and igneous-metamorphic constituents; of these, only
 * the points have a setter.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;

/**
 * Interface dos objetos de detalhes composicionais de uma descricao petrografia associada.
 *
 */

public interface Composition  extends CompositionComplete<CompositionComplete>{

    public CompositionalPoints getCompositionalPoints();

    public void setCompositionalPoints(CompositionalPoints compositionalPoints);
    
    public PrimaryComposition getPrimaryComposition();

    public PrimaryGroupComposition getPrimaryGroupComposition();

    public DiageneticComposition getDiageneticComposition();

    public DiageneticGroupComposition getDiageneticGroupComposition();

    public PoreComposition getPoreComposition();

    public PoreGroupComposition getPoreGroupComposition();
    
    public IgneousMetamorphicComposition getIgneousMetamorphicComposition();

    public IgneousMetamorphicGroupComposition getIgneousMetamorphicGroupComposition();

	public boolean isManualPercent();
    
	/**
	 * Covariant override, so callers get a Composition back without casting.
	 */
	public Composition clone();
}
