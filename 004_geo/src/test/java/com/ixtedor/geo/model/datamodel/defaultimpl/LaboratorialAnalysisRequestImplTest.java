/*
 * Checks that two requests with the same purpose, one holding a picture list and one holding none,
 * are equal and collapse to a single HashSet entry. The set keeps one entry only when hashCode
 * also ignores the pictures.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Picture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Requests are equal without regard to their pictures, so a set keeps one of two requests that
 * differ only in pictures.
 */
public class LaboratorialAnalysisRequestImplTest {

    @Test
    public void requestsDifferingOnlyInPicturesAreOneInASet() {
        LaboratorialAnalysisRequestImpl first = new LaboratorialAnalysisRequestImpl();
        LaboratorialAnalysisRequestImpl second = new LaboratorialAnalysisRequestImpl();
        first.setPurpose("Isotopes");
        second.setPurpose("Isotopes");
        List<Picture> pictures = new ArrayList<Picture>();
        pictures.add(new PictureImpl(1.0, "png", "Thin section"));
        second.setPictures(pictures);

        Set<LaboratorialAnalysisRequestImpl> requests = new HashSet<LaboratorialAnalysisRequestImpl>();
        requests.add(first);
        requests.add(second);
        assertEquals(first, second);
        // A size of 2 would mean the hash codes differ despite equals.
        assertEquals(1, requests.size());
    }
}
