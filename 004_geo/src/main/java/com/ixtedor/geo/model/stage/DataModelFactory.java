/*
 * Abstract factory for the stage data model. Callers obtain it through getModelFactory and create
 * items, points and tables through its abstract methods instead of naming implementation classes.
 */
package com.ixtedor.geo.model.stage;

import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.defaultimpl.ModelFactoryImpl;

import java.awt.Point;

public abstract class DataModelFactory {
   private static DataModelFactory dataModelFactory = null;

   public abstract ConstituentItem newConstituentItem(int id, int compClass);

   public abstract GroupItem newGroupItem(int id, int compClass);

   public abstract DescriptionPoint newDescriptionPoint(int xPos, int yPos, int type);

   public abstract ThinPoint newThinPoint(int ptID, Point pt);

   public abstract ThinPointTable newThinPointTable();

   public abstract ThinPointTable newThinPointTable(StandardDescription parent);

   /**
    * Creates the instance lazily on the first call and caches it in the static field, so later
    * calls return that same object.
    */
   public static DataModelFactory getModelFactory() {
      if (dataModelFactory == null) {
//TODO: use a factory here instead of referencing a specific 
         //implementation.
         dataModelFactory = ModelFactoryImpl.getModelFactoryImpl();
      }
      return dataModelFactory;
   }
}
