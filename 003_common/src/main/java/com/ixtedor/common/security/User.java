/*
 * Generic user carrying an ID of type T, a username and an authentication result; equals and
 * hashCode depend only on the ID, and toString shows the username.
 */
package com.ixtedor.common.security;

/**
 * Class that represents a generic User object
 * @param <T> represents the type of the ID of a User.
 */
public class User<T> implements ItfSessionUser<T> {

	static final long serialVersionUID = -7945949175045757896L;

	private T id = null;
	private String strUsername = null;
	private AuthResultStruct authResult = null;

	public User() {
	}

	public User(T id, String username, AuthResultStruct authResult) {
		setID(id);
		setUsername(username);
		setAuthResult(authResult);
	}

	public T getID() {
		return id;
	}

	public void setID(T id) {
		this.id = id;
	}

	public String getUsername() {
		return strUsername;
	}

	public void setUsername(String username) {
		this.strUsername = username;
	}

	/**
	 * Any other ItfSessionUser with an equal ID counts as equal, whatever its class; non-user
	 * objects fall back to reference identity.
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ItfSessionUser)) {
			return super.equals(obj);
		} else {
			return this.getID().equals(((ItfSessionUser) obj).getID());
		}
	}

	/**
	 * Matches equals by hashing only the ID, with 0 for a null ID.
	 */
	public int hashCode() {
		return (getID() == null) ? 0 : getID().hashCode();
	}

	public String toString() {
		return (getUsername());
	}

	public void setAuthResult(AuthResultStruct aResult) {
		authResult = aResult;
	}

	public AuthResultStruct getAuthResult() {
		return authResult;
	}
}
