/*
 * Checks for, fetches and records application updates, either from an online XML list or from a
 * local zip archive, and reports progress to a DownloadableUpdateListener. An updateBy method
 * stores the source and mode, then update starts a thread whose run picks the online or file path.
 * The online path reads the remote list and keeps entries whose version fits the system version
 * and that are not yet in the local descriptor. It queues these in a DownloadEngine, whose
 * callbacks arrive here and record the finished files through UpdateDescriptorManager. The file
 * path unpacks the archive, compares its descriptor with the local one and copies the new files
 * across.
 */
package com.ixtedor.common.updater;

import com.ixtedor.common.download.DownloadEngine;
import com.ixtedor.common.download.DownloadListener;
import com.ixtedor.common.download.DownloadModel;
import com.ixtedor.common.download.DownloadProcessState;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.zip.ZipManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

public class ControllerUpdater implements Runnable, DownloadListener { 
    public ResourceBundle rsbMsgs;
    /**
     * Versions chosen by the last online check, ordered by UpdateModel.compareTo; finalizeDownload
     * reads it to map finished downloads back to their updates.
     */
    private Set<UpdateModel> updatesSet;
    private URL url;
    private UpdateInfo info;
    private UpdateDescriptorManager udmManager; 
    private String updatePath;
    private DownloadableUpdateListener plProgressListener = null;
    /**
     * Keeps a descriptor loading failure from the constructor so that run can report it, since the
     * listener is only known once an update is requested.
     */
    private Exception exDescriptor = null;
    private Thread thEngineThread = null;
    private int updateType;    
    private static final int ONLINE_UPDATE = 0;
    private static final int FILE_UPDATE = 1;

