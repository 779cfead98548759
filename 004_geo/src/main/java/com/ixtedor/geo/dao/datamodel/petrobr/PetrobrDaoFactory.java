/*
 * Creates data access objects, each bound to the caller's session UUID, with one static method per
 * implementation class. The class has no fields, so every call builds a fresh object that the
 * caller owns, and nothing is cached or shared between calls. Most methods catch the checked
 * exceptions the constructor can raise (SQLException, NamingException and, in some methods,
 * SessionException) and rethrow each as a GenericException that keeps the original message and
 * cause, so callers mostly handle one exception type. Several methods return the same interface
 * from a general and an igneous/metamorphic implementation, so callers can choose a variant while
 * coding against one type. No call order is required between methods.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrAdditionalAnalysisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrCompositionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrCompositionTemplateDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrLaboratorialAnalysisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrMicroscopicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionTemplateDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrophysicsDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureSetDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPictureShapeAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPoreSystemDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRGBColorDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureQueryAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureShapeAnnotationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrRockviewerPictureSubtitleDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrShapeLabelDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinIdentificationDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrThinPositionDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrTotalDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrCompositionIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrCompositionTemplateIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrIdentificationIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrIdentificationMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrMagmaPlacementDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrMicroscopicIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrMicroscopicMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrogenesisDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionIgneousDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionMetamorphicDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrPetrographicDescriptionTemplateIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrTechnicalReportDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrThinIdentificationIgneMetaDao;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic.PetrobrTotalIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaCompositionDao;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaCompositionIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaPicturePurposeDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaCompositionDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.PetrobrMetaPicturePurposeDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaCompositionIgneMetaDao;
import com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic.PetrobrMetaPicturePurposeIgneMetaDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Factory para os Daos
 * Usar apenas o método new para criar uma nova instância do dao
 *
 */
public class PetrobrDaoFactory {

