/*
 * Holds the route path strings used to open screens.
 */
package com.pelmetra.corelib.utils

object ArouterPaths {

    //HostWagesActivity---主播工资
    const val PATH_ACTIVITY_HOSTWAGES = "/path/HostWagesActivity"


}
