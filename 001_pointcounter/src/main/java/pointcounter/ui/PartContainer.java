/*
 * A geological object that is both a parent and a part, holding compositional points and exposing
 * its children as a raw List. DescriptionXmlBuilder serialises that list as ConstituentElement
 * items.
 */
package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

public interface PartContainer extends GeologicalObject, Parent, Part {
   
    public CompositionalPoints getCompositionalPoints();
	
	public void setCompositionalPoints(CompositionalPoints points);
	
	
	public List getPartList();
	
}
