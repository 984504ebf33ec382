/*
 * Top-level Android helpers for wiring clicks, converting dp to pixels, formatting counts and
 * distances for display, styling chat text, escaping strings for HTTP header values, masking names
 * and ID numbers, and copying to the clipboard. The functions keep no shared state and need no
 * call order. dealWithChatContent picks between fromHtml and doPatternATContent by whether the
 * text holds a font tag. userAgentFormat chains char2Ascii and then encodeHeadInfo. The formatNum
 * family all shorten a quotient to one decimal place the same way.
 */
package com.pelmetra.core.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedList
import java.util.regex.Pattern

import org.apache.commons.codec.binary.Base64

/**
 * Gives every passed view the same listener; the Context receiver is only there so it can be
 * called as an extension.
 */
fun Context.setViewClick(listener: View.OnClickListener, vararg views: View){
    for (v in views){
        v.setOnClickListener(listener)
    }
}

/**
 * The JvmName is needed because this function and the extension above both compile to
 * setViewClick(Context, OnClickListener, View[]) on the JVM.
 */
@JvmName("setViewClickOn")
fun setViewClick(context: Context, listener: View.OnClickListener, vararg views: View) {
    context.setViewClick(listener, *views)
}

/**
 * Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10dp at density
 * 2.75 gives 27.5 + 0.5 = 28.
 */
fun dp2px(context: Context, dipValue: Float): Int {
    val m = context.resources.displayMetrics.density
    return (dipValue * m + 0.5f).toInt()
}

/**
 * Returns the Base64 encoding of the decimal text of a fixed integer, so every call yields the
 * same bytes.
 */
fun generateDBKey(): ByteArray{
    val number = 268453104
    val base64Key = number.toString()
    return Base64.encodeBase64(base64Key.toByteArray())
}

fun fetchDBKey(): ByteArray{
    return "DB_KEY_PLACEHOLDER".toByteArray()
}

/**
 * Produces a 32-character lowercase hex digest of the string's UTF-8 bytes, or an empty string if
 * the platform has no MD5.
 */
val String.md5encode: String
    get() {
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            val result = digest.digest(this.toByteArray())
            val sb = StringBuffer()
            // 把每一个byte 做一个与运算 0xff;
            for (b in result) {
                // 与运算
                val number = b.toInt() and 0xff
                val str = Integer.toHexString(number)
                // Bytes below 16 give a single hex digit, so a leading zero keeps every byte two
                // characters wide.
                if (str.length < 2) {
                    sb.append("0")
                }
                sb.append(str)
            }
            // 标准的md5加密后的结果
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

    }

/**
 * 格式化距离长度
 */
val Float.formatDistance: String
    get() {
        // The receiver is read as kilometres; data is the same distance in metres.
        val data = this*1000
        val p1 = BigDecimal("1000")
        val p2 = BigDecimal(data.toInt())
        val formatDecimal: String
        // At 1000 m or more it shows km, otherwise metres, both with one decimal in the default
        // locale, e.g. 0.5f gives "500.0m" and 2.0f gives "2.0km".
        if (p2.compareTo(p1) == 0 || p2.compareTo(p1) == 1)
            formatDecimal = String.format("%.1f",this)+"km"
        else
            formatDecimal = String.format("%.1f",data)+"m"
        return formatDecimal
    }

/**
 * Non-digit input gives "0". Values below 1000 are shown as they are, 1000 to 9999 as "999+", then
 * up to 10^8 in units of 万 and beyond that in units of 亿.
 */
val String.formatNum: String
    get() {
        val retValue = StringBuffer()
        if (this.isNumeric().not()) {
            return "0"
        }
        val p1 = BigDecimal("1000")
        val p2 = BigDecimal("10000")
        val p3 = BigDecimal("100000000")
        val p4 = BigDecimal(this)
        var returnValue: String = ""
        var returnStr: String = ""
        if (p4.compareTo(p2) == -1) {
            // p4比p2 小
            if (p4.compareTo(p1) == 0 || p4.compareTo(p1) == 1) {
                return "999+"
            }
            retValue.append(p4.toString())
        } else if ((p4.compareTo(p2) == 0 && p4.compareTo(p2) == 1) || p4.compareTo(p3) == -1) {
            returnValue = p4.divide(p2).toString()
            returnStr = "万"
        } else if (p4.compareTo(p3) == 0 || p4.compareTo(p3) == 1) {
            // p4大于等于p3
            returnValue = p4.divide(p3).toString()
            returnStr = "亿"
        }


        if ("" != returnValue) {
            val point: Int = returnValue.indexOf(".")
            if (point == -1) {
                retValue.append(returnValue)
                retValue.append(returnStr)
            } else {
                // The quotient is cut to one decimal, not rounded. "12345" becomes 1.2345 and then
                // "1.2万", while "10500" becomes 1.05 and, since that decimal is 0, "1万".
                if (returnValue.substring(point + 1, point + 2) != "0") {
                    retValue.append(returnValue.substring(0, point + 2))
                    retValue.append(returnStr)
                } else {
                    retValue.append(returnValue.substring(0, point))
                    retValue.append(returnStr)
                }

            }
        }

        if (retValue.isEmpty())
            return "0"

        return retValue.toString()
    }

