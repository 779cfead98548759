package pointcounter.ui;

import com.ixtedor.common.security.AuthResultStruct;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.List;

public class SessionUser implements ItfSessionUser {

    /**
     * The id stays -1 until setID is called. getID returns it boxed as a Double.
     */
    private double id = -1;
    //AUTENTICACAO
    private String username = null;
    private String authToken = null;
    private List permissions = null;

    /**
     * Default constructor for class session user
     */
    public SessionUser(){
    }
    
    /**
     * Constructor for class session user
     * @param id this session user id
     * @param username this session user name
     */
    public SessionUser(double id, String username) {
        setID(id);
        setUsername(username);
    }

    /**
     * Sets this session user id
     * @param id this session user id
     */
    public void setID(double id) {
        this.id = id;
    }

    /**
     * Gets this session user name
     * @return this session user name
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets this session user name
     * @param username this session user name
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Compares the instance with other object.
     * @param obj - other object
     * @return true if the objects are equal and false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if ((obj != null) && (obj instanceof ItfSessionUser)) {
            // Users are equal when their IDs are equal. The other side's getID must return a
            // Double for Double.equals to be true.
            return this.getID().equals(((ItfSessionUser) obj).getID());
        }
        // Any object that is not an ItfSessionUser falls back to identity comparison.
        return super.equals(obj);
    }

    /**
     * Gets the hash code of the instance, consistent with equals.
     * @return hash code based on the id
     */
    @Override
    public int hashCode() {
        return this.getID().hashCode();
    }

    /**
     * Gets the session user name
     * @return session user name
     */
    @Override
    public String toString() {
        // Returns null when no username has been set.
        return this.getUsername();
    }

    /**
     * Gets this session user id
     * @return this session user id
     */
    @Override
    public Object getID() {
        return this.id;
    }

    @Override
    public AuthResultStruct getAuthResult() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
