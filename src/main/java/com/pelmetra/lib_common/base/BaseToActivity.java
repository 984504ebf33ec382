package com.pelmetra.lib_common.base;

import android.content.Intent;

/**
 * Navigation helpers. In BaseFragment a passed intent is reused with its target class replaced,
 * and class-path variants take a fully qualified class name.
 */
public interface BaseToActivity {
    /**
     * 直接跳转Activity
     *
     * @param targetClass 目标页-Class
     */
     void toActivity(Class<?> targetClass);

    /**
     * 跳转Activity
     *
     * @param targetClass 目标页-Class
     * @param origanIntent   Intent
     */
     void toActivity(Class<?> targetClass, Intent origanIntent);

    /**
     * Activity跳转，需要回参
     *
     * @param targetClass 目标页-Class
     * @param requestCode int
     */
     void toActivityForResult(Class<?> targetClass, int requestCode);

    /**
     * Activity跳转，需要回参
     *
     * @param targetClass 目标页-Class
     * @param origanIntent Intent
     * @param requestCode int
     */
     void toActivityForResult(Class<?> targetClass, int requestCode, Intent origanIntent);
    /**
     * 直接跳转Activity
     *
     * @param targetClassPath 目标页-Class 路径
     */
     void toClassPathActivity(String targetClassPath);

    /**
     * 跳转Activity
     *
     * @param targetClassPath 目标页-Class 路径
     * @param origanIntent    Intent
     */
     void toClassPathActivity(String targetClassPath, Intent origanIntent);

}