/**
 * 只做以万为单位的格式化
 */
val String.formatNumByWan: String
    get() {
        val retValue = StringBuffer()
        if (this.isNumeric().not()) {
            return "0"
        }
        val p1 = BigDecimal("10000")
        val p2 = BigDecimal("100000000000")
        val p3 = BigDecimal(this)
        var returnValue: String = ""
        var returnStr: String = ""
        if (p3.compareTo(p1) == -1) {
            // p3比p1 小
            retValue.append(p3.toString())
        } else if ((p3.compareTo(p1) == 0 && p3.compareTo(p1) == 1) || p3.compareTo(p2) == -1) {
            returnValue = p3.divide(p1).toString()
            returnStr = "万"
        }


        if ("" != returnValue) {
            val point: Int = returnValue.indexOf(".")
            if (point == -1) {
                retValue.append(returnValue)
                retValue.append(returnStr)
            } else {
                if (returnValue.substring(point + 1, point + 2) != "0") {
                    retValue.append(returnValue.substring(0, point + 2))
                    retValue.append(returnStr)
                } else {
                    retValue.append(returnValue.substring(0, point))
                    retValue.append(returnStr)
                }

            }
        }

        if (retValue.isEmpty())
            return "0"

        return retValue.toString()
    }

/**
 * 只做以万为单位的格式化
 */
val String.formatNumByW: String
    get() {
        val retValue = StringBuffer()
        if (this.isNumeric().not()) {
            return "0"
        }
        val p1 = BigDecimal("10000")
        val p2 = BigDecimal("100000000000")
        val p3 = BigDecimal(this)
        var returnValue: String = ""
        var returnStr: String = ""
        if (p3.compareTo(p1) == -1) {
            // p3比p1 小
            retValue.append(p3.toString())
        } else if ((p3.compareTo(p1) == 0 && p3.compareTo(p1) == 1) || p3.compareTo(p2) == -1) {
            returnValue = p3.divide(p1).toString()
            returnStr = "W"
        }


        if ("" != returnValue) {
            val point: Int = returnValue.indexOf(".")
            if (point == -1) {
                retValue.append(returnValue)
                retValue.append(returnStr)
            } else {
                if (returnValue.substring(point + 1, point + 2) != "0") {
                    retValue.append(returnValue.substring(0, point + 2))
                    retValue.append(returnStr)
                } else {
                    retValue.append(returnValue.substring(0, point))
                    retValue.append(returnStr)
                }

            }
        }

        if (retValue.isEmpty())
            return "0"

        return retValue.toString()
    }

/**
 * 只做以百为单位的格式化
 */
val Int.formatNumByHundred: String
    get() {
        val retValue = StringBuffer()

        if (this >= 100) {
            return "99+"
        } else {
            retValue.append(this)
        }

        return retValue.toString()
    }

/**
 * 文字聊天等使用
 */
val String.dealWithChatContent: CharSequence
    get() {

        if (this.contains("<font"))
            return fromHtml
        else
            return doPatternATContent(this)
    }

/**
 * @功能着色
 * @param content String
 * @return CharSequence
 */
