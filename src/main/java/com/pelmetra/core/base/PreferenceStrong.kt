/*
 * Delegates properties to preference keys in exactly the same way, but keeps them in a separate
 * SharedPreferences file with its own lateinit companion field. Keys, clears and getAll here never
 * touch the other delegate's store. Each value type goes to its typed accessor, and anything else
 * becomes a URL-encoded, Java-serialized string. initPreference has to be called first, or any
 * property access throws.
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

class PreferenceStrong<T>(
    val name: String,
    private val defaultValue: T
) {
    companion object {
        lateinit var preference: SharedPreferences

        fun initPreference(context: Context) {
            // Opening a different file name keeps this store apart, so clearPreference() here
            // wipes only these keys.
            preference = context.getSharedPreferences("SOLOSTRONGSP", Context.MODE_PRIVATE)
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
     * Every read goes straight to SharedPreferences with nothing cached in the delegate, so writes
     * made elsewhere to the same key show up at once.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    @SuppressLint("CommitPrefEdits")
    private fun putSharedPreferences(name: String, value: T) {
        // apply() queues the write to disk asynchronously, but later reads in this process already
        // see the new value.
        preference.edit().run {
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

        // For example, a default of 0 takes the Int branch and calls getInt, while a default of 0L
        // would read the same key through getLong instead.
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
        // Each byte becomes one ISO-8859-1 char, which keeps the byte-to-string mapping exactly
        // reversible.
        val serStr = bos.toString("ISO-8859-1")
        val result= URLEncoder.encode(serStr, "UTF-8")
        oos.close()
        bos.close()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <A> deSerialization(str: String): A {
        // Percent-decoding restores the ISO-8859-1 string, and re-encoding it yields the bytes
        // that ObjectInputStream reads back.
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
