package com.ixtedor.stage.gui;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.util.PictureUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * Builds the viewer subtitle of a picture for the session's default locale.
 */
public class SubtitleHelper {

	
	public static String getViewerSubtitle(Picture photo,UUID sessionID) throws SessionException, GenericException{

		//Obtain picture controller instance
		IControllerPicture controlPhoto = ControllerFactory.getInstance().getControllerPicture(null,sessionID);
		
		//Obtain message bundle
        ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
		
		String result = "";
		
		LocaleManager locManager = SystemConfig.getInstance(sessionID).getLocaleManager();
		
        try {
            //Step 1 - Obtain photo metadata as subtitle
            Map<Locale, String> subtitles = new HashMap<Locale, String>();
            // The returned map replaces the empty map created above.
            subtitles = PictureUtil.generateViewerSubtitles(photo,sessionID);

            //Step 2 - Obtain identification of the photo
            Map<Locale, String> mapIdentification = new HashMap<Locale, String>();
            mapIdentification = controlPhoto.generatePictureIdentificationSubtitle(photo);

            //Step 3 - Creates a mix with the photo metadata and photo identification

            result = subtitles.get(locManager.getDefaultLocale()) + "<br>" + mapIdentification.get(locManager.getDefaultLocale());

            //Step 4 - Obtain photo observation
            Map<Locale, String> mapObservation = new HashMap<Locale, String>();
            // If the observation is more than a bare "<html>", the combined result below is
            // replaced. The identification is then left out.
            mapObservation = controlPhoto.generatePictureObservationSubtitle(photo);

            //Step 5 - Gets photo observation for the default locale
            String valueObs = mapObservation.get(locManager.getDefaultLocale());

            //Step 6 - Checks if photo observation has data
            if (!valueObs.equals("<html>")) {
                //Step 7 - Creates a mix with photo observation and photo metadata
                result = valueObs + subtitles.get(locManager.getDefaultLocale());
            }

            //Step 8 - Inserts a <br> before each <html>
            result = result.replaceAll("<html>", "<br><html>");

            //Step 9 - Removes a leading <br>
            if (result.indexOf("<br>") == 0) {
                // This drops the four characters of one leading "<br>", for example "<br><html>a"
                // becomes "<html>a".
                result = result.substring(4, result.length());
            }

        } catch (GenericException ex) {
            //Handles exception
            WSProcessException.process(sessionID,ex, null,
                    rsbMsgs.getString("Error_loading_photo_data"));
        }
		
		// After a GenericException, the value built before the failure is returned, which is "" if
		// the first step failed.
		return result;
	}
    
}
