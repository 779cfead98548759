package com.ixtedor.geo.model.datamodel;

/**
 * The interface that groups all necessary interfaces of a Picture File based (Arquivo de imagem) picture. 
 * So, if you need an object implementing an ArquivoImagem picture, implement this interface. 
 * 
 */
public interface IPictureFileBase extends Picture, IIdentifiedPicture {

}
