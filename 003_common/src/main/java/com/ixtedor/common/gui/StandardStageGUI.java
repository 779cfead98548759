/*
 * Extends StandardDescriptionGUI with point and row editing, group creation and removal, stage
 * advancement, and communication, orientation and joystick operations. addPoint, removePoint and
 * moveStageForward declare checked exceptions. load and clearPoints take points as a map from
 * Integer keys to maps of Integer to Integer.
 */
package com.ixtedor.common.gui;

import java.util.Map;

/**
 * 
 * <p>Title: StandardStageGUI</p>
 * 
 */

public interface StandardStageGUI extends StandardDescriptionGUI {
    
    /**
     * Two int version codes, 0 and 1, exposed to implementers and callers.
     */
    public final static int PETROLEDGE_VERSION = 0;    
    public final static int COUNTERLEDGE_VERSION = 1;    
    
    public boolean addPoint(int taxiRow, int stage) throws Exception;
    public boolean removePoint(int integer)  throws Exception;
    public void addRow(int afterRow, int stage);
    public void removeRows(int[] rows);
    public void moveRow(int fromRow, int toRow);
    public void createGroup(int[] rows, int version);
    public void removeGroup(int taxiRow);
    public void printConstituentPoints(int[] rows);
   
    public boolean moveStageForward() throws Exception;    
    public Object getMechanicalStageController();
    
    public boolean load(Map<Integer, Map<Integer, Integer>> points);
    public void setNecessaryToRestart();
    public void clearPoints(Map<Integer, Map<Integer, Integer>> points);
    public boolean initializeCommunication();
    public boolean isLastQuantifiedPoint();
    public void moveToPoint(int row, int stage);
    public void refreshOrientationInformation();
    public void enableJoystick();
     
}
