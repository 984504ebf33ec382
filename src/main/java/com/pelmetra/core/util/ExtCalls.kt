package com.pelmetra.core.util

/*
 * Call forms of the extension properties in Ext.kt, for the callers that write them the way Java
 * sees them: as getter calls on the receiver ("text".getFromHtml()) or with the receiver as the
 * argument (getFromHtml("text")). Each one returns the property's value.
 */

fun String.getFromHtml(): CharSequence = fromHtml

@JvmName("fromHtmlOf")
fun getFromHtml(str: String): CharSequence = str.fromHtml

fun String.getFormatNumByW(): String = formatNumByW

fun String.getFormatNumByWan(): String = formatNumByWan

@JvmName("formatNumByWanOf")
fun getFormatNumByWan(str: String): String = str.formatNumByWan

fun getFormatNum(str: String): String = str.formatNum

fun String.getDealWithChatContent(): CharSequence = dealWithChatContent

fun getMd5encode(str: String): String = str.md5encode

fun Float.getFormatDistance(): String = formatDistance
