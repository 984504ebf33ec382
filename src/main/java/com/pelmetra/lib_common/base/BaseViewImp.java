package com.pelmetra.lib_common.base;

/**
 * 功能描述:  view层实现基类
 */

public interface BaseViewImp {}
