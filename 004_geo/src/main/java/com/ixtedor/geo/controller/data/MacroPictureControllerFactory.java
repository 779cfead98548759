/*
 * Chooses the IMacroPictureController implementation from an EnumSampleType, passing originCode,
 * zeroLinkCode, nonBRWellCode and sessionID to either one.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.dictionary.EnumSampleType;
import com.ixtedor.geo.controller.data.impl.CorePictureControllerImpl;
import com.ixtedor.geo.controller.data.impl.SideCorePictureControllerImpl;

import java.util.UUID;

public class MacroPictureControllerFactory
{
    public static IMacroPictureController getPhotoController( EnumSampleType sampleType, Long originCode, Double zeroLinkCode, Double topDepth, Double baseDepth, Integer nonBRWellCode, UUID sessionID  )
    {
        IMacroPictureController controller = null;
        // TEST builds a CorePictureControllerImpl that also receives topDepth and baseDepth, LATE
        // builds a SideCorePictureControllerImpl without them, and any other value returns null. A
        // null sampleType throws NullPointerException at the switch.
        switch ( sampleType )
        {
        case TEST:
            controller = new CorePictureControllerImpl(originCode, zeroLinkCode, topDepth, baseDepth, nonBRWellCode, sessionID );
            break;
        case LATE:
            controller = new SideCorePictureControllerImpl(originCode, zeroLinkCode, nonBRWellCode, sessionID );
            break;
        default:
            break;
        }
        
        return controller;
    }
}
