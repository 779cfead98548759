package com.ixtedor.common.security;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Class that represents a possible UserClass
 */

public class UserClass implements Serializable {

    private Integer p_intID = null;
    private String p_strDesc = null;

    public UserClass(Integer id,String desc) {
        p_intID = id;
        p_strDesc = desc;
    }

    /**
     * Gets the ID of this UserClass
     * @return The ID of this UserClass
     */
    public Integer getID() {
        return p_intID;
    }

    /**
     * Gets the fully described this UserClass
     * @return A String representing this UserClass
     */
    public String getDescription() {
        return p_strDesc;
    }

    public String toString() {
        return p_strDesc;
    }

    /**
     * User classes are equal by ID, so collections find a class by its ID. A null ID throws.
     */
    public boolean equals(Object uc) {
        return uc instanceof UserClass && p_intID.equals(((UserClass) uc).getID());
    }

    public int hashCode() {
        return (p_intID == null) ? 0 : p_intID.hashCode();
    }

    /**
     * Raw Comparator ordering by description; one shared instance is returned.
     */
    public static Comparator getComparator() {
        return UserClassComparator.getInstance();
    }

    private static class UserClassComparator implements Comparator<UserClass> {

        private static UserClassComparator instance = null;

        private static Comparator getInstance() {
            if (instance == null) {
                instance = new UserClassComparator();
            }
            return instance;
        }

        public int compare(UserClass uc1, UserClass uc2) {
            // A null object sorts before a non-null one, and a null description before a non-null
            // one.
            if (uc1 == null) {
                return uc2 == null ? 0 : -1;
            }
            else if (uc1 != null && uc2 == null) {
                return 1;
            }
            else if (uc1.p_strDesc == null) {
                return uc2.p_strDesc == null ? 0 : -1;
            }
            else if (uc1.p_strDesc != null && uc2.p_strDesc == null) {
                return 1;
            }
            // Case-sensitive String ordering of descriptions.
            return uc1.p_strDesc.compareTo(uc2.p_strDesc);
        }
    }
}
