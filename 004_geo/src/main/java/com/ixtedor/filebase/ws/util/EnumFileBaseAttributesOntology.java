package com.ixtedor.filebase.ws.util;

/**
 * The file base attributes the program reads and writes, by the ontology name they stand for.
 * Each has the attribute's ID and its name in the file base categories (the ontology name), and
 * the key that searches the attribute's values. UNKNOWN_ stands for any other name.
 */
public enum EnumFileBaseAttributesOntology
{
    IN_THUMBNAIL(1),
    SISTEMA_FONTE(2),
    NM_AUTHOR(3),
    NM_MEDIATOR(4),
    NM_UNIDADE(5),
    NM_BACIA(6),
    NM_CAMPO(7),
    NM_PAIS(8),
    NM_ESTADO(9),
    NM_LUGAR(10),
    TX_OBSERVACAO(11),
    IN_LAMINA_PETROBRAS(12),
    PROFUNDIDADE(13),
    NR_LAMINA(14),
    NR_POCO(15),
    CHAVE_LAMINA(16),
    NR_DESCRIPTION_ID(17),
    NR_REGISTRO_PRODUTO(18),
    NR_SEQUENCIAL_PRODUTO(19),
    FONTE_DADOS(20),
    PROFUNDIDADE_FOTO(21),
    NR_TESTEMUNHO(22),
    SQ_AM_LATERAL(23),
    UNKNOWN_(-1);

    private final Integer fieldId;

    EnumFileBaseAttributesOntology(int fieldId)
    {
        this.fieldId = fieldId;
    }

    /**
     * The constant of that ontology name, or UNKNOWN_.
     */
    public static EnumFileBaseAttributesOntology getFileBaseAttributeByOntologyName(String ontologyName)
    {
        for (EnumFileBaseAttributesOntology attribute : values())
        {
            if (attribute != UNKNOWN_ && attribute.name().equals(ontologyName))
            {
                return attribute;
            }
        }
        return UNKNOWN_;
    }

    public Integer getFieldId()
    {
        return fieldId;
    }

    /**
     * The attribute's name in the file base categories.
     */
    public String getCategoryName()
    {
        return name();
    }

    /**
     * The search key of the attribute's values, as in "(file_attribute_16: 345)".
     */
    public String getFileBaseKey()
    {
        return "file_attribute_" + fieldId;
    }
}
