package com.pelmetra.core.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import java.util.LinkedList

/*
 * Other call forms of the helpers in Ext.kt, for the callers that write them the way Java sees
 * them: extension properties as getter calls on the receiver ("text".getFromHtml()) or with the
 * receiver as the argument (getFromHtml("text")), extension functions with the receiver as the
 * first argument (subString(name, 6)) and plain functions as extensions (list.asArrayList()).
 * Each one returns what the Ext.kt helper returns.
 */

fun String.getFromHtml(): CharSequence = fromHtml

@JvmName("fromHtmlOf")
fun getFromHtml(str: String): CharSequence = str.fromHtml

fun String.getFormatNumByW(): String = formatNumByW

@JvmName("formatNumByWOf")
fun getFormatNumByW(str: String): String = str.formatNumByW

fun String.getFormatNumByWan(): String = formatNumByWan

@JvmName("formatNumByWanOf")
fun getFormatNumByWan(str: String): String = str.formatNumByWan

fun getFormatNum(str: String): String = str.formatNum

fun String.getDealWithChatContent(): CharSequence = dealWithChatContent

@JvmName("dealWithChatContentOf")
fun getDealWithChatContent(str: String): CharSequence = str.dealWithChatContent

fun getMd5encode(str: String): String = str.md5encode

fun Float.getFormatDistance(): String = formatDistance

fun Context.dp2px(dipValue: Float): Int = dp2px(this, dipValue)

fun Context.dp2px(dipValue: Int): Int = dp2px(this, dipValue.toFloat())

fun <T> List<T>.asArrayList(): ArrayList<T> = asArrayList(this)

fun <T> List<T>.asLinkedList(): LinkedList<T> = asLinkedList(this)

fun subString(str: String, limit: Int): String = str.subString(limit)

fun isNotEmptyOrBlank(str: String?): Boolean = str != null && str.isNotEmptyOrBlank()

fun isNullOrEmptyOrBlank(str: String?): Boolean = str == null || str.isNullOrEmptyOrBlank()

fun showPartTextColors(str: String, colorRes: Int, partStrings: ArrayList<String>): SpannableStringBuilder =
    str.showPartTextColors(colorRes, partStrings)

fun limitsEditEnter(editText: EditText) = editText.limitsEditEnter()

fun android.app.Activity.clipData(content: String, callbacks: (success: Boolean) -> Unit) = clipData(this, content, callbacks)
