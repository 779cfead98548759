/*
 * Supplies fixed product details through the ListItemSource interface: getLabel returns the
 * product name, getText the edition and getValue a version string built once in the constructor.
 * The version ends with a two-digit code for the session's default language, so a later language
 * change shows up only in a new instance.
 */
package pointcounter.ui;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.security.SessionManagement;

import java.util.Locale;

import pointcounter.config.SystemConfig;

public class ProductInfoImpl implements ListItemSource {
//--------------------------------------------------------------------------
//----------------------- entries
//--------------------------------------------------------------------------


    private String productName = "Counterledge System";
    private String edition = "examplevendor";

    private String version = "";
//--------------------------------------------------------------------------
//----------------------- constructors
//--------------------------------------------------------------------------

    public ProductInfoImpl() {
        // Code 11 maps to Workstation; 12 would give Server and any other code FIX.
        edition = editionName(11);
        // With a PTBR session this gives 3.1.0.1111, with ENUS 3.1.0.1110, and with any other
        // locale 3.1.0.1100.
        version = "3.1.0.11" + buildEditionCode();
    }
//--------------------------------------------------------------------------
//----------------------- implementation
//--------------------------------------------------------------------------

    private String buildEditionCode() {
        String code = "00";

        // A current client session is needed, since the language comes from that session's
        // SystemConfig.
        Locale currentLang = SystemConfig.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getDefaultLanguage();
        if (currentLang.equals(I18NProviderCommon.ENUS)) {
            code = "10";
        } else if (currentLang.equals(I18NProviderCommon.PTBR)) {
            code = "11";
        }
        return code;
    }

    private String editionName(int code) {
        String result = "FIX";

        switch (code) {
            case 11:
                result = "Workstation";
                break;

            case 12:
                result = "Server";
                break;

            default:
                break;
        }

        return result;
    }

    public boolean isFirst() {
        return true;
    }

    public int getIndex() {
        return 2;
    }

    public String getText() {
        return edition;
    }

    public String getValue() {
        return version;
    }

    public String getLabel() {
        return productName;
    }

    public boolean isLast() {
        return true;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isAutoLogin() {
        return false;
    }

    public boolean isSilentLogin() {
        return false;
    }
}
