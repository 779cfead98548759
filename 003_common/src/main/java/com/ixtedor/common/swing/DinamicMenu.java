package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Esta classe provê um menu auto-configurável que utiliza da classe <code>
 * ScrollMenuHelper</code>.<br><br> Ela é capaz de ser utilizada da mesma maneira
 * que um <code>JMenu</code> porém possuindo recursos de configuração pela
 * largura do menu e adição dinâmica de itens do menu.<br><br> Como implementar:<br>
 * Basta substituir a classe utilizada por <code>JMenu</code> para um objeto
 * dessa lasse.<br><br> Obs.: A classe pode sofrer alguns problemas quando
 * houver itens do menu maiores que a largura do menu pai.
 *
 */
public class DinamicMenu extends JMenu {

    private ScrollMenuHelper scrollMenuHelper;
    /**
     * This value is both the default page size and the second argument to calculateItensPerPage.
     */
    private static final int MENU_SIZE = 20;
    private int intItensPerPage;
    private OntologyDefinedValueString odvItem;

    public DinamicMenu() {
        intItensPerPage = MENU_SIZE;

        initCustom();
    }

    public DinamicMenu(String menuName) {
        super(menuName);

        intItensPerPage = MENU_SIZE;

        initCustom();
    }

    public DinamicMenu(OntologyDefinedValueString odvItem) {
        // odvItem must not be null, because getValue is called before any check.
        super(odvItem.getValue());
        this.odvItem = odvItem;

        intItensPerPage = MENU_SIZE;

        initCustom();
    }

    private void initCustom() {
        // This call overwrites the MENU_SIZE default set in each constructor. It must run before
        // the helper is built, because the helper takes the page size.
        calculateMenuItensPerPage();
        scrollMenuHelper = new ScrollMenuHelper(this, intItensPerPage);

        //adiciona um margem maior para o item do menu
        this.setMargin(MenuItemHelper.DEFAULT_MENU_ITEM_MARGIN);
    }

    /**
     * Calcula quantos itens ficarão visíveis no menu baseado no tamanho do menu (40 pixeis)
     * e na altura do item padrão
     */
    private void calculateMenuItensPerPage() {
        intItensPerPage = MenuItemHelper.calculateItensPerPage(40.0, MENU_SIZE);
    }

    /**
     * Sobrescreve o método do objeto base <code>JMenu</code> para adicionar
     * um controle na criação e exibição de menus de acordo com o seu tamanho.
     * <br><br> O método avalia a largura do menu e adiciona barras de rolagem
     * ao mesmo quando houver mais menus que a largura, fazendo assim com que a
     * biblioteca fique ajustada a qualquer tela.
     */
    @Override
    public JMenuItem add(JMenuItem item) {
        //adiciona a margem padrão ao item
        item.setMargin(MenuItemHelper.DEFAULT_MENU_ITEM_MARGIN);
        // Every item is tracked in the helper list. Only the first intItensPerPage - 1 items go
        // into the menu directly. The item that reaches the page size adds the arrows instead of
        // itself, and later items exist only in the helper list.
        scrollMenuHelper.getItens().add(item);

        //adquire a quantidade de itens do menu
        //se igual ao número de itens por página, então cria as barras de rolagem
        if (scrollMenuHelper.getItens().size() == intItensPerPage) {
            //cria barras de rolagem
            scrollMenuHelper.createArrows();
            // The up arrow goes at index 0 and the down arrow after the last entry. The up arrow
            // starts disabled because the first page is showing.
            super.add(scrollMenuHelper.getItemUp(), 0);
            super.add(scrollMenuHelper.getItemDown(), getItemCount());
            scrollMenuHelper.getItemUp().setEnabled(false);
            //atua o controle na lista de itens do menu
            scrollMenuHelper.setPageBeg(-1);
            // With a page size of 20, the initial window is -1..19.
            scrollMenuHelper.setPageEnd(intItensPerPage - 1);
        } else if (scrollMenuHelper.getItens().size() < intItensPerPage) {
            //se o número não for atingido, então simplesmente adiciona os itens
            super.add(item);
        }
        return item;
    }

    /**
     * Adiciona um separador em um menu. Esta classe sobrescreve para poder
     * manter um controle dos itens naquele menu.
     */
    @Override
    public void addSeparator() {
        //instancia um separador horizontal
        add(new JSeparator(JSeparator.HORIZONTAL));
        //Seta os items. Como é o último então a posição deve ser -2 por causa dos itens
        //extras
        scrollMenuHelper.setLastFavoriteItemIndex(getItemCount() - 2);
    }

    /**
     * Retorna o item do menu adicionado.
     * @return OntologyDefinedValueString
     */
    public OntologyDefinedValueString getItem() {
        return this.odvItem;
    }
}
