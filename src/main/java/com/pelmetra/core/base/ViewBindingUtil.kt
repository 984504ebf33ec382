package com.pelmetra.core.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates the ViewBinding named as the type argument of an SLSimpleActivity / SLSimpleFragment
 * subclass, through the binding class's static inflate or bind method.
 */
object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(obj: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(obj)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }

    @JvmStatic
    fun <VB : ViewBinding> bindViewWithGeneric(obj: Any, view: View): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(obj).getMethod("bind", View::class.java).invoke(null, view) as VB
    }

    /**
     * The first ViewBinding class found among the type arguments of obj's superclasses, nearest
     * superclass first.
     */
    internal fun bindingClass(obj: Any): Class<*> {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                        return it
                    }
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${obj.javaClass.name}")
    }
}

/**
 * Inflates the receiver's ViewBinding type argument with no parent (an Activity's content view).
 */
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB {
    @Suppress("UNCHECKED_CAST")
    return ViewBindingUtil.bindingClass(this)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
}
