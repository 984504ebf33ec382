/*
 * Lists the four share targets a caller can choose from.
 */
package com.pelmetra.core.common

enum class SharePlatform {
    WECHAT,PYQ,QQ,ZONE
}
