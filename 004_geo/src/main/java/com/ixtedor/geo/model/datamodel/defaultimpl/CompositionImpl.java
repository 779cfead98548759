/*
 * Holds the composition of a petrographic description as six parts (primary, diagenetic and pore,
 * each with a group variant) plus the compositional points, and keeps a two-way link with the
 * parent description. The constructor attaches the parent and then builds one part of each kind
 * plus the points, each owned by this composition. addPart swaps in replacement parts by type and
 * may turn on manual-percent mode. getAllItems flattens the items of all six parts. equals and
 * hashCode cover the parts, the points and the manual flag but not the parent, and clone copies
 * every part and points them at the copy.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Default implementation of {@link Composition}
 */
public class CompositionImpl extends GeologicalObjectImpl implements Composition
{
	private PrimaryComposition compPrimary;
	private PrimaryGroupComposition compPrimaryGroup;
	private DiageneticComposition compDiagenetic;
	private DiageneticGroupComposition compDiageneticGroup;
	private PoreComposition compPore;
	private PoreGroupComposition compPoreGroup;
	private CompositionalPoints compPoints;
	private transient PetrographicDescription pdParent;
	private boolean bolManualPercent = false;

	/**
	 * setParent also calls parent.setComposition(this), so constructing a composition registers it
	 * on the given description; a null parent leaves it unattached.
	 */
	protected CompositionImpl(PetrographicDescription parent) 
	{
		setParent( parent );

		compPoints = new CompositionalPointsImpl( this );
		compPrimary = new PrimaryCompositionImpl( this );
		compPrimaryGroup = new PrimaryGroupCompositionImpl( this );
		compDiagenetic = new DiageneticCompositionImpl( this );
		compDiageneticGroup = new DiageneticGroupCompositionImpl( this );
		compPore = new PoreCompositionImpl( this );
		compPoreGroup = new PoreGroupCompositionImpl( this );
	}

	/**
	 * A null part is ignored. Each instanceof test runs independently, so a part implementing
	 * several of these interfaces fills every matching slot.
	 */
	public void addPart(CompositionComplete part)
	{
		if(part == null)
		{
			return;
		}
		if( part instanceof PrimaryComposition )
			compPrimary = (PrimaryComposition)part;
		if( part instanceof DiageneticComposition )
			compDiagenetic = (DiageneticComposition)part;
		if( part instanceof PoreComposition )
			compPore = (PoreComposition)part;
		if( part instanceof PrimaryGroupComposition )
			compPrimaryGroup = (PrimaryGroupComposition)part;
		if( part instanceof DiageneticGroupComposition )
			compDiageneticGroup = (DiageneticGroupComposition)part;
		if( part instanceof PoreGroupComposition )
			compPoreGroup= (PoreGroupComposition)part;

		// Runs after the slot is set; it can only turn the manual flag on, never off.
		setPointCountingMode(part);
	}
	public PrimaryComposition getPrimaryComposition(){ return compPrimary; }
	public DiageneticComposition getDiageneticComposition(){ return compDiagenetic; }
	public PoreComposition getPoreComposition(){ return compPore; }
	public PrimaryGroupComposition getPrimaryGroupComposition(){ return compPrimaryGroup; }
	public DiageneticGroupComposition getDiageneticGroupComposition(){ return compDiageneticGroup; }
	public PoreGroupComposition getPoreGroupComposition(){ return compPoreGroup; }

	/**
	 * The list is rebuilt on each call in a fixed order: primary, diagenetic, pore, then the three
	 * group parts. The compositional points are not included.
	 */
	public Collection<CompositionComplete> getAllSubDescriptions() {
		ArrayList<CompositionComplete> arrOut = new ArrayList<CompositionComplete>();
		
		arrOut.add( compPrimary );
		arrOut.add( compDiagenetic );
		arrOut.add( compPore );
		arrOut.add( compPrimaryGroup );
		arrOut.add( compDiageneticGroup );
		arrOut.add( compPoreGroup );
		return arrOut;
	}

	/**
	 * Items are appended part by part in the order of getAllSubDescriptions, so duplicates across
	 * parts are kept.
	 */
	public Collection<? extends CompositionItem> getAllItems()
	{
		ArrayList<CompositionItem> arrOut = new ArrayList<CompositionItem>();
		Collection<CompositionComplete> cds = getAllSubDescriptions();
		for( CompositionComplete cd : cds )
		{
			Collection<CompositionItem> items = cd.getAllItems();
			for( CompositionItem item : items )
			{
				arrOut.add( item );
			}
		}
		return arrOut;
	}

	/**
	 * pdParent is transient, so after deserialization this returns null until setParent is called
	 * again.
	 */
	public Parent getParent(){return (Parent)pdParent; }

	public void removeAllParts()
	{
		throw new RuntimeException("Not implemented");
	}
	public Collection<CompositionComplete> getParts()
	{
		throw new RuntimeException("Not implemented");
	}

	public CompositionalPoints getCompositionalPoints() { return compPoints; }
	public void setCompositionalPoints(CompositionalPoints compPoints) { this.compPoints = compPoints; }

