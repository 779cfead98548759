package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Thin;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Detaching a picture set clears the description's picture set and leaves the description on its
 * thin.
 */
public class PictureSetImplTest {

    @Test
    public void detachingClearsOnlyTheDescriptionsPictureSet() {
        Thin thin = new ThinImpl(new WellSampleImpl(new WellImpl(null), null), null);
        PetrographicDescriptionImpl description = new PetrographicDescriptionImpl(thin, null);
        PictureSetImpl pictures = new PictureSetImpl(description);

        pictures.setParent(null);
        assertNull(description.getPictureSet());
        assertSame(thin, description.getParent());
    }
}
