/*
 * Wraps a remote document web service so photos in a fixed category and element can be checked for
 * edit rights, loaded as Picture objects, and turned back into document beans and custom field
 * values for upload. Every public operation that calls the service opens the shared
 * WebServiceConnect with the user's and session's parameters and closes it in a finally block.
 * Search and lookup results pass as DocumentAndFields pairs into createPhoto, which calls
 * fillPhotoIdentification once per field to fill a PictureIdentification. Custom field names and
 * ids are resolved at run time by ontology name through WebServiceHelper, so the code matches
 * fields by those names and not by fixed ids.
 */
package com.ixtedor.geo.util;

import br.com.petrobras.basedoc.DocumentBean;
import br.com.petrobras.basedoc.DocumentWebService;
import br.com.petrobras.basedoc.FieldBean;
import br.com.petrobras.basedoc.FieldValueBean;
import br.com.petrobras.basedoc.FormatBean;
import br.com.petrobras.basedoc.SearchResult;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.xml.AttributeValue;
import com.ixtedor.docbase.ws.EnumSystemID;
import com.ixtedor.docbase.ws.WSParametersBuilder;
import com.ixtedor.docbase.ws.WebServiceConnect;
import com.ixtedor.docbase.ws.WebServiceHelper;
import com.ixtedor.docbase.ws.WebServiceManager;
import com.ixtedor.docbase.ws.WebServiceParams;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.defaultimpl.CommonModelFactoryImpl;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.security.auth.login.LoginException;

public class WSRockviewerHelper
{

    /**
     * Number of decimal places in the stored depth value: the raw field is divided by 10^3 when
     * read, so "1500" becomes a depth of 1.5.
     */
    public static final int DECIMAL_AMOUNT = 3;
    /**
     * Localized message bundle shared by all instances; used for the message of the permission
     * failure in canLoginEditor.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    private String userName;
    private WebServiceHelper wsHelper;
    private UUID sessionID;
    /**
     * Model factory bound to the session given to the constructor; it builds every Picture and
     * PictureIdentification this helper returns.
     */
    private final DataModelFactory dmFactory;
    /**
     * Connection shared by all methods of this instance; each call opens it before remote work and
     * closes it in a finally block, so one instance is not meant to run two operations at the same
     * time.
     */
    private WebServiceConnect wsConnect;

    /**
     * Binds the user name and session to the factory, the field helper and the connection, so
     * every later call reuses the same session for its remote requests.
     */
    public WSRockviewerHelper(String pUserName, UUID pSessionId)
    {
        userName = pUserName;
        sessionID = pSessionId;
        dmFactory = DataModelFactory.getModelFactory(sessionID);
        wsHelper = new WebServiceHelper(pUserName, sessionID);
        wsConnect = new WebServiceConnect(sessionID);
    }

    /**
     *
     * @throws LoginException
     * @throws GenericException
     */
    public void canLoginEditor() throws LoginException, GenericException
    {
        try
        {
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            if (!WebServiceManager.getDocumentWebService(sessionID).hasCategoryWritePermission(WebServiceParams.ATLAS_CATEGORY_ID, WebServiceParams.ATLAS_ELEMENT_CODE))
            {
                throw new LoginException(rsbMsgs.getString("No_Update_Permission"));
            }

        } catch (RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
        wsConnect.stopWebService();
        }
    }

    /**
     *
     * @param photoId
     * @return
     * @throws GenericException
     */
    public Picture loadPhotoById(Integer photoId) throws GenericException
    {
        try
        {
            Picture result = null;
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            DocumentBean docBean = WebServiceManager.getDocumentWebService(sessionID).getDocument(photoId);

            DocumentWebService docWebService = WebServiceManager.getDocumentWebService(sessionID);
            // Field values are keyed by the id the service returned on the bean, not by the
            // argument passed in.
            FieldValueBean[] fieldValueBeans = docWebService.getDocumentFieldValue(docBean.getId());
            List<DocumentAndFields> lstDocFields = new ArrayList<>();

            lstDocFields.add(new DocumentAndFields(docBean, fieldValueBeans));

            result = createPhoto(lstDocFields);
            return result;
        } catch (RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }

    }

