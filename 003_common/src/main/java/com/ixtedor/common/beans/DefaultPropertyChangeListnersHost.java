package com.ixtedor.common.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 *  Default implementation of <Code>PropertyChangeListnersHost</Code> based on a
 *  <Code>PropertyChangeSupport</Code>. Model beans extend it and call
 *  <Code>firePropertyChange</Code> from their setters.
 *
 **/
public abstract class DefaultPropertyChangeListnersHost implements PropertyChangeListnersHost, Cloneable, Serializable {

    /** Holds the listeners. It is not serialized and each clone gets its own. */
    protected transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // PropertyChangeSupport would add the same listener twice, the interface asks for once.
        if (listener != null && !contains(pcs.getPropertyChangeListeners(), listener)) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return pcs.getPropertyChangeListeners();
    }

    public void addPropertyChangeListener(String strPropertyName, PropertyChangeListener listener) {
        if (listener != null && !contains(pcs.getPropertyChangeListeners(strPropertyName), listener)) {
            pcs.addPropertyChangeListener(strPropertyName, listener);
        }
    }

    public void removePropertyChangeListener(String strPropertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(strPropertyName, listener);
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String strPropertyName) {
        return pcs.getPropertyChangeListeners(strPropertyName);
    }

    /**
     *  Notifies the general listeners and those of the property. Nothing is sent when
     *  both values are equal and not null.
     **/
    protected void firePropertyChange(String strPropertyName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(strPropertyName, oldValue, newValue);
    }

    /**
     *  Shallow copy. The copy starts without listeners: those of the original are not shared.
     **/
    @Override
    public Object clone() throws CloneNotSupportedException {
        DefaultPropertyChangeListnersHost clone = (DefaultPropertyChangeListnersHost) super.clone();
        clone.pcs = new PropertyChangeSupport(clone);
        return clone;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        pcs = new PropertyChangeSupport(this);
    }

    private static boolean contains(PropertyChangeListener[] listeners, PropertyChangeListener listener) {
        for (PropertyChangeListener l : listeners) {
            if (l == listener) {
                return true;
            }
        }
        return false;
    }
}
