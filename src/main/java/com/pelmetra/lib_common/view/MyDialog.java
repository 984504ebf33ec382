/*
 * Keeps the texts in fields and pushes them into the views through applyTexts, which does nothing
 * until onCreate has inflated the layout. onCreate then applies whatever was set earlier. Clicks
 * look up the current listener each time, so replacing a listener takes effect at once.
 */
package com.pelmetra.lib_common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.pelmetra.lib_common.databinding.AuthordialogBinding;

/**
 * Two-button prompt on the authordialog layout: title, message, a yes and a no button. Texts and
 * listeners may be set before or after show().
 */
public class MyDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private AuthordialogBinding binding;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthordialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Touches outside do not close it, and the buttons do not close it either, so a listener
        // has to dismiss it.
        setCanceledOnTouchOutside(false);
        binding.yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });
        binding.no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
        applyTexts();
    }

    private void applyTexts() {
        if (binding == null) {
            return;
        }
        // A null text leaves the layout's own text in place.
        if (titleStr != null) {
            binding.title.setText(titleStr);
        }
        if (messageStr != null) {
            binding.message.setText(messageStr);
        }
        if (yesStr != null) {
            binding.yes.setText(yesStr);
        }
        if (noStr != null) {
            binding.no.setText(noStr);
        }
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence). A
     * CharSequence argument reaches Dialog's method, and the title view here is left untouched.
     */
    public void setTitle(String title) {
        titleStr = title;
        applyTexts();
    }

    public void setMessage(String message) {
        messageStr = message;
        applyTexts();
    }

    /**
     * A null str keeps the button's layout text while still setting the listener.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
        applyTexts();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
        applyTexts();
    }
}