    public ControllerUpdater(UpdateInfo updateInfo) {        
        info = updateInfo;
        // With null info only the bundle is set, so the updateBy methods and
        // areThereUpdatesToInstall, which read info or udmManager, need a non-null UpdateInfo.
        if (info == null) {
            rsbMsgs = I18NProviderCommon.getInstance().getBundle();            
        } else {
            File updateDir = new File(info.getUpdateDirectory());
            // Creates the directory and any missing parents before the descriptor inside it is
            // opened, because UpdateDescriptorManager writes a new descriptor there when none
            // exists.
            updateDir.mkdirs(); 
            rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());            
            try {
                udmManager = new UpdateDescriptorManager(info.getUpdateDescriptorPath());
            } catch (IOException ex) {
                ex.printStackTrace();
                exDescriptor = ex;
            } catch (JDOMException ex) {
                ex.printStackTrace();
                exDescriptor = ex;
            }
        }    
    }

    
    /**
     * Shared by all three updateBy methods: a missing listener is replaced by a no-op adapter so
     * later calls need no null checks, and the work runs on a new thread, so the call returns at
     * once.
     */
    private void update(DownloadableUpdateListener listener) {
        if(listener == null) { 
            plProgressListener = new DownloadableUpdateListenerAdapter();
        } else {
            plProgressListener = listener;
        }        
        //Run the update on a separate thread
        thEngineThread = new Thread(this);
        thEngineThread.start();
    }
    
    public void updateByURL(DownloadableUpdateListener listener){        
        // getDefaultUpdateListURL returns null for a malformed URL; getContent then throws inside
        // getUpdatesFromXML and the run ends with updateInterrupted.
        url = info.getDefaultUpdateListURL();
        updateType = ONLINE_UPDATE;
        update(listener);
    }
    
    public void updateByURL(String url, DownloadableUpdateListener listener){
        this.url = info.getCustomUpdateListURL(url);
        updateType = ONLINE_UPDATE;
        update(listener);
    }

    public void updateByFile(String filePath, DownloadableUpdateListener listener){
        updateType = FILE_UPDATE;
        updatePath = filePath;
        update(listener);
    } 
    
    /**
     * True when the local descriptor holds at least one update element.
     */
    public boolean areThereUpdatesToInstall() {       
        return !udmManager.getDownloadedUpdates().isEmpty();
    }

    public void run() {
        // updateStarted is always sent first, and a stored descriptor error takes precedence over
        // both update modes.
        plProgressListener.updateStarted();
        if (exDescriptor != null) {
            plProgressListener.updateInterrupted(exDescriptor);
        } else if (updateType == ONLINE_UPDATE) {
            getUpdatesFromXML(url);
        } else if (updateType == FILE_UPDATE) {
            getUpdatesFromFile(updatePath);
        }
        System.gc();
    }   
        
    private List<UpdateModel> getAvailableUpdates(URL xmlURL) throws UnknownHostException {
        List<UpdateModel> lstUpdates = new ArrayList<>();
        try {           
            SAXBuilder builder = new SAXBuilder();
            // These features stop the parser from resolving external entities or loading an
            // external DTD while it reads the remote list.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = builder.build(xmlURL);
            // Takes the first ixtedorUpdates element anywhere; if there is none, element is null
            // and the next line throws, which the caller reports as an interruption.
            XPath dataPath = XPath.newInstance("//ixtedorUpdates");
            Element element = (Element)dataPath.selectSingleNode(doc);    
            List<Element> lstElements = element.getChildren("update");    
            for(Element elem : lstElements){
                String version = elem.getChildText("version");
                if (isUpdateApplicable(version)) {
                    String filePath = elem.getChildText("filePath");
                    String fileHash = elem.getChildText("fileHash");
                    lstUpdates.add(new UpdateModel(version, filePath, fileHash));
                }
            }
        } catch (UnknownHostException ex) {
            // IO and JDOM errors are wrapped in RuntimeException; getUpdatesFromXML reports these
            // and the unknown host case through updateInterrupted.
            throw new UnknownHostException();
        } catch (IOException ex) {   
            ex.printStackTrace();
            throw new RuntimeException(ex);
        } catch (JDOMException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }        
        
        return lstUpdates;
    }
    
    private List<UpdateModel> getNewUpdates (URL xmlURL)  
            throws UnknownHostException {
        List<UpdateModel> lstAvailableUpdates = getAvailableUpdates(xmlURL);
        Set<UpdateModel> setDownloadedUpdates;
        // In a TreeSet, contains uses compareTo, so an update counts as downloaded when its
        // version parts match numerically, for example 1.2 and 1.2.0.
        setDownloadedUpdates = new TreeSet<>(udmManager.getDownloadedUpdates());
        List<UpdateModel> lstNewUpdates = new ArrayList<>();
        
        for(UpdateModel updateModel : lstAvailableUpdates) {
            if (!setDownloadedUpdates.contains(updateModel)) {
                lstNewUpdates.add(updateModel);
            }
        }

        return lstNewUpdates;
    }

    private void getUpdatesFromXML(URL xmlURL) {
        try {
            //try to open connection to check availability of URL 
                try {
                    // Opening the content turns an unreachable or missing list into an early
                    // error, before any directory or download work is done.
                    // IllegalArgumentException and FileNotFoundException are recast as
                    // UnknownHostException carrying the URL text and the original stack trace.
                    Object content = xmlURL.getContent();
                    if (content instanceof Closeable) {
                        ((Closeable) content).close();
                    }
                } catch (IllegalArgumentException ex) {
                    UnknownHostException newEx = new UnknownHostException(xmlURL.toString());
                    newEx.setStackTrace(ex.getStackTrace());    
                    throw newEx;
                } catch (FileNotFoundException ex) {
                    UnknownHostException newEx = new UnknownHostException(xmlURL.toString());
                    newEx.setStackTrace(ex.getStackTrace());
                    throw newEx;                    
                }            
            
            File updateDir = new File(info.getUpdateDirectory());

            if (!updateDir.exists()){
                boolean dirCreated = updateDir.mkdir();

                // mkdir creates only the last level; if it fails, the run ends with an
                // interruption.
                if (!dirCreated){
                    plProgressListener.updateInterrupted(new IOException("Directory could not be created."));
                    return;
                }
            }

            updatesSet = new TreeSet<>(getNewUpdates(xmlURL));
            DownloadEngine de = new DownloadEngine(this);
            Iterator<UpdateModel> itUpdates = updatesSet.iterator();

            while (itUpdates.hasNext()) {
                try {    
                    UpdateModel updateModel = itUpdates.next(); 
                    URL updateUrl = new URL(updateModel.getFilePath());
                    // The file is saved under the update directory by the last segment of its URL
                    // path, so a path ending in /u/pkg-2.zip is stored as pkg-2.zip.
                    String dest = info.getUpdateDirectory() + getFileName(updateUrl.getFile());
                    de.addDownload(new DownloadModel(updateUrl, dest));

                    updatesSet.add(updateModel);
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            }

            // If anything was queued, no completion is sent here; this object was given to the
            // engine as its DownloadListener, and downloadFinished sends updateCompleted.
            if (updatesSet.size() > 0) {
                de.start();
            }  else {
                finalizeDownload(null);                    
                plProgressListener.addMessage(rsbMsgs.getString("There_is_no_new_updates"));
                plProgressListener.updateCompleted();
            }
        } catch (Exception ex) {
            plProgressListener.updateInterrupted(ex);
        }
    }

    private void getUpdatesFromFile(String filePath) {
        String strTempDir = info.getUpdateDirectory() + "Temp" + File.separator;
        File dir = new File(strTempDir);
        dir.mkdir();
        new ZipManager().unzip(filePath, strTempDir);        
        File descriptor = new File(strTempDir, info.getUpdateDescriptorFile()); 
        // An archive without the descriptor file is reported as InvalidUpdateFileException, which
        // names the archive path.
        if(!descriptor.exists()) {            
            plProgressListener.updateInterrupted(new InvalidUpdateFileException(filePath));
            return;
        }
        UpdateDescriptorManager udmTemp = null;
        
        try {        
            udmTemp = new UpdateDescriptorManager(descriptor.getCanonicalPath());
        } catch (IOException ex) {
            ex.printStackTrace();
            plProgressListener.updateInterrupted(ex);
            return;
        } catch (JDOMException ex) {
            ex.printStackTrace();
            plProgressListener.updateInterrupted(ex);
            return;
        }
        
        List<UpdateModel> lstTempUpdates = udmTemp.getDownloadedUpdates();      
        List<UpdateModel> lstDownloaded = udmManager.getDownloadedUpdates();
        List<UpdateModel> lstToAdd = new ArrayList<>();        
        
        for(UpdateModel updateModel : lstTempUpdates) {
            // List.contains relies on UpdateModel.equals, so an update counts as present only when
            // its version string matches exactly.
            if (isUpdateApplicable(updateModel.getVersion()) && !lstDownloaded.contains(updateModel)) {
                lstToAdd.add(updateModel);
            }
        }        
        
        for (UpdateModel updateModel : lstToAdd) {
            try {               
                String strSource = strTempDir + updateModel.getFilePath();
                String strDest = info.getUpdateDirectory() + updateModel.getFilePath(); 
                // The local descriptor is updated only after the copy succeeds; a failed copy is
                // printed and skipped while the rest go on.
                FileHelper.copyFile(strSource, strDest);
                udmManager.addUpdateDescription(updateModel);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        
        FileHelper.deleteDir(dir);
        plProgressListener.addMessage(rsbMsgs.getString("Update_completed"));
        plProgressListener.updateCompleted();
    }
        
    /**
     * Returns the text after the last slash, or the whole string if there is none; /u/pkg-2.zip
     * gives pkg-2.zip.
     */
    private String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
  
    /**
     * Records in the local descriptor each update in updatesSet whose file name matches a finished
     * download's file name. It returns true for a non-empty list and false for null or empty.
     */
    private boolean finalizeDownload(List<DownloadModel> finished) throws IOException {        
        //record each finished download in the update descriptor
        if (finished != null && !finished.isEmpty()) {          
            for (DownloadModel downloadModel :finished) {
                for (UpdateModel updateModel : updatesSet) {
                    String downloadedFile = getFileName(downloadModel.getUrl().getFile());
                    String updateFile = getFileName(updateModel.getFilePath());
                    if (downloadedFile.equals(updateFile)) {
                        udmManager.addUpdateDescription(updateModel);     
                    }
                }
            }   

            return true;
        }
        
        return false;
    }    
    
    private boolean isUpdateApplicable(String updateVersion) {
        boolean applicable = true;
        String[] arrUpdateVersion = updateVersion.split("\\.");
        String[] arrSystemVersion = info.getSystemVersion().split("\\.");
        applicable &= (arrUpdateVersion[0].equals(arrSystemVersion[0]));
        int medVersionComparison = Integer.valueOf(arrUpdateVersion[1]).compareTo(Integer.valueOf(arrSystemVersion[1]));
        
        if (medVersionComparison < 0) {
            return false;
        }   
        
        if (medVersionComparison == 0) {
            applicable &= (Integer.valueOf(arrUpdateVersion[2]).compareTo(Integer.valueOf(arrSystemVersion[2])) > 0);
        }    
        
        applicable &= (arrUpdateVersion[3].equals(arrSystemVersion[3]));
        
        return applicable;
    }

    public void downloadStarted(DownloadProcessState state) {
        plProgressListener.downloadStarted(state);
    }

    /**
     * Records the finished downloads first and sends updateCompleted only if that succeeds;
     * otherwise the error goes out as updateInterrupted.
     */
    public void downloadFinished(DownloadProcessState state) {
        List<DownloadModel> lstFinished = state.getFinishedDownloads();
        
        try {
            finalizeDownload(lstFinished);
        } catch (Exception ex) {
            ex.printStackTrace();
            plProgressListener.updateInterrupted(ex);
            return;
        }

        plProgressListener.updateCompleted();
    }

    public void downloadUpdated(DownloadProcessState state) {
        plProgressListener.downloadUpdated(state);
    }

    public void downloadFailed() {
       plProgressListener.downloadFailed();
    }

    /**
     * Engine interruptions reach the listener as updateInterrupted, not as its
     * downloadInterrupted.
     */
    public void downloadInterrupted(Exception ex) {
       plProgressListener.updateInterrupted(ex);
    }
    
}
