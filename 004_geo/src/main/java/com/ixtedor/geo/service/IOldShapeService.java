/*
 * Declares three fill methods for an AnnotatedShape: RGB color, label and subtitle. Each takes and
 * returns the shape along with a DBAlternativeConnection and session UUID, and declares only
 * PropertyFileMissingException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;

import java.util.UUID;

public interface IOldShapeService {
    AnnotatedShape fillRGBColor(AnnotatedShape data, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException;

    AnnotatedShape fillLabel(AnnotatedShape data, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException;

    AnnotatedShape fillSubtitle(AnnotatedShape data, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException;
}
