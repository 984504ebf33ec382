/*
 * Binds one preference key to a Kotlin property through the `by` delegate, backed by one
 * app-private SharedPreferences file that every instance shares through the companion. Reads and
 * writes pick a branch from the runtime type of the value. Long, String, Int, Boolean and Float
 * use the matching typed getter and putter. Any other value is Java-serialized into a URL-encoded
 * string. initPreference must run before any delegated property or companion helper is used,
 * because reading the lateinit field before then throws.
 */
package com.pelmetra.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

class Preference<T>(
    val name: String,
    private val defaultValue: T
) {
    companion object {
        lateinit var preference: SharedPreferences

        fun initPreference(context: Context) {
            preference = context.getSharedPreferences("SOLOLIVESP", Context.MODE_PRIVATE)
        }

        fun clearPreference() {
            preference.edit().clear().apply()
        }

        fun clearPreference(key: String) {
            preference.edit().remove(key).apply()
        }

        fun contains(key: String): Boolean {
            return preference.contains(key)
        }

        fun getAll(): Map<String, *> {
            return preference.all
        }
    }


    /**
     * The stored key is the constructor's name, not the delegated property's name, so two
     * properties given the same name read and write one value.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    @SuppressLint("CommitPrefEdits")
    private fun putSharedPreferences(name: String, value: T) {
        preference.edit().run {
            // The branch follows the value's runtime class, so a nullable String assigned null
            // falls through to the serialized-string branch.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, serialize(value))
            }.apply()
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Suppress("UNCHECKED_CAST")
    private fun getSharedPreferences(name: String, value: T): T {

        // The default decides the branch, so a key must be read with the same type it was written
        // with. For any other type, the serialized default is passed as the fallback and then
        // deserialized, so a missing key yields the default after one serialization round trip.
        val res: Any? = when (value) {
            is Long -> preference.getLong(name, value)
            is String -> preference.getString(name, value)!!
            is Int -> preference.getInt(name, value)
            is Boolean -> preference.getBoolean(name, value)
            is Float -> preference.getFloat(name, value)
            else -> deSerialization<T>(
                preference.getString(
                    name,
                    serialize(value)
                )!!
            )
        }
        return res as T
    }


    @Throws(IOException::class)
    private fun <A> serialize(obj: A): String {
        val bos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bos)
        oos.writeObject(obj)
        // ISO-8859-1 maps each byte 0 to 255 onto exactly one char, so deSerialization can rebuild
        // the exact bytes. URL encoding then turns the control and non-ASCII chars into percent
        // escapes for storage.
        val serStr = bos.toString("ISO-8859-1")
        val result= URLEncoder.encode(serStr, "UTF-8")
        oos.close()
        bos.close()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <A> deSerialization(str: String): A {
        // Undo the two steps in reverse order: percent-decode first, then re-encode as ISO-8859-1
        // to recover the original object stream bytes.
        val redStr = URLDecoder.decode(str, "UTF-8")
        val charset = Charset.forName("ISO-8859-1")
        val bytes: ByteArray = redStr.toByteArray(charset)
        val bis = ByteArrayInputStream(bytes)
        val ois = ObjectInputStream(bis)
        val result= ois.readObject() as A
        ois.close()
        bis.close()
        return result
    }
}
