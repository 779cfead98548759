package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.io.Serializable;

/**
 * Класс {@code Shape} является корневым классом для всех фигур в иерархии
 * классов.
 */
public abstract class Shape implements Serializable {

    /**
     * This value is fixed so that serialized shapes stay readable after compatible class changes,
     * and each subclass declares its own. Subclass fields, including Color and Font, are
     * serialized with the shape. Subclasses differ in setLocation: some move every point, some do
     * nothing, and SmallPoint throws UnsupportedOperationException, as it also does for isChanged.
     */
    static final long serialVersionUID = -2594615771002249488L;

    /**
     * Возвращает значение координаты X фигуры.
     *
     * @return значение координаты X фигуры.
     */
    public abstract int getX();

    /**
     * Устанавливает значение координаты X фигуры.
     *
     * @param x значение координаты X фигуры
     */
    public abstract void setX(int x);

    /**
     * Возвращает значение координаты Y фигуры.
     *
     * @return значение координаты Y фигуры.
     */
    public abstract int getY();

    /**
     * Устанавливает значение координаты Y фигуры.
     *
     * @param y значение координаты Y фигуры
     */
    public abstract void setY(int y);

    /**
     * Возвращает цвет фигуры.
     *
     * @return цвет фигуры
     */
    public abstract Color getColor();

    /**
     * Устанавливает цвет фигуры.
     *
     * @param color цвет фигуры
     */
    public abstract void setColor(Color color);

    /**
     * Возвращает толщину штриха фигуры.
     *
     * @return толщина штриха фигуры.
     */
    public abstract int getStrokeWidth();

    /**
     * Устанавливает толщину штриха фигуры.
     *
     * @param sw толщина штриха фигуры
     */
    public abstract void setStrokeWidth(int sw);

    /**
     * Устанавливает местоположение фигуры.
     *
     * @param x координата X фигуры
     * @param y координата Y фигуры
     */
    public abstract void setLocation(int x, int y);

    /**
     * Возвращает, были ли изменены местоположение, цвет или толщина штриха
     * этой фигуры.
     *
     * @return {@code true}, если фигура была изменена, в противном случае -
     * {@code false}
     */
    public abstract boolean isChanged();
}
