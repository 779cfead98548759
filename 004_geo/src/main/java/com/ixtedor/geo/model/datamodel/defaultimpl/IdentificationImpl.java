package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.IdentificationValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * It models the identification of a sample ({@code geoentity}). That
 * is the classification of the {@code geoentity} based in
 * carefully observation.
 * 
 * It not only keep the class ({@code rockclass}) of the
 * {@code geoentity} but all relevant the observational evidences 
 * between other properties. The Identification is relevant defined here as the
 * occupied format for collect, trade, transform, store and exploitate that
 * knowledge (observation) by means over the due {@code geoentity}
 * instance and, by holed, in other geological systems.
 * 
 * @see IdentificationValidator
 */
public class IdentificationImpl extends GeologicalObjectImpl
	implements Identification {

	/**
	 * The identification always belongs to a PetrographicDescription.
	 */
	private transient PetrographicDescription pdParent = null;
	/**
	 * Date of first edition for this instance of Identification.
	 */
	private Date dateFirstEdition = null;
	/**
	 * Date of last edition for this instance of Identification.
	 */
	private Date dateLastEdition = null;
	/**
	 * Institution related to this identification.
	 */
	private String strInstitution = null;
	/**
	 * Relevant observations related to this Identification.
	 */
	private String strObservation = null;
	/**
	 * User that typed the Identification data into a GIS system.
	 */
	private DataUser idTyper = null;
	/**
	 * Group of petrographers associated with the identification.
	 */
	private Collection<DataUser> colPetrographers = new ArrayList<DataUser>();
	/**
	 * Project name under which the identification has been performed.
	 */
	private String strProjectName = null;
	/**
	 * It stores different uses that the client may assign to an identification.
	 */
	private Collection<OntologyDefinedValueString> colUses =
		new ArrayList<OntologyDefinedValueString>();
	/**
	 * Class of the identification attached to the corresponding rock
	 * description.
	 *
	 * @see  com.ixtedor.geo.model.datamodel.RockDescription
	 */
	private OntologyDefinedValueString odvsRockClass = null;
	/**
	 * Validator that restricts the data introduced as part of the
	 * identification.
	 */
	private IdentificationValidator mvValidator = null;
	/**
	 * Laboratory of analysis as the original producer of the identification.
	 */
	private IDObject idoLaboratory = null;
	
	/**
	 * Order matters here. The parent is attached first, then the validator is set, and only then
	 * are the uses filled, because the fill reads its count from the validator.
	 */
	protected IdentificationImpl(PetrographicDescription parent,
			IdentificationValidator validator) {

		// The parent is handed this object before the rest of the setup. At that moment the
		// validator is not yet set and the uses collection is still empty.
		setParent(parent);
		// Never leaves mvValidator null, because a null argument is replaced by the default
		// validator. The getMaxUse call below relies on that.
		setValidator(validator);

		// Fill uses with nulls
		initNull(colUses, mvValidator.getMaxUse());
	}
	
	/**
	 * Its intention is to store the name (code) of the institution to which the
	 * {@code Identification} is related.
	 * 
	 * @return  the name (code) of the institution to which the
	 *         {@code Identification} is related.
	 */
	public final String getInstitution() {

		return strInstitution;
	}

	/**
	 * Sets the name (code) of the institution to which the
	 * {@code Identification} is related.
	 * 
	 * @param  institution 
	 * 		   The name (code) of the institution to which the
	 * 		   {@code Identification} is related.
	 */
	public final void setInstitution(String institution) {

		this.strInstitution = institution;
	}

	/**
	 * Its intention is to store any interesting observation of {@code this}
	 * {@code Identification} that does not entry into the remaining properties,
	 * mainly dedicated to easy access or fast query requirements.
	 * 
	 * @return 	Any interesting observation of {@code this} {@code Identification}
	 * that does not entry into the remaining properties.
	 */
	public final String getObservation() {

		return strObservation;
	}

	/**
	 * Sets any interesting observation of {@code this} {@code Identification}
	 * that does not entry into the remaining properties.
	 * 
	 * @param observation 
	 * 		   Any interesting observation of {@code this}
	 * 		   {@code Identification} that does not entry into the remaining
	 * 		   properties.
	 */
	public final void setObservation(String observation) {

		this.strObservation = observation;
	}

	/**
	 * PetrographicDescription to which this Identification is attached.
	 * 
	 * The {@code Identification} becomes first duty of its
	 * {@code PetrographicDescription}; it became an inner and meaningless entity
	 * when it get detached from it (bounded with {@code null}
	 * {@code PetrographicDescription}).
	 * 
	 * @return Parent of this Identification.
	 */
	public final Parent getParent() {

		return pdParent;
	}

	/**
	 * Sets the parent entity to which this Identification is
	 * attached.
	 * 
	 * The {@code Identification} becomes first duty of its
	 * {@code PetrographicDescription}; it became an inner and meaningless entity
	 * when it get detached from it (bounded with {@code null}
	 * {@code PetrographicDescription}).
	 * 
	 * @param parent The parent of the {@code Identification}.
	 */
	public final void setParent(Parent parent) {

		// Detaching: the current parent is told to clear its identification first, and the
		// reference is dropped afterwards. If there is no current parent, nothing happens.
		if (parent == null) {

			if (this.pdParent != null) {

				this.pdParent.setIdentification(null);
				this.pdParent = null;
			}

		} else {

			// A different current parent is told to clear its identification first.
			if (this.pdParent != null && this.pdParent != parent) {

				this.pdParent.setIdentification(null);
			}

			// The cast throws ClassCastException for a Parent that is not a
			// PetrographicDescription. The new parent is then told about this object.
			this.pdParent = (PetrographicDescription) parent;
			this.pdParent.setIdentification(this);
		}
	}

	/**
	 * Usually is the set of purposes that guides the {@code Petrographer} to
	 * performed a particular identification; it define clearly many specific
	 * uses for the identified entity.
	 * 
	 * 
	 * @return The types of {@code Usages} performed for {@code Identification}
	 */
	public final Collection<OntologyDefinedValueString> getUses() {

		// Returns the live collection. After construction it holds getMaxUse() null entries rather
		// than being empty.
		return this.colUses;
	}

	/**
	 * Set the different uses assigned to this {@code Identification}. Usually
	 * assigned to a {@code geoentity} by the client who requests for that
	 * identification.
	 * 
	 * 
	 * @param uses The types of {@code Usages} performed for {@code Identification}
	 */
	public final void setUses(Collection<OntologyDefinedValueString> uses) {

		// Replaces the collection by reference, discarding the null-filled one built in the
		// constructor. No size rule is applied here.
		this.colUses = uses;
	}

	/**
	 * The first time in which the final identification has been performed.
	 * 
	 * @return First edition date of this identification.
	 */
	public final Date getFirstEditionDate() {
		
		return dateFirstEdition;
	}

	/**
	 * Sets the first time in which the final identification has been
	 * performed.
	 * 
	 * @param date First edition date of this identification.
	 */
	public final void setFirstEditionDate(Date date) {

		dateFirstEdition = date;
	}

	/**
	 * The last edition date of this identification.
	 * 
	 * @return The last time in which the final identification has been
	 *         performed in which the data is introduced by a GIS user.
	 */
	public final Date getLastEditionDate() {
		
		return this.dateLastEdition;
	}

	/**
	 * Sets the last edition date of this identification.
	 * 
	 * @param date 
	 * 		   The last time in which the final identification has been
	 *         performed in which the data is introduced by a GIS user.
	 */
	public final void setLastEditionDate(Date date) {

		this.dateLastEdition = date;
	}

	/**
	 * Group of expert responsible of this identification.
	 * 
	 * @return Collection of users who perform the identification.
	 */
	public final Collection<DataUser> getPetrographers() {

		// Returns the live collection, so changes made through it alter equals and hashCode.
		return this.colPetrographers;
	}

	/**
	 * Sets the group of experts responsible of this identification.
	 * 
	 * @param petrographers Collection of users who perform the identification.
	 */
	public final void setPetrographers(Collection<DataUser> petrographers) {

		this.colPetrographers = petrographers;
	}

	/**
	 * Stores a reference to the user who is in charge of introducing this
	 * identification's data in a GIS.
	 * 
	 * @return User who typed the data.
	 */
	public final DataUser getTyper() {

		return this.idTyper;
	}

	/**
	 * Sets the reference to the user who is in charge of introducing this
	 * identification's data in a GIS.
	 * 
	 * @param typer The user who typed the data.
	 */
	public final void setTyper(DataUser typer) {

		this.idTyper = typer;
	}

	/**
	 * Sets a reference to project name under which this identification has been
	 * performed.
	 * 
	 * @param projectName The name of the related project carry out.
	 */
	public final void setProjectName(String projectName) {

		this.strProjectName = projectName;
	}

	/**
	 * Gets a reference to project name under which this identification has been
	 * performed.
	 * 
	 * @return String representing the name of the related project.
	 */
	public final String getProjectName() {

		return this.strProjectName;
	}

	/**
	 * Sets a validator specific for the identification.
	 * 
	 * IdentificationValidator's are responsible of validate:
	 * <ul>
	 *  <li> Just because of their Validation responsibility, they do not require
	 *  previous standardization but strict validation -the non-standardization
	 *  implies non-validation-.
	 * </ul>
	 * 
	 * @param validator Validator to be set.
	 * 
	 * @see IdentificationValidator
	 */
	public final void setValidator(IdentificationValidator validator) {

		// A null argument selects the default validator instead of being stored, so the field
		// stays non-null.
		if (validator != null) {

			this.mvValidator = validator;

		} else {

			/**
			 * If a validator is not provides, a simple implementation will
			 * be used in order to provide a valid form generated for the
			 * available identification set.
			 */
			this.mvValidator = VoidDataModelValidatorFactory.newInstance().
				getIdentificationValidator();
		}
	}

	/**
	 * Class of the identification. The attribute rockClass provide a chain
	 * of symbols that represents the full class (or a partial class) of this
	 * identification. It can be a rock class, or a superclass of one.
	 * 
	 * @return The class of the identification.
	 */
	public final OntologyDefinedValueString getRockClass() {
		
		return this.odvsRockClass;
	}

	/**
	 * Sets the class of the identification. The attribute rockClass provide a
	 * chain of symbols that represents the full class (or a partial class) of
	 * this identification. It can be a rock class or any subclass of a rock
	 * class.
	 * 
	 * @param rockClass The class of identification.
	 */
	public final void setRockClass(OntologyDefinedValueString rockClass) {
		
		this.odvsRockClass = rockClass;
	}

	/**
	 * Stores a reference to an {@code IDObject} that represents a unequivocal
	 * identification asigned by the Laboratory of analysis that produced the
	 * identification.
	 *
	 * @return Different kind of duly identified geoobjects as a object.
	 */
	public final IDObject getLaboratory() {

		return this.idoLaboratory;
	}

	/**
	 * sets a reference to an {@code IDObject} that represents a unequivocal
	 * identification asigned by the Laboratory of analysis that produced the
	 * identification.
	 *
	 * @param lab Reference to the lab producer of this identification.
	 */
	public final void setLaboratory(IDObject lab) {

		this.idoLaboratory = lab;
	}
	/**
     * Initialize all elements of the supplied <code>Collection</code> until a
     * maximum number.
     *
     * @param col <code>Collection</code> to be initialized to nulls.
     * @param maxKey The max index of the array that must be initialized.
     */
    private void initNull(Collection col, int maxKey) {

    	// Appends maxKey nulls, counting from 1. For example, maxKey 3 adds three nulls, and zero
    	// or a negative value adds none. Existing elements are kept, so the size becomes the old
    	// size plus maxKey.
    	for (int i = 1; i <= maxKey; i++) {

    		col.add(null);
        }
    }
    
    /**
     * Returns a numeric code for this object that is used by other data
     * structures to store and classify it. To get a valid hash value this
     * method should be delegated by any hash-code-driven implementation of
     * a data structure that uses this class as key/element.
     *
     * @return Hashcode with a numeric value.
     */
    @Override
    public int hashCode() {
    	
    	// Covers the same fields as equals, with the parent excluded, so equal identifications
    	// hash alike. Neither method is final, so a subclass that overrides one must override the
    	// other consistently.
    	int hash = 5;
        
        hash = 23 * hash + (this.dateFirstEdition != null ? this.dateFirstEdition.hashCode() : 0);
        hash = 23 * hash + (this.dateLastEdition != null ? this.dateLastEdition.hashCode() : 0);
        hash = 23 * hash + (this.strInstitution != null ? this.strInstitution.hashCode() : 0);
        hash = 23 * hash + (this.strObservation != null ? this.strObservation.hashCode() : 0);
        hash = 23 * hash + (this.idTyper != null ? this.idTyper.hashCode() : 0);
        hash = 23 * hash + (this.colPetrographers != null ? this.colPetrographers.hashCode() : 0);
        hash = 23 * hash + (this.strProjectName != null ? this.strProjectName.hashCode() : 0);
        // The null entries added by the constructor take part in the hash. Identifications built
        // with different getMaxUse() values therefore get different collections here.
        hash = 23 * hash + (this.colUses != null ? this.colUses.hashCode() : 0);
        hash = 23 * hash + (this.odvsRockClass != null ? this.odvsRockClass.hashCode() : 0);
        hash = 23 * hash + (this.idoLaboratory != null ? this.idoLaboratory.hashCode() : 0);
        // The validator counts toward both hash and equality. Identical data held under validators
        // that do not compare equal is therefore not equal.
        hash = 23 * hash + (this.mvValidator != null ? this.mvValidator.hashCode() : 0);
        
        return hash;
    }
    
    /**
     * Convenience method to compare two objects of type Identification
     * without directly invoking the comparison method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type Identification will be equal if their
     * attributes can be considered equal one by one (see overridden method of
     * each attribute to know the basis used to determine the equality).
     * <b>Attention</b>: this method does not check the parent
     * {@code PetrographicDescription} for equality, so the method
     * is not performing a deep comparison.
     *
     * @param other Another object for comparison with this object.
     * @return <code>true</code> if both objects are equivalent, <code>false</code>
     * otherwise.
     */
    @Override
    public boolean equals(Object other) {

    	if (this == other) {

        	return true;
        }

        if (other == null) {

        	return false;
        }

        // The instanceof check also accepts subclasses of IdentificationImpl.
        if (!(other instanceof IdentificationImpl)) {

        	return false;
        }

        IdentificationImpl o = (IdentificationImpl)other;

        boolean isEqual = true;

        // Each field is compared null-safely: both null counts as a match, while one null and one
        // non-null is a mismatch. The parent is not compared.
        isEqual &= this.dateFirstEdition != null ?
        	this.dateFirstEdition.equals(o.getFirstEditionDate()) :
        		o.getFirstEditionDate() == null;
        isEqual &= this.dateLastEdition != null ?
            this.dateLastEdition.equals(o.getLastEditionDate()) :
            	o.getLastEditionDate() == null;
        isEqual &= this.strInstitution != null ?
            this.strInstitution.equals(o.getInstitution()) :
            	o.getInstitution() == null;
        isEqual &= this.strObservation != null ?
            this.strObservation.equals(o.getObservation()) :
            	o.getObservation() == null;
        isEqual &= this.idTyper != null ?
            this.idTyper.equals(o.getTyper()) :
            	o.getTyper() == null;
        isEqual &= this.strProjectName != null ?
            this.strProjectName.equals(o.getProjectName()) :
            	o.getProjectName() == null;
        isEqual &= this.idoLaboratory != null ?
                this.idoLaboratory.equals(o.getLaboratory()) :
                	o.getLaboratory() == null;
        isEqual &= this.colPetrographers != null ?
            this.colPetrographers.equals(o.getPetrographers()) :
            	o.getPetrographers() == null;
        isEqual &= this.colUses != null ?
            this.colUses.equals(o.getUses()) :
            	o.getUses() == null;
        isEqual &= this.odvsRockClass != null ?
            this.odvsRockClass.equals(o.getRockClass()) :
            	o.getRockClass() == null;
        // Read directly from the field, since no getter for the validator is shown.
        isEqual &= this.mvValidator != null ?
            this.mvValidator.equals(o.mvValidator) :
            	o.mvValidator == null;

        return isEqual;
    }
}
