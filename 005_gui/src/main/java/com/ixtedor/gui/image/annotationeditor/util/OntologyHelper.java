/*
 * Filters ontology concept and attribute lists for the annotation editor by matching each item's
 * en-US translation, ignoring case, against fixed name lists. getNotValidConceptsToAnnotation
 * reads the session's app name from SystemConfigImpl, maps it to a rock class constant from
 * IKnowledgeBase and hands off to getNotValidConceptsForRockClass. That method returns the
 * concepts whose names are not on the exclusion list for that class.
 * getNotValidAttributesForConcept works the other way round, keeping only the attributes listed
 * for two microscopic concepts. Every method builds a new list and only reads its input.
 */
package com.ixtedor.gui.image.annotationeditor.util;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * All methods are static and keep no state, so callers need no instance; results depend only on
 * the arguments and on the session's SystemConfigImpl.
 */
public class OntologyHelper {

    public OntologyHelper() {
    }
    
    /**
     * Picks a rock class from the app name configured for sessionID and delegates the filtering.
     * The name is compared exactly, so a difference in case or spacing falls through to the last
     * branch.
     */
    public static List<ItfOntologyConcept> getNotValidConceptsToAnnotation(List<ItfOntologyConcept> lstOriginalConcepts,UUID sessionID){
        
        
        // Four app names map to igneous plus metamorphic, igneous, metamorphic and sedimentary.
        // Any other name passes -1 instead of a class constant. This dispatch never passes
        // ROCK_CLASS_PRE_SALT.
        if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge"))
            return getNotValidConceptsForRockClass(lstOriginalConcepts, IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, sessionID);
        else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i") )
            return getNotValidConceptsForRockClass(lstOriginalConcepts, IKnowledgeBase.ROCK_CLASS_IGNEOUS, sessionID);
        else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m") )
            return getNotValidConceptsForRockClass(lstOriginalConcepts, IKnowledgeBase.ROCK_CLASS_METAMORPHIC, sessionID);
        else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("petroledge") )
            return getNotValidConceptsForRockClass(lstOriginalConcepts, IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, sessionID);
        else
            return getNotValidConceptsForRockClass(lstOriginalConcepts, -1, sessionID);            
        
    }
    /**
    * Método responsável por retorna os conceitos válidos para o tipo de rocha informado
    */
    public static List<ItfOntologyConcept> getNotValidConceptsForRockClass(List<ItfOntologyConcept> lstOriginalConcepts,Integer rockClass,UUID sessionID){
        // A fresh list that receives only the kept concepts, in input order; an empty input gives
        // an empty result.
        List<ItfOntologyConcept> lstResult = new ArrayList<ItfOntologyConcept>();
        
        // rockClass is unboxed for the switch, so it must not be null. Every case compares the
        // en-US translation, so the English names below are the match keys whatever the UI
        // language is.
        switch(rockClass){
            case IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC: // igneous and metamorphic
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    // The client setting is read again for each concept. For the one client
                    // constant compared here, the two Macroscopic concepts are kept, and only the
                    // combined composition and the Microscopic concepts are dropped.
                    if(SystemConfigImpl.getInstance(sessionID).getClient()!=SystemConfig.CLIENT_PETROBR){
                        // Example: a concept whose en-US name is "macroscopic - igneous" is
                        // dropped for other clients, because equalsIgnoreCase ignores case, but
                        // the else branch below keeps it.
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Macroscopic - Metamorphic")&&
                           !conceptName.equalsIgnoreCase("Microscopic - Metamorphic")&&
                           !conceptName.equalsIgnoreCase("Macroscopic - Igneous")&&
                           !conceptName.equalsIgnoreCase("Microscopic - Igneous")){
                            lstResult.add(ontoConcept);
                        }
                    }else{
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Microscopic - Metamorphic")&&
                           !conceptName.equalsIgnoreCase("Microscopic - Igneous")){                            
                            lstResult.add(ontoConcept);
                        }
                    }
                }
                break;
            // Same scheme limited to the igneous names; metamorphic concepts stay in the result.
            case IKnowledgeBase.ROCK_CLASS_IGNEOUS: // igneous
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    if(SystemConfigImpl.getInstance(sessionID).getClient()!=SystemConfig.CLIENT_PETROBR){
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Macroscopic - Igneous") &&
                           !conceptName.equalsIgnoreCase("Microscopic - Igneous")){
                            lstResult.add(ontoConcept);
                        }
                    }else{
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Microscopic - Igneous")){
                            lstResult.add(ontoConcept);
                        }
                    }
                }                
                break;
            // Same scheme limited to the metamorphic names; igneous concepts stay in the result.
            case IKnowledgeBase.ROCK_CLASS_METAMORPHIC: // metamorphic
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    if(SystemConfigImpl.getInstance(sessionID).getClient()!=SystemConfig.CLIENT_PETROBR){
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Macroscopic - Metamorphic")&&
                           !conceptName.equalsIgnoreCase("Microscopic - Metamorphic")){
                            lstResult.add(ontoConcept);
                        }
                    }else{
                        if(!conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic") &&
                           !conceptName.equalsIgnoreCase("Microscopic - Metamorphic")){
                            lstResult.add(ontoConcept);
                        }
                    }
                }
                break;
            // Drops the three sedimentary composition concepts and ignores the client setting; the
            // igneous and metamorphic concepts remain.
            case IKnowledgeBase.ROCK_CLASS_SEDIMENTARY: // reservoir
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    if(!conceptName.equalsIgnoreCase("Pore Composition") &&                           
                       !conceptName.equalsIgnoreCase("Primary Composition")&&
                       !conceptName.equalsIgnoreCase("Diagenetic Composition")){
                        lstResult.add(ontoConcept);
                    }
                }
                break;
            // Drops only Microfabric. This case is reached only when a caller passes
            // ROCK_CLASS_PRE_SALT directly.
            case IKnowledgeBase.ROCK_CLASS_PRE_SALT:
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    if(!conceptName.equalsIgnoreCase("Microfabric")){
                        lstResult.add(ontoConcept);
                    }
                }
                break;
            // Taken for any value that no case matches. It drops the union of the sedimentary and
            // the igneous or metamorphic names, eight in all, regardless of client.
            default:
                for (ItfOntologyConcept ontoConcept : lstOriginalConcepts) {
                    String conceptName = ontoConcept.getTranslations().get(LocaleManager.ENUS);
                    if(!conceptName.equalsIgnoreCase("Pore Composition") &&                           
                       !conceptName.equalsIgnoreCase("Primary Composition")&&
                       !conceptName.equalsIgnoreCase("Diagenetic Composition")&&
                       !conceptName.equalsIgnoreCase("Composition - Igneous / Metamorphic")&&
                       !conceptName.equalsIgnoreCase("Macroscopic - Metamorphic")&&
                       !conceptName.equalsIgnoreCase("Microscopic - Metamorphic")&&
                       !conceptName.equalsIgnoreCase("Macroscopic - Igneous")&&
                       !conceptName.equalsIgnoreCase("Microscopic - Igneous")){
                        lstResult.add(ontoConcept);
                    }
                }
                break;
        }
        
        
        return lstResult;
    }
    
    /**
     * Unlike the concept filter, this keeps the attributes whose en-US names match. Only two
     * concepts have lists, so a null concept or any other concept gives an empty list.
     */
    public static List<ItfOntologyAttribute> getNotValidAttributesForConcept(List<ItfOntologyAttribute> lstOriginalAttributes,ItfOntologyConcept concept){
        List<ItfOntologyAttribute> lstResult = new ArrayList<>();
        
        if(concept != null){
            String conceptName = concept.getTranslations().get(LocaleManager.ENUS);

            // Example: for Microscopic - Igneous with attributes Crystal size, Grain size and
            // Particle size, the result is Crystal size and Particle size in input order. Grain
            // size counts only for the metamorphic concept.
            if(conceptName.equalsIgnoreCase("Microscopic - Igneous")){                
                for (ItfOntologyAttribute ontoAttribute : lstOriginalAttributes) {
                    String attributeName = ontoAttribute.getTranslations().get(LocaleManager.ENUS);
                    if(attributeName.equalsIgnoreCase("Particle size") ||
                       attributeName.equalsIgnoreCase("Crystal size")||
                       attributeName.equalsIgnoreCase("Main modal particle size")){
                        lstResult.add(ontoAttribute);
                    }
                }                
            }
            else if(conceptName.equalsIgnoreCase("Microscopic - Metamorphic")){                
                for (ItfOntologyAttribute ontoAttribute : lstOriginalAttributes) {
                    String attributeName = ontoAttribute.getTranslations().get(LocaleManager.ENUS);
                    if(attributeName.equalsIgnoreCase("Crystal size")||
                       attributeName.equalsIgnoreCase("Fragment size")||
                       attributeName.equalsIgnoreCase("Grain size")){
                        lstResult.add(ontoAttribute);
                    }
                }                
            }
        }
        
        return lstResult;
    }
}
