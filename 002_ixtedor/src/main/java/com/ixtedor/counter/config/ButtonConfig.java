package com.ixtedor.counter.config;

/**
 * Button configuration entity.
 */
public class ButtonConfig implements Comparable<ButtonConfig> {

	/** Button order. */
	private Integer intOrder;

	/** Button name. */
	private String strName;

	/** Button keyboard shortcut. */
	private String strShortcut;

	/** Button point count. */
	private Integer nrPoints;

	/**
	 * Creates an instance.
	 */
	public ButtonConfig() {
	}

	/**
	 * Creates an instance.
	 * 
	 * @param intOrder
	 *            button order
	 * @param strName
	 *            button name
	 * @param strShortcut
	 *            button keyboard shortcut
	 * @param nrPoints
	 *            button point count
	 */
	public ButtonConfig(Integer intOrder, String strName, String strShortcut,
			Integer nrPoints) {
		super();
		this.intOrder = intOrder;
		this.strName = strName;
		this.strShortcut = strShortcut;
		this.nrPoints = nrPoints;
	}

	/**
	 * Gets the order value.
	 * 
	 * @return order
	 */
	public Integer getOrder() {
		return intOrder;
	}

	/**
	 * Sets the order value.
	 * 
	 * @param intOrder
	 *            order
	 */
	public void setOrder(Integer intOrder) {
		this.intOrder = intOrder;
	}

	/**
	 * Gets the name value.
	 * 
	 * @return name
	 */
	public String getName() {
		return strName;
	}

	/**
	 * Sets the name value.
	 * 
	 * @param strName
	 *            name
	 */
	public void setName(String strName) {
		this.strName = strName;
	}

	/**
	 * Gets the shortcut value.
	 * 
	 * @return the shortcut
	 */
	public String getShortcut() {
		return strShortcut;
	}

	/**
	 * Sets the shortcut value.
	 * 
	 * @param strShortcut
	 *            shortcut
	 */
	public void setShortcut(String strShortcut) {
		this.strShortcut = strShortcut;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(ButtonConfig o) {
		// Buttons are ordered by their order value only. Both order values must be set, or this
		// throws NullPointerException.
		return this.intOrder.compareTo(o.getOrder());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ButtonConfig) {
			// Equality looks only at the order, so two buttons with the same order but different
			// names or shortcuts are equal, which matches compareTo. A null order here throws
			// NullPointerException.
			if (intOrder.equals(((ButtonConfig) o).getOrder()))
				return true;
		}
		return false;
	}

	/**
	 * @return the nrPoints
	 */
	public int getNrPoints() {
		// The stored Integer is unboxed, so points must be set before this is read; an unset value
		// throws NullPointerException.
		return nrPoints;
	}

	/**
	 * @param nrPoints
	 *            the nrPoints to set
	 */
	public void setNrPoints(int nrPoints) {
		this.nrPoints = nrPoints;
	}
}
