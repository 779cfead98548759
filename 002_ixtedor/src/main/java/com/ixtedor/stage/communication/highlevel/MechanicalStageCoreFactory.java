/*
 * Builds the stage motion core for the current machine and stage. It picks a 64-bit or 32-bit
 * communication object from the JVM's os.arch property, then chooses the core class from the stage
 * version that object reports. In debug mode the version is not queried, and a version 4 core is
 * built.
 */
package com.ixtedor.stage.communication.highlevel;

import com.ixtedor.stage.communication.lowlevel.IStageCommunication;
import com.ixtedor.stage.communication.lowlevel.StageCommunication32b;
import com.ixtedor.stage.communication.lowlevel.StageCommunication64b;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;

public abstract class MechanicalStageCoreFactory {

	public static AbstractMechanicalStageCore getStageMechanicalCore(boolean isDebug, boolean controlBoundaries) throws StageCommunicationFailedException {

		AbstractMechanicalStageCore instance = null;

		try {

			IStageCommunication stgCommunication;
	  
			String propArch = System.getProperty("os.arch");
			
			// Any os.arch value containing "64", such as amd64, selects the 64-bit class; every
			// other value gets the 32-bit one.
			if(propArch.contains("64"))
				stgCommunication = new StageCommunication64b(isDebug);
			else	
				stgCommunication = new StageCommunication32b(isDebug);
			
			if (!isDebug) {
				// A reported version outside 1 to 5 matches no branch, so the method returns null.
				if (stgCommunication.getStageVersion() == 1) {
					instance = new MechanicalStageCoreVersion1(stgCommunication, isDebug);
				} else if (stgCommunication.getStageVersion() == 2) {
					instance = new MechanicalStageCoreVersion2(stgCommunication, isDebug);
				} else if (stgCommunication.getStageVersion() == 3) {
					instance = new MechanicalStageCoreVersion3(stgCommunication, isDebug);
				} else if (stgCommunication.getStageVersion() == 4) {
					// Only versions 4 and 5 receive the boundary-control flag.
					instance = new MechanicalStageCoreVersion4(stgCommunication, isDebug, controlBoundaries);
				} else if (stgCommunication.getStageVersion() == 5) {
					instance = new MechanicalStageCoreVersion5(stgCommunication, isDebug, controlBoundaries);
				} 
			} else {
				instance = new MechanicalStageCoreVersion4(stgCommunication, isDebug, controlBoundaries);
			}
		} catch (StageCommunicationFailedException e) {
			throw new StageCommunicationFailedException();
		}
		return instance;
	}
}
