/*
 * Severity of a posted message. intValue gives 1 for error, 2 for warning and 0 otherwise.
 */
package com.ixtedor.common.messagepostevent;

public enum EnumMessageType {
    WARNING_MESSAGE,
    ERROR_MESSAGE;

    public int intValue() {
        switch (this) {
            case ERROR_MESSAGE:
                return 1;
            case WARNING_MESSAGE:
                return 2;
            default:
                return 0;
        }
    }
}
