/*
 * Stand-in for the bean DocumentBean (the description of a document) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class DocumentBean {

    private Integer id;
    private String name;
    private String originalName;
    private String description;
    private Integer formatId;
    private Integer categoryId;
    private Integer elementDBCode;
    private Integer originCode;
    private int accessId;
    private int statusId;
    private int typeId;
    private String nodeType;
    private long date;
    private boolean zippedFileEnabled;

    public Integer getId() {
        return id;
    }

    void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFormatId() {
        return formatId;
    }

    void setFormatId(Integer formatId) {
        this.formatId = formatId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setElementDBCode(Integer elementDBCode) {
        this.elementDBCode = elementDBCode;
    }

    public void setOriginCode(Integer originCode) {
        this.originCode = originCode;
    }

    public void setAccessId(int accessId) {
        this.accessId = accessId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setZippedFileEnabled(boolean zippedFileEnabled) {
        this.zippedFileEnabled = zippedFileEnabled;
    }
}
