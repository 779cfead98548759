/*
 * A checked exception that carries a message and nothing else.
 */
package com.ixtedor.common.security;

public class InsufficientPermissionException extends Exception{

    public InsufficientPermissionException(String msg){
        super(msg);
    }

}
