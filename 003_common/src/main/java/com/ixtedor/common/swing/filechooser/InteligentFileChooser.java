package com.ixtedor.common.swing.filechooser;

import java.awt.Component;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * <code>JFileChooser</code> qui mémorise le dernier répertoire utilisé.
 */
public class InteligentFileChooser extends JFileChooser {
   /**
    * DirectoryChooser uses the same key in the same package node, so the remembered directory is
    * shared.
    */
   private static final String PREF_DIR = "DIR";

   private Preferences prefs = Preferences.userNodeForPackage(InteligentFileChooser.class);

   private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

   public InteligentFileChooser() {
      super();
      try
      {
        // Lit le dernier dir. sinon utilise un début par défaut
        this.setCurrentDirectory(new File(this.prefs.get(InteligentFileChooser.PREF_DIR, System.getProperty("user.home"))));
      }
      catch (Exception e)
      {
        // Donne comme path de départ: user.home
        this.setCurrentDirectory(new File(System.getProperty("user.home")));
      }
   }

    /**
     * Appelle le jfilechooser avec le dialogue approprié.
     *
     * @param parent 
     * @return un fichier
     */
   public File openFileProcedure(Component parent)
   {
      this.setDialogType(JFileChooser.OPEN_DIALOG);
      this.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int openResult = this.showOpenDialog(parent);
      // On cancel the result is null and the remembered directory is not updated.
      File selectedFile = (openResult == JFileChooser.APPROVE_OPTION) ? this.getSelectedFile() : null;

      if(selectedFile != null)
      {
         String lastDirectory = this.getCurrentDirectory().getAbsolutePath();
         this.prefs.put(InteligentFileChooser.PREF_DIR, lastDirectory);
      }

      return selectedFile;
   }

   /**
    * Appelle JFileChooser.showSaveDialog(Component parent) avec gestion du dernier répertoire choisi.
    *
    * @param parent If null, The dialog is a child of a default Frame (A "shared owner").
    * @return un fichier
    */
    public File saveToFileProcedure(Component parent)
    {
        int saveResult;
        File selectedFile;
        FileFilter fileFilter;

        // Repeats until the user decides. Cancel returns null and a new file is returned. For an
        // existing file, only a confirmed, writable overwrite returns it.
        while(true)
        {
            this.setDialogType(JFileChooser.SAVE_DIALOG);
            this.setFileSelectionMode(JFileChooser.FILES_ONLY);

            saveResult = this.showSaveDialog(parent);
            // The getSelectedFile override also records the file's directory.
            selectedFile = this.getSelectedFile();

            // On a cliqué sur annuler
            if(saveResult != JFileChooser.APPROVE_OPTION)
                return null;

            // Enregistrement du choix de répertoire courant du JFileChooser.
            String lastDirectory = this.getSelectedDirectory();
            this.prefs.put(InteligentFileChooser.PREF_DIR, lastDirectory);

            // Ajoute l'extension par défaut du filtre si le nom n'en a pas.
            fileFilter = this.getFileFilter();

            if(fileFilter instanceof GenericFileFilter)
            {
                String fileName = selectedFile.getName();

                String ext = ((GenericFileFilter) fileFilter).getDefaultExtension();

                // The default extension is appended only when the name has no dot at all, so
                // "report.v2" is kept as is.
                if(!hasExtension(fileName))
                {
                    // The extension is appended to the selected file's own path, keeping its
                    // folder.
                    selectedFile = new File(selectedFile.getPath() + '.' + ext);
                }
            }

            // si le fichier existe
            if(selectedFile.exists())
            {
                // voulez-vous ecraser le fichier existant ?
                int overwriteResult = JOptionPane.showConfirmDialog(this,
                        this.rsbMsgs.getString("IntMsgFilechooser_FileAlreadyExists"),
                        this.getDialogTitle(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

                // On clique sur oui.
                if(overwriteResult == JOptionPane.YES_OPTION)
                {
                    // vérifie que le fichier peut être écrit.
                    if(selectedFile.canWrite() && selectedFile.renameTo(selectedFile))
                        return selectedFile;
                    else
                    {
                        // impossible d'enregistrer le fichier.
                        JOptionPane.showMessageDialog(this,
                                this.rsbMsgs.getString("IntMsgFilechooser_CannotWriteToFile"),
                                this.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
                    }
                }
                // On clique sur annuler et pas non
                else if(overwriteResult == JOptionPane.CANCEL_OPTION)
                    return null;
            }
            else
                break;
        }

        return selectedFile;
    }

   /**
    * Retourne le fichier sélectionné sinon null,
    * et mémorise son répertoire.
    *
    * @return Le fichier séléctionné.
    */
   public File getSelectedFile() {
      // Every call records the directory, so even a plain getter call changes the preference.
      File f = super.getSelectedFile();
	   if(f != null)
	   {
	   	if(f.isDirectory())
	   		this.prefs.put(InteligentFileChooser.PREF_DIR, f.getAbsolutePath());
	   	else
	   		this.prefs.put(InteligentFileChooser.PREF_DIR, f.getParent());
	   }
      return f;
   }

   private static boolean hasExtension(String fileName) {
      // A dot anywhere counts, including a leading one.
      return fileName.indexOf('.') != -1;
   }

   /**
    * Retourne le répertoire sélectionné.
    *
    * @return Le répertoire courant.
    */
   public String getSelectedDirectory() {
      // Stores getPath, whereas openFileProcedure stores the absolute path.
      String strDirectory = this.getCurrentDirectory().getPath();
      this.prefs.put(InteligentFileChooser.PREF_DIR, strDirectory);
      return strDirectory;
   }
}
