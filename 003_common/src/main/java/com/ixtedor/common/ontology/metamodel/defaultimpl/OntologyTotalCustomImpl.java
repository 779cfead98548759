package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Identity is the name alone. The id, user and queries do not affect equals or hashCode.
 */
public class OntologyTotalCustomImpl implements OntologyTotalCustom {


    /** Konstant. */
    static final long serialVersionUID = 1L;

    private Double dblID;
    private String strName;
    private List<OntologyTotalQuery> lstTotalQuery;
    private DataUser user;

    /**
     * <p>Konstruktor dla OntologyTotalCustomImpl obiektu.</p>
     *
     * @param id a {@link java.lang.Double} object.
     * @param name a {@link java.lang.String} object.
     * @param user a {@link com.ixtedor.common.model.datamodel.DataUser} object.
     */
    public OntologyTotalCustomImpl(Double id, String name, DataUser user){
        dblID = id;
        strName = name;
        this.user = user;
        // Starts with an empty mutable list, so queries can be added right away.
        lstTotalQuery = new ArrayList<OntologyTotalQuery>();
    }

    /** {@inheritDoc} */
    public void addTotalQuery(OntologyTotalQuery part) {
        lstTotalQuery.add(part);
    }

    /** {@inheritDoc} */
    public Collection<OntologyTotalQuery> getTotalQueries() {
        // Returns the live list, so changes made by the caller alter this object's queries.
        return lstTotalQuery;
    }

    /** {@inheritDoc} */
    public void removeAllTotalQueries() {
        lstTotalQuery.clear();
    }

    /**
     * <p>Getter dla pola <code>iD</code>.</p>
     *
     * @return a {@link java.lang.Double} object.
     */
    public Double getID() {
        return dblID;
    }

    /**
     * <p>Setter dla pola <code>ID</code>.</p>
     *
     * @param id a {@link java.lang.Double} object.
     */
    public void setID(Double id) {
        this.dblID = id;
    }

    /**
     * <p>Getter dla pola <code>name</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getName() {
        return strName;
    }

    /**
     * <p>Setter dla pola <code>name</code>.</p>
     *
     * @param name a {@link java.lang.String} object.
     */
    public void setName(String name) {
        this.strName = name;
    }

    /**
     * <p>Getter dla pola <code>user</code>.</p>
     *
     * @return a {@link com.ixtedor.common.model.datamodel.DataUser} object.
     */
    public DataUser getUser() {
        return user;
    }


    /**
     * <p>toString.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String toString() {
        return strName;
    }

    /**
     * <p>Setter dla pola <code>totalQuery</code>.</p>
     *
     * @param lstQuery a {@link java.util.List} object.
     */
    public void setTotalQueries(List<OntologyTotalQuery> lstQuery) {
        // Only the reference is replaced. Later addTotalQuery and removeAllTotalQueries calls
        // change the caller's list, and with a null list they throw.
        lstTotalQuery = lstQuery;
    }

   /**
    * <p>equals.</p>
    *
    * @param obj a {@link java.lang.Object} object.
    * @return a boolean.
    */
   @Override
   public boolean equals(Object obj) {
       if (!(obj instanceof OntologyTotalCustom))
           return false;
       final OntologyTotalCustom aux = (OntologyTotalCustom) obj;
       // Both names must be non-null. Names are compared case-sensitively, and the other object
       // may be any OntologyTotalCustom implementation.
       if (aux.getName().equals(this.getName()))
           return true;
       return false;
   }

   /**
    * <p>hashCode.</p>
    *
    * @return a int.
    */
   @Override
   public int hashCode() {
       // The name must be non-null here too, so only named objects can go into hashed collections.
       return this.getName().hashCode();
   }
}
