/*
 * Collects a line of text in a bottom-anchored dialog, optionally as a reply whose field starts
 * with a fixed prefix built from a target name. initView caps the length, initListener keeps the
 * prefix from being removed, initData writes the prefix into the field, and show raises the soft
 * keyboard. On commit, the text after the prefix, or the whole text when there is no target, goes
 * to an optional OnCommitListener. The dialog closes either way.
 */
package com.pelmetra.guagua.ui.my.dynamic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogInputLayoutBinding;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ToastUtil;

public class InputDialog extends BaseDialog<DialogInputLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    //回复内容
    private String formatStr = "回复 %s ";
    /**
     * Null when the one-argument constructor is used; getReplyStr then yields an empty prefix, and
     * every prefix check passes trivially.
     */
    private String targetName;
    private OnCommitListener mOnCommitListener;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, String targetName) {
        super(context);
        this.targetName = targetName;
    }

    @Override
    protected void initDialog() {
        setDimAmount(0.5f);
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The back key closes the dialog directly and returns true, consuming the event.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // The cap counts the prefix, so the user still gets 100 characters of their own: for
        // target Tom the prefix 回复 Tom has length 7 (including its trailing space), so the cap is
        // 107.
        EditTextLengthFilter filter = new EditTextLengthFilter(100 + getReplyStr().length());
        filter.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("字数已达到上限");
            }
        });
        binding.etInput.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void initListener() {
        registOnClickListener(new View[]{binding.tvCommit, binding.clBack});
        binding.etInput.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was just before the current edit; it is the fallback if the
            // edit breaks the prefix.
            private String beforeStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                String targetStr = getReplyStr();
                //回复前缀被删改时恢复前缀
                if (!content.startsWith(targetStr)) {
                    // The watcher is detached while rewriting, because replace would otherwise
                    // fire afterTextChanged again on this same watcher.
                    binding.etInput.removeTextChangedListener(this);
                    // Restores the pre-edit text if it still had the prefix, otherwise the bare
                    // prefix; deleting one character inside the prefix of 回复 Tom hi therefore puts
                    // 回复 Tom hi back.
                    s.replace(0, s.length(), beforeStr.startsWith(targetStr) ? beforeStr : targetStr);
                    binding.etInput.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        binding.etInput.setText(getReplyStr());
    }

    private String getReplyStr() {
        return targetName != null ? String.format(formatStr, targetName) : "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            String content = binding.etInput.getText().toString();
            String str;
            // Without a target, the whole text is sent, but only when it is non-empty.
            if (targetName == null) {
                str = content;
                if (!str.isEmpty()) {
                    if (mOnCommitListener != null) {
                        mOnCommitListener.onCommit(str);
                    }
                }
            } else {
                // With a target, text no longer than the prefix counts as empty; for 回复 Tom hi the
                // listener receives hi.
                if (content.length() > getReplyStr().length() && mOnCommitListener != null) {
                    str = content.substring(getReplyStr().length());
                    mOnCommitListener.onCommit(str);
                }
            }
            // Closes after any commit attempt, even when nothing was sent.
            dismiss();
        } else if (id == R.id.cl_back) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        binding.etInput.setFocusable(true);
        binding.etInput.setFocusableInTouchMode(true);
        binding.etInput.requestFocus();
        // The keyboard request is delayed 100 ms after focusing, giving the newly shown window
        // time to take input focus.
        binding.etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etInput, 1);
            }
        }, 100);
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    public void setOnCommitListener(OnCommitListener mOnCommitListener) {
        this.mOnCommitListener = mOnCommitListener;
    }

    public interface OnCommitListener {
        void onCommit(String content);
    }
}
