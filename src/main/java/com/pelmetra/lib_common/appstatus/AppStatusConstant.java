/*
 * Two integer status codes: force-killed as -1 and normal as 1.
 */
package com.pelmetra.lib_common.appstatus;

public class AppStatusConstant {

    public final static int STATUS_FORCE_KILLED = -1;
    public final static int STATUS_NORMAL = 1;

}
