package com.ixtedor.filebase.ws.controller;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.JAXBException;

import petrobras.ep.biaep.services.ws.ClassificationsWithSubjectsDiffsException;
import petrobras.ep.biaep.services.ws.CountryDoesNotExistException;
import petrobras.ep.biaep.services.ws.ElementsDoNotExistException;
import petrobras.ep.biaep.services.ws.FileAttribute;
import petrobras.ep.biaep.services.ws.FileAttributeValue;
import petrobras.ep.biaep.services.ws.FileAttributesDoNotExistException;
import petrobras.ep.biaep.services.ws.FileDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileFormatDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileFormatExtensionMismatchException;
import petrobras.ep.biaep.services.ws.FileHasPartsException;
import petrobras.ep.biaep.services.ws.FileMetadata;
import petrobras.ep.biaep.services.ws.FileSecretLevelDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileService;
import petrobras.ep.biaep.services.ws.FileStateDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileVersionDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileVersionIsNotCurrentException;
import petrobras.ep.biaep.services.ws.ManyValuesForMonovaluedFileAttributesException;
import petrobras.ep.biaep.services.ws.PermissionFailure_Exception;
import petrobras.ep.biaep.services.ws.RequiredFileAttributesWithoutValueException;
import petrobras.ep.biaep.services.ws.SubjectsClassificationRestrictionViolationException;
import petrobras.ep.biaep.services.ws.SubjectsDoNotExistException;
import petrobras.ep.biaep.services.ws.TaxonomiesDoNotExistException;
import petrobras.ep.biaep.services.ws.WrongTypeForFileAttributesValuesException;

/**
 * The file operations of the file base for one session: storing, reading, versioning and deleting
 * files and their attribute values. A version number of -1 stands for the latest version. Every
 * change makes a new version, and changes must name the current one.
 */
public class FileServiceController {

    private static final Map<UUID, FileServiceController> mapInstances = new HashMap<UUID, FileServiceController>();
    private final FileService service = new FileService();

    private FileServiceController() {
    }

    /**
     * The session's controller, created on first use. JAXBException is the service client's
     * data-binding failure.
     */
    public static synchronized FileServiceController getInstance(UUID sessionID) throws JAXBException {
        FileServiceController instance = mapInstances.get(sessionID);
        if (instance == null) {
            instance = new FileServiceController();
            mapInstances.put(sessionID, instance);
        }
        return instance;
    }

    /**
     * The attributes the category defines.
     */
    public List<FileAttribute> getFileAttributes(Long categoryID)
            throws CountryDoesNotExistException, TaxonomiesDoNotExistException {
        return service.getFileAttributes(categoryID);
    }

    /**
     * Stores a new file in the category, filed under the element and origin, and returns the
     * metadata of its first version.
     */
    public FileMetadata insertFile(File file, String fileName, String title, String description,
            Integer categoryID, Integer elementCode, Integer originCode, List<FileAttributeValue> attributeValues)
            throws RequiredFileAttributesWithoutValueException, FileSecretLevelDoesNotExistException,
            SubjectsClassificationRestrictionViolationException, PermissionFailure_Exception,
            FileFormatExtensionMismatchException, ManyValuesForMonovaluedFileAttributesException,
            FileStateDoesNotExistException, SubjectsDoNotExistException,
            WrongTypeForFileAttributesValuesException, ElementsDoNotExistException,
            ClassificationsWithSubjectsDiffsException, FileFormatDoesNotExistException,
            FileAttributesDoNotExistException, CountryDoesNotExistException {
        return service.insertFile(file, fileName, title, description, categoryID, elementCode, originCode,
                attributeValues);
    }

    /**
     * A local copy of the content of the file version.
     */
    public File downloadFile(String fileGUID, Integer fileVersion) throws FileHasPartsException,
            FileVersionDoesNotExistException, FileDoesNotExistException, PermissionFailure_Exception,
            CountryDoesNotExistException, IOException {
        return service.downloadFile(fileGUID, fileVersion);
    }

    public FileMetadata getFileMetaData(String fileGUID, Integer fileVersion)
            throws FileVersionDoesNotExistException, FileDoesNotExistException, CountryDoesNotExistException {
        return service.getFileMetaData(fileGUID, fileVersion);
    }

    public List<FileAttributeValue> getFileAttributeValues(String fileGUID, Integer fileVersion)
            throws FileVersionDoesNotExistException, FileDoesNotExistException, CountryDoesNotExistException {
        return service.getFileAttributeValues(fileGUID, fileVersion);
    }

    /**
     * Replaces all attribute values of the file and returns the new version number.
     */
    public Integer setFileAttributeValues(String fileGUID, Integer fileVersion, List<FileAttributeValue> attributeValues)
            throws RequiredFileAttributesWithoutValueException, FileDoesNotExistException,
            FileVersionIsNotCurrentException, PermissionFailure_Exception,
            ManyValuesForMonovaluedFileAttributesException, FileAttributesDoNotExistException,
            WrongTypeForFileAttributesValuesException, FileVersionDoesNotExistException,
            CountryDoesNotExistException {
        return service.setFileAttributeValues(fileGUID, fileVersion, attributeValues);
    }

    /**
     * Replaces the values of the given attributes only and returns the new version number.
     */
    public Integer updateFileAttributeValues(String fileGUID, Integer fileVersion, List<FileAttributeValue> attributeValues)
            throws FileDoesNotExistException, FileVersionDoesNotExistException,
            RequiredFileAttributesWithoutValueException, FileVersionIsNotCurrentException,
            PermissionFailure_Exception, ManyValuesForMonovaluedFileAttributesException,
            FileAttributesDoNotExistException, WrongTypeForFileAttributesValuesException,
            CountryDoesNotExistException {
        return service.updateFileAttributeValues(fileGUID, fileVersion, attributeValues);
    }

    /**
     * Replaces the content of the file and returns the metadata of the new version.
     */
    public FileMetadata updateFileContent(String fileGUID, Integer fileVersion, File file)
            throws FileFormatExtensionMismatchException, FileSecretLevelDoesNotExistException,
            FileVersionIsNotCurrentException, PermissionFailure_Exception, FileStateDoesNotExistException,
            FileFormatDoesNotExistException, FileVersionDoesNotExistException, FileDoesNotExistException,
            CountryDoesNotExistException {
        return service.updateFileContent(fileGUID, fileVersion, file);
    }

    /**
     * Removes the file, giving the reason to the file base.
     */
    public void deleteFile(String fileGUID, Integer fileVersion, String reason) throws FileDoesNotExistException,
            PermissionFailure_Exception, FileVersionIsNotCurrentException, CountryDoesNotExistException {
        service.deleteFile(fileGUID, fileVersion, reason);
    }
}
