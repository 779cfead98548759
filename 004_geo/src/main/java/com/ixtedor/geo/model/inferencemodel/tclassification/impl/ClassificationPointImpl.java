/*
 * Places a petrographic description in a triangular classification diagram and records which named
 * field it falls in. Every constructor chains down to the three-argument one, which stores the
 * method and connection and then calls setParent; setParent drops any point of the same method
 * already on the description and registers this one. The index constructors then rescale the A–D
 * amounts to sum to 100, turn them into x/y diagram coordinates, and either keep a given result or
 * find one by testing the triangle's polygons and passing the hit through
 * MultipleResultPolygonResolver. A point is invalid when B, C, or both A and D are missing, a
 * required result is missing, or all amounts are zero.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An Implementation of the very important class ClassificationPoint.
 * 
 */
public class ClassificationPointImpl extends GeologicalObjectImpl implements IClassificationPoint {

	static final long					serialVersionUID		= 1L;
	/**
	 * Tangent of 60 degrees; times half an index it gives the height inside an equilateral
	 * triangle of side 100, so A = 100 puts the apex at y = 100 * TAN60 / 2, about 86.6.
	 */
	private static final float			TAN60					= 1.7320508f;

	// the classification method this was calculated with
	private ITriangleClassificationMethod	cmAssociatedCMethod		= null;

	// indices if the triangle-method has four elements (e.g. field estimates, 4 corners)
	// if the triangle-method has only three elements only 3 indices are filled.
	private Float						fIndexA					= null;
	private Float						fIndexB					= null;
	private Float						fIndexC					= null;
	private Float						fIndexD					= null;
	private Point2D.Float				p2dCartesianPoint;

	// the "result"
	private OntologyDefinedValueString	odvsResult;

	// user observation
	private String						strObservation			= null;

	private boolean						bValid					= false;

	/**
	 * Transient, so it is not serialized and reads null after deserialization.
	 */
	private transient Parent			pdParent				= null;
	private DBAlternativeConnection		dbAltConn				= null;

	private ClassificationPointImpl(PetrographicDescription parent,
									ITriangleClassificationMethod cmethod) {
		this(parent, cmethod, (DBAlternativeConnection) null);
	}

	protected ClassificationPointImpl(PetrographicDescription parent,
										ITriangleClassificationMethod cmethod,
										Float fIndexA,
										Float fIndexB,
										Float fIndexC,
										Float fIndexD,
										OntologyDefinedValueString result,
										String strObservation) {

		this(parent, cmethod, fIndexA, fIndexB, fIndexC, fIndexD, result, strObservation,
				(DBAlternativeConnection) null);

	}

	protected ClassificationPointImpl(PetrographicDescription parent,
										ITriangleClassificationMethod cmethod,
										Float fIndexA,
										Float fIndexB,
										Float fIndexC,
										Float fIndexD,
										String strObservation) {

		this(parent, cmethod, fIndexA, fIndexB, fIndexC, fIndexD, strObservation,
				(DBAlternativeConnection) null);

	}

	private ClassificationPointImpl(PetrographicDescription parent,
									ITriangleClassificationMethod cmethod,
									DBAlternativeConnection dbAltConn) {

		this.dbAltConn = dbAltConn;

		// The method must be stored before setParent runs, because setParent passes it to
		// removeOldResult, which calls equals on it.
		cmAssociatedCMethod = cmethod;
		this.setParent(parent);

	}

	protected ClassificationPointImpl(PetrographicDescription parent,
										ITriangleClassificationMethod cmethod,
										Float fIndexA,
										Float fIndexB,
										Float fIndexC,
										Float fIndexD,
										OntologyDefinedValueString result,
										String strObservation,
										DBAlternativeConnection dbAltConn) {

		this(parent, cmethod, dbAltConn);

		this.setObservation(strObservation);

		// B and C are required, plus at least one of A or D; this variant also requires a given
		// result.
		if ((fIndexA == null && fIndexD == null) || fIndexB == null || fIndexC == null
				|| result == null) {
			bValid = false;
		} else {
			bValid = true;
			// currently assumes valid input from constructor...
			// TODO: Check for valid input

			calcWeightedValues(fIndexA, fIndexB, fIndexC, fIndexD);
			// Uses the rescaled fields, not the raw arguments, so the coordinates come from values
			// summing to 100.
			calcCartesianValues(this.fIndexA, this.fIndexB, this.fIndexC, this.fIndexD);

			// Only a valid point keeps the result; otherwise odvsResult stays null.
			odvsResult = result;
		}
	}

