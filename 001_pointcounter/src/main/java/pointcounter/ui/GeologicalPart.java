package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

/**
 * A geological object that is a part of a whole.
 */
public interface GeologicalPart extends GeologicalObject, Part, Cloneable {
}
