package com.ixtedor.common.swing.descriptionplotting;

import java.awt.Component;
import java.util.Vector;

/**
 * Class that efficiently/easily allows you to enable/disable sets of components all at once. Keeps
 * the logic of interrelationships between the widgets in one place, and out of the actual code
 */
public class EnableGroup
{
	/**
	 * The components are kept in insertion order. The same component may be added more than once.
	 */
	private Vector components;

	public EnableGroup()
	{
		components = new Vector();
	}

	/**
	 * Add a component to this enable group.
	 * 
	 * @param comp
	 *            Component to add
	 */
	public void addComponent(Component comp)
	{
		if (comp != null)
		{
			components.add(comp);
		}
		else
		{
			// Null components are rejected instead of being stored.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Remove a component from this enable group
	 * 
	 * @param comp
	 *            Component to remove
	 */
	public void remove(Component comp)
	{
		if (comp != null)
		{
			// Vector.remove(Object) removes only the first occurrence of a component added more
			// than once.
			components.remove(comp);
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Sets the enabled status on all the components added to this enable group.
	 * 
	 * @param en
	 *            the enable true if all the widgets in this group should be enabled and false
	 *            otherwise.
	 */
	public void setEnabled(boolean en)
	{
		for (int i = 0; i < components.size(); i++)
		{
			((Component) components.get(i)).setEnabled(en);
		}
	}
}
