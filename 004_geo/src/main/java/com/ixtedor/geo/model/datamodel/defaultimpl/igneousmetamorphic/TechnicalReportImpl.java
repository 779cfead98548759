/*
 * Stores a numbered technical report as two strings and links it both ways to the petrographic
 * description that owns it. setParent stores the description here and registers this report on it.
 * Given null, it unregisters the report and forgets the description, and the constructor uses the
 * same path. Equality, hashing and cloning look only at number and content, never at the parent
 * link.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;

public class TechnicalReportImpl extends GeologicalObjectImpl implements TechnicalReport {
    
    /**
     * Back-link to the owning description. It is transient, so Java serialization skips it, and
     * equals and hashCode ignore it.
     */
    private transient PetrographicDescription pdParent = null;
    private String number = null;
    private String content = null;

    /**
     * The constructor attaches through setParent, so a null argument leaves the report unattached,
     * and a non-null one has this report registered on it during construction.
     */
    public TechnicalReportImpl(PetrographicDescription pd) {
        setParent(pd);
    }

    /**
     * Final, so the call from the constructor can never reach a subclass override while the object
     * is still being built.
     */
    @Override
    public final void setParent(Parent parent) {
        if (parent == null) {
            if (pdParent != null) {
                pdParent.setTechnicalReport(null);
                pdParent = null;
            }
        } else {
            // A parent of any other Parent type fails here with ClassCastException before either
            // link changes.
            PetrographicDescription newParent = (PetrographicDescription) parent;
            // When the report moves to a different description, the old one is cleared first.
            // Setting the same description again skips this step and simply registers once more.
            if (pdParent != null && pdParent != newParent) {
                pdParent.setTechnicalReport(null);
            }
            pdParent = newParent;
            pdParent.setTechnicalReport(this);
        }
    }

    @Override
    public Parent getParent() {
        return pdParent;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Возвращает {@code true}, если этот объект равен указанному,
     * т. е. их значения совпадают.
     *
     * @return {@code true}, если этот объект равен указанному. Возвращает
     * {@code false}, если другой объект {@code null}.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }   // оба указывают на один адрес

        if (otherObject == null) {
            return false;
        }   // другой объект – null

        if (!(otherObject instanceof TechnicalReportImpl)) {
            return false;
        } // возможно, несовместимо
        // сравниваем поля

        TechnicalReportImpl other = (TechnicalReportImpl) otherObject;
        boolean isEqual;
        isEqual = true;
        // Null-safe comparison: two null numbers count as equal, but a null and a non-null do not.
        isEqual &= number != null ? number.equals(other.number) : other.number == null;
        isEqual &= content != null ? content.equals(other.content) : other.content == null;

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal reports hash alike. With both fields null
        // the result is 97 * (97 * 3 + 0) + 0 = 28227.
        int hash = 3;
        hash = 97 * hash + ( this.number != null ? this.number.hashCode() : 0 );
        hash = 97 * hash + ( this.content != null ? this.content.hashCode() : 0 );
        return hash;
    }

    @Override
    public TechnicalReport clone() {
        try {
            // Number and content are reassigned below, and because String is immutable, sharing
            // the references is enough.
            TechnicalReportImpl cloned = (TechnicalReportImpl) super.clone();
            // поля – String, можно оставить ссылки на них
            cloned.number = this.number;
            cloned.content = this.content;

            return cloned;
        } catch (CloneNotSupportedException e) {
            // этого не может произойти, класс поддерживает клонирование
            throw new AssertionError();
        }
    }
}
