/*
 * Fixed English action texts for the activity log. They fall into groups: refused permissions,
 * granted permissions, module opened, module exited, and description or sample events.
 */
package com.ixtedor.geo.dao.system;

public class LogMessages {

	/**
	 * Login failure text; OK_LOG is its success counterpart.
	 */
	public static final String ERROR_LOG = "Login or password invalid";

	/**
	 * Refused-permission texts. The part after the colon names the module, and a second colon
	 * narrows it to a sub-area of that module.
	 */
	public static final String ERROR_PERMISSION_USEREDIT = "Insufficient permission: UserEdit";

	public static final String ERROR_PERMISSION_USEREDIT_USER = "Insufficient permission: UserEdit: User";

	public static final String ERROR_PERMISSION_USEREDIT_PROJECT = "Insufficient permission: UserEdit: Projects";

	public static final String ERROR_PERMISSION_USEREDIT_LOG = "Insufficient permission: UserEdit: Logs";

	public static final String ERROR_PERMISSION_RECOVERY = "Insufficient permission: Recovery";

	public static final String ERROR_PERMISSION_PETROGRAPHER = "Insufficient permission: PetroGrapher";

	public static final String ERROR_PERMISSION_PETROLEDGE = "Insufficient permission: Petroledge";

	public static final String ERROR_PERMISSION_PETROQUERY = "Insufficient permission: PetroQuery";

	public static final String ERROR_PERMISSION_KBEDIT = "Insufficient permission: KBEdit";

	public static final String ERROR_PERMISSION_EXPORTAT = "Insufficient permission: ExportAT";

	public static final String ERROR_PERMISSION_WELLDATA = "Insufficient permission: WellData";

	public static final String ERROR_PERMISSION_DELETE_DESCRIPTION = "Insufficient permission: Delete Description";

	/**
	 * Every text here is far shorter than 255 characters, so DefaultLogDAOImpl.log would never cut
	 * one if it is stored as an action.
	 */
	public static final String OK_LOG = "Sucessfully login";

	/**
	 * Granted and refused texts are not paired one for one. PETROGRAPHER has a refused text above
	 * and an opened text below, but no granted text here.
	 */
	public static final String OK_PERMISSION_ACCESS_PETROLEDGE = "OK Access Permission: Petroledge";

	public static final String OK_PERMISSION_ACCESS_PETROQUERY = "OK Access Permission: PetroQuery";

	public static final String OK_PERMISSION_ACCESS_USEREDIT = "OK Access Permission: UserEdit";

	public static final String OK_PERMISSION_ACCESS_USEREDIT_USER = "OK Access Permission: Users";

	public static final String OK_PERMISSION_ACCESS_USEREDIT_PROJECT = "OK Access Permission: Projects";

	public static final String OK_PERMISSION_ACCESS_USEREDIT_LOG = "OK Access Permission: Logs";

	public static final String OK_PERMISSION_ACCESS_RECOVERY = "OK Access Permission: Recovery";

	public static final String OK_PERMISSION_ACCESS_KBEDIT = "OK Access Permission: KBEdit";

	public static final String OK_PERMISSION_ACCESS_EXPORTAT = "OK Access Permission: ExportAT";

	public static final String OK_PERMISSION_ACCESS_WELLDATA = "OK Access Permission: WellData";

	public static final String OK_PERMISSION_ACCESS_DELETE_DESCRIPTION = "OK Access Permission: Delete Description";

	/**
	 * Texts recorded once a module has opened, one per module or sub-area. Delete-description has
	 * no opened text.
	 */
	public static final String OK_OPEN_PETROGRAPHER = "Sucessfully open PetroGrapher";

	public static final String OK_OPEN_PETROLEDGE = "Sucessfully open Petroledge";

	public static final String OK_OPEN_PETROQUERY = "Sucessfully open PetroQuery";

	public static final String OK_OPEN_USEREDIT = "Sucessfully open UserEdit";

	public static final String OK_OPEN_USEREDIT_USER = "Sucessfully open UserEdit: Users";

	public static final String OK_OPEN_USEREDIT_PROJECT = "Sucessfully open UserEdit: Projects";

	public static final String OK_OPEN_USEREDIT_LOG = "Sucessfully open UserEdit: Logs";

	public static final String OK_OPEN_RECOVERY = "Sucessfully open Recovery";

	public static final String OK_OPEN_KBEDIT = "Sucessfully open KBEdit";

	public static final String OK_OPEN_EXPORTAT = "Sucessfully open ExportAT";

	public static final String OK_OPEN_WELLDATA = "Sucessfully open WellData";

	/**
	 * Only six modules have exit texts; OK_OPEN_PETROLEDGE and OK_OPEN_RECOVERY have no CLOSE_
	 * counterpart.
	 */
	public static final String CLOSE_PETROGRAPHER = "Exited PetroGrapher";

	public static final String CLOSE_PETROQUERY = "Exited PetroQuery";

	public static final String CLOSE_KBEDIT = "Exited KBEdit";

	public static final String CLOSE_USEREDIT = "Exited UserEdit";

	public static final String CLOSE_EXPORTAT = "Exited ExportAT";

	public static final String CLOSE_WELLDATA = "Exited WellData";

	/**
	 * Data events on samples and descriptions rather than module access. SAVE_NEW_DESCRIPTION is
	 * kept apart from SAVE_DESCRIPTION, so a first save can be told from later ones.
	 */
	public static final String SAVE_SAMPLE = "Saved Sample";

	public static final String OPEN_DESCRIPTION = "Description opened";

	public static final String DELETE_DESCRIPTION = "Description deleted";

	public static final String CLOSE_DESCRIPTION = "Description closed";

	public static final String SAVE_DESCRIPTION = "Description saved";

	public static final String SAVE_NEW_DESCRIPTION = "New description saved";

	/**
	 * Atlas photo events: a removal, and the reversal of a publish.
	 */
	public static final String ATLAS_PHOTO_REMOVED = "Atlas photo removed";

	public static final String ATLAS_PHOTO_PUBLISH_REVERTED = "Atlas photo publish reverted";
}
