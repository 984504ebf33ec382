/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.pelmetra.core.mall.listener

interface OnPropsMallSelectListener
