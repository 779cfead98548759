package com.ixtedor.geo.model.datamodel;

import java.awt.Point;
import java.io.Serializable;


/**
 * A point with integer coordinates and a point type that controls removal.
 */
public interface DescriptionPoint extends Serializable {

	public int getIntX( );

	public int getIntY( );
	/**
	 * Tipo de ponto:
     * 0 - so podem ser apagados em tela, nao do wheel
     * 1 - nao podem ser apagados
     * 2 - apenas acicionado sem dry point, pode ser apagado do wheel
	 * @return tipo de ponto
	 */
	public int getPointType( );
	/**
	 * Tipo de ponto:
	 * 0 - so podem ser apagados em tela, nao do wheel
	 * 1 - nao podem ser apagados
	 * 2 - apenas acicionado sem dry point, pode ser apagado do wheel
	 * @param _pointtype Tipo de ponto:
	 * 0 - so podem ser apagados em tela, nao do wheel
	 * 1 - nao podem ser apagados
	 * 2 - apenas acicionado sem dry point, pode ser apagado do wheel
	 */

	public void setPointType(int _pointtype );

	public Point toPoint( );

	/**
	 * Values 0, 1 and 2 must stay in step with the point types documented on getPointType and
	 * setPointType.
	 */
	public static final int THIN_POINT_REMOVABLE_TYPE = 0;
	public static final int POINT_IRREMOVABLE_TYPE = 1;
	public static final int FREE_MOVEMENT_REMOVABLE_TYPE = 2;
}
