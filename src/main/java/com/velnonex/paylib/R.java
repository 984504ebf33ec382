package com.velnonex.paylib;

/**
 * R
 */
public final class R {
    private R() {

    }
}
