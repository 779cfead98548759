/*
 * Serializable user record with an identifier of type T and a name.
 */
package com.ixtedor.common.model.datamodel;

import java.io.Serializable;

public interface DataUser<T> extends Serializable {

	T getID();

	void setID(T id);

	String getName();

	void setName(String name);

}
