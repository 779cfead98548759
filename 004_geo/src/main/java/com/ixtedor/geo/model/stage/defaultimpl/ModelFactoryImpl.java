/*
 * Default DataModelFactory that creates the defaultimpl classes; each method builds a new object
 * and passes its arguments straight to the matching constructor.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.ConstituentItem;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.geo.model.stage.GroupItem;

public class ModelFactoryImpl extends DataModelFactory
{

   /**
    * Returns a new instance on every call; DataModelFactory.getModelFactory keeps the first one it
    * gets.
    */
   public static ModelFactoryImpl getModelFactoryImpl() {
      return new ModelFactoryImpl();
   }

   @Override
    public ConstituentItem newConstituentItem(int id, int compClass) {
      return new ConstituentItemImpl(id, compClass);
   }

   @Override
    public GroupItem newGroupItem(int id, int compClass) {
      return new GroupItemImpl(id, compClass);
   }

   @Override
    public DescriptionPoint newDescriptionPoint(int xPos, int yPos, int type) {
      return new DescriptionPointImpl(xPos, yPos, type);
   }

   @Override
    public ThinPoint newThinPoint(int ptID, java.awt.Point pt) {
      return new ThinPointImpl(ptID, pt);
   }

   @Override
    public ThinPointTable newThinPointTable() {
      return this.newThinPointTable(null);
   }

   @Override
    public ThinPointTable newThinPointTable(StandardDescription parent) {
      return new ThinPointTableImpl(parent);
   }

}
