/*
 * Holds one counted constituent of a composition: an id, name, point count, percentage, colour,
 * observations and the thin points recorded for it, plus a link to its parent container. Values
 * come from the default constructor, a positional list or a keyed map. The value setters route
 * through two listener lists: the Integer points setter fires both events, most other setters fire
 * only the secondary observation event, and the int points setter fires none. Listener vectors are
 * transient and created lazily, and clone copies the lists so a snapshot can be edited apart from
 * the original.
 */
package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.stage.ConstituentItem;

import java.awt.Color;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The class that stores values and function to access and setting
 * of constituent element properties
 */
public class ConstituentElement extends GeologicalObjectImpl implements ConstituentItem,
		Serializable, Cloneable, GeologicalPart {

	/**
	 * Listeners for point-count changes; transient, so null until the first addChangeListener call
	 * and again after deserialization.
	 */
	private transient Vector listeners;
	private transient Vector secondaryListeners;
	private int elementId;
	private String elementName;
	private int pointsAmount;
	private Float percentAmount;
	private Color colorStruct = null;
	private String observations;
	private Integer pendingCount = null;
	private transient ResourceBundle bundle = (new MessageBundleLoader()).getBundle();

	private PartContainer parent;
	/**
	 * Thin points in the order they were added; the last one is what removeThinPoint drops and
	 * getLastThinPoint returns.
	 */
	private List thinPoints = null;

    public ConstituentElement()
	{
		elementId = 0;
		elementName = "";
		pointsAmount = 0;
		percentAmount = 0F;
		colorStruct = Color.WHITE;
		observations = "";
		
		thinPoints = new ArrayList();
	}

	/**
	 * Consumes the first six entries of the given list, removing them from the caller's list, in
	 * this order: id as a Number, name, points as a Number, percent as text, observations, and
	 * colour as a packed RGB int. A shorter list throws IndexOutOfBoundsException and a wrong type
	 * throws ClassCastException.
	 */
	public ConstituentElement(ArrayList element)
	{
		Object obj = element.remove(0);
		int intVal = ((Number) obj).intValue();
		this.setElementId(new Integer(intVal));
		obj = element.remove(0);
		String strVal = obj.toString();
		this.setElementName(strVal);
		obj = element.remove(0);
		intVal = ((Number) obj).intValue();
		this.setPointsAmount(new Integer(intVal));
		obj = element.remove(0);
		strVal = obj.toString();
		this.setPercentAmountFromText(strVal);
		obj = element.remove(0);
		strVal = obj.toString();
		this.setObservations(strVal);
		obj = element.remove(0);
		intVal = ((Number) obj).intValue();
		// Color(int) reads the low 24 bits as red, green and blue and makes the colour opaque.
		this.setColor(new Color(intVal));
		
		thinPoints = new ArrayList();
	}
	
	/*
	 * Constructor
	 */
	public ConstituentElement(HashMap element) {
		// A ComponentGroup subclass reads its id from the groupid key, while all other instances
		// use elementid; a missing numeric key throws NullPointerException on intValue.
		if( this instanceof ComponentGroup  )
			this.setElementId(new Integer(((Number)element.get("groupid")).intValue()));
		else
			this.setElementId(new Integer(((Number)element.get("elementid")).intValue()));
		this.setElementName((String)element.get("elementname"));
		this.setPointsAmount(new Integer(((Number)element.get("pointsamount")).intValue()));
		this.setPercentAmount(Float.valueOf(((Number)element.get("percentamount")).floatValue()));
		this.setObservations((String)element.get("observations"));
		this.setColor(new Color(((Number)element.get("color")).intValue()));
		
		thinPoints = new ArrayList();
	}

	public void setElementId(int id) {
		this.elementId = id;
		notifySecondary();
	}
	
	public void setElementId(Integer id) {
		this.elementId = id;
		notifySecondary();
	}

	public void setElementName(String name) {
		this.elementName = name;
		notifySecondary();
	}

	public void setObservations(String observation) {
		this.observations = observation;
		notifySecondary();
	}

	/**
	 * Stores the count without firing any event, unlike the Integer overload below.
	 */
	public void setPointsAmount(int amount) {
		this.pointsAmount = amount;
	}
	
	/**
	 * The only setter that fires notifyChanged; points listeners are told first, then the
	 * secondary listeners.
	 */
	public void setPointsAmount(Integer amount) {
		this.pointsAmount = amount;
		notifyChanged();
        notifySecondary();
	}

	public void setPercentAmount(Float amount) {
		// Only values in the range above 0 up to 100 are kept; 0, negatives or for example 150
		// become 0.
		if (amount > 0 && amount <= 100) this.percentAmount = amount; else
			this.percentAmount = 0f;
		notifySecondary();
	}
	
	public void setPercentAmountFromText(String amountPC)
	{	
		Float amountFloat;	
		// A US number format makes the dot the decimal separator whatever the default locale:
		// "12.5" gives 12.5, "abc" fails to parse and becomes 0, and "250" parses but is out of
		// range and becomes 0.
		DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(new Locale("en","US"));
		df.applyPattern("0.00");
		try
		{
			amountFloat = df.parse(amountPC).floatValue();
		}
		catch(ParseException pe)
		{
			amountFloat = 0f;
		}
		if(amountFloat > 0 && amountFloat <= 100) this.percentAmount = amountFloat; else
            this.percentAmount = 0f;
        notifySecondary();
	}

	public void setColor(Color color) {
		this.colorStruct = color;
		notifySecondary();
	}

	public int getElementId() {
		return this.elementId;
	}

	public String getElementName() {
		return this.elementName;
	}

	public Integer getPointsAmount() {
		return this.pointsAmount;
	}

	public Float getPercentAmount() {
		return this.percentAmount;
	}

	public Color getColor() {
		return this.colorStruct;
	}

	public String getObservations() {
		return this.observations;
	}

	public String getPercentText() {
		// Two decimals with a dot, so 12.5 reads "12.50" and 0 reads "0.00".
		DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en","US"));
		df.applyPattern("0.00");
		return df.format(this.getPercentAmount());
	}
	
	/**
	 * Sets change listener.
	 * 
	 * @param listener
	 */
	public synchronized void addChangeListener(ItemEventListener listener)
	{
		if( listeners == null ) {
			listeners = new Vector();
		}
		listeners.addElement(listener);
	}
	
	/**
	 * Notifies listeners when the points amount changes.
	 */
	protected void notifyChanged()
	{
		if( listeners == null || listeners.isEmpty() ) return;
		ElementChangeEvent elementEvent = new ElementChangeEvent(this);
		Vector copy;
		synchronized(this)
		{
			// The copy is taken under the same lock as addChangeListener, and the callbacks run on
			// the copy outside the lock, so a listener that adds listeners during its callback
			// does not disturb this loop.
			copy = (Vector) listeners.clone();
		}
		Enumeration enum1 = copy.elements();
		while( enum1.hasMoreElements() )
		{
			ItemEventListener listener = (ItemEventListener) enum1.nextElement();
			listener.onItemChanged(elementEvent);
		}
	}
	
	/**
	 * Sets secondary change listener.
	 * 
	 * @param listener
	 */
	public synchronized void addSecondaryListener(ObservationListener listener)
	{
		if( secondaryListeners == null ) {
			secondaryListeners = new Vector();
		}
		secondaryListeners.addElement(listener);
	}
	
	/**
	 * Removes secondary change listener
	 * 
	 * @param listener The listener to remove
	 */
	public synchronized void removeSecondaryListener(ObservationListener listener){
		// On an element with no secondary list yet, an empty one is created, so the removal below
		// just finds nothing.
		if( secondaryListeners == null ) {
			secondaryListeners = new Vector();
		}
		secondaryListeners.removeElement(listener);
	}
	
	protected void notifySecondary()
	{
		if( secondaryListeners == null || secondaryListeners.isEmpty() ) return;
		CounterEvent event = new CounterEvent(this);
		Vector copy;
		synchronized(this)
		{
			// Same snapshot-then-notify pattern as notifyChanged, here sending a CounterEvent to
			// each ObservationListener.
			copy = (Vector) secondaryListeners.clone();
		}
		Enumeration enum1 = copy.elements();
		while( enum1.hasMoreElements() )
		{
			ObservationListener listener = (ObservationListener) enum1.nextElement();
			listener.observationChanged(event);
		}
	}
	
	/**
	 * Converts element values to ArrayList
	 * @return id, name, points amount, percent text and observations
	 */
	public ArrayList toValueList()
	{
		// The colour is not part of the list, and the percentage goes in as its two-decimal text,
		// so 12.5 appears as "12.50".
		ArrayList list = new ArrayList();
		list.add( new Integer( this.getElementId() ) );
		list.add( this.getElementName() );
		list.add( new Integer( this.getPointsAmount().intValue() ) );
		list.add( this.getPercentText() );
		list.add( this.getObservations() );
		return list;
	}

	@Override
	public Object clone() {
		/* Clone using super class */
		try {
			ConstituentElement copy = (ConstituentElement) super.clone();
			// The copy gets new containers for thin points and listeners that hold the same
			// ThinPoint and listener objects, so later adds or removes on either side stay apart,
			// while events from the copy still reach the same listeners.
			if (thinPoints != null) copy.thinPoints = new ArrayList(thinPoints);
			// Locking on this matches the add methods, so no listener is added while the vectors
			// are being copied.
			synchronized (this) {
				if (listeners != null) copy.listeners = (Vector) listeners.clone();
				if (secondaryListeners != null) copy.secondaryListeners = (Vector) secondaryListeners.clone();
			}
			return copy;
		}
		catch(CloneNotSupportedException e)
		{
			/* clone element values */
			Object clone = null;
			clone = new ConstituentElement(this.toValueList());
			/* clone element color */
			( (ConstituentElement)clone ).setColor(this.getColor());
			return clone;
		}
	}
	
	/**
	 * toString method for ConstituentElement
	 * 
	 * @return Description of instance in terms of name, pointscount,
	 * percentage amount and observations
	 */
	@Override
	public String toString()
	{
		// For example "Quartz - 40 - 12.5 - fine grained"; the percentage prints through
		// Float.toString, not as the two-decimal text.
		return this.getElementName() + " - " + this.getPointsAmount() + " - " + this.getPercentAmount() + " - " + this.getObservations();
	}

	public Parent getParent() {
		return this.parent;
	}

	public void setObjectID(int id) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Null is rejected, and any parent that is not a PartContainer fails the cast.
	 */
	public void setParent(Parent capo) {
		if(capo==null) throw new IllegalArgumentException();
		this.parent = (PartContainer) capo;
	}

	
	public int getCompositionalClass() {
		return 1;
	}

	public int getObjectID() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Adds one item to the thinPoints list.
	 * @param thinPoint
	 */
	public void addThinPoint( ThinPoint thinPoint ) {
		thinPoints.add(thinPoint);
	}
	
	/**
	 * Removes last item from the thinPoints list.
	 */
	public void removeThinPoint() {
		// On an empty list this throws IndexOutOfBoundsException.
		thinPoints.remove( thinPoints.size() - 1 );
	}
	
	/**
	 * Returns the last added ThinPoint.
	 * 
	 * @return The last ThinPoint in the thinPoints list. 
	 */
	public ThinPoint getLastThinPoint() {
		// Throws IndexOutOfBoundsException when no thin point has been added.
		return (ThinPoint) thinPoints.get( thinPoints.size() - 1 );
	}
	
	public List getThinPoints() {
		// Returns the live list, so changes made through it change this element.
		return thinPoints;
	}

	public void addConstituentElement(TableItem capo) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public List getConstituentElements() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
