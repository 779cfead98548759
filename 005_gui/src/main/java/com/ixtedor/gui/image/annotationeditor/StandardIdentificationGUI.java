package com.ixtedor.gui.image.annotationeditor;

import java.awt.Dimension;

/**
 * Panel that shows and edits the identification of an annotated picture: origin, thin section,
 * depth, stratigraphic unit, basin, field, location, author, mediator and observations.
 * Implementations are Swing components, chosen by GUIFactory for the configured client.
 */
public interface StandardIdentificationGUI {

    void setVisible(boolean b);

    void setPreferredSize(Dimension d);

    void update();

    void setWell(String well);

    String getWell();

    void setThinSection(String thinSection);

    String getThinSection();

    void setDepth(Float depth);

    Float getDepth();

    void setUnit(String unit);

    String getUnit();

    void setBasin(String basin);

    String getBasin();

    void setField(String field);

    String getField();

    void setAuthor(String author);

    String getAuthor();

    void setMediator(String mediator);

    String getMediator();

    void setCountry(String country);

    String getCountry();

    void setPetrobrasThinSection(Boolean b);

    boolean getPetrobrasThinSection();

    void setState(String state);

    String getState();

    void setPlace(String place);

    String getPlace();

    void setObservations(String obs);

    String getObservations();

    void setFieldsEditable(boolean editable);
}
