package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.CommonDataModelFactory;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Counted points of a compositional object. A saved copy of the points allows an edit to be
 * reverted with reloadSavedPoints.
 */
public class CompositionalDescription extends GeologicalObjectImpl implements
		CompositionalPoints, Cloneable {

	private String largestSide;

	private Float stepSize;

	private Integer totalPoints;

	private Integer expectedPoints;

	// The parent of this points is the composition object from the model.
	private PartContainer parentModel;

	private Integer firstPointX;
	private Integer firstPointY;

	private List points; // DescriptionPoint list
	private List savedPoints; // a backup of the previous points for modify

	/**
	 * setParent makes the model point at this object. A null model throws
	 * IllegalArgumentException.
	 */
	public CompositionalDescription(PartContainer model) {
		super();
		this.setParent(model);
		this.points = new ArrayList();
		this.savedPoints = new ArrayList();
		this.totalPoints = Integer.valueOf(0);
	}

	/**
	 * Collect the last described point
	 * 
	 * @return Last point from the collection
	 */
	public DescriptionPoint getLastPoint() {
		// Throws IndexOutOfBoundsException when there are no points.
		return (DescriptionPoint) this.points.get(this.points.size() - 1);
	}

	/**
	 * Collect the point before the last one
	 * 
	 * @return Second to last point from the collection
	 */
	public DescriptionPoint getDescribedPoint() {
		// Needs at least two points, otherwise IndexOutOfBoundsException.
		return (DescriptionPoint) this.points.get(this.points.size() - 2);
	}

	public Parent getParent() {
		return this.parentModel;
	}

	/**
	 * Get the value of firstPoint
	 * 
	 * @return the value of firstPoint
	 */
	public Integer getFirstPointX() {
		return this.firstPointX;
	}

	public Integer getFirstPointY() {
		return this.firstPointY;
	}

	public void setFirstPoint(Integer adFirstPointX, Integer adFirstPointY) {
		this.firstPointX = adFirstPointX;
		this.firstPointY = adFirstPointY;
	}

	/**
	 * Get the value of largestSide
	 * 
	 * @return the value of largestSide
	 */
	public String getLargestSide() {
		return this.largestSide;
	}

	/**
	 * Set the value of largestSide
	 * 
	 * @param newVar new value of largestSide
	 */
	public void setLargestSide(String newVar) {
		largestSide = newVar;
	}

	/**
	 * Get the value of stepSize
	 * 
	 * @return the value of stepSize
	 */
	public Float getStepSize() {
		return stepSize;
	}

	/**
	 * Set the value of stepSize
	 * 
	 * @param newVar new value of stepSize
	 */
	public void setStepSize(Float newVar) {
		stepSize = newVar;
	}

	/**
	 * Get the value of totalPoints
	 * 
	 * @return the value of totalPoints
	 */
	public Integer getTotalPoints() {
		return totalPoints;
	}

	/**
	 * Set the value of totalPoints
	 * 
	 * @param newVar new value of totalPoints
	 */
	public void setTotalPoints(Integer newVar) {
		totalPoints = newVar;
	}

	/**
	 * Get the value of expectedPoints
	 * 
	 * @return the value of expectedPoints
	 */
	public Integer getExpectedPoints() {
		return expectedPoints;
	}

	/**
	 * Set the value of expectedPoints
	 * 
	 * @param newVar new value of expectedPoints
	 */
	public void setExpectedPoints(Integer newVar) {
		expectedPoints = newVar;
	}

	/**
	 * Get the points for the description separated with commas, x values only
	 * 
	 * @return Points separated by comma
	 */
	public String getPointDescriptionX() {
		// Returns null, not an empty string, when there are no points.
		if (this.points.size() > 0) {
			String xCoordinates = "";
			DescriptionPoint th = null;
			for (Iterator it = this.points.iterator(); it.hasNext();) {
				th = (DescriptionPoint) it.next();
				// Every value gets a trailing comma: points (3,5) and (7,9) give "3,7,".
				xCoordinates = xCoordinates + String.valueOf(th.getIntX()) + ",";
			}
			return xCoordinates;
		} else {
			return null;
		}
	}

	/**
	 * Get the points for the description separated with commas, y values only
	 * 
	 * @return Points separated by comma
	 */
	public String getPointDescriptionY() {
		if (this.points.size() > 0) {
			String yCoordinates = "";
			DescriptionPoint th = null;
			for (Iterator it = this.points.iterator(); it.hasNext();) {
				th = (DescriptionPoint) it.next();
				yCoordinates = yCoordinates + String.valueOf(th.getIntY()) + ",";
			}
			return yCoordinates;
		} else {
			return null;
		}
	}

	/**
	 * Load the points from comma separated x and y values; both must hold
	 * the same amount of values
	 * 
	 * @param x x values to be loaded
	 * @param y y values to be loaded
	 */
	public void setPointDescription(String x, String y) {
		// Null or empty input leaves the points unchanged.
		if (x == null || y == null || "".equalsIgnoreCase(x) || "".equalsIgnoreCase(y)) {
			return;
		}
		// split drops trailing empty strings, so "3,7," yields two values and reads back what
		// getPointDescriptionX wrote.
		String[] xValues = x.split(",");
		String[] yValues = y.split(",");
		// Unequal counts throw before any point is added.
		if (xValues.length != yValues.length) {
			throw new java.lang.IllegalArgumentException();
		}
		// Points are appended to existing ones with type 1. A non-numeric value throws
		// NumberFormatException, possibly after earlier pairs were added.
		for (int i = 0; i < xValues.length; i++) {
			points.add(CommonDataModelFactory.getModelFactory().newDescriptionPoint(
					Integer.valueOf(xValues[i]).intValue(),
					Integer.valueOf(yValues[i]).intValue(),
					1));
			savedPoints.add(CommonDataModelFactory.getModelFactory().newDescriptionPoint(
					Integer.valueOf(xValues[i]).intValue(),
					Integer.valueOf(yValues[i]).intValue(),
					1));
		}
	}

	/**
	 * Get the points within this description
	 * 
	 * @return Points in the set
	 */
	public List getPointDescription() {
		// Returns the live list, not a copy.
		return this.points;
	}

	/**
	 * Set the parent of this description object
	 * 
	 * @param object Parent for this description
	 */
	public void setParent(Parent object) {
		if (object == null) {
			throw new java.lang.IllegalArgumentException();
		}
		// The parent must be a PartContainer, otherwise ClassCastException.
		this.parentModel = (PartContainer) object;
		this.parentModel.setCompositionalPoints(this);
	}

	/**
	 * Add a point that was marked by a user or automatically generated
	 * 
	 * @param point Point to register
	 */
	public void addPoint(DescriptionPoint point) {
		if (point == null) {
			throw new java.lang.IllegalArgumentException();
		}
		points.add(point);
	}

	/**
	 * Remove the last point in the collection
	 */
	public void removePoint() {
		// Throws IndexOutOfBoundsException when there are no points.
		points.remove(points.size() - 1);
	}

	/**
	 * Store a copy of the current points as the saved points
	 */
	public void updateSavedPoints() {
		// New point objects are made so that later edits to points leave the backup unchanged.
		this.savedPoints.clear();
		DescriptionPoint th = null;
		for (Iterator it = this.points.iterator(); it.hasNext();) {
			th = (DescriptionPoint) it.next();
			this.savedPoints.add(CommonDataModelFactory.getModelFactory().newDescriptionPoint(th.getIntX(), th.getIntY(), th.getPointType()));
		}
	}
	
	/**
	 * The current points will be reloaded with the saved points values.
	 */
	public void reloadSavedPoints() {
		// Copies again, so editing the restored points does not alter the backup.
		this.points.clear();
		DescriptionPoint th = null;
		for (Iterator it = this.savedPoints.iterator(); it.hasNext();) {
			th = (DescriptionPoint) it.next();
			points.add(CommonDataModelFactory.getModelFactory().newDescriptionPoint(th.getIntX(), th.getIntY(), th.getPointType()));
		}
	}

	/**
	 * Remove all the points in the list, and set everything to its default
	 * values.
	 */
	public void clearPoints() {
		// largestSide resets to an empty string, not null, and expectedPoints is kept.
		this.largestSide = "";
		this.stepSize = null;
		this.totalPoints = Integer.valueOf("0");
		this.firstPointX = null;
		this.firstPointY = null;
		this.points.clear();
		this.savedPoints.clear();
	}

	/**
	 * Create an identical copy from this description. The copy shares the
	 * current parent, which keeps pointing to this object.
	 * 
	 * @return An identical copy from the values
	 */
	@Override
	public Object clone() {
		CompositionalDescription newObj = this;

		// The constructor's setParent makes the shared parent point at the copy; this is undone
		// further down.
		CompositionalDescription description = new CompositionalDescription((PartContainer)this.getParent());
		description.setLargestSide(newObj.largestSide);
		description.setStepSize(newObj.stepSize);
		description.setTotalPoints(newObj.totalPoints);
		description.setExpectedPoints(newObj.expectedPoints);
		description.setFirstPoint(newObj.getFirstPointX(), newObj.getFirstPointY());
		for (Iterator it = newObj.points.iterator(); it.hasNext();) {
			DescriptionPoint th = (DescriptionPoint) it.next();
			// Each point is copied, so the copy and the original never share point objects.
			description.addPoint(CommonDataModelFactory.getModelFactory().newDescriptionPoint(th.getIntX(), th.getIntY(), th.getPointType()));
		}
		// The new object extra points will be stored
		description.updateSavedPoints();
		// The parent is linked back to the original object
		((PartContainer) newObj.getParent()).setCompositionalPoints(newObj);
		return description;
	}
}