	/**
	 * Returns a new microscopic DAO for sessionId. The three catch blocks differ only in the
	 * caught type, and each rethrows as GenericException with the message and the original
	 * exception as cause; for example, an SQLException from the constructor reaches the caller as
	 * a GenericException whose getCause() is that SQLException.
	 */
	public static IPetrobrMicroscopicDao newMicroscopicDao(UUID sessionId)
			throws GenericException {
		IPetrobrMicroscopicDao microDao;
		try {
			// If the constructor throws, nothing is assigned and the method leaves through a catch
			// block, so the return below runs only when construction succeeded.
			microDao = new PetrobrMicroscopicDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return microDao;
	}

	/**
	 * Returns the same interface as newMicroscopicDao but backed by the igneous implementation, so
	 * a caller switches variants by changing only the factory call; exception wrapping is
	 * identical to that method.
	 */
	public static IPetrobrMicroscopicDao newMicroscopicIgneousDao(
			UUID sessionId) throws GenericException {
		IPetrobrMicroscopicDao microDao;
		try {
			microDao = new PetrobrMicroscopicIgneousDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return microDao;
	}

	/**
	 * Metamorphic counterpart behind IPetrobrMicroscopicDao. All three checked exceptions become
	 * GenericException, so a session failure here has the same type as a database failure and can
	 * only be told apart by inspecting getCause().
	 */
	public static IPetrobrMicroscopicDao newMicroscopicMetamorphicDao(
			UUID sessionId) throws GenericException {
		IPetrobrMicroscopicDao microDao;
		try {
			microDao = new PetrobrMicroscopicMetamorphicDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return microDao;
	}

	/**
	 * Builds the general composition DAO. NamingException is the javax.naming (JNDI) exception
	 * type and, like the other two, is rewrapped with its message kept.
	 */
	public static IPetrobrCompositionDao newCompositionDao(UUID sessionId)
			throws GenericException {
		IPetrobrCompositionDao composDao;
		try {
			composDao = new PetrobrCompositionDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return composDao;
	}

	/**
	 * Returns IPetrobrCompositionDao backed by the igneous/metamorphic class, so code written
	 * against that interface works with either composition variant without casts.
	 */
	public static IPetrobrCompositionDao newCompositionIgneMetaDao(
			UUID sessionId) throws GenericException {
		IPetrobrCompositionDao composDao;
		try {
			composDao = new PetrobrCompositionIgneMetaDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return composDao;
	}

	/**
	 * Builds the meta composition DAO, a separate interface from the composition DAO above. Two
	 * calls with the same sessionId yield two distinct objects, so comparing them by identity
	 * gives false.
	 */
	public static IPetrobrMetaCompositionDao newMetaCompositionDao(
			UUID sessionId) throws GenericException {
		IPetrobrMetaCompositionDao metaComposDao;
		try {
			metaComposDao = new PetrobrMetaCompositionDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return metaComposDao;
	}

	/**
	 * Igneous/metamorphic meta composition DAO. Its declared return type is a different interface
	 * from the one newMetaCompositionDao returns, so the two results are typed separately.
	 */
	public static IPetrobrMetaCompositionIgneMetaDao newMetaCompositionIgneMetaDao(
			UUID sessionId) throws GenericException {
		IPetrobrMetaCompositionIgneMetaDao metaComposDao;
		try {
			metaComposDao = new PetrobrMetaCompositionIgneMetaDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return metaComposDao;
	}

	/**
	 * Builds the pore system DAO. sessionId is passed to the constructor without any check here,
	 * so whatever handling a null id gets is left to that class.
	 */
	public static IPetrobrPoreSystemDao newPoreSystemDao(UUID sessionId)
			throws GenericException {
		IPetrobrPoreSystemDao poreSystemDao;
		try {
			poreSystemDao = new PetrobrPoreSystemDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return poreSystemDao;
	}

	/**
	 * General identification DAO. SQL, naming and session failures from the constructor all come
	 * out as GenericException with the cause attached.
	 */
	public static IPetrobrIdentificationDao newIdentificationDao(UUID sessionId)
			throws GenericException {
		IPetrobrIdentificationDao identificationDao;
		try {
			identificationDao = new PetrobrIdentificationDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return identificationDao;
	}
	
	/**
	 * Catches and wraps only SQLException; any other exception the constructor throws leaves this
	 * method as it was thrown, not as a GenericException.
	 */
	public static IPetrobrAdditionalAnalysisDao newAdditionalAnalysisDao(UUID sessionId)
			throws GenericException {
		IPetrobrAdditionalAnalysisDao analysisDao;
		try {
			analysisDao = new PetrobrAdditionalAnalysisDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return analysisDao;
	}

	/**
	 * Igneous implementation behind IPetrobrIdentificationDao, wrapping the same three exception
	 * types as newIdentificationDao.
	 */
	public static IPetrobrIdentificationDao newIdentificationIgneousDao(
			UUID sessionId) throws GenericException {
		IPetrobrIdentificationDao identificationDao;
		try {
			identificationDao = new PetrobrIdentificationIgneousDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return identificationDao;
	}

	/**
	 * Builds the petrophysics DAO, rewrapping all three checked exception types from the
	 * constructor.
	 */
	public static IPetrobrPetrophysicsDao newPetrophysicsDao(UUID sessionId)
			throws GenericException {
		IPetrobrPetrophysicsDao petrophysicsDao;
		try {
			petrophysicsDao = new PetrobrPetrophysicsDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrophysicsDao;
	}

	/**
	 * Metamorphic implementation, the third class returned as IPetrobrIdentificationDao alongside
	 * the general and igneous ones.
	 */
	public static IPetrobrIdentificationDao newIdentificationMetamorphicDao(
			UUID sessionId) throws GenericException {
		IPetrobrIdentificationDao identificationDao;
		try {
			identificationDao = new PetrobrIdentificationMetamorphicDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return identificationDao;
	}

	/**
	 * Builds the petrogenesis DAO; the return happens only after the constructor completes without
	 * one of the caught exceptions.
	 */
	public static IPetrobrPetrogenesisDao newPetrogenesisDao(UUID sessionId)
			throws GenericException {
		IPetrobrPetrogenesisDao petrogenesisDao;
		try {
			petrogenesisDao = new PetrobrPetrogenesisDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrogenesisDao;
	}

	/**
	 * General total DAO; wrapped failures keep the original exception as cause, so its stack trace
	 * stays available to the caller.
	 */
	public static IPetrobrTotalDao newTotalDao(UUID sessionId)
			throws GenericException {
		IPetrobrTotalDao totalDao;
		try {
			totalDao = new PetrobrTotalDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return totalDao;
	}

	/**
	 * Igneous/metamorphic implementation returned through the same IPetrobrTotalDao interface as
	 * newTotalDao.
	 */
	public static IPetrobrTotalDao newTotalIgneMetaDao(UUID sessionId)
			throws GenericException {
		IPetrobrTotalDao totalDao;
		try {
			totalDao = new PetrobrTotalIgneMetaDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return totalDao;
	}

	/**
	 * Builds the technical report DAO with the full three-type exception wrapping.
	 */
	public static IPetrobrTechnicalReportDao newTechnicalReportDao(
			UUID sessionId) throws GenericException {
		IPetrobrTechnicalReportDao technicalReportDao;
		try {
			technicalReportDao = new PetrobrTechnicalReportDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return technicalReportDao;
	}

	/**
	 * Catches SQLException and SessionException but not NamingException; either caught type
	 * surfaces as GenericException carrying the original as cause.
	 */
	public static IPetrobrThinIdentificationDao newThinIdentificationDao(
			UUID sessionId) throws GenericException {
		IPetrobrThinIdentificationDao thinIdentificationDao;
		try {
			thinIdentificationDao = new PetrobrThinIdentificationDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return thinIdentificationDao;
	}

	/**
	 * Igneous/metamorphic thin identification variant with the same catch set as
	 * newThinIdentificationDao and the same return interface.
	 */
	public static IPetrobrThinIdentificationDao newThinIdentificationIgneMetaDao(
			UUID sessionId) throws GenericException {
		IPetrobrThinIdentificationDao thinIdentificationDao;
		try {
			thinIdentificationDao = new PetrobrThinIdentificationIgneMetaDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return thinIdentificationDao;
	}

	/**
	 * Has no try block and no throws clause, so by Java's rules the constructor declares no
	 * checked exceptions and this method can only fail with an unchecked exception, which reaches
	 * the caller unchanged. Its return type is the ThinDAO class from the parent package.
	 */
	public static ThinDAO newThinDao(UUID sessionId) {
		ThinDAO thinDao;
		thinDao = new PetrobrThinDao(sessionId);
		return thinDao;
	}

	/**
	 * Builds the picture DAO, wrapping SQL and session failures; NamingException is not among the
	 * caught types.
	 */
	public static IPetrobrPictureDao newPictureDao(UUID sessionId)
			throws GenericException {
		IPetrobrPictureDao pictureDao;
		try {
			pictureDao = new PetrobrPictureDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return pictureDao;
	}

	/**
	 * Picture identification DAO with the same SQL and session wrapping as newPictureDao.
	 */
	public static IPetrobrPictureIdentificationDao newPictureIdentificationDao(
			UUID sessionId) throws GenericException {
		IPetrobrPictureIdentificationDao pictureIdentificationDao;
		try {
			pictureIdentificationDao = new PetrobrPictureIdentificationDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return pictureIdentificationDao;
	}

	/**
	 * Catches SQLException and NamingException only; SessionException is not among the caught
	 * types here.
	 */
	public static IPetrobrMetaPicturePurposeDao newMetaPicturePurposeDao(
			UUID sessionId) throws GenericException {
		IPetrobrMetaPicturePurposeDao picturePurposeDao;
		try {
			picturePurposeDao = new PetrobrMetaPicturePurposeDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return picturePurposeDao;
	}

	/**
	 * Igneous/metamorphic implementation behind IPetrobrMetaPicturePurposeDao, with the same two
	 * caught types as newMetaPicturePurposeDao.
	 */
	public static IPetrobrMetaPicturePurposeDao newMetaPicturePurposeIgneMetaDao(
			UUID sessionId) throws GenericException {
		IPetrobrMetaPicturePurposeDao picturePurposeDao;
		try {
			picturePurposeDao = new PetrobrMetaPicturePurposeIgneMetaDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return picturePurposeDao;
	}

	/**
	 * Builds the laboratorial analysis DAO, wrapping all three checked exception types.
	 */
	public static IPetrobrLaboratorialAnalysisDao newLaboratorialAnalisysDao(
			UUID sessionId) throws GenericException {
		IPetrobrLaboratorialAnalysisDao picturePurposeDao;
		try {
			picturePurposeDao = new PetrobrLaboratorialAnalysisDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return picturePurposeDao;
	}
	
	/**
	 * Declares GenericException but has no try block, so any GenericException that reaches the
	 * caller is thrown by the constructor itself rather than produced by wrapping.
	 */
	public static IPetrobrPictureShapeAnnotationDao newPictureShapeAnnotationDao(
			UUID sessionId) throws GenericException {
		IPetrobrPictureShapeAnnotationDao pictureShapeAnnotationDao;
		pictureShapeAnnotationDao = new PetrobrPictureShapeAnnotationDao(sessionId);
		return pictureShapeAnnotationDao;
	}

	/**
	 * Builds the RGB color DAO, wrapping SQL and naming failures only.
	 */
	public static IPetrobrRGBColorDao newRGBColorDao(UUID sessionId)
			throws GenericException {
		IPetrobrRGBColorDao rgbColorDao;
		try {
			rgbColorDao = new PetrobrRGBColorDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return rgbColorDao;
	}

	/**
	 * Shape label DAO with the same two caught types as newRGBColorDao.
	 */
	public static IPetrobrShapeLabelDao newShapeLabelDao(UUID sessionId)
			throws GenericException {
		IPetrobrShapeLabelDao shapeLabelDao;
		try {
			shapeLabelDao = new PetrobrShapeLabelDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return shapeLabelDao;
	}

	/**
	 * Builds the magma placement DAO, wrapping SQL, naming and session failures.
	 */
	public static IPetrobrMagmaPlacementDao newMagmaPlacementDao(UUID sessionId)
			throws GenericException {
		IPetrobrMagmaPlacementDao magmaPlacementDao;
		try {
			magmaPlacementDao = new PetrobrMagmaPlacementDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return magmaPlacementDao;
	}

	/**
	 * Thin position DAO, wrapping SQL and naming failures; session errors are not among the caught
	 * types.
	 */
	public static IPetrobrThinPositionDao newThinPositionDao(UUID sessionId)
			throws GenericException {
		IPetrobrThinPositionDao thinPositionDao;

		try {
			thinPositionDao = new PetrobrThinPositionDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return thinPositionDao;
	}

	/**
	 * Only SQLException is caught and wrapped here.
	 */
	public static IPetrobrRockviewerPictureQueryAnnotationDao newRockviewerPictureQueryAnnotationDao(
			UUID sessionId) throws GenericException {
		IPetrobrRockviewerPictureQueryAnnotationDao rockviewerPictureQueryAnnotationDao;

		try {
			rockviewerPictureQueryAnnotationDao = new PetrobrRockviewerPictureQueryAnnotationDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return rockviewerPictureQueryAnnotationDao;
	}

	/**
	 * Only SessionException is caught and wrapped; this is the single method in the class whose
	 * sole catch block is for that type.
	 */
	public static IPetrobrRockviewerPictureSubtitleDao newRockviewerPictureSubtitleDao(
			UUID sessionId) throws GenericException {
		IPetrobrRockviewerPictureSubtitleDao rockviewerPictureSubtitleDao;

		try {
			rockviewerPictureSubtitleDao = new PetrobrRockviewerPictureSubtitleDao(
					sessionId);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return rockviewerPictureSubtitleDao;
	}
	
	/**
	 * Plain construction with no wrapping. Any exception from the constructor propagates as
	 * thrown.
	 */
	public static IPetrobrRockviewerPictureShapeAnnotationDao newRockviewerPictureShapeAnnotationDao(
			UUID sessionId) throws GenericException {
		IPetrobrRockviewerPictureShapeAnnotationDao rockviewerPictureShapeAnnotationDao;
		rockviewerPictureShapeAnnotationDao = new PetrobrRockviewerPictureShapeAnnotationDao(
				sessionId);
		return rockviewerPictureShapeAnnotationDao;
	}

	/**
	 * Builds the rockviewer picture DAO, wrapping SQL and session failures.
	 */
	public static IPetrobrRockviewerPictureDao newRockviewerPictureDao(
			UUID sessionId) throws GenericException {
		IPetrobrRockviewerPictureDao rockviewerPictureDao;
		try {
			rockviewerPictureDao = new PetrobrRockviewerPictureDao(sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return rockviewerPictureDao;
	}

	/**
	 * Constructs directly without a try block, like newRockviewerPictureShapeAnnotationDao.
	 */
	public static IPetrobrRockviewerPictureIdentificationDao newRockviewerPictureIdentificationDao(
			UUID sessionId) throws GenericException {
		IPetrobrRockviewerPictureIdentificationDao rockviewerPictureIdentificationDao;
		rockviewerPictureIdentificationDao = new PetrobrRockviewerPictureIdentificationDao(
				sessionId);
		return rockviewerPictureIdentificationDao;
	}

	/**
	 * Declares SessionException itself and catches only SQLException, so a session failure from
	 * the constructor reaches the caller as SessionException, while methods such as
	 * newMicroscopicDao deliver it wrapped; callers of this method need to handle both exception
	 * types.
	 */
	public static IPetrobrPetrographicDescriptionDao newPetrographicDescriptionDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrPetrographicDescriptionDao petrobrPetrographicDescriptionDao;
		try {
			petrobrPetrographicDescriptionDao = new PetrobrPetrographicDescriptionDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrPetrographicDescriptionDao;
	}

	/**
	 * Igneous/metamorphic implementation behind IPetrobrPetrographicDescriptionDao, with the same
	 * pass-through of SessionException.
	 */
	public static IPetrobrPetrographicDescriptionDao newPetrographicDescriptionIgneMetaDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrPetrographicDescriptionDao petrobrPetrographicDescriptionDao;
		try {
			petrobrPetrographicDescriptionDao = new PetrobrPetrographicDescriptionIgneMetaDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrPetrographicDescriptionDao;
	}

	/**
	 * Igneous implementation of the same interface; only SQLException is wrapped.
	 */
	public static IPetrobrPetrographicDescriptionDao newPetrographicDescriptionIgneousDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrPetrographicDescriptionDao petrobrPetrographicDescriptionDao;
		try {
			petrobrPetrographicDescriptionDao = new PetrobrPetrographicDescriptionIgneousDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrPetrographicDescriptionDao;
	}

	/**
	 * Metamorphic implementation, the fourth class returned as IPetrobrPetrographicDescriptionDao,
	 * with the same exception handling as the other three.
	 */
	public static IPetrobrPetrographicDescriptionDao newPetrographicDescriptionMetamorphicDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrPetrographicDescriptionDao petrobrPetrographicDescriptionDao;
		try {
			petrobrPetrographicDescriptionDao = new PetrobrPetrographicDescriptionMetamorphicDao(
					sessionId);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrPetrographicDescriptionDao;
	}

	/**
	 * Neither catches nor declares anything, so the template constructor declares no checked
	 * exceptions.
	 */
	public static IPetrobrPetrographicDescriptionTemplateDao newPetrographicDescriptionTemplateDao(
			UUID sessionId) {
		IPetrobrPetrographicDescriptionTemplateDao petrobrPetrographicDescriptionTemplateDao;
		petrobrPetrographicDescriptionTemplateDao = new PetrobrPetrographicDescriptionTemplateDao(
				sessionId);
		return petrobrPetrographicDescriptionTemplateDao;
	}

	/**
	 * Igneous/metamorphic template returned through the same interface as
	 * newPetrographicDescriptionTemplateDao, also free of checked exceptions.
	 */
	public static IPetrobrPetrographicDescriptionTemplateDao newPetrographicDescriptionTemplateIgneMetaDao(
			UUID sessionId) {
		IPetrobrPetrographicDescriptionTemplateDao petrobrPetrographicDescriptionTemplateIgneMetaDao;
		petrobrPetrographicDescriptionTemplateIgneMetaDao = new PetrobrPetrographicDescriptionTemplateIgneMetaDao(
				sessionId);
		return petrobrPetrographicDescriptionTemplateIgneMetaDao;
	}

	/**
	 * Naming and SQL failures are wrapped, and SessionException is declared so it passes through
	 * unwrapped. The order of the two catch blocks does not matter because neither exception type
	 * is a subclass of the other.
	 */
	public static IPetrobrCompositionTemplateDao newCompositionTemplateDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrCompositionTemplateDao petrobrCompositionTemplateDao;
		try {
			petrobrCompositionTemplateDao = new PetrobrCompositionTemplateDao(
					sessionId);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrCompositionTemplateDao;
	}

	/**
	 * Igneous/metamorphic composition template with the same catch set and the same pass-through
	 * of SessionException as newCompositionTemplateDao.
	 */
	public static IPetrobrCompositionTemplateDao newCompositionTemplateIgneMetaDao(
			UUID sessionId) throws GenericException, SessionException {
		IPetrobrCompositionTemplateDao petrobrCompositionTemplateIgneMetaDao;
		try {
			petrobrCompositionTemplateIgneMetaDao = new PetrobrCompositionTemplateIgneMetaDao(
					sessionId);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		return petrobrCompositionTemplateIgneMetaDao;
	}

	/**
	 * Builds the picture set DAO directly. No checked exceptions are declared, so callers need no
	 * try block.
	 */
	public static IPetrobrPictureSetDao newPictureSetDao(UUID sessionId) {
		IPetrobrPictureSetDao petrobrPictureSetDao;
		petrobrPictureSetDao = new PetrobrPictureSetDao(sessionId);
		return petrobrPictureSetDao;
	}
}
