package com.ixtedor.common.beans;

import java.beans.PropertyChangeListener;

/**
 *  Declares methods to add/remove listeners.<br>
 *  When this interface is implemented the methods must not throw exceptions.
 *
 **/
public interface PropertyChangeListnersHost
{
     /**
     *  Adds a property change listener that will be notified when any of the
     *  properties of the implementing objects change.
     *  This method can be called multiple time for a particular listener but if it has
     *  already been added returns without changing anything.
     *
     *  @param listener listener to be hooked to the implementing object
     **/
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     *  Removes the property change listener previously added.
     *  This method can be called multiple time for a particular listener but if it has
     *  already been removed or never added does nothing.
     *
     *  @param listener listener to unhook from the implementing object
     **/
    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     *  Gets the lists of registered listeners exactly as typed in.
     *
     **/
    PropertyChangeListener[] getPropertyChangeListeners();

    /**
     *  Adds a property change listener that will be notified when the
     *  specified property changes.<br>
     *  The general change events (that means, the ones that notify changes for ALL
     *  properties of the subject) are notified for the listeners
     *  registered as general listener AND for those listeners registered to a
     *  specific property.
     *  This method can be called multiple time for a particular listener but when it has
     *  already been added does nothing.
     *
     *  @param strPropertyName property the listener will be notified about
     *  @param listener listener to be hooked to the implementing object
     **/
    void addPropertyChangeListener(String strPropertyName,
                                                  PropertyChangeListener listener);

    /**
     *  Removes the property change listener added for a specified property.
     *  This method can be called multiple time for a particular listener but if it has
     *  already been removed or never added do nothing.
     *
     *  @param strPropertyName property the listener was previously registered to
     *  @param listener listener to unhook from the implementing object
     **/
    void removePropertyChangeListener(String strPropertyName,
                                                     PropertyChangeListener listener);
    
    /**
     *  Gets the lists of registered listeners for the specified property. The specific
     * listeners added to a specific field will be notified in addition to the
     * general listeners about changes involving that field.
     *
     **/
    PropertyChangeListener[] getPropertyChangeListeners(String strPropertyName);
}
