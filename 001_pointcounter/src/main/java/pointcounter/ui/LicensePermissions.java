package pointcounter.ui;

import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.LimitHelper;

import java.util.Calendar;

/**
 * Hold references for collaborators and data that are kept together to describe the
 * runtime limitations of the present system installation.
 */
public class LicensePermissions implements SessionState {

	/**
	 * Checks the access of the currently logged-in user.
	 */
	private SessionUserFilter accessChecker = null;
	/**
	 * Its getID is cast to Double in the permission checks, so it must return a Double, as
	 * SessionUser does.
	 */
	private ItfSessionUser owner = null;
	/**
	 * Checks user permissions
	 */
	private ValueAcceptor permissionChecker = null;
	/**
	 * License information and limits
	 */
	private ListItemSource licenseInfo = null;
	/**
	 * Counts stored descriptions for limit checking
	 */
	private DescriptionDao usageCounter = null;

	/**
	 * Creates an object capable of indicating if a system installation may be used or not.
	 * @param licenseOwner representation of the user that owns the license
	 * @param canUse object for user permission checks
	 * @param accessChecker object for application permission checks
	 * @param licenseInfo license number and configuration
	 * @param usageCounter object for local count of objects for limit checking
	 */
	protected LicensePermissions(ItfSessionUser licenseOwner, ValueAcceptor canUse, SessionUserFilter accessChecker,
			ListItemSource licenseInfo,
			DescriptionDao usageCounter) {
		owner = licenseOwner;
		this.permissionChecker = canUse;
		this.accessChecker = accessChecker;
		this.licenseInfo = licenseInfo;
		this.usageCounter = usageCounter;
	}

	/**
	 * Checks current time against limit date
	 * @return true if current time is before or equal to limit date (last valid day), false otherwise
	 */
	public boolean canEvaluateAPP() {
		// Only first-installation licenses carry a date limit. All others always pass.
		boolean result = true;
		//check if this is a first installation
		if (licenseInfo.isFirst()) {
			Calendar rightNow = Calendar.getInstance();
			Calendar lastDay = Calendar.getInstance();
			Calendar warningDay = Calendar.getInstance();
			//Warning: month is zero-based. March is index 2, April is index 3.
			lastDay.set(2016, 3, 1);
			warningDay.set(2016, 2, 15);
			if (rightNow.compareTo(lastDay) <= 0) {
				result = result & true;
			} else {
				result = false;
				// Past the limit the check fails and the limit dialog is shown.
				LimitHelper.showDateLimit(null);
			}
			// The warning is checked separately, so after the last day both the warning and the
			// limit dialog appear.
			if (rightNow.after(warningDay)) {
				LimitHelper.showDateWarning(null);
			}
		}
		return result;
	}

	/**
	 * If this a first installation run, checks whether the count of stored descriptions
	 * has reached the license limit.
	 * @return false if the limit is reached, true otherwise
	 */
	public boolean isOpen() {
		boolean result = true;
		int countVal = usageCounter.countDescriptions();
		if (licenseInfo.isFirst()) {
			// The limit comes from getIndex. With a limit of 50, 49 stored descriptions stay open
			// and 50 close it.
			if (countVal >= licenseInfo.getIndex()) {
				result = false;
				} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Composition method that checks every prerequisitie to this tool to be used
	 * @return true if the date check passes and any permission is granted, false otherwise
	 */
	public boolean isReady() {
		// permission codes checked for the owner
		return this.canEvaluateAPP() &&
				permissionChecker.accept((Double) owner.getID(), 500000) |
				permissionChecker.accept((Double) owner.getID(), 500002) |
				permissionChecker.accept((Double) owner.getID(), 500003) |
				accessChecker.checkAccess(owner);
	}

	/**
	 * Checks for owner permission to edit other users
	 * @return true if this license owner can do the intended maintenance
	 */
	public boolean canUseUserEdit() {
		return permissionChecker.accept((Double) owner.getID(), 500001);
	}

	/**
	 * Gets license owner representation
	 * @return the owner field
	 */
	public ItfSessionUser getOwner() {
		return owner;
	}

	public boolean isRockEditorMediator() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getSystemID() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
