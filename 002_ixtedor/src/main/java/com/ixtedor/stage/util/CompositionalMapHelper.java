package com.ixtedor.stage.util;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.ConstituentItem;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.geo.model.stage.GroupItem;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class CompositionalMapHelper {

	private static ThinPointTable completeThinPoints = null;
	//table row order will not be saved after modification through the compositional map table
	//so we need to save the insertion order for undo purpose
	private static List<Integer> insertionOrder = new ArrayList<Integer>();

	public static boolean addThinPoint(int row, ThinPoint tp) {
		
		completeThinPoints.getElementAt(row).addThinPoint(tp);
		//regardless of the inserted row
		insertionOrder.add(new Integer(row)); //keep track of insertion order
		return true;
	}

	public static ThinPoint getLastThinPoint() {
		if (insertionOrder.size() > 0) {
			return completeThinPoints.getElementAt(
					insertionOrder.get(insertionOrder.size() - 1)).getLastThinPoint();
		}
		return null;
	}
	
	public static ThinPoint removeThinPoint(int row, StandardDescription stdDescr, 
			IControllerPicture controllerPicture) throws GenericException, SessionException {
		// Only the row of the most recent insertion can be undone; any other row, or an empty
		// history, yields null.
		if (insertionOrder.size() > 0) {
			// insertion order is a list of row numbers, not really the order of insertion
			// only the last inserted differentiating characteristics can be removed through the matrix table
			if (row == insertionOrder.get(insertionOrder.size() - 1).intValue()) {
				// The thin point is read before removal so its picture can be dropped and a copy
				// returned.
				ThinPoint tpTemp = completeThinPoints.getElementAt(row).getLastThinPoint();
				if(tpTemp.getPicture() != null)
					controllerPicture.removePicture(stdDescr, tpTemp.getPicture());
				completeThinPoints.getElementAt(row).removeThinPoint();
				insertionOrder.remove(insertionOrder.size() - 1);
				return (ThinPoint)tpTemp.clone();
			}else{
				return null;
			}
		}
		else
		return null;
	}
	
	/**
	 * add a constituent item row to the thin point table
	 * @param row	the row number
	 * @param type	the item type
	 * @return	true
	 */
	public static boolean addConstituentRow(int row, int type){
		completeThinPoints.addElement(DataModelFactory.getModelFactory().newConstituentItem(row, type));
		return true;
	}
	
	/**
	 * remove a row
	 * 
	 * @param row the row number to be removed
	 * @return true 
	 */
	private static boolean removeRow(int row) {
		completeThinPoints.removeElement(row);
		return true;
	}
	
	
	/**
	 * Assumes rows are distinct and sorted ascending. Each earlier removal shifts later rows up by
	 * one, so for {2, 5} row 2 is removed, then the old row 5 is removed at index 4.
	 */
	public static void removeRows(int[] rows){
		
		for (int i=0;i<rows.length;i++)
			//remove from the first element
			//subtract the rank number of successfully deleted elements
			//so after being deleted, the element index in the list will change 
			removeRow(rows[i]-i);
	}
	
	/**
	 * move a row from location from to location to
	 * 
	 * @param from the number of the row to be moved
	 * @param to the new row number
	 * @return true
	 */
	public static boolean moveRow(int from, int to){
		
		TableItem t = completeThinPoints.getElementAt(from);
		// The target index applies to the table after the row has been taken out.
		completeThinPoints.removeElement(from);
		completeThinPoints.addElement(to, t);
		
		//keep consistent with the display in the table
		changeInsertionOrderRowNumber(to, from);
		return true;
	}
	
	public static boolean groupRows(int[] rows, int type){
		GroupItem g = DataModelFactory.getModelFactory().newGroupItem(rows[0], type);
		
		for (int row : rows){
			// Constituents are collected before removeRows runs, while the given indices still
			// point at the original rows.
			g.addConstituentElement((ConstituentItem)completeThinPoints.getElementAt(row));
		}
		
		removeRows(rows);
		
		// The group is appended at the end of the table, not at rows[0]; rows[0] is only passed to
		// the factory.
		completeThinPoints.addElement(g);
		
		return true;
	}
	
	public static boolean ungroupRow(int row){
		int index = row + 1;
		
		// Constituents are inserted right after the group row and in order, so the group row keeps
		// its index and removing it lets them take its place.
		for (TableItem t : ((GroupItem)completeThinPoints.getElementAt(row)).getConstituentElements()){
			completeThinPoints.addElement(index, (ConstituentItem)t);
			index++;
		}
		
		removeRow(row);
		
		return true;
	}

	public static ThinPointTable getThinPointTable() {
		// Returns null when no thin points exist, even if rows do.
		if (getNumberOfDescribedPoints() > 0)
			return completeThinPoints;
		else
			return null;
	}

	public static void updateThinPointTable(ThinPointTable thinPointTable) {
		completeThinPoints = thinPointTable;
	}

	/**
	 * The x coordinate is mirrored before testing, e.g. maxX 500 and x 120 gives 380. The first
	 * match wins.
	 */
	public static ThinPoint getContainedThinPoint(Rectangle rec, int maxX) {
		Point p = new Point();
		List<ThinPoint> lstThinPoints = completeThinPoints.getAllThinPoints();
		for (ThinPoint tp : lstThinPoints) {
			//calculate the region width reversely, back to the origin of the map 
			p.setLocation(maxX-tp.getPointLocationX(), tp.getPointLocationY());
			if (rec.contains(p)) {
				return tp;
			}
		}
		return null;
	}
	
	public static ThinPoint getThinPoint(int x, int y){
		List<ThinPoint> lstThinPoints = completeThinPoints
				.getAllThinPoints();
		if (lstThinPoints != null) {
			for (ThinPoint tp : lstThinPoints) {
				
				if ((tp.getPointLocationX() == x)
						&& (tp.getPointLocationY() == y)) {
					return tp;
				}
			}
		}
		return null;
	}

	public static List<ThinPoint> getRowThinPoints(int row) {

		if (completeThinPoints.getElementAt(row) == null)
			return new ArrayList<ThinPoint>();
		else
			return completeThinPoints.getElementAt(row).getThinPoints();
	}

	public static void changeTableItemColor(int row, Color c) {

		TableItem elementAt = completeThinPoints.getElementAt(row);
		if (elementAt != null) {
			completeThinPoints.getElementAt(row).setColor(c);
		}
	}

	public static Color getTableItemColor(int row) {

		if (completeThinPoints.getElementAt(row) == null)
			return Color.RED;
		else
			return completeThinPoints.getElementAt(row).getColor();
	}

	public static int getNumberOfDescribedPoints() {

		return completeThinPoints.getAllThinPoints().size();
	}

	/**
	 * Renumbers the undo list for a row moved from oldNumber to newNumber: entries equal to
	 * oldNumber become newNumber, and the rows in between shift by one towards oldNumber.
	 */
	public static void changeInsertionOrderRowNumber(Integer newNumber, Integer oldNumber) {
		int from = oldNumber.intValue(), to = newNumber.intValue();
        for (int i=0; i<insertionOrder.size(); i++){
        	int r = insertionOrder.get(i).intValue();
        	if (r == from)
        		insertionOrder.set(i, newNumber);
        	else if (from < to && r > from && r <= to)
        		insertionOrder.set(i, Integer.valueOf(r - 1));
        	else if (from > to && r >= to && r < from)
        		insertionOrder.set(i, Integer.valueOf(r + 1));
    	}		
	}
	
}