    /**
     *
     * @param description
     * @param author
     * @param source
     * @return
     * @throws GenericException
     */
    public Picture loadPhotoByDescription(String description, String author,String source) throws GenericException
    {
        try
        {
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            // Query grammar used by the service: field comparisons in parentheses joined by AND,
            // with custom fields quoted by their category name. For description "X" and source "S"
            // it reads (name = "X") AND (element_id = E) AND (category = C) AND ('<source field>'
            // = "S"). The inputs are inserted as given.
            String query = "(name = \"" + description + "\") AND " + "(element_id = " + WebServiceParams.ATLAS_ELEMENT_CODE + ") AND "
                    + "(category = " + WebServiceParams.ATLAS_CATEGORY_ID + ") AND "
                    + "('" + wsHelper.getCustomFieldByOntologyName("SISTEMA_FONTE").getCategoryName() + "' = \"" + source + "\")";
            // The author clause is added only for a non-null author, so passing null widens the
            // search to every author.
            if (author != null)
            {
                query = query + " AND ('" + wsHelper.getCustomFieldByOntologyName("NM_AUTHOR").getCategoryName() + "' = \"" + author + "\")";
            }
            SearchResult[] searchResults = WebServiceManager.getDocumentWebService(sessionID).searchDocumentInDatabase(query);

            List<DocumentAndFields> lstDocFields = new ArrayList<>();
            if (searchResults != null)
            {
                for (SearchResult searchResult : searchResults)
                {
                    // Each hit is reloaded in full because the search result carries only the id
                    // used here.
                    DocumentBean docBean = WebServiceManager.getDocumentWebService(sessionID).getDocument(searchResult.getId());
                    FieldValueBean[] fieldValueBeans = WebServiceManager.getDocumentWebService(sessionID).getDocumentFieldValue(docBean.getId());

                    lstDocFields.add(new DocumentAndFields(docBean, fieldValueBeans));
                }
            }
            return createPhoto(lstDocFields);
        } catch (RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        } catch (IOException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }

    /**
     * Builds a Picture from the first entry in the list that is not a thumbnail. For each entry
     * visited it makes a new identification keyed by the document id and fills it from every
     * field, so the identification kept is the one for the entry where the loop stopped. Example:
     * entries [10 thumbnail, 11 full] stop at 11, giving identification 11 with parent 11, and
     * name, subtitle and format taken from document 11. When every entry is a thumbnail, or the
     * list is empty, the parent id stays null and the method returns null.
     */
    private Picture createPhoto(List<DocumentAndFields> docFields) throws GenericException
    {
        Picture photo = null;
        PictureIdentification photoId = null;

        Double dblPhotoId = null;
        String photoName = null;
        String subtitle = null;

        Integer formatId = null;

        // Stops at the first document that is not a thumbnail
        for (DocumentAndFields docField : docFields)
        {
            DocumentBean docBean = docField.getDocBean();
            FieldValueBean[] fields = docField.getFields();

            // The id is narrowed to int before widening to Double, while the parent id below uses
            // doubleValue directly.
            photoId = dmFactory.newPictureIdentification(sessionID, new Double(docBean.getId().intValue()));
            boolean isThumbnail = false;
            for (FieldValueBean fieldValue : fields)
            {
                fillPhotoIdentification(photoId, fieldValue);
                FieldBean field = fieldValue.getField();
                String[] values = fieldValue.getValues();
                // A document counts as a thumbnail when its IN_THUMBNAIL field's first value is
                // "1" or "true" in any case; each field is expected to carry at least one value.
                if (field.getName().equals("IN_THUMBNAIL") && (values[0].equals("1") || values[0].equalsIgnoreCase("TRUE")))
                {
                    isThumbnail = true;
                }

            }
            // These three are overwritten on every pass, so after the loop they hold the values of
            // the last entry visited.
            photoName = docBean.getOriginalName();
            subtitle = docBean.getDescription();
            formatId = docBean.getFormatId();
            if (!isThumbnail)
            {
                // Setting the id only for a non-thumbnail entry is what lets the check below tell
                // whether a full-size photo was found.
                dblPhotoId = docBean.getId().doubleValue();
                break;
            }
        }
        if (photoId != null)
        {
            // The parent id is null when no non-thumbnail entry was found.
            photoId.setParentId(dblPhotoId);
        }
        // The format lookup needs the connection, which fillPhotoIdentification has already closed
        // in its own finally block, so it is opened again here.
        if (photoName != null && dblPhotoId != null)
        {
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            try{
                FormatBean formBean = WebServiceManager.getDocumentWebService(sessionID).getFormat(formatId);
                // The format's extension becomes the Picture's suffix; generateDocumentBean
                // rebuilds the file name from description and suffix.
                photo = dmFactory.newPicture(dblPhotoId, photoName, formBean.getExtension(), false, true, sessionID);
                // Subtitles are stored under the pt-BR locale; generateDocumentBean reads the same
                // locale, so both sides must use the same one.
                photo.setSubtitle(new Locale("pt", "BR"), subtitle);
                photo.setIdentification(photoId);
                photo.setDescription(photoName);
            } catch (RemoteException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            } finally {
                wsConnect.stopWebService();
            }
        }
        return photo;
    }

    /**
     * Copies one field value into the matching property of the identification by comparing the
     * field's name with the category name of each known custom field, looked up by ontology name.
     * Fields that match none of them are ignored. Only the first value is read. The method opens
     * and closes the shared connection itself, so after it returns the connection is closed even
     * if the caller had opened it.
     */
    public void fillPhotoIdentification(PictureIdentification photoId, FieldValueBean fieldValue) throws GenericException
    {
        FieldBean field = fieldValue.getField();
        String[] values = fieldValue.getValues();
        try {
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_BACIA").getCategoryName()))
            {
                photoId.setBasin(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_AUTHOR").getCategoryName()))
            {
                // Author and mediator become data users with id -1.0, holding only the stored
                // name.
                photoId.setAuthor(CommonModelFactoryImpl.getModelFactory().newDataUser(-1.0, values[0]));
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_MEDIATOR").getCategoryName()))
            {
                photoId.setMediator(CommonModelFactoryImpl.getModelFactory().newDataUser(-1.0, values[0]));
            }else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_PAIS").getCategoryName()))
            {
                photoId.setCountry(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("PROFUNDIDADE").getCategoryName()))
            {
                // A blank depth is stored as 0; otherwise the value is parsed as a float and
                // scaled down by DECIMAL_AMOUNT places. Text that cannot be parsed raises
                // NumberFormatException.
                if (!values[0].trim().equals(""))
                {
                    photoId.setDepth((float) (Float.valueOf(values[0]) / Math.pow(10, DECIMAL_AMOUNT)));
                }else{
                    photoId.setDepth(0f);
                }
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_CAMPO").getCategoryName()))
            {
                photoId.setField(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("TX_OBSERVACAO").getCategoryName()))
            {
                photoId.setObservation(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_LUGAR").getCategoryName()))
            {
                photoId.setPlace(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_ESTADO").getCategoryName()))
            {
                photoId.setState(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NR_LAMINA").getCategoryName()))
            {
                // The thin section id keeps only the stored text, with -1 as its numeric id.
                photoId.setThinID(new IDObject(Double.valueOf(-1), values[0]));
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NM_UNIDADE").getCategoryName()))
            {
                photoId.setUnit(values[0]);
            } else if (field.getName().equals(wsHelper.getCustomFieldByOntologyName("NR_POCO").getCategoryName()))
            {
                photoId.setOrigin(values[0]);
            }
        }finally{
            wsConnect.stopWebService();
        }
    }

    /**
     *
     * @param annotations
     * @return
     * @throws GenericException
     */
    public List<FieldValueBean> generateFieldValueByAnnotations(List<Annotation> annotations) throws GenericException
    {
        List<FieldValueBean> lstResult = new ArrayList<>();

        Map<String, List<AttributeValue>> mapAnnotations = new HashMap<>();

        for (Annotation annot : annotations)
        {
            String key = annot.getOntoAttribute().getFullName();

            List<AttributeValue> values;

            if (!mapAnnotations.containsKey(key))
            {
                values = new ArrayList<>();
            } else
            {
                values = mapAnnotations.get(key);
            }
            // Pega o valor relacionado
            Integer value = ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex();

            AttributeValue attValue = new AttributeValue(annot.getOntoAttribute().getID(), value);

            if (!values.contains(attValue))
            {
                values.add(attValue);
            }
            // Putting the list back is needed only for a new key; for an existing key it re-stores
            // the same list.
            mapAnnotations.put(key, values);
        }
        Iterator<String> annotKeys = mapAnnotations.keySet().iterator();
        while (annotKeys.hasNext())
        {
            try {
                FieldValueBean fieldValue = new FieldValueBean();
                String key = annotKeys.next();
                // The connection is opened and closed once per attribute, so a failure on one key
                // stops the loop and loses the beans built so far.
                wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
                FieldBean fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                        WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName(key).getFieldId());
                List<AttributeValue> lstAttValue = mapAnnotations.get(key);
                List<String> lstValues = new ArrayList<>();
                for (AttributeValue attValue : lstAttValue)
                {
                    lstValues.add(String.valueOf(attValue.getValueId()));
                }
                // Copies the strings into the array shape that FieldValueBean.setValues takes.
                String[] value = new String[lstValues.size()];
                for (int i = 0; i < lstValues.size(); i++)
                {
                    value[i] = lstValues.get(i);
                }
                fieldValue.setField(fieldBean);
                fieldValue.setValues(value);
                lstResult.add(fieldValue);
            } catch (RemoteException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            } finally {
                 wsConnect.stopWebService();
            }
        }
        return lstResult;
    }

    /**
     * Builds a search query that requires every given value of every key, then restricts the
     * search to the photo category and to the source system value "AtlasViewer". Example: {"A":
     * [1, 2]} gives ('A' = "1") AND ('A' = "2") AND (category = C) AND ('<source field>' =
     * "AtlasViewer"). An empty map leaves only the category and source clauses, and keys are used
     * as field names exactly as given.
     */
    public String generateAnnotationsQuery(Map<String, List<Integer>> mapAnnots) throws GenericException
    {
        Iterator<String> itKey = mapAnnots.keySet().iterator();
        String result = "";
        while (itKey.hasNext())
        {
            String key = itKey.next();
            List<Integer> lstValue = mapAnnots.get(key);
            for (Integer i : lstValue)
            {
                // Each term ends with " AND ", which the category clause appended after the loop
                // always follows, so the query never ends on a dangling AND.
                result = result + "('" + key + "'" + " = \"" + i + "\")" + " AND ";
            }
        }
        result = result + "(category = " + WebServiceParams.ATLAS_CATEGORY_ID + ")";

        try {
            // The connection is needed only to resolve the source field's category name; it is
            // closed again before the string is returned.
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            String key = wsHelper.getCustomFieldByOntologyName("SISTEMA_FONTE").getCategoryName();
            result = result + " AND ('" + key + "' = \"" + "AtlasViewer" + "\")";
            return result;
        }finally{
            wsConnect.stopWebService();
        }
       

    }

    /**
     * Builds a new document bean for uploading a Picture, filled only from local data with no
     * remote call. Its original name is description plus suffix, so "sample" with "jpg" becomes
     * "sample.jpg", and its description is the pt-BR subtitle. The date is the current time in
     * epoch milliseconds, and the category, element and origin are the ones the rest of this class
     * reads and writes.
     */
    public DocumentBean generateDocumentBean(Picture photo) throws GenericException, SessionException
    {
        DocumentBean doc = new DocumentBean();
        Date date = new Date();
        doc.setDate(date.getTime());
        doc.setOriginalName(photo.getDescription() + "." + photo.getSuffix());
        doc.setName(photo.getDescription());
        doc.setDescription(photo.getSubtitle(new Locale("pt", "BR")));
        doc.setAccessId(3);
        doc.setStatusId(1);
        doc.setTypeId(2);
        doc.setCategoryId(WebServiceParams.ATLAS_CATEGORY_ID);
        doc.setElementDBCode(WebServiceParams.ATLAS_ELEMENT_CODE);
        doc.setNodeType("D");

        doc.setOriginCode(WebServiceParams.ATLAS_ORIGIN_CODE);

        // Marks the upload as not zipped.
        doc.setZippedFileEnabled(false);

        return doc;
    }

    /**
     * Converts an identification into field values for upload. Author, unit, basin, field,
     * country, state, place and observation are each added only when non-null and not blank, and
     * the Petrobras thin-section flag is always added as "1" or "0". For an identification with
     * only a unit "U" and the flag off, the result is two beans: NM_UNIDADE ["U"] and
     * IN_LAMINA_PETROBRAS ["0"]. A null identification gives an empty list.
     */
    public List<FieldValueBean> generateIdentificationFieldBeans(PictureIdentification photoIdent) throws GenericException
    {
        List<FieldValueBean> result = new ArrayList<>();
        FieldValueBean fieldValue = null;
        FieldBean fieldBean = null;
        try
        {
            if (photoIdent != null)
            {
                wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
                // For the author the check reads the name of the user object, so an author whose
                // name is blank is left out.
                if ((photoIdent.getAuthor() != null) && (!photoIdent.getAuthor().getName().trim().equals("")))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_AUTHOR").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getAuthor().getName()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getUnit() != null) && !photoIdent.getUnit().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_UNIDADE").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getUnit()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getBasin() != null) && !photoIdent.getBasin().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_BACIA").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getBasin()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getField() != null) && !photoIdent.getField().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_CAMPO").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getField()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getCountry() != null) && !photoIdent.getCountry().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_PAIS").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getCountry()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getState() != null) && !photoIdent.getState().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_ESTADO").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getState()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getPlace() != null) && !photoIdent.getPlace().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("NM_LUGAR").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getPlace()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }

                if ((photoIdent.getObservation() != null) && !photoIdent.getObservation().trim().equals(""))
                {
                    fieldValue = new FieldValueBean();
                    fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                            WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("TX_OBSERVACAO").getFieldId());
                    String[] value = new String[]
                    {
                        photoIdent.getObservation()
                    };
                    fieldValue.setField(fieldBean);
                    fieldValue.setValues(value);
                    result.add(fieldValue);
                }
                // The flag is written on every call so the stored value always reflects the
                // identification, even when it is false.
                fieldValue = new FieldValueBean();
                fieldBean = WebServiceManager.getDocumentWebService(sessionID).getCategoryField(
                        WebServiceParams.ATLAS_CATEGORY_ID, wsHelper.getCustomFieldByOntologyName("IN_LAMINA_PETROBRAS").getFieldId());
                fieldValue.setField(fieldBean);
                if (photoIdent.isPetrobrasThinSection())
                {
                    String[] value = new String[]
                    {
                        "1"
                    };
                    fieldValue.setValues(value);
                } else
                {
                    String[] value = new String[]
                    {
                        "0"
                    };
                    fieldValue.setValues(value);
                }
                result.add(fieldValue);
            }
        } catch (RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
        return result;
    }

    /**
     * Asks the service for the upload address of the photo category and element, wrapping a
     * RemoteException in GenericException.
     */
    public String getRockViewerUploadURL() throws GenericException
    {
        try{
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
            return WebServiceManager.getDocumentWebService(sessionID).getUploadURL(WebServiceParams.ATLAS_CATEGORY_ID, WebServiceParams.ATLAS_ELEMENT_CODE);
        }catch(RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }finally{
           wsConnect.stopWebService();
        }
       
    }

    /**
     * Looks up a field of the photo category by its numeric id, opening and closing the shared
     * connection around the single call.
     */
    public FieldBean getRockViewerField(Integer fieldID) throws GenericException
    {
        try{
            wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
             return WebServiceManager.getDocumentWebService(sessionID).getCategoryField(WebServiceParams.ATLAS_CATEGORY_ID, fieldID);
        }catch(RemoteException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }finally{
            wsConnect.stopWebService();
        }
       
    }

    /**
     * Pairs a document with its field values so createPhoto can read both for each search hit
     * without a further remote call.
     */
    private class DocumentAndFields
    {

        private DocumentBean docBean;
        private FieldValueBean[] fields;

        public DocumentAndFields(DocumentBean docBean, FieldValueBean[] fields)
        {
            this.docBean = docBean;
            this.fields = fields;
        }

        public DocumentBean getDocBean()
        {
            return docBean;
        }

        public void setDocBean(DocumentBean docBean)
        {
            this.docBean = docBean;
        }

        public FieldValueBean[] getFields()
        {
            return fields;
        }

        public void setFields(FieldValueBean[] fields)
        {
            this.fields = fields;
        }
    }
}
