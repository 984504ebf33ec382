/*
 * Page types for the teenager-mode screens; the dialog passes START.
 */
package com.pelmetra.guagua.teenagersmodel

enum class TeenagersPageType {
    START,STOP,SETPWD,CONFIRMPWD,UNLOCK
}