	/**
	 * Passing null clears both sides of the link, but only if a parent was set. A non-null parent
	 * is cast to PetrographicDescription and told that this is its composition.
	 */
	public void setParent(Parent parent)
	{
		if(parent == null)
		{
			if(this.pdParent != null)
			{
				this.pdParent.setComposition(null);
				this.pdParent = null;
			}
		}else
		{
			this.pdParent = (PetrographicDescription) parent;
			this.pdParent.setComposition( this );
		}

	}

	/**
	 * This composition holds no igneous or metamorphic parts, so both of these getters return
	 * null.
	 */
	@Override
	public IgneousMetamorphicComposition getIgneousMetamorphicComposition()
	{
		return null;
	}
	@Override
	public IgneousMetamorphicGroupComposition getIgneousMetamorphicGroupComposition()
	{
		return null;
	}

	/**
	 * True once any part passed to addPart had an item with a percentage but no counted points.
	 */
	public boolean isManualPercent()
	{
		return bolManualPercent;
	}

	/* marks the composition as manual percent when an item has a percent but no counted points */
	private void setPointCountingMode(CompositionComplete part)
	{
		Collection<CompositionItem> itens = part.getAllItems();
		for (Iterator<CompositionItem> it = itens.iterator(); it.hasNext();)
		{
			CompositionItem composItem = it.next();
			// For example, an item with 0 points and 12.5 percent sets the flag. An item with 0
			// points and 0 percent does not, and neither does an item with 5 points. The scan
			// stops at the first match.
			if ((composItem.getPointsAmount().intValue() == 0) &&
				(composItem.getPercentAmount().floatValue() != 0))
			{
				this.bolManualPercent = true;
				break;
			}
		}
	}

	static final long serialVersionUID = 0x0000000000000001L;

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof CompositionImpl))
		{
			return false;
		}
		CompositionImpl o = (CompositionImpl)other;
		boolean isEqual = true;
		// Each field is compared in a null-safe way: both null counts as equal. The parent is left
		// out, in line with hashCode.
		isEqual &= (compPrimary != null) ? compPrimary.equals(o.compPrimary) : (o.compPrimary == null);
		isEqual &= (compPrimaryGroup != null) ? compPrimaryGroup.equals(o.compPrimaryGroup) : (o.compPrimaryGroup == null);
		isEqual &= (compDiagenetic != null) ? compDiagenetic.equals(o.compDiagenetic) : (o.compDiagenetic == null);
		isEqual &= (compDiageneticGroup != null) ? compDiageneticGroup.equals(o.compDiageneticGroup) : (o.compDiageneticGroup == null);
		isEqual &= (compPore != null) ? compPore.equals(o.compPore) : (o.compPore == null);
		isEqual &= (compPoreGroup != null) ? compPoreGroup.equals(o.compPoreGroup) : (o.compPoreGroup == null);
		isEqual &= (compPoints != null) ? compPoints.equals(o.compPoints) : (o.compPoints == null);
		isEqual &= (bolManualPercent == o.bolManualPercent);

		return isEqual;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same fields that equals compares, in the same order, with a null part
		// contributing 0 and the flag contributing 1 or 0.
		int hash = 5;
		hash = 29 * hash + (this.compPrimary != null ? this.compPrimary.hashCode() : 0);
		hash = 29 * hash + (this.compPrimaryGroup != null ? this.compPrimaryGroup.hashCode() : 0);
		hash = 29 * hash + (this.compDiagenetic != null ? this.compDiagenetic.hashCode() : 0);
		hash = 29 * hash + (this.compDiageneticGroup != null ? this.compDiageneticGroup.hashCode() : 0);
		hash = 29 * hash + (this.compPore != null ? this.compPore.hashCode() : 0);
		hash = 29 * hash + (this.compPoreGroup != null ? this.compPoreGroup.hashCode() : 0);
		hash = 29 * hash + (this.compPoints != null ? this.compPoints.hashCode() : 0);
		hash = 29 * hash + (bolManualPercent ? 1 : 0);
		return hash;
	}

	@Override
	public CompositionImpl clone()
	{
		try
		{
			// super.clone gives a shallow copy, so each part and the points are replaced below
			// with their own copies.
			CompositionImpl result = (CompositionImpl)super.clone();
			result.bolManualPercent = bolManualPercent;
			result.compPrimary = compPrimary.clone();
			result.compPrimaryGroup = compPrimaryGroup.clone();
			result.compDiagenetic = compDiagenetic.clone();
			result.compDiageneticGroup = compDiageneticGroup.clone();
			result.compPore = compPore.clone();
			result.compPoreGroup = compPoreGroup.clone();
			result.compPoints = (CompositionalPoints)compPoints.clone();
			// The cloned parts and points still name this composition as parent; they belong to the
			// clone.
			for( CompositionComplete part : result.getAllSubDescriptions() )
				part.setParent( result );
			result.compPoints.setParent( result );
			// The parent is shared rather than copied, and setParent is not called, so the
			// description still holds the original composition as its composition.
			result.pdParent = pdParent;
			return result;
		}
		catch (CloneNotSupportedException e)
		{
			// Reaching this is treated as impossible, so it is raised as an AssertionError rather
			// than returned as a checked exception.
			throw new AssertionError();
		}
	}
}
