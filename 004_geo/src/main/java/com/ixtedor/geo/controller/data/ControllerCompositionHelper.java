/*
 * Converts between a flat list of composition entries and the Composition model, which holds
 * separate item and group collections for each category: primary, diagenetic, pore and
 * igneous/metamorphic. Before saving, processModelBeforeSaving calls clearModel and then sends
 * each list entry to the collection that matches its class. After saving, processModelAfterSaving
 * adds each group's original items back into their ungrouped collection. updateOrdering numbers
 * entries within runs of one category, and extractItemsFromModel rebuilds the list from those
 * numbers, using indexOf to find members. The session's SystemConfig mode (petroledge or
 * hardledge) decides which categories are read.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.composition.GroupCompositionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ControllerCompositionHelper {

    /**
     * Clean the Composition Model
     * @param compos Composition
     */
    public static void clearModel(Composition compos) {
        // removeAllParts is called only on collections that exist; a null collection is skipped,
        // so a Composition that lacks some of the eight collections is accepted here.
        PrimaryComposition primComp = compos.getPrimaryComposition();
        if (primComp != null) {
            primComp.removeAllParts();
        }
        DiageneticComposition diagComp = compos.getDiageneticComposition();
        if (diagComp != null) {
            diagComp.removeAllParts();
        }

        PoreComposition poreComp = compos.getPoreComposition();
        if (poreComp != null) {
            poreComp.removeAllParts();
        }

        PrimaryGroupComposition primGroup = compos.getPrimaryGroupComposition();
        if(primGroup != null) {
            primGroup.removeAllParts();
        }

        DiageneticGroupComposition diagGroup = compos.getDiageneticGroupComposition();
        if(diagGroup!= null) {
            diagGroup.removeAllParts();
        }

        PoreGroupComposition poreGroup = compos.getPoreGroupComposition();
        if(poreGroup != null) {
            poreGroup.removeAllParts();
        }
        
        IgneousMetamorphicComposition genComp = compos.getIgneousMetamorphicComposition();
        if(genComp != null) {
            genComp.removeAllParts();
        }
        
        IgneousMetamorphicGroupComposition genGroup = compos.getIgneousMetamorphicGroupComposition();
        if(genGroup != null) {
            genGroup.removeAllParts();
        }
    }

    /**
     * Makes the bridge between the DataGrid and the Composition Model.
     */
    public static void processModelBeforeSaving(List<CompositionItem> items,
            Composition compos) {

        // Clearing first makes the list the only source for the model: a part missing from items
        // is dropped and none is added twice. The routing below has no null checks, so every
        // collection that receives an entry must exist or a NullPointerException follows.
        ControllerCompositionHelper.clearModel(compos);

        // An entry whose class matches none of the eight tested classes is skipped without notice.
        for (CompositionItem comp : items) {
            if (comp instanceof PrimaryCompositionItem) {
                compos.getPrimaryComposition().addPart(
                        (PrimaryCompositionItem) comp);
            } else if (comp instanceof DiageneticCompositionItem) {
                compos.getDiageneticComposition().addPart(
                        (DiageneticCompositionItem) comp);
            } else if (comp instanceof PoreCompositionItem) {
                compos.getPoreComposition().addPart((PoreCompositionItem) comp);
            } else if(comp instanceof IgneousMetamorphicCompositionItem) {
                compos.getIgneousMetamorphicComposition().addPart((IgneousMetamorphicCompositionItem) comp);
            } else if (comp instanceof PrimaryGroupCompositionItem) {
                compos.getPrimaryGroupComposition().addPart(
                        (PrimaryGroupCompositionItem) comp);
            } else if (comp instanceof DiageneticGroupCompositionItem) {
                compos.getDiageneticGroupComposition().addPart(
                        (DiageneticGroupCompositionItem) comp);
            } else if (comp instanceof PoreGroupCompositionItem) {
                compos.getPoreGroupComposition().addPart(
                        (PoreGroupCompositionItem) comp);
                
            } else if (comp instanceof IgneousMetamorphicGroupCompositionItem) {
                compos.getIgneousMetamorphicGroupComposition().addPart((IgneousMetamorphicGroupCompositionItem) comp);
            }
        }
    }

    /**
     * Post process after saving. Adds the items of each group back into
     * their ungrouped composition.
     *
     * @param compos Composition
     */
    public static void processModelAfterSaving(Composition compos) {
        /* After saving, the items of each group must be added back to their
           original composition */
        UUID sessionId = SessionManagement.getInstance().getClientCurrentSessionUUID();
        // In hardledge mode only the igneous/metamorphic group is expanded; in any other mode the
        // primary, diagenetic and pore groups are expanded.
        SystemConfig config = SystemConfigImpl.getInstance(sessionId);
        if(config.isHardledge()) {
            IgneousMetamorphicGroupComposition composIgneMeta = compos.getIgneousMetamorphicGroupComposition();

            // Only this branch tolerates a missing group collection; the else branch calls
            // getAllItems on all three group collections and addPart on their targets without null
            // checks.
            if(composIgneMeta != null) {
                List<IgneousMetamorphicGroupCompositionItem> genericGroupItens = composIgneMeta.getAllItems();
                for (IgneousMetamorphicGroupCompositionItem i : genericGroupItens) {
                    for (CompositionItem c : i.getOriginalItens()) {
                        // The cast is checked only at run time, so an original item of another
                        // class raises ClassCastException here.
                        compos.getIgneousMetamorphicComposition().addPart((IgneousMetamorphicCompositionItem)c);
                    }
                }
            }
        } else {
            List<PrimaryGroupCompositionItem> primaryGroupItens = compos.getPrimaryGroupComposition().getAllItems();
            for (PrimaryGroupCompositionItem i : primaryGroupItens) {
                for (CompositionItem c : i.getOriginalItens()) {
                    compos.getPrimaryComposition().addPart((PrimaryCompositionItem) c);
                }
            }

            List<DiageneticGroupCompositionItem> diageneticGroupItens = compos
                .getDiageneticGroupComposition().getAllItems();
            for (DiageneticGroupCompositionItem i : diageneticGroupItens) {
                for (CompositionItem c : i.getOriginalItens()) {
                    compos.getDiageneticComposition().addPart((DiageneticCompositionItem) c);
                }
            }

            List<PoreGroupCompositionItem> poreGroupItens = compos
                .getPoreGroupComposition().getAllItems();
            for (PoreGroupCompositionItem i : poreGroupItens) {
                for (CompositionItem c : i.getOriginalItens()) {
                    compos.getPoreComposition().addPart((PoreCompositionItem) c);
                }
            }
        }    
    }

    /**
     * Updates the ordering and the group of the composition items.
     */
    public static void updateOrdering(List<CompositionItem> items) {
        // intLastComposType holds the category of the previous entry (1 primary, 2 diagenetic, 3
        // pore, 4 igneous/metamorphic, -1 none yet), so both counters restart at 1 whenever the
        // category changes. A category that reappears after a different one also restarts at 1.
        // The two counters are reset and incremented together. Only the ungrouped counter also
        // advances through each group's members, so plain items and members are numbered one by
        // one while groups take their position among the entries.
        int intLastComposType = -1;
        int intCurrentOrderingUngrouped = 1;
        int intCurrentOrderingGrouped = 1;
        
        for (int i = 0; i < items.size(); i++) {
            CompositionItem comp = items.get(i);
            
            //se for item (não é grupo!)
            if (comp instanceof PrimaryCompositionItem) {
                if (intLastComposType != 1) {
                    intCurrentOrderingUngrouped = 1;
                    intCurrentOrderingGrouped = 1;
                    intLastComposType = 1;
                } else {
                    intCurrentOrderingUngrouped++;
                    intCurrentOrderingGrouped++;
                }
                comp.setOrdering(intCurrentOrderingUngrouped);
            } else if (comp instanceof DiageneticCompositionItem) {
                if (intLastComposType != 2) {
                    intCurrentOrderingUngrouped = 1;
                    intCurrentOrderingGrouped = 1;
                    intLastComposType = 2;
                } else {
                    intCurrentOrderingUngrouped++;
                    intCurrentOrderingGrouped++;
                }
                comp.setOrdering(intCurrentOrderingUngrouped);
            } else if (comp instanceof PoreCompositionItem) {
                if (intLastComposType != 3) {
                    intCurrentOrderingUngrouped = 1;
                    intCurrentOrderingGrouped = 1;
                    intLastComposType = 3;
                } else {
                    intCurrentOrderingUngrouped++;
                    intCurrentOrderingGrouped++;
                }
                comp.setOrdering(intCurrentOrderingUngrouped);
            } else if (comp instanceof IgneousMetamorphicCompositionItem) { // hardledge
                if (intLastComposType != 4) {
                    intCurrentOrderingUngrouped = 1;
                    intCurrentOrderingGrouped = 1;
                    intLastComposType = 4;
                } else {
                    intCurrentOrderingUngrouped++;
                    intCurrentOrderingGrouped++;
                }
                comp.setOrdering(intCurrentOrderingUngrouped);
            } 
            //se for grupo
            else if (comp instanceof PrimaryGroupCompositionItem) {
                if (intLastComposType != 1) {
                    intCurrentOrderingGrouped = 1;
                    intCurrentOrderingUngrouped = 1;
                    intLastComposType = 1;
                } else {
                    intCurrentOrderingGrouped++;
                    intCurrentOrderingUngrouped++;
                }
                // Worked run for primary entries A, G (3 members) and B: A gets 1; G gets grouped
                // 2 and its members get 2, 3 and 4, which leaves ungrouped at 5. The decrement
                // then sets ungrouped back to 4, so B gets 5 after the increment. Items and
                // members are therefore numbered 1 to 5 with no gap, and G is number 2.
                comp.setOrdering(intCurrentOrderingGrouped);
                // update occurrences in group
                for (CompositionItem item : ((GroupCompositionItem) comp)
                                    .getOriginalItens()) {
                    item.setOrdering(intCurrentOrderingUngrouped);
                    intCurrentOrderingUngrouped++;
                }
                //decrementa último item para substituí-lo pelo grupo sem que ele seja ignorado
                if (((GroupCompositionItem) comp).getOriginalItens().size() > 0) {
                    // Without the size check, an empty group would decrement the counter and the
                    // next item would reuse a number. With it, an empty group uses up one
                    // ungrouped number: A=1, an empty G=2, then B=3.
                    intCurrentOrderingUngrouped--;
                }
            } else if (comp instanceof DiageneticGroupCompositionItem) {
                if (intLastComposType != 2) {
                    intCurrentOrderingGrouped = 1;
                    intCurrentOrderingUngrouped = 1;
                    intLastComposType = 2;
                } else {
                    intCurrentOrderingGrouped++;
                    intCurrentOrderingUngrouped++;
                }
                comp.setOrdering(intCurrentOrderingGrouped);
                for (CompositionItem item : ((GroupCompositionItem) comp)
                                    .getOriginalItens()) {
                    item.setOrdering(intCurrentOrderingUngrouped);
                    intCurrentOrderingUngrouped++;
                }
                //decrementa último item para substituí-lo pelo grupo sem que ele seja ignorado
                if (((GroupCompositionItem) comp).getOriginalItens().size() > 0) {
                    intCurrentOrderingUngrouped--;
                }
            } else if (comp instanceof PoreGroupCompositionItem) {
                if (intLastComposType != 3) {
                    intCurrentOrderingGrouped = 1;
                    intCurrentOrderingUngrouped = 1;
                    intLastComposType = 3;
                } else {
                    intCurrentOrderingGrouped++;
                    intCurrentOrderingUngrouped++;
                }
                comp.setOrdering(intCurrentOrderingGrouped);
                for (CompositionItem item : ((GroupCompositionItem) comp)
                                    .getOriginalItens()) {
                    item.setOrdering(intCurrentOrderingUngrouped);
                    intCurrentOrderingUngrouped++;
                }
                //decrementa último item para substituí-lo pelo grupo sem que ele seja ignorado
                if (((GroupCompositionItem) comp).getOriginalItens().size() > 0) {
                    intCurrentOrderingUngrouped--;
                }
            } else if(comp instanceof IgneousMetamorphicGroupCompositionItem) {
                if (intLastComposType != 4) {
                    intCurrentOrderingGrouped = 1;
                    intCurrentOrderingUngrouped = 1;
                    intLastComposType = 4;
                } else {
                    intCurrentOrderingGrouped++;
                    intCurrentOrderingUngrouped++;
                }
                comp.setOrdering(intCurrentOrderingGrouped);
                for (CompositionItem item : ((GroupCompositionItem) comp)
                                    .getOriginalItens()) {
                    item.setOrdering(intCurrentOrderingUngrouped);
                    intCurrentOrderingUngrouped++;
                }
                //decrementa último item para substituí-lo pelo grupo sem que ele seja ignorado
                if (((GroupCompositionItem) comp).getOriginalItens().size() > 0) {
                    intCurrentOrderingUngrouped--;
                }
            }
        }
    }

    /**
     * Extract min items (gen primary,diag, pore) from Composition model
     */
    public static List<CompositionItem> extractItemsFromModel(Composition compos) {
        // Items are collected category by category and groups into a separate list; a mode that is
        // neither petroledge nor hardledge throws IllegalArgumentException before any lookup.
        UUID sessionId = SessionManagement.getInstance().getClientCurrentSessionUUID();
        SystemConfig config = SystemConfigImpl.getInstance(sessionId);
        List<CompositionItem> lstItems = new ArrayList<CompositionItem>();
        List<GroupCompositionItem> lstGroups = new ArrayList<GroupCompositionItem>();

        if(config.isPetroledge()) {
            lstItems.addAll(compos.getPrimaryComposition().getAllItems());
            lstItems.addAll(compos.getDiageneticComposition().getAllItems());
            lstItems.addAll(compos.getPoreComposition().getAllItems());

            lstGroups.addAll(compos.getPrimaryGroupComposition().getAllItems());
            lstGroups.addAll(compos.getDiageneticGroupComposition().getAllItems());
            lstGroups.addAll(compos.getPoreGroupComposition().getAllItems());
        } else if(config.isHardledge()) {
            lstItems.addAll(compos.getIgneousMetamorphicComposition().getAllItems());
            lstGroups.addAll(compos.getIgneousMetamorphicGroupComposition().getAllItems());
        } else {
            throw new IllegalArgumentException("The system is neither Petroledge nor Hardledge!");
        }

        int index;
        int lowerPos;


        // Each non-empty group takes the place of its members. Example: lstItems [P1,P2,P3,P4] and
        // a group with members of ordering 2 and 3. P2 is found at 1 and removed, giving
        // [P1,P3,P4]. P3 is then found at 1 and removed, giving [P1,P4]. The group is inserted at
        // 1, giving [P1,G,P4]. A group with no members is left out of the result.
        for(int i = 0; i < lstGroups.size(); i++) {
            GroupCompositionItem group = lstGroups.get(i);

            List<CompositionItem> lstElems = group.getOriginalItens();

            if(lstElems.size() > 0) {
                //Obtém a menor posição da lista de elementos da
                //lstItens.
                lowerPos = Integer.MAX_VALUE;
                for(int j = 0; j < lstElems.size(); j++) {
                    // Removals shift only later entries. The earliest member is therefore still at
                    // its first position when it is found, so lowerPos ends as that position
                    // whatever order the members come in. Each member must be present with a
                    // matching category and ordering: otherwise index is -1 and remove(-1) throws
                    // IndexOutOfBoundsException.
                    index = ControllerCompositionHelper.indexOf(lstItems, lstElems.get(j));
                    if(index < lowerPos) {
                        //Obtém o menor índice (posição do grupo)
                        lowerPos = index;
                    }
                    lstItems.remove(index);
                }

                //Coloca o elemento na posição:
                lstItems.add(lowerPos, group);
            }
        }
        return lstItems;
    }

    /**
     * Realiza uma comparação com base na ordering e classe do item a ser
     * localizado.
     */
    private static int indexOf(List<CompositionItem> lstItems, CompositionItem composItem) {
        // Matching needs both category and ordering because updateOrdering restarts at 1 for each
        // category, so equal orderings occur across categories. Within one category the first
        // entry with an equal ordering wins, and -1 means no match.
        int index = -1;
        for(int i = 0; i < lstItems.size(); i++){

            //Verifica se existe o item com esta ordering nas demais classes:
            if((((lstItems.get(i) instanceof PrimaryCompositionItem)
                        && (composItem instanceof PrimaryCompositionItem))
                    || ((lstItems.get(i) instanceof DiageneticCompositionItem)
                        && (composItem instanceof DiageneticCompositionItem))
                    || ((lstItems.get(i) instanceof PoreCompositionItem)
                        && (composItem instanceof PoreCompositionItem))
                    || ((lstItems.get(i) instanceof IgneousMetamorphicCompositionItem)
                        && (composItem instanceof IgneousMetamorphicCompositionItem)))
                    && lstItems.get(i).getOrdering().equals(
                        composItem.getOrdering())){
                index = i;
                break;
            }
        }
        return index;
    }
}