	protected ClassificationPointImpl(PetrographicDescription parent,
										ITriangleClassificationMethod cmethod,
										Float fIndexA,
										Float fIndexB,
										Float fIndexC,
										Float fIndexD,
										String strObservation,
										DBAlternativeConnection dbAltConn) {
		this(parent, cmethod, dbAltConn);

		this.setObservation(strObservation);

		// Same validity rule without the result, which retrieveResult computes instead.
		if ((fIndexA == null && fIndexD == null) || fIndexB == null || fIndexC == null) {
			bValid = false;
		} else {
			bValid = true;
			// currently assumes valid input from constructor...
			// TODO: Check for valid input

			calcWeightedValues(fIndexA, fIndexB, fIndexC, fIndexD);
			calcCartesianValues(this.fIndexA, this.fIndexB, this.fIndexC, this.fIndexD);

			// Runs even if calcWeightedValues just cleared bValid for a zero total; the lookup
			// then uses the A-corner fallback.
			retrieveResult();
		}
	}

	// ///////////////////////////////////////////////// //
	// private/protected methods //
	// ///////////////////////////////////////////////// //

	/**
	 * removes results of this on the designated parent
	 * 
	 * @param descr
	 * @param cmethod
	 */
	private void removeOldResult(PetrographicDescription descr,
									ITriangleClassificationMethod cmethod) {

		// Matches are collected first and removed in a second loop, so the collection is not
		// modified while it is being iterated. Removal acts on the collection the description
		// returns.
		Collection<IClassificationPoint> points = descr.getAllClassificationPoints();

		List<IClassificationPoint> lstRemove = new ArrayList<IClassificationPoint>();

		if (points != null) {
			for (IClassificationPoint point : points) {
				if (cmethod.equals(point.getClassificationMethod())) {
					lstRemove.add(point);
				}
			}

			for (IClassificationPoint point : lstRemove) {
				points.remove(point);
			}
		}
	}

	// ///////////////////////////////////////////////// //
	// public methods //
	// ///////////////////////////////////////////////// //

	public ITriangleClassificationMethod getClassificationMethod() {
		return this.cmAssociatedCMethod;
	}

	public OntologyDefinedValueString getResult() {
		return this.odvsResult;
	}

	public Float getIndexA() {
		return this.fIndexA;
	}

	public Float getIndexB() {
		return this.fIndexB;
	}

	public Float getIndexC() {
		return this.fIndexC;
	}

	public Float getIndexD() {
		return this.fIndexD;
	}

	public Point2D getCartesianPoint() {

		return this.p2dCartesianPoint;

	}

	private void calcCartesianValues(
			Float fIndexA,
			Float fIndexB,
			Float fIndexC,
			Float fIndexD) {

		float x;
		float y;

		if (fIndexA != null) {
			// B sits at the origin, C at (100, 0) and A at the apex. For example, A = 20, B = 30,
			// C = 50 gives x = 100 - 30 - 10 = 60 and y = 20 * 1.732 / 2, about 17.3. C is implied
			// by the other two and is not read.
			x = 100f - fIndexB - fIndexA / 2;
			y = fIndexA * TAN60 / 2;
		} else {
			// With A null, D takes A's place mirrored below the base, giving negative y for the
			// lower triangle; if A and D are both set, D is ignored here.
			x = 100f - fIndexB - fIndexD / 2;
			y = -fIndexD * TAN60 / 2;
		}

		this.p2dCartesianPoint = new Point2D.Float(x, y);

	}