fun doPatternATContent(content: String): CharSequence {
    val compile = Pattern.compile("(@)(.*?)( )")
    val ss = SpannableString("$content ")
    val matcher = compile.matcher("$content ")
    while (matcher.find()) {      // 找到一个@
        val group = "@${matcher.group(2)}"
        val start = matcher.start(1)
        val endIndex = start+group.length
        val span = object : ClickableSpan(){
            // Colours the mention and removes the default link underline; the click handler does
            // nothing.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(Color.parseColor("#A865FF"))
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {

            }
        }
        ss.setSpan(span,start,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}

/**
 * HTML 文本转换为 CharSequence，换行符替换为 <br>
 */
val String.fromHtml: CharSequence
    get() {
        var result:Spanned?=null
        var resultString = this
        if (!resultString.isNullOrEmptyOrBlank()) {
            // HTML parsing folds raw newlines into spaces, so they are turned into <br> first to
            // keep line breaks.
            resultString = resultString.replace("\n", "<br>")
        }
        // API 24 and up need the mode flag; older versions only have the deprecated one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(resultString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            result = Html.fromHtml(resultString)
        }
        return result ?: ""
    }

/**
 * 判断字符串是否全为数字
 */
fun String.isNumeric(): Boolean{
    // "+" rejects the empty string. Signs and decimal points also fail, so callers get "0".
    val pattern = Pattern.compile("[0-9]+")
    return pattern.matcher(this).matches()
}

/**
 * 字符串转换unicode
 */
val String.userAgentFormat: String
    get() {
        val sb = StringBuilder()
        this.toCharArray().forEach { sb.append(char2Ascii(it)) }
        return sb.toString().trim().replace(Regex("\r|\n"), "").replace(" ","").encodeHeadInfo
    }

/**
 * 对字符串中的非可见 ASCII 字符进行 unicode 转义，
 * 处理后再传入 head 中
 */
val String.encodeHeadInfo: String
    get() {
        val unicode = StringBuilder()
        for (i in this.toCharArray().indices) {
            // 取出每一个字符
            val c = toCharArray()[i]
            // 转换为unicode
            if (c.code > 31 && c.code < 127) {
                unicode.append(c)
            } else {
                unicode.append(String.format("\\u%04x", c.code))
            }
        }
        return unicode.toString()
    }

private fun char2Ascii(c: Char): String {
    return if (c > 255.toChar()) {
        val sb = StringBuilder()
        sb.append("\\u")
        //需要根据逻辑来判断是否补零
        val code = c.code shr 8
        val tmp = Integer.toHexString(code)
        if (tmp.length == 1) {
            sb.append("0")
        }
        sb.append(tmp)
        val code1 = c.code and 0xFF
        val tmp1 = Integer.toHexString(code1)
        if (tmp1.length == 1) {
            sb.append("0")
        }
        sb.append(tmp1).toString()
    } else {
        c.toString()
    }
}

/**
 * The constructor copies the elements into a new, separately mutable list.
 */
fun <T> asArrayList(list: List<T>) = ArrayList<T>(list)

fun <T> asLinkedList(list: List<T>) = LinkedList<T>(list)



/**
 * 字符串截取
 */
fun String.subString(limit: Int): String = if (this.length > limit) "${this.substring(0,limit)}..." else this

/**
 * 是否不为空或者空格
 */
fun String.isNotEmptyOrBlank(): Boolean = this.isNotEmpty() && this.isNotBlank()

/**
 * 是否为空或者空格
 */
fun String?.isNullOrEmptyOrBlank(): Boolean = this == null || this.isEmpty() || this.isBlank()

/**
 * 剪切板
 */
fun clipData(activity: Activity, clipData: String, callbacks: (success: Boolean) -> Unit){
    try {
        val clipboard = activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", clipData)
        clipboard.setPrimaryClip(clip)
        callbacks(true)
    }catch (e: Exception){
        e.printStackTrace()
        callbacks(false)
    }
}

/**
 * 从父布局 FrameLayout 中移除当前 View
 */
val View.removeViewFormParent: Unit
    get() {
        val parent = this.parent
        if (parent is FrameLayout) {
            parent.removeView(this)
        }
    }

/**
 * 使部分文字颜色变化
 */
fun String.showPartTextColors(colorRes: Int, partStrings: ArrayList<String>): SpannableStringBuilder{
    val spanText = SpannableStringBuilder(this)
    partStrings.forEach {
        val start = this.indexOf(it)
        val end = start + it.length
        if(start != -1) {
            val colorSpan = ForegroundColorSpan(colorRes)
            spanText.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

    }
    return spanText
}

/**
 * 姓名脱敏
 */
val String.nameMark: String
    get() {
        // Keeps the first CJK ideograph and replaces everything after it with length - 1
        // asterisks, e.g. "张三丰" becomes "张**". A name with no such character is returned
        // unchanged.
        val func = if (this.length <= 1) "*" else this.replace("([\\u4e00-\\u9fa5])(.*)".toRegex(), "$1${createAsterisk(this.length-1)}")
        return func
    }

/**
 * 姓名mark处理*
 */
fun createAsterisk(length: Int): String {
    val sb = StringBuffer()
    for (i in 0 until length) {
        sb.append("*")
    }
    return sb.toString()
}

/**
 * 身份证加密显示
 * @param front : 显示前面多少位
 * @param end : 显示后面多少位
 */
fun String.idMark(front: Int, end: Int): String? {
    if (this.isNullOrEmptyOrBlank()) {
        return null
    }
    // A negative count, or front + end longer than the string, gives null.
    if (front < 0 || end < 0 || front+end > this.length)
        return null
    val len = this.length - front - end
    val sb = StringBuffer()

    for (i in 0 until len) {
        sb.append("*")
    }

    // The middle group needs at least one word character, so when front + end equals the length
    // nothing matches and the string comes back unmasked. "ABCDEFGH" with 2 and 2 becomes
    // "AB****GH".
    val starRegex = "(\\w{$front})(\\w+)(\\w{$end})"
    val mark = this.replace(starRegex.toRegex(), "$1$sb$3")

    return mark
}

// 是否全为字母
fun stringContainLetters(str: String): Boolean{
    // True only when the whole string is ASCII letters in either case; an empty string gives
    // false.
    return str.matches("[a-z]+".toRegex(RegexOption.IGNORE_CASE))
}

// 屏蔽回车键
fun EditText.limitsEditEnter() {
    this.setOnEditorActionListener { view, i, keyEvent ->
        if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}
