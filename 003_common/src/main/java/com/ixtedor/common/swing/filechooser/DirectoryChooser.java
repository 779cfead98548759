package com.ixtedor.common.swing.filechooser;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.io.FileHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * Classe préconfigurée de <code>JFileChooser</code> utilisée
 * pour sélectionner un répertoire et mémoriser le dernier
 * répertoire choisi. Pour utiliser cette
 * classe, on peut écrire ceci:
 * <pre>
 * DirectoryChooser dc = new DirectoryChooser();
 * if(dc.showOpenDialog(null) == DirectoryChooser.APPROVE_OPTION)
 * // faire quelquechose avec dc.getSelectedDirectory()
 * </pre>
 */
public class DirectoryChooser extends JFileChooser {

   /**
    * InteligentFileChooser uses the same key in the same package node, so both choosers share one
    * remembered directory.
    */
   private static final String PREF_DIR = "DIR";

   private Preferences prefs = Preferences.userNodeForPackage(DirectoryChooser.class);

   private ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

   public DirectoryChooser() {
      // remplace temporairement le libellé du nom de fichier par celui de dossier
      String strOldLblFileName = UIManager.get("FileChooser.fileNameLabelText").toString();
      UIManager.put("FileChooser.fileNameLabelText", this.rsbMsgs.getString("Folder"));

      JFileChooser fch = new JFileChooser();

      // Centres the chooser on the screen using its preferred size. Example: a 1920x1080 screen
      // and 500x400 size give (710,340).
      this.setBounds(getCenterCoords(this.getPreferredSize()));
      this.setApproveButtonText(this.rsbMsgs.getString("Select"));
      this.setDialogTitle(this.rsbMsgs.getString("Target_Folder"));

      try
      {
        // Lit le dernier dir. sinon utilise un début par défaut
        this.setCurrentDirectory(new File(this.prefs.get(DirectoryChooser.PREF_DIR, "")));
      }
      catch (Exception e)
      {
        // Donne comme path de départ: user.home
        setCurrentDirectory(new File(System.getProperty("user.home")));
      }

      setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

      // Restaure le libellé d'origine
      UIManager.put("FileChooser.fileNameLabelText", strOldLblFileName);
   }

   /*
    * Centre la fenetre d'un JFileChooser.
    */
   private Rectangle getCenterCoords(Dimension objDimension)
   {
      Dimension desktopSize = this.getToolkit().getScreenSize();
      Rectangle rec = new Rectangle();

      rec.setBounds((desktopSize.width - objDimension.width) / 2,
        (desktopSize.height - objDimension.height) / 2,
          objDimension.width, objDimension.height);
       return rec;
   }

   /**
    * Retourne le répertoire sélectionné.
    *
    * @return Le répertoire sélectionné.
    */
   public String getSelectedDirectory() {
      String strDirectory = null;

      // An absolute selection, as the chooser gives for a picked or typed folder, is used alone as
      // the full path. Otherwise the name is appended to the current directory. The result always
      // ends with the separator and becomes the next starting directory.
      if(!getSelectedFile().isAbsolute())
         strDirectory = getCurrentDirectory().toString() + System.getProperty("file.separator") + getSelectedFile().getName()
         + System.getProperty("file.separator");
      else
         strDirectory = getSelectedFile().getPath() + System.getProperty("file.separator");

      // modifie l'enregistrement de dernier dir. sélectionné.
      this.prefs.put(DirectoryChooser.PREF_DIR, strDirectory);

      return strDirectory;
   }

   /**
    * Dit si le répertoire sélectionné a un droit d'écriture OK.
    * @return vrai si l'écriture est possible
    */
   public boolean canWriteInSelectedDirectory() {
      // Each call also rewrites the remembered directory through getSelectedDirectory.
      return FileHelper.canWrite(this.getSelectedDirectory());
   }

   /**
    * Dit si le répertoire existe.
    * @return vrai si le répertoire existe
    */
   public boolean selectedDirectoryExists() {
      File fDir = new File(getSelectedDirectory());
      return fDir.exists();
   }
}