	private void calcWeightedValues(
			Float fIndexA,
			Float fIndexB,
			Float fIndexC,
			Float fIndexD) {

		// A missing A or D counts as zero in the sum but stays null after scaling. For example, A
		// null, B = 10, C = 10, D = 30 gives a total of 50 and weight 2, so B = 20, C = 20 and D =
		// 60.
		float fA = ((fIndexA != null) ? fIndexA.floatValue() : 0f);
		float fB = fIndexB.floatValue();
		float fC = fIndexC.floatValue();
		float fD = ((fIndexD != null) ? fIndexD.floatValue() : 0f);

		float totalAmount = fA + fB + fC + fD;
		float weight = 0f;

		if (totalAmount != 0f) {
			weight = (100f / totalAmount);

			this.fIndexA = ((fIndexA != null) ? new Float(fA * weight) : null);
			this.fIndexB = new Float(fB * weight);
			this.fIndexC = new Float(fC * weight);
			this.fIndexD = ((fIndexD != null) ? new Float(fD * weight) : null);
		} else {
			// A zero total falls back to the A corner so the later steps still get numbers, but
			// marks the point invalid; this overrides the bValid = true the constructor set just
			// before.
			this.fIndexA = new Float(100f);
			this.fIndexB = new Float(0f);
			this.fIndexC = new Float(0f);
			this.fIndexD = null;
			bValid = false;
		}

	}

	private void retrieveResult() {
		// Requires the method's triangle to be set, and the parent to be a PetrographicDescription
		// for the Total read below.
		Collection<ITrianglePolygon> tpols = cmAssociatedCMethod.getTriangle().getPolygons();

		// TODO: make this nicer (no hardcoded values etc.)

		double spX = this.p2dCartesianPoint.getX();
		double spY = this.p2dCartesianPoint.getY();

		// ugly degenerate triangle fix
		Float spA = this.getIndexA();
		Float spB = this.getIndexB();
		Float spC = this.getIndexC();
		Float spD = this.getIndexD();

		// Points on a corner or edge are moved 0.01 inward so a polygon's contains test can see
		// them. Pure A moves down from the apex, pure D moves up, C = 0 lies on the left B–A edge
		// and moves right, and B = 0 lies on the right edge and moves left.
		if ((spA != null && spA > 0f) && (spB == 0f) && (spC == 0f)) {
			spY -= 0.01;
		} else if ((spD != null && spD > 0f) && (spB == 0f) && (spC == 0f)) {
			spY += 0.01;
		} else if (spC == 0f) {
			spX += 0.01;
		} else if (spB == 0f) {
			spX -= 0.01;
		}

		// ugly hacks..
		if (spX == 100d) {
			spX -= 0.0000000001d;
		}

		if (spX == 0d) {
			spX += 0.0000000001d;
		}

		if (spY == 86.6025390625d) {
			spY -= 0.0000000001d;
		}

		ITrianglePolygon foundPol = null;
		// The first polygon in iteration order whose path contains the point wins, so the order of
		// getPolygons decides overlaps.
		for (ITrianglePolygon tpol : tpols) {
			if (tpol.getPath().contains(spX, spY)) {
				foundPol = tpol;
				break;
			}
		}

		// a nicer NPE catch...
		if (foundPol == null) {
			// When nothing contains the point, the indices and coordinates are printed to stderr
			// and the first polygon is used instead; an empty polygon collection makes next()
			// throw.
			System.err.println("Fatal error during classification");
			System.err.println("coord: " + this.getIndexA() + "," + this.getIndexB() + ","
					+ this.getIndexC() + "," + this.getIndexD());
			System.err.println("--> " + spX + ", " + spY);

			foundPol = tpols.iterator().next();
		}

		// get total
		Total total = ((PetrographicDescription) this.getParent()).getTotal();

		// see if we need to resolve the result
		foundPol = MultipleResultPolygonResolver.resolve(total, cmAssociatedCMethod, foundPol,
				this.dbAltConn);

		// set the result
		this.odvsResult = foundPol.getName();
	}

	public String getObservation() {
		return this.strObservation;
	}

	public void setObservation(String observation) {
		// Empty or whitespace-only text is stored as null, so "  " reads back as null.
		if (observation != null && observation.trim().length() == 0) {
			observation = null;
		}

		this.strObservation = observation;
	}

	public boolean isValid() {
		return bValid;
	}

	public Parent getParent() {
		return this.pdParent;
	}

	public void setParent(Parent parent) {

		// A null parent only clears the reference; this point stays in the earlier description's
		// collection.
		if (parent == null) {
			if (this.pdParent != null) {
				this.pdParent = null;
			}
		} else {
			this.pdParent = parent;

			PetrographicDescription petrDescr = (PetrographicDescription) parent;

			// Removing this method's earlier points before adding this one keeps repeated
			// classification with the same method from piling up entries.
			removeOldResult(petrDescr, this.cmAssociatedCMethod);

			petrDescr.addClassificationPoint(this);
		}

	}

}
