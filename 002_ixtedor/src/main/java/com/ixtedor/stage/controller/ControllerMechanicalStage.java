package com.ixtedor.stage.controller;

import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.stage.communication.highlevel.AbstractMechanicalStageCore;
import com.ixtedor.stage.communication.highlevel.MechanicalStageCoreFactory;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;
import com.ixtedor.stage.event.StageListener;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The class <code>ControllerMechanicalStage</code> controls the mechanical stage.
 * It is an intermediate layer between the <code>GUI</code> and the stage core.
 * The class forwards each move to the stage core and records the reached points.
 */
public class ControllerMechanicalStage {

	/**
	 * Variable of current stage direction
	 */
	private int stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION; //initializes with forward direction
	/**
	 * The recorded {@link CompositionalPoints}
	 */
	private CompositionalPoints compositionalPoints = null;
	/**
	 * Represents a connection or communication an {@link AbstractMechanicalStageCore}
	 */
	private AbstractMechanicalStageCore mechanicalStageCore = null;
	/**
	 * Indicates whether enabling and disabling the joystick is forwarded
	 * to the {@link AbstractMechanicalStageCore}
	 */
	private boolean bolJoystickBlock = true;
	/**
	 * Id of the session
	 */
	private UUID sessionID;
	
	/**
	 * Constructor
	 *
	 * @param composPoints
	 *            <CODE>CompositionalPoints</CODE>
	 * @param debugStatus
	 *            <CODE>boolean</CODE>
	 * @param joystickBlock
	 *            <CODE>boolean</CODE>
	 * @param controlBoundaries
	 * 			  <CODE>boolean</CODE>
	 * @param sessionID
	 * 			  <CODE>UUID</CODE>
	 * @throws {@link StageCommunicationFailedException}
	 */
	public ControllerMechanicalStage(CompositionalPoints composPoints, boolean debugStatus, boolean joystickBlock,
			boolean controlBoundaries, UUID sessionID) throws StageCommunicationFailedException {

		// A null point list is rejected because addPoint and the step methods use it without
		// checks.
		if (composPoints == null) {
			throw new IllegalArgumentException();
		}
		this.sessionID = sessionID;
		// saves the stage status
		bolJoystickBlock = joystickBlock;
		// saves the read file or created
		compositionalPoints = composPoints;

		try {
			// gets the stage correct core (with or without hardware to operate)
			mechanicalStageCore = MechanicalStageCoreFactory.getStageMechanicalCore(debugStatus, controlBoundaries);
		} catch (StageCommunicationFailedException e) {
			// A fresh exception is thrown, so callers see the failure type but not the original
			// cause.
			throw new StageCommunicationFailedException();
		}
	}

// Start - Data Processing

	/**
	 * The methods <code>enableJoystick</code>, <code>disableJoystick</code> enable and disable 
	 * the joystick of the stage. Therefore
	 * they forward the order to the stage core implementation.
	 */
	public void enableJoystick() {
		// enables stage joystick only if exists hardware to operate
		if (SystemConfig.getInstance(sessionID).isStageDebugMode()) {
			return;
		}

		// Forwarded only when the joystick block flag given to the constructor was true.
		if (bolJoystickBlock) {
			mechanicalStageCore.enableJoystick();
		}
	}

	/**
	 * Disables joystick.
	 */
	public void disableJoystick() {
		// disables stage joystick only if exists hardware to operate
		if (SystemConfig.getInstance(sessionID).isStageDebugMode()) {
			return;
		}

		if (bolJoystickBlock) {
			mechanicalStageCore.disableJoystick();
		}
	}

	/**
	 * Passes the current stage position to the {@link StageListener}s.
	 */
	public void updateCurrentPosition() {
		// updates the position only if exists hardware to operate
		if (SystemConfig.getInstance(sessionID).isStageDebugMode()) {
			return;
		}

		// Positions are pushed only while the core reports the joystick enabled, so none are
		// pushed after a move method has disabled it.
		if (mechanicalStageCore.isJoystickEnabled()) {
			for (StageListener sl : mechanicalStageCore.colStageListeners) {
				sl.setCurrentPosition(mechanicalStageCore.getCurrentPosition());
			}
		}
	}

	/**
	 * Returns the maximal x position of the stage.
	 */
	public int getMaximalX() {
		return mechanicalStageCore.getIntMaxX();
	}
	
