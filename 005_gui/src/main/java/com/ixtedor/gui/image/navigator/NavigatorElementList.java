package com.ixtedor.gui.image.navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered element list; the order decides which element wins a hit test and which one
 * focusLastElement uses.
 */
public class NavigatorElementList {
    private List<NavigatorElement> lstElements = null;

    public NavigatorElementList(){
        lstElements = new ArrayList<NavigatorElement>();
    }

    /**
     * Remove all elements having a specific value
     *
     * @param key Key associated to the value
     * @param value Value to be found in an object that have to be removed
     * @return  Boolean value. It indicates wether elements have been removed or not
     */
    public boolean removeElementHavingInfo(Object key, Object value) {
        boolean bolElementRemoved = false;

        //List of element that have to be removed
        List<NavigatorElement> lstElemToRemove = new ArrayList<NavigatorElement>();

        // Matches are collected first because removing inside this for-each loop would throw
        // ConcurrentModificationException.
        for (NavigatorElement navElem:lstElements){
            Object objValue = navElem.getMapGeneralInformation().get(key);
            // Null stored values never match, so asking for a null value finds nothing.
            if ((objValue != null) && (objValue.equals(value))){
                lstElemToRemove.add(navElem);
            }
        }

        //Suppression de tous les elements...
        for (NavigatorElement navElem:lstElemToRemove){
            // NavigatorElement keeps Object equality, so this removes that exact instance.
            lstElements.remove(navElem);
            bolElementRemoved = true;
        }
        return bolElementRemoved;
    }

    /**
     * Find all elements having a specific value
     *
     * @param key Key associated to the value
     * @param value Value to be found in an object of same type
     * @return List of all NavigatorElement found.
     */
    public List<NavigatorElement> getElementsHavingInfo(Object key, Object value) {
        List<NavigatorElement> lstResult = new ArrayList<NavigatorElement>();

        for (NavigatorElement navElem:lstElements) {
            Object objValue = navElem.getMapGeneralInformation().get(key);
            if ((objValue != null) && (objValue.equals(value))){
                lstResult.add(navElem);
            }
        }

        return (lstResult);
    }

    /**
     * Getter for property lstElements.
     * @return Value of property lstElements.
     */
    public List<NavigatorElement> getElements() {
        // Returns the backing list itself; callers that change it change this list.
        return lstElements;
    }

    public void addElement(NavigatorElement navElem) {
        this.lstElements.add(navElem);
    }

}
