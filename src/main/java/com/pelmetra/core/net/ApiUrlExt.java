package com.pelmetra.core.net;

/**
 * Per-endpoint behaviour of ApiUrl. A Java interface so that Kotlin reads the answers
 * property-style (apiUrl.isCacheData, apiUrl.isNeedKKToken). Constants override only what
 * differs from these defaults.
 */
public interface ApiUrlExt {

    /**
     * Whether a successful response is kept by CacheManager and served from there while the
     * constant's isEffective flag is set.
     */
    default boolean isCacheData() {
        return false;
    }

    /**
     * How long, in milliseconds, a saved response stays valid.
     */
    default long cacheTime() {
        return 0;
    }

    /**
     * Whether the request needs the KK token, that is, a signed-in user.
     */
    default boolean isNeedKKToken() {
        return true;
    }
}
