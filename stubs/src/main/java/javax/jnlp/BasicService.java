/*
 * Stand-in for javax.jnlp.BasicService of the Java Web Start API (JNLP), which is not served.
 * Outside Web Start no BasicService exists; see ServiceManager.
 */
package javax.jnlp;

import java.net.URL;

public interface BasicService {

    URL getCodeBase();
}
