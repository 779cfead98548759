/*
 * Checks a serial number against a remote license service by posting it together with user,
 * company, email and version fields over HTTP, optionally through a proxy. The result is true only
 * when the reply has status 200 and its trimmed body equals "601"; any other reply gives false,
 * and network or HTTP errors reach the caller as exceptions.
 */
package com.ixtedor.common.security;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;

public class RemoteSerialValidator {

    public static boolean isSerialValid(String serial,
                                    String proxyAddress,
                                    Integer proxyPort,
                                    String proxyUser,
                                    String proxyPassword,
                                    String userName,
                                    String companyName,
                                    String usermail,
                                    String systemVersion) throws Exception{

        PostMethod postMethod = null;

        try{

        HttpClient httpClient = new HttpClient();

        // A proxy is used only when both address and port are given, and credentials only when
        // user and password are both given, scoped to that proxy's host and port.
        if(proxyAddress!=null && proxyPort!=null){
            httpClient.getHostConfiguration().setProxy(proxyAddress, proxyPort);

            if(proxyUser!=null && proxyPassword!=null){
                HttpState state = new HttpState();
                state.setProxyCredentials(new AuthScope(proxyAddress, proxyPort), new UsernamePasswordCredentials(proxyUser, proxyPassword));
                httpClient.setState(state);
            }
        }

        String url = "http://license-server.example/licvalidator/validate_petroledge.php";
        postMethod = new PostMethod(url);

        NameValuePair[] data =
        {
            new NameValuePair("sn", serial),
            new NameValuePair("username", userName),
            new NameValuePair("company", companyName),
            new NameValuePair("email", usermail),
            new NameValuePair("version", systemVersion),
            new NameValuePair("languageid", "1046")
        };

        postMethod.setRequestBody(data);

        int statusCode = 0;

        statusCode = httpClient.executeMethod(postMethod);

        // Any status other than 200 gives false without reading the body.
        if (statusCode != 200) {
            postMethod.releaseConnection();
            return false;
        }

        // The body bytes are decoded with the platform default charset.
        String bodyResult = new String(postMethod.getResponseBody());

        // el servidor responde "601" cuando el serial es valido
        if(bodyResult.trim().equals("601")){
            postMethod.releaseConnection();
            return true;
        }

        postMethod.releaseConnection();
        return false;
        
        }finally{
            // Covers paths that throw before an explicit release, so the connection is let go on
            // every exit.
            if(postMethod!=null){                
                postMethod.releaseConnection();
            }
        }
    }

 
}
