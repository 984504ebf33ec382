package com.pelmetra.lib_common.base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the ViewBinding type argument on the class or its superclasses and calls its static
 * inflate(LayoutInflater). Returns null when there is none or it cannot be inflated.
 */
public class ViewBindingCreator {

    public static ViewBinding createViewBinding(Class<?> clazz, LayoutInflater inflater) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (ViewBinding) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class)
                                .invoke(null, inflater);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
