package com.ixtedor.common.image;

import java.io.Serializable;

/**
 *
 * The IIxtedorImage class is an interface into images that are stored or generated inside the Ixtedor System
 */
public interface IIxtedorImage extends Serializable{

}
