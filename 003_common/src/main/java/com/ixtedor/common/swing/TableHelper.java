package com.ixtedor.common.swing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Classe com métodos úteis para a criação de instâncias e manipulação de modelos de dados de tabelas.
 */
public class TableHelper {

    /**
     * Construtor padrão inacessível para evitar instanciação desnecessária.
     */
    private TableHelper() {
    }

    /**
     * Retorna a coluna para o índice especificado.
     *
     * @param tbModel o modelo da tabela
     * @param index   o índice da coluna
     * @return o nome da coluna
     */
    public static String getColumnName(TableModel tbModel, int index) {
        // A null model yields an empty string. For a non-null model, index must be a valid column.
        Object obj = "";
        if (tbModel != null) {
            obj = tbModel.getColumnName(index).toString();
        }

        return obj.toString();
    }

    /**
     * Retorna os nomes de todas as colunas de uma tabela.
     *
     * @param tbModel o modelo de tabela, cujos nomes de colunas serão recuperados
     * @return uma <code>ArrayList</code> com os nomes de todas as colunas
     */
    public static ArrayList getAllColumnName(TableModel tbModel) {
        ArrayList arListColumn = new ArrayList();

        // A null model gives an empty list.
        if (tbModel != null) {
            for (int i = 0; i < tbModel.getColumnCount(); i++) {
                arListColumn.add(tbModel.getColumnName(i).toString());
            }
        }
        return arListColumn;
    }

    /**
     * Faz ajuste entre todas as colunas de uma tabela.
     *
     * @param dataTable a tabela cujas colunas serão ajustadas
     */
    public static void setMaxWidthColumn(JTable dataTable) {
        // This only works with a DefaultTableModel. Any other model throws ClassCastException
        // here.
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        for (int columnIndex = 0; columnIndex < model.getColumnCount();
                columnIndex++) {
            // Starting from the header length means a column is never narrower than its name.
            int maxWidthColumn = model.getColumnName(columnIndex).length();
            for (int rowIndex = 0; rowIndex < model.getRowCount(); rowIndex++) {
                Object value = model.getValueAt(rowIndex, columnIndex);
                if (value != null) {
                    String strValue = value.toString();
                    if (maxWidthColumn < strValue.length()) {
                        maxWidthColumn = strValue.length();
                    }
                }
            }
            // The width is 8 px per character of the longest header or cell text, so 12 characters
            // give 96 px. The view column with the same index is the one sized, so view columns
            // are expected in model order.
            dataTable.getColumnModel().getColumn(columnIndex).
                    setPreferredWidth(maxWidthColumn * 8);
        }
    }

    /**
     * Constrói um modelo de tabela padrão através de uma lista de objetos selecionados a partir de uma
     * <code>List</code> genérica a partir de um <code>HashMap</code>, cuja chave é a <code>String strHashKey</code>
     *
     * @param strHashKey Chave do HashMap que indica a coluna.
     * @param content    Lista de HashMap, cuja chave é a mesma para todos os elementos.
     * @return DefaultTableModel resultante (sem linhas se não encontrada a chave no HashMap).
     */
    public static TableModel getModelFromHash(String strHashKey, List content) {
        DefaultTableModel model = new DefaultTableModel();

        if (content != null) {
            // A null list gives a model with no columns. Otherwise the single column is named
            // after the key.
            model.addColumn(strHashKey);

            for (int i = 0; i < content.size(); i++) {
                // Every element must be a HashMap.
                HashMap hashAux = (HashMap) content.get(i);

                // Maps without the key, or with a null value, add no row, so the row count can be
                // lower than content.size().
                if (hashAux.get(strHashKey) != null) {
                    Vector v = new Vector();
                    String strText = hashAux.get(strHashKey).toString();
                    v.addElement(strText);
                    model.addRow(v);
                }
            }
        }
        return model;
    }

    /**
     * Constrói um modelo de tabela padrão a ser utilizado em tabelas (<em>table</em>) com somente uma coluna.
     *
     * @param column  O nome da coluna
     * @param content A lista de objetos que alimentarão a tabela
     * @return Um modelo específico para tabelas somente com leitura
     */
    public static TableModel getModelFromList(final String column, final List content) {
        // Cells can never be edited through this model.
        DefaultTableModel model = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        if (content != null) {
            model.addColumn(column);

            for (Object o : content) {
                Vector v = new Vector();
                // The object itself is stored, not its text, so the table's renderer decides how
                // it is shown.
                v.addElement(o);
                model.addRow(v);
            }
        }
        return model;
    }

    /**
     * Constrói um modelo de tabela padrão através de objetos selecionados a partir de uma <code>List</code> genérica
     * de <code>HashMap</code>s
     *
     * @param content Lista de componentes HashMap.
     * @return DefaultTableModel
     */
    public static TableModel getModelFromHashs(List content) {
        DefaultTableModel model = new DefaultTableModel();

        if (content != null && content.size() > 0) {
            // Usa o primeiro HashMap como base
            HashMap hsData = (HashMap) content.get(0);
            // Columns come from the first map's keys in its iteration order, which HashMap does
            // not fix. Keys found only in later maps get no column.
            Object[] objKeys = hsData.keySet().toArray();
            if (objKeys != null) {
                for (int i = 0; i < objKeys.length; i++) {
                    model.addColumn(objKeys[i].toString());
                }

                if (content != null) {
                    for (int i = 0; i < content.size(); i++) {
                        HashMap hashAux = (HashMap) content.get(i);
                        Vector v = new Vector();

                        for (int j = 0; j < objKeys.length; j++) {
                            // Values are looked up by the string form of each key.
                            Object objAux = hashAux.get(objKeys[j].toString());

                            // A null or absent value adds an empty cell to the row.
                            if (objAux != null) {
                                String strText = objAux.toString();
                                v.addElement(strText);
                            } else {
                                v.addElement(null);
                            }
                        }

                        model.addRow(v);
                    }
                }
            }
        }
        return model;
    }
}
