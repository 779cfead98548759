package com.ixtedor.common.swing;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Encapsula acoes comuns para uso em rolagem de itens dentro de um <code>
 * JMenu</code>. Para realizar a rolagem, sao incluidos dois <code>
 * JButton</code>: itemUp e itemDown. Quando o usuario passa o mouse sobre
 * eles, a rolagem eh realizada.
 * A maneira mais simples de usar esta classe eh criar uma instancia de
 * ScrollMenuHelper, inicializando-a passando-se no construtor o <code>
 * JMenu</code> desejado e a quantidade de itens que cada pagina deve
 * conter. O ScrollMenuHelper nao verificar se a quantidade informada eh
 * coerente com a politica de propriedade do <code>JMenu</code>, portanto
 * lembre-se de que se a propriedade do <code>JMenu</code> foi ajustada para
 * mostrar os itens em duas colunas e ao inves de informar '5', deve-se
 * informar '10'.
 * Apos a instancia, deve-se colocar os itens no menu (o ScrollMenuHelper nao
 * cria itens no <code>JMenu</code>, tais itens devem ser adicionados via
 * {@link #addMenuItem(JMenuItem item) addMenuItem()}). Esta acao vai
 * realizar a rolagem de itens automatica. Deve-se tomar cuidado para nao
 * adicionar itens diretamente no menu.
 * <p>
 * OBS: Nao pode ter itens separadores em meio aos demais.<br>
 */
public class ScrollMenuHelper {

    /**
     * Set while the pointer moves over an arrow and cleared when it leaves. The timer rolls toward
     * whichever flag is set, checking down first. This state is only touched from Swing listeners
     * and the Swing Timer, which all run on the event dispatch thread.
     */
    private boolean upPressed = false;
    private boolean downPressed = false;
    private List itens = new ArrayList();
    /**
     * pageBeg is the index of the hidden item just above the visible window, and pageEnd is the
     * hidden item just below it. With 5 per page, items 0 to 3 show at first, pageBeg is -1 and
     * pageEnd is 4.
     */
    private int pageBeg, pageEnd;
    private JMenu menu = null;
    private Timer menuTimer;
    private MyJButton itemUp = null, itemDown = null;
    private JPopupMenu popupMenu;
    private static final int DELAY = 130;
    private int itensPerPage;
    /**
     * The default of -1 never matches in rollPrevious, because pageBeg is at least 0 there, so no
     * separator is inserted.
     */
    private int lastFavoriteItemIndex = -1;
    private Insets itemsMargin = null;

    /**
     * Cria um novo ScrollMenuHelper.
     * @param menu o menu que vai receber a acao de rolagem
     * @param itensPerPage quantidade de itens que cada pagina deve conter
     */
    public ScrollMenuHelper(JMenu menu, int itensPerPage) {
        this.menu = menu;
        // itensPerPage is not checked here. Scrolling starts only once exactly that many items
        // have been added.
        this.itensPerPage = itensPerPage;
    }

    /**
     * Cria um novo ScrollMenuHelper.
     * @param menu o menu que vai receber a acao de rolagem
     * @param itensPerPage quantidade de itens que cada pagina deve conter
     * @param itemsMargin margem dos itens
     */
    public ScrollMenuHelper(JMenu menu, int itensPerPage, Insets itemsMargin) {
        this(menu, itensPerPage);
        this.itemsMargin = itemsMargin;
        if (this.itemsMargin != null) {
            // This sets only the menu's own margin. Each item gets the margin in addMenuItem.
            menu.setMargin(this.itemsMargin);
        }
    }

    /**
     * Retorna a lista de itens cujo ScrollMenuHelper acessa
     * @return os itens
     */
    public List getItens() {
        // This is the live list, not a copy. Adding to it directly skips the menu updates that
        // addMenuItem does.
        return itens;
    }

    /**
     * Inicializa as setas que vao realizar a rolagem.
     * As imagens serao do diretorio media/imgs/arrowUp.gif e
     * media/imgs/arrowDown.gif.
     */
    public void createArrows() {
        Icon imageUp = new ImageIcon(this.getClass().getResource(
                "/media/imgs/arrowUp.gif"));
        Icon imageDown = new ImageIcon(this.getClass().getResource(
                "/media/imgs/arrowDown.gif"));

        // Each tick moves the window by one item. With neither arrow hovered, the timer stops
        // itself.
        ActionListener rollEventListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (downPressed) {
                        rollNext();
                    } else if (upPressed) {
                        rollPrevious();
                    } else {
                        menuTimer.stop();
                    }
                } catch (MenuEndException ex) {
                    treatMenuEndException(ex);
                }
            }
        };
        MouseAdapter ma = new MouseAdapter() {
            public void mouseExited(MouseEvent evt) {
                if (evt.getSource().equals(getItemDown())) {
                    downPressed = false;
                } else {
                    upPressed = false;
                }
                menuTimer.stop();
            }
        };

        MouseMotionAdapter maMove = new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                if (evt.getSource().equals(getItemDown())) {
                    downPressed = true;
                } else {
                    upPressed = true;
                }
                menuTimer.start();
            }
        };

        popupMenu = menu.getPopupMenu();
        menuTimer = new Timer(DELAY, rollEventListener);
        // An initial delay of 0 moves the first item as soon as the pointer hovers an arrow. After
        // that, one item moves every DELAY (130) ms.
        menuTimer.setInitialDelay(0);

        itemUp = new MyJButton(imageUp);
        this.getItemUp().setBorderPainted(false);
        this.getItemUp().setMargin(new Insets(1, 1, 1, 1));
        this.getItemUp().addMouseListener(ma);
        this.getItemUp().addMouseMotionListener(maMove);

        itemDown = new MyJButton(imageDown);
        this.getItemDown().setBorderPainted(false);
        this.getItemDown().setMargin(new Insets(1, 1, 1, 1));
        this.getItemDown().addMouseListener(ma);
        this.getItemDown().addMouseMotionListener(maMove);
    }

    /**
     * Define o indice do ultimo item favorito; ao rolar para cima ate ele,
     * um separador eh inserido logo abaixo.
     * @param i o indice
     */
    public void setLastFavoriteItemIndex(int i) {
        lastFavoriteItemIndex = i;
    }
    /**
     * Adiciona o proximo item da lista no <code>JMenu</code>.
     */
    private void rollNext() throws MenuEndException {
        JMenuItem newItem;
        try {
            // pageEnd is the first hidden item below the window. Past the end of the list there is
            // nothing left to show.
            newItem = (JMenuItem) itens.get(pageEnd);
        } catch (IndexOutOfBoundsException IOOBEx) {
            throw new MenuEndException("next item error");
        }
        // Index 0 is itemUp, so index 1 is the top visible item. getItemCount() - 1 is itemDown,
        // so inserting there puts the new item just above it.
        menu.remove(1); // remove o primeiro item visivel (logo abaixo do
        // itemUp)
        if (menu.getMenuComponent(1) instanceof JSeparator) {
            menu.remove(1);
        }
        menu.add(newItem, menu.getItemCount() - 1); // add o item newItem na
        // ultima posicao (antes do
        // itemDown)

        // avanca a janela de itens visiveis; a rolagem para cima passa a
        // ser valida
        pageBeg++;
        pageEnd++;
        if (pageBeg >= 0) {
            this.getItemUp().setEnabled(true);
        } else {
            this.getItemUp().setEnabled(false);
        }

        popupMenu.repaint();
        popupMenu.validate();
        popupMenu.pack();

        // This is thrown after the move, so the down arrow is disabled as soon as the last item is
        // visible rather than on the next tick.
        if (pageEnd == itens.size()) {
            throw new MenuEndException("next item error");
        }
    }

    /**
     * Adiciona o item anterior na lista o <code>JMenu</code>.
     */
    private void rollPrevious() throws MenuEndException {
        JMenuItem newItem;
        try {
            newItem = (JMenuItem) itens.get(pageBeg);
        } catch (IndexOutOfBoundsException IOOBEx) {
            throw new MenuEndException("previous item error");
        }
        // getItemCount() - 2 is the last visible item, just above itemDown at getItemCount() - 1.
        if (menu.getMenuComponent(menu.getItemCount() - 2) instanceof JSeparator) {
            menu.remove(menu.getItemCount() - 2);
        }
        menu.remove(menu.getItemCount() - 2); // remove do JMenu o ultimo
        // item visivel (logo acima do
        // itemDown)
        menu.add(newItem, 1); // add o item newItem na primeira posicao (
        // abaixo do itemUp)

        // se o item adicionado eh o ultimo favorito, adiciona o separador
        if (pageBeg == lastFavoriteItemIndex) {
            // Index 2 is just below the favorite item inserted at index 1, so the separator closes
            // the favorites block.
            menu.add(new JSeparator(SwingConstants.HORIZONTAL), 2);
        }

        // recua a janela de itens visiveis; a rolagem para baixo passa a
        // ser valida
        pageBeg--;
        pageEnd--;
        if (pageEnd < itens.size()) {
            this.getItemDown().setEnabled(true);
        } else {
            this.getItemDown().setEnabled(false);
        }

        popupMenu.repaint();
        popupMenu.validate();
        popupMenu.pack();

        // A pageBeg of -1 means item 0 is now at the top, so the up arrow is disabled right away.
        if (pageBeg == -1) {
            throw new MenuEndException("previous item error");
        }
    }

    /**
     * Trata o evento do fim da saida de itens do menu, desabilitando o botao
     * item e parando o <code>Timer</code>
     */
    private void treatMenuEndException(MenuEndException meEx) {
        String s = meEx.getMessage();
        // These strings must match the messages thrown in rollNext and rollPrevious exactly. Any
        // other message only stops the timer.
        if (s.equals("next item error")) {
            this.getItemDown().setEnabled(false);
            downPressed = false;
        } else if (s.equals("previous item error")) {
            this.getItemUp().setEnabled(false);
            upPressed = false;
        }
        menuTimer.stop();
    }

    /**
     * Retorna a referencia do botao itemUp.
     * @return o botao itemUp
     */
    public MyJButton getItemUp() {
        return this.itemUp;
    }

    /**
     * Retorna a referencia do botao itemDown.
     * @return o botao itemDown
     */
    public MyJButton getItemDown() {
        return this.itemDown;
    }

    /**
     * Integer pageBeg.
     * @param pageBeg o novo valor de pageBeg
     */
    public void setPageBeg(int pageBeg) {
        this.pageBeg = pageBeg;
    }

    /**
     * Integer pageEnd.
     * @param pageEnd o novo valor de pageEnd
     */
    public void setPageEnd(int pageEnd) {
        this.pageEnd = pageEnd;
    }

    /**
     * Adiciona o item no menu. Este metodo deve ser usado em vez do add do
     * menu
     * @param item
     * @return o item adicionado
     */
    public JMenuItem addMenuItem(JMenuItem item) {
        if (itemsMargin != null) {
            item.setMargin(itemsMargin);
        }
        this.getItens().add(item);
        // Arrows appear only when the count reaches exactly itensPerPage, and that item is not put
        // in the menu. The page shows itensPerPage - 1 items between the arrows, and this item and
        // every later one wait in the list for rollNext. Below the count, items go straight into
        // the menu and no arrows exist.
        if (this.getItens().size() == itensPerPage) {
            this.createArrows();
            // itemUp goes first and itemDown last, the positions that rollNext and rollPrevious
            // rely on.
            menu.add(this.getItemUp(), 0);
            menu.add(this.getItemDown(), menu.getItemCount());
            this.getItemUp().setEnabled(false);
            this.setPageBeg(-1);
            // With 5 per page this gives pageBeg -1 and pageEnd 4, the first hidden item.
            this.setPageEnd(itensPerPage - 1);
        } else if (this.getItens().size() < itensPerPage) {
            menu.add(item);
        }
        return item;
    }

    /**
     * Signals that the window reached the first or last item. The message says which one.
     */
    class MenuEndException extends Exception {

        MenuEndException() {
        }

        MenuEndException(String s) {
            super(s);
        }
    }

    class MyJButton extends JButton {

        public MyJButton(Icon icon) {
            super(icon);
        }

        public void paint(Graphics g) {
            // On every paint the arrow is stretched to the parent's width less 2, so it spans the
            // menu as item widths change.
            this.setSize(this.getParent().getWidth() - 2, this.getHeight());
            super.paint(g);
        }
    }
}
