/*
 * A bottom-anchored input dialog for writing a comment, either plain or as a reply to a named
 * user. When a target name is given, the field is seeded with a "回复 name:" prefix. A text watcher
 * keeps that prefix in place, the length filter allows 100 characters on top of it, and commit
 * strips it before passing the text and name to the listener. With no name the prefix is empty,
 * and non-empty text goes to the one-argument callback. show() focuses the field and opens the
 * soft keyboard after a short delay.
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
import android.view.inputmethod.InputMethodManager;

import com.pelmetra.core.net.neterror.ExceptionHandle;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogReplyCommentInputLayoutBinding;
import com.pelmetra.guagua.widget.EditTextLengthFilter;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ToastUtil;

public class ReplyCommentInputDialog extends BaseDialog<DialogReplyCommentInputLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * getReplyStr fills this with targetName; for example, "Li" gives "回复 Li:", which is six
     * characters.
     */
    private String formatStr = "回复 %s:";
    /**
     * Null selects plain-comment mode; any non-null value switches the prefix, the length cap and
     * the commit path to reply mode.
     */
    private String targetName;

    /**
     * onClick calls the one-argument form in plain mode, and the two-argument form in reply mode
     * with only the text after the prefix.
     */
    public interface OnCommitListener {
        void onCommit(String content);

        void onCommit(String content, String targetName);
    }

    private OnCommitListener mOnCommitListener;

    public ReplyCommentInputDialog(Context context) {
        super(context);
    }

    /**
     * 要回复的昵称
     *
     * @param context
     * @param targetName
     */
    public ReplyCommentInputDialog(Context context, String targetName) {
        super(context);
        this.targetName = targetName;
    }


    @Override
    protected void initDialog() {
        setDimAmount(0.5f);
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setLayout(-1, -1);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog, and returning true stops the default back handling;
                // every other key falls through.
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
        // The cap counts the prefix, so the user always gets 100 characters of their own text;
        // with the "回复 Li:" prefix the cap is 106.
        EditTextLengthFilter mLengthFilter = new EditTextLengthFilter(100 + getReplyStr().length());
        mLengthFilter.setOnLengthListener(new EditTextLengthFilter.OnLengthListener() {
            @Override
            public void onExceedLength() {
                ToastUtil.initToast("字数已达到上限");
            }
        });
        binding.etInput.setFilters(new InputFilter[]{mLengthFilter});
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.tvCommit, binding.clBack);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before each edit, so afterTextChanged can put it back when an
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
                String etxtCommentStr = s.toString();
                String replyStr = getReplyStr();
                // Without a target the prefix is "", so this never fires. Any edit that leaves
                // the field not starting with the prefix is undone.
                if (!etxtCommentStr.startsWith(replyStr)) {

                    // The watcher is detached while replacing, so the replace call does not
                    // re-enter afterTextChanged; it is attached again right after.
                    binding.etInput.removeTextChangedListener(this);
                    // Restores the previous text if it still had the prefix, otherwise only the
                    // prefix; for example, deleting the colon from "回复 Li:hi" brings back "回复
                    // Li:hi".
                    s.replace(0, etxtCommentStr.length(), beforeStr.startsWith(replyStr) ? beforeStr : replyStr);
                    binding.etInput.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Seeding the field with the prefix makes the watcher's startsWith check pass from the
        // first edit; in plain mode this sets an empty text.
        binding.etInput.setText(getReplyStr());
    }

    private String getReplyStr() {
        if (targetName != null)
            return String.format(formatStr, targetName);
        else
            return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            String input = binding.etInput.getText().toString();
            if (targetName == null) {
                // In plain mode, empty text calls no listener, but the dialog is still dismissed
                // below.
                if (!input.isEmpty() && mOnCommitListener != null) {
                    mOnCommitListener.onCommit(input);
                }
            } else {
                // A length equal to the prefix means nothing was typed after it; the toast is
                // shown and the return keeps the dialog open.
                if (input.length() == getReplyStr().length()) {
                    ExceptionHandle.Companion.toast("内容不能为空");
                    return;
                } else if (input.length() > getReplyStr().length() && mOnCommitListener != null) {
                    // Cuts off the prefix; for example, "回复 Li:hi" yields "hi".
                    String inputReplyStr = input.substring(getReplyStr().length());
                    mOnCommitListener.onCommit(inputReplyStr, targetName);
                }
            }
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
        //延迟弹出键盘
        binding.etInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.etInput, 1);
            }
        }, 100);
    }

    /**
     * May be left unset; every commit path checks for null first.
     */
    public void setOnCommitListener(OnCommitListener onCommitListener) {
        mOnCommitListener = onCommitListener;
    }


    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }
}
