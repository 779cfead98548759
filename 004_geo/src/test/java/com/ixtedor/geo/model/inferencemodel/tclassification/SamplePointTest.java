package com.ixtedor.geo.model.inferencemodel.tclassification;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A sample point built from weighed values is placed in the triangle as a classification point
 * with the same values: B at (0,0), C at (100,0), A at the apex.
 */
public class SamplePointTest {

    @Test
    public void weighedValuesPlaceThePoint() {
        SamplePoint p = new SamplePoint(0xFF0000, 20f, 30f, 50f);
        assertEquals(60.0, p.getOriginalCoordX(), 0.001);
        assertEquals(17.3205, p.getOriginalCoordY(), 0.001);
        assertEquals(ITriangle.TRIANGLE_SIZE - 17.3205, p.getScreenCoordY(), 0.001);
    }
}
