/*
 * Translates attribute value IDs from an older ontology into their current IDs. A static block
 * fills one private map, keyed by concept name, attribute name and old value ID, before any lookup
 * can run. getMigratedAttributeValue builds a key of the private KeyConceptAttributeValue type and
 * repeats the lookup until no further entry exists. Values with no entry come back unchanged, so
 * callers can pass every stored ID through it.
 */
package com.ixtedor.common.ontology.migrated;

import java.util.HashMap;
import java.util.Map;

public class MigratedAttributeValue {

    /**
     * Written only inside the static block and read only by getMigratedAttributeValue; each key
     * must match the concept and attribute strings exactly, because equals compares them
     * case-sensitively.
     */
    private static final Map<KeyConceptAttributeValue,Integer> MAP_MIGRATED_ATTRIBUTE_VALUE;
    /**
     * Old value IDs that are remapped under several concept variants; their replacement IDs appear
     * as literals in the puts below.
     */
    private static final int OLD_STRUCTURE_PLANAR_CROSS_LAMINATION = 672;
    private static final int OLD_STRUCTURE_LENTICULAR = 685;
    private static final int OLD_STRUCTURE_BRECCIA = 706;
    private static final int OLD_HABIT_LAMELLA = 410;



    static{
        MAP_MIGRATED_ATTRIBUTE_VALUE = new HashMap<KeyConceptAttributeValue, Integer>();

        // Planar cross lamination maps to 665 under all six Macroscopic and Microscopic variants.
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Structures",OLD_STRUCTURE_PLANAR_CROSS_LAMINATION),665);

        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic","Structures",OLD_STRUCTURE_LENTICULAR),295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous","Structures",OLD_STRUCTURE_LENTICULAR),295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Structures",OLD_STRUCTURE_LENTICULAR),295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic","Structures",OLD_STRUCTURE_LENTICULAR),295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous","Structures",OLD_STRUCTURE_LENTICULAR),295);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Structures",OLD_STRUCTURE_LENTICULAR),295);

        // Breccia is remapped only under the Igneous and Metamorphic variants, so
        // ("Macroscopic","Structures",706) has no entry and comes back as 706.
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous","Structures",OLD_STRUCTURE_BRECCIA),650);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Structures",OLD_STRUCTURE_BRECCIA),650);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous","Structures",OLD_STRUCTURE_BRECCIA),650);
        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Structures",OLD_STRUCTURE_BRECCIA),650);

        // Each range loop maps old ID i to i plus a fixed offset, shared by every attribute in
        // that loop: constituent set 7 becomes 57.
        for(int i=1;i<=34;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Constituent set",i),i+50);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Paragenetic relation constituent set",i),i+50);
        }

        // Constituent IDs 1..480 become 601..1080; every target lies above the last key, so no
        // further step follows from them.
        for(int i=1;i<=480;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Constituent name",i),i+600);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Paragenetic relation constituent",i),i+600);
        }

        for(int i=1;i<=43;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Location",i),i+100);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Paragenetic relation constituent location",i),i+100);
        }

        for(int i=1;i<=17;i++)
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Qualifier",i),i+700);

        for(int i=1;i<=15;i++)
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Composition - Igneous / Metamorphic","Paragenetic relation",i),i+800);

        // The same old size ID maps differently by rock kind: crystal size 3 becomes 13 under
        // "Microscopic - Igneous" but 23 under "Microscopic - Metamorphic".
        for(int i=1;i<=4;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous","Crystal size",i),i+10);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Igneous","Modal crystal size",i),i+10);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Igneous","Crystal size",i),i+10);
        }

        for(int i=1;i<=5;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Crystal size",i),i+20);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Modal crystal size",i),i+20);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Fragment size",i),i+20);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Modal fragment size",i),i+20);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Crystal size",i),i+20);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Fragment size",i),i+20);
        }

        for(int i=1;i<=2;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Granularity",i),i+10);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Granularity",i),i+10);
        }

        for(int i=1;i<=88;i++){
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Microscopic - Metamorphic","Textures",i),i+90);
            MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Macroscopic - Metamorphic","Textures",i),i+90);
        }

        MAP_MIGRATED_ATTRIBUTE_VALUE.put(new KeyConceptAttributeValue("Diagenetic Composition","Habit",OLD_HABIT_LAMELLA),643);
    }

    /**
     * Repeats the lookup with each result as the next old ID until nothing is found, so the
     * entries must never form a cycle or the loop never ends; a null argument throws
     * NullPointerException while the key is built.
     */
    public static Integer getMigratedAttributeValue(final String conceptNameENUS, final String attributeNameENUS, final Integer oldValueID){
        boolean lastUpdatedValueFound = false;
        KeyConceptAttributeValue keyTemp = null;
        Integer newValueID = null;
        Integer valueToReturn = oldValueID;

        // Follow the migration chain until a value without a newer mapping is reached
        while(!lastUpdatedValueFound){
            // Only the value ID changes between passes, so a chain stays within one concept and
            // attribute.
            keyTemp = new KeyConceptAttributeValue(conceptNameENUS,attributeNameENUS,valueToReturn);
            newValueID = MAP_MIGRATED_ATTRIBUTE_VALUE.get(keyTemp);

            // With the current entries every chain stops after one step: 672 maps to 665, and
            // (…,"Structures",665) has no entry, so 665 is returned.
            if(newValueID == null)
                lastUpdatedValueFound = true;
            else
                valueToReturn = newValueID;
        }

        return valueToReturn;
    }

    /**
     * Immutable lookup key whose hash is computed once in the constructor.
     */
    private static class KeyConceptAttributeValue{

        private final String strConceptNameENUS;
        private final String strAttributeNameENUS;
        private final Integer intValueID;
        private final int hashCode;

        public KeyConceptAttributeValue(final String conceptNameENUS, final String attributeNameENUS, final Integer valueID){
            strConceptNameENUS = conceptNameENUS;
            strAttributeNameENUS = attributeNameENUS;
            intValueID = valueID;
            // Sums the two string hashes and the ID, so keys that are equal always hash alike, as
            // HashMap requires; int overflow only wraps, and collisions merely cost extra equals
            // calls.
            hashCode = strConceptNameENUS.hashCode() + strAttributeNameENUS.hashCode() + intValueID.intValue();
        }

        @Override
        public boolean equals(final Object obj){
            // A null argument fails the instanceof test and yields false.
            if(!(obj instanceof KeyConceptAttributeValue))
                return false;
            else{
                KeyConceptAttributeValue keyTemp = (KeyConceptAttributeValue) obj;

                // Integer.equals compares numeric values, so boxed IDs outside the small-integer
                // cache still match.
                return (keyTemp.intValueID.equals(intValueID) && keyTemp.strConceptNameENUS.equals(strConceptNameENUS)
                        && keyTemp.strAttributeNameENUS.equals(strAttributeNameENUS));
            }
        }

        @Override
        public int hashCode(){
            return hashCode;
        }

    }


}
