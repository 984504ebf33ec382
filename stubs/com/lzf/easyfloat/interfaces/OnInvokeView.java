// Stand-in for EasyFloat's layout callback (com.lzf.easyfloat.interfaces): a Java interface, so Kotlin can write OnInvokeView { }.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
