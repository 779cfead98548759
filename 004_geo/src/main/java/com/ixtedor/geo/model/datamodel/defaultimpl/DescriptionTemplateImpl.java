/*
 * Pairs a description identifier with a last-update date, an optional loaded petrographic
 * description and an excludable flag. Equality and hashing use the identifier, the date and the
 * flag, but not the loaded description.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.Date;

public class DescriptionTemplateImpl implements DescriptionTemplate {
    private IDDescription iddTemplate;
    private Date dtLastUpdate;
    /**
     * Transient, so serialisation leaves it out and a deserialised template starts with null here
     * until setData is called.
     */
    private transient PetrographicDescription pDesc;
    private boolean bolExcludable;

    public DescriptionTemplateImpl(IDDescription template, Date date) {
        this.iddTemplate = template;
        this.dtLastUpdate = date;
        // New templates start as excludable until setExcludable changes them.
        bolExcludable = true;
    }

    @Override
    public void setTemplate(IDDescription template) {
        this.iddTemplate = template;
    }

    @Override
    public IDDescription getTemplate() {
        return iddTemplate;
    }

    @Override
    public Date getLastUpdate() {
        return dtLastUpdate;
    }

    @Override
    public void setLastUpdate(Date date) {
        this.dtLastUpdate = date;
    }

    @Override
    public String toString() {
        // Walks template, description and name, so it throws NullPointerException if the template
        // or its description is null.
        return this.getTemplate().getDescription().getName();
    }

    @Override
    public void setData(PetrographicDescription pDesc) {
        this.pDesc = pDesc;
    }

    @Override
    public PetrographicDescription getData() {
        return this.pDesc;
    }

    @Override
    public void setExcludable(boolean b) {
        bolExcludable = b;
    }

    @Override
    public boolean isExcludable() {
        return bolExcludable;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, and leaves out the loaded
        // description.
        int hash = 5;
        hash = 37 * hash + (iddTemplate != null ? iddTemplate.hashCode() : 0);
        hash = 37 * hash + (dtLastUpdate != null ? dtLastUpdate.hashCode() : 0);
        hash = 37 * hash + (bolExcludable ? 1 : 0);
        return hash;
    }

    @Override
    @SuppressWarnings("ReturnOfBooleanLiteral")
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof DescriptionTemplateImpl)) {
            return false;
        }

        DescriptionTemplateImpl o = (DescriptionTemplateImpl) other;
        boolean isEqual = true;
        isEqual &= (iddTemplate != null ? (iddTemplate.equals(o.iddTemplate)) : (o.iddTemplate == null));
        isEqual &= (dtLastUpdate != null ? (dtLastUpdate.equals(o.dtLastUpdate)) : (o.dtLastUpdate == null));
        isEqual &= (bolExcludable == o.bolExcludable);

        return isEqual;
    }
}
