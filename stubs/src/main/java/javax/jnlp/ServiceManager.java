/*
 * Stand-in for javax.jnlp.ServiceManager of the Java Web Start API (JNLP), which is not served.
 * It behaves as the real one does when the program was not started by Java Web Start: no JNLP
 * service is available, so every lookup fails.
 */
package javax.jnlp;

public final class ServiceManager {

    private ServiceManager() {
    }

    public static Object lookup(String name) throws UnavailableServiceException {
        throw new UnavailableServiceException("Not started by Java Web Start: " + name + " is not available");
    }
}
