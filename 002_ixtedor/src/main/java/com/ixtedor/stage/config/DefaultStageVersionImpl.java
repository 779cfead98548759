/*
 * Reports a fixed version code, ItfStageVersion's FULL constant, through getVersionCode.
 */
package com.ixtedor.stage.config;

public class DefaultStageVersionImpl implements ItfStageVersion {

    /**
     * Using the later-declared constant is legal because static fields initialize before any
     * instance.
     */
    private int versionCode = VERSION_CODE;
    private static final int VERSION_CODE = FULL;

    public int getVersionCode() {
        return versionCode;
    }

}
