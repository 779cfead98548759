package com.ixtedor.common.swing;

import com.ixtedor.common.io.FileHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

/**
 * Esta classe encapsula a classe do Swing, <code>JFileChooser</code>,
 * com o propósito de conseguir obter e gravar o último diretório definido.
 * Ela difere da utiliação normal pela escolha de um diretório pela força
 * e não de arquivo.<br><br>
 *
 * Como implementar:
 * <ul>
 *  <li>Instanciar um objeto de <code>DirectoryChooser</code> e utilizar
 *  normalmente por meio dos métodos da classe <code>JFileChooser</code>
 * </ul>
 * 
 */
public class DirectoryChooser extends JFileChooser {

    private static final String PREF_DIR = "DIR";
    /**
     * The node is keyed by this class's package. The key DIR holds the last directory returned by
     * getSelectedDirectory.
     */
    private Preferences prefs = Preferences.userNodeForPackage(DirectoryChooser.class);
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    public DirectoryChooser() {
        super();

        //define o label do fileName
        String strOldLblFileName = UIManager.get("FileChooser.fileNameLabelText").toString();
        // This UIManager key is global. It is put back to the old value at the end of the
        // constructor.
        UIManager.put("FileChooser.fileNameLabelText", rsbMsgs.getString("Folder"));

        //define o tamanho do componente JFileChooser
        new JFileChooser();
        // The chooser is centred on the screen using its preferred size. For example, a 1920x1080
        // screen and a 500x330 size give x 710 and y 375. The offsets go negative when the size
        // exceeds the screen.
        this.setBounds(getCenterCoords(this.getPreferredSize()));

        //seta o texto do botão para "Select"
        this.setApproveButtonText(rsbMsgs.getString("Select"));

        //seta o título para "Target Folder"
        this.setDialogTitle(rsbMsgs.getString("Target_Folder"));

        //seta o diretório para o último valor
        try {
            // Before any directory has been saved, the default "" gives new File(""). The catch
            // only covers exceptions raised here, such as a preferences failure.
            this.setCurrentDirectory(new File(prefs.get(PREF_DIR, "")));
        } catch (Exception e) {
            this.setCurrentDirectory(new File(System.getProperty("user.home")));
        }

        //estabele que apenas diretórios podem ser escolhidos
        this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        //restaura o label do fileName para valor anterior
        UIManager.put("FileChooser.fileNameLabelText", strOldLblFileName);
    }

    /**
     * Calcula as coordenadas para a tela ser exibida em modo centralado com uma
     * determinada <code>Dimension</code>.
     */
    private Rectangle getCenterCoords(Dimension objDimension) {
        Dimension desktopSize = this.getToolkit().getScreenSize();
        Rectangle rec = new Rectangle();
        rec.setBounds((desktopSize.width - objDimension.width) / 2, (desktopSize.height - objDimension.height) / 2, objDimension.width, objDimension.height);
        return rec;
    }

    /**
     * Obtém a localidade da área de armazenamento selecionada.<br><br>
     *
     * @return Retorna um localidade no estilo "C:\Temp\" ou "C:\Arq de Programas\"
     * ou ainda qualquer endereço que o usuário tenha escolhido.
     *
     */
    public String getSelectedDirectory() {
        String strDirectory = null;

        //O chooser entrega a pasta escolhida, ou o endereço digitado, com o
        //caminho completo, que é usado como está. Somente um nome sem caminho
        //é juntado ao diretório corrente.
        if (!this.getSelectedFile().isAbsolute()) {
            // For example, current directory /home/u and selection docs give "/home/u/docs/".
            strDirectory = this.getCurrentDirectory().toString() + System.getProperty("file.separator") + this.getSelectedFile().getName() + System.getProperty("file.separator");
        } else {
            strDirectory = this.getSelectedFile().getPath() + System.getProperty("file.separator");
        }

        // Every call saves the path, so canWriteInSelectedDirectory and selectedDirectoryExists
        // also update the stored directory.
        prefs.put(PREF_DIR, strDirectory);
        return strDirectory;
    }

    /**
     * Identifica se a usuário tem permissão de escrita no path escolhido.<br><br>
     *
     * @return Retorna um valor boleano indicando o resultado da pesquisa. Retorna
     * "true" caso a pessoa tenha acesso de escrita ao path e "false" do contrário.
     *
     */
    public boolean canWriteInSelectedDirectory() {
        //pesquisa a permissão de escrita
        return FileHelper.canWrite(getSelectedDirectory());
    }

    /**
     * Identifica se o path selecionado existe.<br><br>
     *
     * @return Retorna um valor boleano indicando o resultado da pesquisa. Retorna
     * "true" caso o path exista e "false" do contrário.
     */
    public boolean selectedDirectoryExists() {
        //verifica se o diretório existe
        File fDir = new File(getSelectedDirectory());
        return fDir.exists();
    }
}
