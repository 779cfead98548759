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
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

/**
 *	Encapsula acoes comuns para uso em rolagem de itens dentro de um `JPopupMenu`.
 *	
 *	Quando o usuario passa o mouse sobre `itemUp` ou `itemDown`,
 *	a rolagem eh realizada.
 *	Para simplificar o uso desta classe, nesta classe deve-se colocar os itens que
 *	deseja adicionar ao JPopupMenu menu. Por isso os itens sao adicionados da seguinte
 *	maneira:
 *	`addMenuItem()` add... itemUp, ..., itemDown
 *	Detalhe: Estes metodos devem ser usados em vez do `add()` do `menu`.
 * 
 *	OBS: Nao pode ter itens separadores em meio aos demais.
 *
 */
public class ScrollPopupMenuHelper  {
	/**
	 * Set while the pointer moves over an arrow and cleared when it leaves. Down is checked first.
	 * All of this state is touched only on the event dispatch thread, from listeners and the Swing
	 * Timer.
	 */
	private boolean upPressed = false;
	private boolean downPressed = false;
	private List itens = new ArrayList();
	/**
	 * pageBeg is the hidden item just above the visible window, and pageEnd is the hidden item
	 * just below it. With 5 per page they start at -1 and 4.
	 */
	private int pageBeg, pageEnd;
	private JPopupMenu menu = null;
	private Timer menuTimer;
	private MyJButton itemUp = null, itemDown = null;
	private static final int DELAY = 130;
	private int itensPerPage;
	private Insets itemMargin;
	
	public ScrollPopupMenuHelper(javax.swing.JPopupMenu menu,
								 int itensPerPage,
								 Insets itemMargin) {
		this.menu = menu;
		this.itensPerPage = itensPerPage;
		// A null itemMargin leaves item margins unchanged.
		this.itemMargin = itemMargin;
	}
	
	public List getItens () {
		return itens;
	}
	