	public int getMaximalY(){
		return mechanicalStageCore.getIntMaxY();
	}

	/**
	 * The method <code>addStageListener</code> adds a stage listener
	 * to the stage core to update the listener every time when a new position was calculated
	 */
	public void addStageListener(StageListener sl) {
		mechanicalStageCore.addStageListener(sl);
	}

	public CompositionalPoints getCompositionalPoints() {
		return compositionalPoints;
	}

	public String[] getStepList() {
		return mechanicalStageCore.getStepList();
	}

	public int getStageDirection() {
		return stageDirection;
	}

	public void setStageDirection(int dir) {
		this.stageDirection = dir;
	}

	/**
	 * The method <code>addPoint</code> adds a new step move point
	 * to the compositional points (preceded by a start point if the list is empty)
	 * and notifies the stage listeners of the new position.
	 */
	private void addPoint(Point point) {
		// An empty list first gets an origin point (0, 0) of type 1, so a recorded path always
		// begins with it before the first step point of type 2.
		if (compositionalPoints.getPointDescription().size() == 0) {
			compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(0, 0, DescriptionPoint.POINT_IRREMOVABLE_TYPE));
		}
		// A null point means the core did not move, so nothing is recorded or notified, though the
		// origin point may already have been added.
		if (point != null) {
			// Point returns double coordinates, which are truncated to int here.
			compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(
					new Double(point.getX()).intValue(), new Double(point.getY()).intValue(), DescriptionPoint.FREE_MOVEMENT_REMOVABLE_TYPE));
			for (StageListener sl : mechanicalStageCore.colStageListeners) {
				// Listeners get x mirrored against the stage maximum: with maximum X 1000 and
				// point x 200 they receive (800, y). The recorded point keeps the unmirrored x.
				sl.setCurrentPosition(new Point((int)(getMaximalX() - point.getX()), (int)point.getY()));
			}
		}
	}

	/**
	 * The methods
	 * <code>moveXBack, moveXForward, moveYBack, moveYForward, moveXForwardYBack, moveXYBack, moveXYForward, moveXBackYForward</code>
	 * move the stage one step in the indicated direction and record the reached points with addPoint.
	 */
	public void moveXBack() {
		// Manual moves disable the joystick first; that call does nothing in debug mode or when
		// the joystick block flag is false.
		disableJoystick();
		addPoint(mechanicalStageCore.moveXBack());
	}

	public void moveXForward() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveXForward());
	}

	public void moveYBack() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveYBack());
	}

	public void moveYForward() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveYForward());
	}

	public void moveXForwardYBack() {
		disableJoystick();
		// Y is moved before X, and each reached point is recorded separately, so a diagonal step
		// adds two points.
		addPoint(mechanicalStageCore.moveYBack());
		addPoint(mechanicalStageCore.moveXForward());
	}

	public void moveXYBack() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveXBack());
		addPoint(mechanicalStageCore.moveYBack());
	}

	public void moveXYForward() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveXForward());
		addPoint(mechanicalStageCore.moveYForward());
	}

	public void moveXBackYForward() {
		disableJoystick();
		addPoint(mechanicalStageCore.moveXBack());
		addPoint(mechanicalStageCore.moveYForward());
	}

	/**
	 * Moves the stage one step along the largest side in the current stage direction
	 * and records the reached point in the {@link CompositionalPoints}.
	 *
	 * @param bolMarkAsThinPoint
	 *            <CODE>boolean</CODE> marks the last point with type 0 before moving
	 * @return <CODE>false</CODE> if the stage could not move
	 */
	public boolean nextStep(boolean bolMarkAsThinPoint) {
		disableJoystick();
		boolean blMoveStage = true;

		// Steps run along the largest side only; any largest side other than x or y leaves the
		// stage still and returns true.
		if (compositionalPoints.getLargestSide().equalsIgnoreCase("x")) {
			// Direction 1 steps forward and 2 steps back; any other value moves nothing and still
			// returns true.
			if (stageDirection == AbstractMechanicalStageCore.FORWARD_DIRECTION) {
				Point point = mechanicalStageCore.moveXForward();
				if (point == null) {
					blMoveStage = false;
				} else {
					// The mark is set only after a successful move, so a failed step leaves the
					// previous point's type unchanged.
					if (bolMarkAsThinPoint) {
						compositionalPoints.getLastPoint().setPointType(DescriptionPoint.THIN_POINT_REMOVABLE_TYPE);
					}
					addPoint(point);
					blMoveStage = true;
				}
			} else if (stageDirection == AbstractMechanicalStageCore.BACKWARD_DIRECTION) {
				Point point = mechanicalStageCore.moveXBack();
				if (point == null) {
					blMoveStage = false;
				} else {
					if (bolMarkAsThinPoint) {
						compositionalPoints.getLastPoint().setPointType(DescriptionPoint.THIN_POINT_REMOVABLE_TYPE);
					}
					addPoint(point);
					blMoveStage = true;
				}
			}
		} else if (compositionalPoints.getLargestSide().equalsIgnoreCase("y")) {
			if (stageDirection == AbstractMechanicalStageCore.FORWARD_DIRECTION) {
				Point point = mechanicalStageCore.moveYForward();
				if (point == null) {
					blMoveStage = false;
				} else {
					if (bolMarkAsThinPoint) {
						compositionalPoints.getLastPoint().setPointType(DescriptionPoint.THIN_POINT_REMOVABLE_TYPE);
					}
					addPoint(point);
					blMoveStage = true;
				}
			} else if (stageDirection == AbstractMechanicalStageCore.BACKWARD_DIRECTION) {
				Point point = mechanicalStageCore.moveYBack();
				if (point == null) {
					blMoveStage = false;
				} else {
					if (bolMarkAsThinPoint) {
						compositionalPoints.getLastPoint().setPointType(DescriptionPoint.THIN_POINT_REMOVABLE_TYPE);
					}
					addPoint(point);
					blMoveStage = true;
				}
			}
		}
		return blMoveStage;
	}

	/**
	 * Moves the stage back point by point to the last point of type 0, removing the
	 * passed points, and recalculates the stage direction from the remaining points.
	 *
	 * @return always <CODE>true</CODE>
	 */
	public boolean previousStep() {
		disableJoystick();
		List<DescriptionPoint> lstPoints = compositionalPoints.getPointDescription();

		// The last type-0 point in the list is the target; earlier type-0 points are ignored.
		DescriptionPoint wrtPoint = null;
		for (DescriptionPoint stgPoint : compositionalPoints.getPointDescription()) {
			if (stgPoint.getPointType() == DescriptionPoint.THIN_POINT_REMOVABLE_TYPE) {
				wrtPoint = stgPoint;
			}
		}

		// Without a type-0 point there is no target, so nothing is undone.
		if (wrtPoint == null) {
			return true;
		}

		DescriptionPoint stgPoint1 = null;
		DescriptionPoint stgPoint2 = null;
		if (compositionalPoints.getLargestSide().equalsIgnoreCase("x")) {
			// Each pass undoes one recorded step: the stage moves opposite to it and the point is
			// removed. The loop relies on the removal to reach the target.
			while (lstPoints.get(lstPoints.size() - 1).equals(wrtPoint) == false) {
				stgPoint1 = lstPoints.get(lstPoints.size() - 1);
				stgPoint2 = lstPoints.get(lstPoints.size() - 2);

				// Equal x means the last step was along y, so it is undone along y; otherwise it
				// is undone along x.
				if (stgPoint1.getIntX() == stgPoint2.getIntX()) {
					if (stgPoint1.getIntY() > stgPoint2.getIntY()) {
						mechanicalStageCore.moveYBack();
					} else if (stgPoint1.getIntY() < stgPoint2.getIntY()) {
						mechanicalStageCore.moveYForward();
					}
				} else {
					if (stgPoint1.getIntX() > stgPoint2.getIntX()) {
						mechanicalStageCore.moveXBack();
					} else if (stgPoint1.getIntX() < stgPoint2.getIntX()) {
						mechanicalStageCore.moveXForward();
					}
				}
				compositionalPoints.removePoint();
				// The new last point becomes type 2, so the target's type-0 mark is also cleared
				// once it is reached.
				compositionalPoints.getLastPoint().setPointType(DescriptionPoint.FREE_MOVEMENT_REMOVABLE_TYPE);
			}
			// The direction comes from the last two remaining points: increasing x gives 1,
			// decreasing x gives 2, and equal x keeps the current direction. With one point left,
			// the direction resets to 1.
			if (lstPoints.size() > 1) {
				stgPoint1 = lstPoints.get(lstPoints.size() - 1);
				stgPoint2 = lstPoints.get(lstPoints.size() - 2);
				if (stgPoint1.getIntX() > stgPoint2.getIntX()) {
					stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
				} else if (stgPoint1.getIntX() < stgPoint2.getIntX()) {
					stageDirection = AbstractMechanicalStageCore.BACKWARD_DIRECTION;
				}
			} else {
				stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
			}
		} else if (compositionalPoints.getLargestSide().equalsIgnoreCase("y")) {
			// Same walk as for x, with the axes swapped.
			while (lstPoints.get(lstPoints.size() - 1).equals(wrtPoint) == false) {
				stgPoint1 = lstPoints.get(lstPoints.size() - 1);
				stgPoint2 = lstPoints.get(lstPoints.size() - 2);

				if (stgPoint1.getIntY() == stgPoint2.getIntY()) {
					if (stgPoint1.getIntX() > stgPoint2.getIntX()) {
						mechanicalStageCore.moveXBack();
					} else if (stgPoint1.getIntX() < stgPoint2.getIntX()) {
						mechanicalStageCore.moveXForward();
					}
				} else {
					if (stgPoint1.getIntY() > stgPoint2.getIntY()) {
						mechanicalStageCore.moveYBack();
					} else if (stgPoint1.getIntY() < stgPoint2.getIntY()) {
						mechanicalStageCore.moveYForward();
					}
				}
				compositionalPoints.removePoint();
				compositionalPoints.getLastPoint().setPointType(DescriptionPoint.FREE_MOVEMENT_REMOVABLE_TYPE);
			}
			if (lstPoints.size() > 1) {
				stgPoint1 = lstPoints.get(lstPoints.size() - 1);
				stgPoint2 = lstPoints.get(lstPoints.size() - 2);
				if (stgPoint1.getIntY() > stgPoint2.getIntY()) {
					stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
				} else if (stgPoint1.getIntY() < stgPoint2.getIntY()) {
					stageDirection = AbstractMechanicalStageCore.BACKWARD_DIRECTION;
				}
			} else {
				stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
			}
		}
		return true;
	}

	/**
	 * Moves the stage along the whole recorded way of points by the
	 * {@link AbstractMechanicalStageCore} and takes over the resulting stage direction.
	 *
	 * @param	moveAutomatic
	 *              <CODE>boolean</CODE>
	 */
	public void moveCompleteWay(boolean moveAutomatic) {
		disableJoystick();
		List<Point> lstPoints = new ArrayList<Point>();
		for (DescriptionPoint dPoint : compositionalPoints.getPointDescription()) {
			lstPoints.add(dPoint.toPoint());
		}
		// The core replays every recorded point from the first point with the path's step size. A
		// return of 1 means forward, and anything else is taken as back (2).
		int intStageDirectionInfo = mechanicalStageCore.moveCompleteWay(compositionalPoints.getFirstPointX(),
				compositionalPoints.getFirstPointY(), lstPoints, compositionalPoints.getStepSize(), moveAutomatic);
		if (intStageDirectionInfo == AbstractMechanicalStageCore.FORWARD_DIRECTION) {
			stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
		} else {
			stageDirection = AbstractMechanicalStageCore.BACKWARD_DIRECTION;
		}
	}
	
	public void setSoftwareStep(Float step)
	{
		mechanicalStageCore.setSoftwareStep(step);
	}

	/**
	 * Moves to absolute x position.
	 *
	 * @param valueToMoveX
	 * 				   <CODE>Integer</CODE> x coordinate to go to
	 */
	public void moveXCoordinatedDefined(Integer valueToMoveX) {
		mechanicalStageCore.moveXCoordinatedDefined(valueToMoveX);
	}

	/**
	 * Moves to absolute y position.
	 *
	 * @param valueToMoveY
	 * 				   <CODE>Integer</CODE> y coordinate to go to
	 */
	public void moveYCoordinatedDefined(Integer valueToMoveY) {
		mechanicalStageCore.moveYCoordinatedDefined(valueToMoveY);
	}

	/**
	 * Moves back to initial known position.
	 *
	 */
	public void backToStartPosition() {
		// Points passed on the way back are recorded like manual steps, so the path grows rather
		// than shrinks.
		for (Point p : mechanicalStageCore.backToStartPosition()) {
			addPoint(p);
		}
	}

	/**
	 * The method <code>restartStage</code> resets the stage direction
	 * and restarts the stage core.
	 */
	public void restartStage() {
		// Direction 1 matches the field's initial value.
		this.stageDirection = AbstractMechanicalStageCore.FORWARD_DIRECTION;
		mechanicalStageCore.restartStage();
	}

	/**
	 * The method <code>calcCentimeters</code> converts a pixel value into centimeters
	 * depending on the stage version; if a picture size is given, the result is
	 * taken relative to it.
	 */
	public double calcCentimeters(int guiPicSize, int valuePix) {
		double centimeters = 0;

		// A picture size of 0 gives an absolute value; otherwise the result is subtracted from the
		// size. Version 1 divides by 50 (100 px gives 2.0) and version 2 by 48. Any other version
		// returns 0.
		if (guiPicSize == 0) {
			if (mechanicalStageCore.getStageVersion() == 1) {
				centimeters = valuePix * (1.0 / 50);
			} else if (mechanicalStageCore.getStageVersion() == 2) {
				centimeters = valuePix * (1.0 / 48);
			}
		} else {
			if (mechanicalStageCore.getStageVersion() == 1) {
				centimeters = guiPicSize - (valuePix * (1.0 / 50));
			} else if (mechanicalStageCore.getStageVersion() == 2) {
				centimeters = guiPicSize - (valuePix * (1.0 / 48));
			}
		}
		return centimeters;
	}

	/**
	 * The method <code>getPointStep</code> calculates the positions which the stage must move thru a range of two points.
	 */
	public Point getPointStep(int guiPicSize, int x0, int x1, int y0, int y1) {
		int iStepsX = 0;
		int iStepsY = 0;

		double dAuxValueX = 0;
		double dAuxValueY = 0;

		// x is measured back from guiPicSize and y directly; x0 and y0 do not enter the result.
		// Version 1 divides by 200, version 2 by 208.333..., and other versions give 0 steps.
		// Example: guiPicSize 1000 and x1 600 on version 1 give 400 / 200 = 2 steps.
		if (mechanicalStageCore.getStageVersion() == 1) {
			dAuxValueX = (guiPicSize - x1) / 200.0;
			dAuxValueY = y1 / 200.0;
		} else if (mechanicalStageCore.getStageVersion() == 2) {
			dAuxValueX = (guiPicSize - x1) / 208.33333333333331;
			dAuxValueY = y1 / 208.33333333333331;
		}

		// A positive fraction below one becomes one step, so a small non-zero distance still
		// moves. Larger values are truncated (2.25 gives 2), and negatives truncate toward zero.
		if ((dAuxValueX > 0) && (dAuxValueX < 1)) {
			iStepsX = 1;
		} else {
			iStepsX = Double.valueOf(dAuxValueX).intValue();
		}

		if ((dAuxValueY > 0) && (dAuxValueY < 1)) {
			iStepsY = 1;
		} else {
			iStepsY = Double.valueOf(dAuxValueY).intValue();
		}

		return new Point(iStepsX, iStepsY);
	}

	/**
	 * Gets current position from the first {@link StageListener}.
	 */
	public Point getPtPositionToDescribe() {
		StageListener sl = null;

		// Only the first listener's position is returned; null when no listener is registered.
		for (Iterator<StageListener> iterator = mechanicalStageCore.colStageListeners.iterator(); iterator.hasNext();) {
			sl = iterator.next();
			return sl.getCurrentPosition();
		}
		return null;
	}

	/**
	 * Passes current position to the {@link StageListener}s.
	 */
	public void setPtPositionToDescribe(Point ptPositionToDescribe) {
		for (StageListener sl : mechanicalStageCore.colStageListeners) {
			sl.setCurrentPosition(ptPositionToDescribe);
		}
	}

	/**
	 * @return Initial x position xPos
	 */
	public int getInitialXPos() {
		return mechanicalStageCore.getInitialXPos();
	}

	/**
	 * @return Initial y position yPos
	 */
	public int getInitialYPos() {
		return mechanicalStageCore.getInitialYPos();
	}

	public void refreshInitialDirection(String axis) {
		// Any axis other than X (case-insensitive) takes the y direction.
		if (axis.equalsIgnoreCase("X"))
			setStageDirection(mechanicalStageCore.getInitialDirectionX());
		else
			setStageDirection(mechanicalStageCore.getInitialDirectionY());
	}
	
	public double getStageResolution() {
		return mechanicalStageCore.getStageResolution();
	}

	// <<< Finish - Data Processing
}
