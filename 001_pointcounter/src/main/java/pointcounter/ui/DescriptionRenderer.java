/*
 * Renders a petrographic description into a named document for a locale.
 */
package pointcounter.ui;

import java.util.Locale;

public interface DescriptionRenderer {
    OperationStatus create(PetrographicDescription description, String documentName, Locale userLocale);

    String getStylesheetPath();
}