	/**
	 * Inicializa as setas que vao realizar a rolagem.
	 * As imagens serao do diretorio `media/imgs/arrowUp.gif` e
	 * `arrowDown.gif`.
	 */
	public void createArrows() {
		Icon imageUp   = new ImageIcon(this.getClass().getResource("/media/imgs/arrowUp.gif"));
		Icon imageDown = new ImageIcon(this.getClass().getResource("/media/imgs/arrowDown.gif"));
		
		
		ActionListener rollEventListener = 
			new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					if (downPressed) {
						rollNext();
					}
						else
					if (upPressed) {
						rollPrevious();
					}
						else
					{
						menuTimer.stop();
					}
				} catch (MenuEndException ex) {
					treatMenuEndException(ex);
				}

			}
		};
		MouseAdapter ma = 
			new MouseAdapter() {
			public void mouseExited (MouseEvent evt) {
				if (evt.getSource().equals(getItemDown()))
					downPressed = false;
					else
					upPressed = false;
				menuTimer.stop();
			}
		};
					
		MouseMotionAdapter maMove =
			new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt)
			{
				if (evt.getSource().equals(getItemDown()))
					downPressed = true;
					else
					upPressed = true;
				menuTimer.start();
			}
		};
		
		menuTimer = new Timer(DELAY, rollEventListener);
		// The first item moves as soon as an arrow is hovered. After that, one item moves every
		// 130 ms.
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
	 * Adiciona o proximo item da lista no JPopupMenu.
	 *
	 */
	private void rollNext() throws MenuEndException {
		JMenuItem newItem;
		try {
			// Past the end of the list there is no item to bring in.
			newItem = (JMenuItem) itens.get(pageEnd);
		} catch (IndexOutOfBoundsException IOOBEx) {
			throw new MenuEndException("next item error");
		}
		
		// getSubElements counts only the menu items, not the arrow buttons. With 4 visible items
		// there are 3 after this removal, so index 4 is itemDown and the new item lands just above
		// it.
		menu.remove(1); // remove o primeiro item visivel (logo abaixo do itemUp)
		menu.add(newItem, menu.getSubElements().length+1); // add o item newItem na 
													 // ultima posicao (antes do itemDown)

		// avanca a janela de itens visiveis; a rolagem para cima passa a ser valida
		pageBeg++; pageEnd++;
		if (pageBeg >= 0) {
			this.getItemUp().setEnabled(true);
		} else {
			this.getItemUp().setEnabled(false);
		}
		
		menu.repaint();
		menu.validate();
		menu.pack();

		// This is thrown after the move, so the down arrow disables as soon as the last item
		// shows.
		if (pageEnd == itens.size())
			throw new MenuEndException("next item error");
	}

	/**
	 * Adiciona o item anterior na lista o JPopupMenu.
	 *
	 */
	private void rollPrevious() throws MenuEndException {
		JMenuItem newItem;
		try {
			newItem = (JMenuItem) itens.get(pageBeg);
		} catch (IndexOutOfBoundsException IOOBEx) {
			throw new MenuEndException("previous item error");
		}
		
		// With 4 visible items, getSubElements().length is 4, and since itemUp sits at 0,
		// component 4 is the last item.
		menu.remove(menu.getSubElements().length); // remove do JPopupMenu o ultimo item visivel
		// (logo acima do itemDown)
		menu.add(newItem, 1); // add o item newItem na primeira posicao (abaixo do itemUp)

		// recua a janela de itens visiveis; a rolagem para baixo passa a ser valida
		pageBeg--; pageEnd--;
		if (pageEnd < itens.size()) {
			this.getItemDown().setEnabled(true);
		} else {
			this.getItemDown().setEnabled(false);
		}

		menu.repaint();
		menu.validate();
		menu.pack();

		// A pageBeg of -1 means item 0 is at the top.
		if (pageBeg == -1)
			throw new MenuEndException("previous item error");
	}

	/**
	 * Trata o evento do fim da saida dos itens do menu.
	 *Desabilitando o botao item e parando o `Timer`.
	 */
	private void treatMenuEndException(MenuEndException meEx) {
		String s = meEx.getMessage();
		// These strings must match the messages thrown in rollNext and rollPrevious exactly.
		if ( s.equals("next item error") ) {
			this.getItemDown().setEnabled(false);
			downPressed = false;
		}
			else if ( s.equals("previous item error") ) {
			this.getItemUp().setEnabled(false);
			upPressed = false;
		}
		menuTimer.stop();
	}
	
	public MyJButton getItemUp () {
		return this.itemUp;
	}
	
	public MyJButton getItemDown () {
		return this.itemDown;
	}
	
	public void setPageBeg(int pageBeg) {
		this.pageBeg = pageBeg;
	}
	
	public void setPageEnd(int pageEnd) {
		this.pageEnd = pageEnd;
	}
	
	public JMenuItem addMenuItem(JMenuItem item) {
		if (itemMargin != null)
			item.setMargin(itemMargin);
		this.getItens().add(item);
		// Arrows appear only when the count reaches exactly itensPerPage. That item and every
		// later one stay in the list until rolled in, so a page shows itensPerPage - 1 items.
		if (this.getItens().size() == itensPerPage) {
			this.createArrows();
			menu.add(this.getItemUp(), 0);
			// getSubElements ignores itemUp, so length + 1 is the end of the popup and itemDown
			// goes last.
			menu.add(this.getItemDown(), menu.getSubElements().length+1);
			this.getItemUp().setEnabled(false);
			this.setPageBeg(-1);
			this.setPageEnd(itensPerPage-1);
		} else if (this.getItens().size() < itensPerPage) {
			menu.add(item);
		}
		return item;
	}

	class MenuEndException extends Exception {
		MenuEndException () {}
		MenuEndException (String s) {
			super (s);
		}
	}
		
	class MyJButton extends JButton {
		public MyJButton (Icon icon) {
			super(icon);
		}
		
		public void paint (Graphics g) {
			// The arrow is resized to the parent's width less 2 on each paint, so it spans the
			// popup.
			this.setSize(this.getParent().getWidth()-2, this.getHeight());
			super.paint(g);
		}
	}
}
