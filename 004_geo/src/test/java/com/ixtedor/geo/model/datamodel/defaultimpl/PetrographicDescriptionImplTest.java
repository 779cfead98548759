/*
 * Checks that a picture set passed to addPart is the very object getPictureSet returns.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import org.junit.Test;

import static org.junit.Assert.assertSame;

/**
 * A part given to addPart is returned by its typed getter.
 */
public class PetrographicDescriptionImplTest {

    @Test
    public void addedPartIsReturnedByItsGetter() {
        // Builds a description on a thin, which sits on a well sample, which sits on a well.
        PetrographicDescriptionImpl description = new PetrographicDescriptionImpl(
                new ThinImpl(new WellSampleImpl(new WellImpl(null), null), null), null);
        PictureSetImpl pictures = new PictureSetImpl(null);

        description.addPart(pictures);
        assertSame(pictures, description.getPictureSet());
    }
}
