/*
 * Builds Android dialogs from a layout resource and keeps, in one shared instance, a registry of
 * the dialogs it has built, keyed by that layout id. A caller gets a Builder from newBuilder,
 * chains setters that only record options, and then calls build. build inflates the layout, wires
 * listeners, texts and visibilities, sizes and styles the window, and registers the dialog.
 * dismiss(layoutId) removes the registry entry and closes that dialog; a dismiss listener set in
 * build also drops the entry when the dialog closes any other way, but only while the entry still
 * points to that same dialog.
 */
package com.pelmetra.guagua.util.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 *
 * 描述： Dialog帮助类
 */

public class DialogUtil {

    /**
     * Lazily created singleton; it is assigned only inside the synchronized block in getInstance.
     */
    private static DialogUtil mInstance = null;
    /**
     * Holds one dialog per layout id, so a later build for the same id overwrites the earlier
     * entry. build, dismiss and the dismiss listener installed by build all read or write it.
     */
    private final HashMap<Integer, Dialog> dialogs = new HashMap<>();

    private DialogUtil() {

    }

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static DialogUtil getInstance(){
        // 双重判定，避免没有必要的锁
        if (mInstance == null){
            synchronized (DialogUtil.class){
                if (mInstance==null){
                    mInstance = new DialogUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called only from Builder.build; put replaces any dialog already stored under the same layout
     * id without dismissing it.
     */
    private void addDialog(int layoutId, Dialog dialog) {
        dialogs.put(layoutId, dialog);
    }

    /**
     * Removing first means the dismiss listener from build then finds no matching entry and does
     * nothing. An unknown id gives null and nothing happens; any exception from dismiss is printed
     * and not rethrown.
     */
    public void dismiss(int layoutId) {
        try {
            Dialog dialog = dialogs.remove(layoutId);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call returns a fresh Builder, so options never carry over between dialogs.
     */
    public Builder newBuilder(int layoutId) {
        return new Builder(layoutId);
    }

    /**
     * Source-retention marker with no members; it only tags the parameter of setVisibility and
     * does no checking.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {

    }

    /**
     * Same kind of marker, tagging the parameter of setGravity.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GravityFlag {

    }

    public static final class Builder {

        /**
         * Defaults for the three flags; build applies cancelable and cancelOutside to the dialog
         * and uses transparent to pick the window background.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;
        private boolean transparent = true;
        /**
         * Both sizes default to WRAP_CONTENT and are passed unchanged to Window.setLayout in
         * build.
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means no custom window animation, and build then skips setWindowAnimations.
         */
        private int animations;
        /**
         * Left at 0, this passes Gravity.NO_GRAVITY to Window.setGravity.
         */
        private int gravity;
        /**
         * -1 is a sentinel meaning keep the theme's dim; any other value, e.g. 0.5f, goes to
         * Window.setDimAmount.
         */
        private float dimAmount = -1f;
        /**
         * Only values above 0 select a theme; 0 or a negative id builds with the default Dialog
         * theme.
         */
        private int themeResId;
        /**
         * View id whose click closes the dialog through the registry; 0 means no such view.
         */
        private int dismissClickId;
        private final int layoutId;

        private DialogInterface.OnKeyListener onKeyListener;

        private DialogInterface.OnCancelListener mOnCancelListener;

        /**
         * Ids in insertion order without duplicates; build attaches mOnClickListener to them only
         * when a listener has been set.
         */
        private List<Integer> onClickListeners;

        /**
         * One listener shared by every collected id; setting a new one replaces it for all ids
         * gathered so far.
         */
        private android.view.View.OnClickListener mOnClickListener;

        private HashMap<Integer, String> texts;

        private HashMap<Integer, Integer> visibilitys;

        private OnDialogClickListener dismissOnClickListener;

        /**
         * Set by each build call and read when the dismiss view is clicked.
         */
        private Dialog dialog;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * 设置theme
         *
         * @param themeResId theme resId
         * @return
         */
        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * 是否透明背景
         *
         * @param transparent <code>boolean</code>
         * @return
         */
        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        /**
         * 是否可以取消
         *
         * @param cancelable <code>boolean</code>
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 是否点击外部取消消失
         *
         * @param cancelOutside <code>boolean</code>
         * @return
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * 设置大小
         *
         * @param width  use {@link android.view.WindowManager.LayoutParams#MATCH_PARENT} or
         *               {@link android.view.WindowManager.LayoutParams#WRAP_CONTENT}
         * @param height use {@link android.view.WindowManager.LayoutParams#MATCH_PARENT} or
         *               {@link android.view.WindowManager.LayoutParams#WRAP_CONTENT}
         * @return
         */
        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 设置自定义动画
         *
         * @param animations resId
         * @return
         */
        public Builder setAnimations(int animations) {
            this.animations = animations;
            return this;
        }

        /**
         * 设置重力
         *
         * @param gravity use {@link android.view.Gravity}
         * @return
         */
        public Builder setGravity(@GravityFlag int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置背景阻暗透明度
         *
         * @param dimAmount the amount of dimming to apply. Range is from 1.0 for
         *                  completely opaque to 0.0 for no dim.
         * @return
         */
        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setDismissClickId(int dismissClickId) {
            this.dismissClickId = dismissClickId;
            return this;
        }

        public Builder setDismissClickId(int dismissClickId,
                                         OnDialogClickListener listener) {
            this.dismissClickId = dismissClickId;
            this.dismissOnClickListener = listener;
            return this;
        }

        /**
         * <code>Example:</code>
         * <p>
         * <ul> setOnKeyListener(new OnKeyListener() { </ul> <ul> {@literal @}
         * Override </ul> <ul> public boolean onKey(DialogInterface dialog, int
         * keyCode, KeyEvent event) { </ul> <ul>
         *
         * return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==
         * 0); </ul> <ul> } </ul> <ul> }); </ul>
         * <p>
         *
         *
         * Handle events based on key
         *
         * @param onKeyListener Click
         * @return
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * Only collects ids: without the listener from the other overload, build attaches no
         * handlers. A null array is ignored and repeated ids are stored once.
         */
        public Builder setOnClickListener(int... viewIds) {
            if (onClickListeners==null) onClickListeners = new ArrayList<>();
            if (viewIds != null) {
                for (int id : viewIds) {
                    if (!onClickListeners.contains(id)) {
                        onClickListeners.add(id);
                    }
                }
            }
            return this;
        }

        /**
         * Merges ids the same way, then replaces the shared listener; passing null here leaves
         * build attaching no click handlers.
         */
        public Builder setOnClickListener(View.OnClickListener onClickListener,
                                          int... viewIds) {
            if (onClickListeners==null) onClickListeners = new ArrayList<>();
            if (viewIds != null) {
                for (int id : viewIds) {
                    if (!onClickListeners.contains(id)) {
                        onClickListeners.add(id);
                    }
                }
            }
            this.mOnClickListener = onClickListener;
            return this;
        }

        public Builder setText(int viewId, String txt) {
            if (texts == null) texts = new HashMap<>();
            texts.remove(viewId);
            texts.put(viewId, txt);
            return this;
        }

        public Builder setVisibility(int viewId, @Visibility int visibility) {
            if (visibilitys == null) visibilitys = new HashMap<>();
            visibilitys.remove(viewId);
            visibilitys.put(viewId, visibility);
            return this;
        }

        /**
         * Each call inflates the layout anew and creates a new Dialog, so the same Builder can
         * build more than once.
         */
        public Dialog build(Context context) {
            if (themeResId > 0) {
                dialog = new Dialog(context, themeResId);
            } else {
                dialog = new Dialog(context);
            }
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's own layout_* size attributes are not applied;
            // the window size comes from setLayout below.
            @SuppressLint("InflateParams") ViewGroup group = (ViewGroup) inflater.inflate(layoutId, null);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);

            // The id must exist in the inflated layout, since the lookup result is used directly.
            if (dismissClickId != 0) {
                group.findViewById(dismissClickId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dismissOnClickListener != null) {
                            dismissOnClickListener.onClick(dialog, v);
                        }
                        // Runs after the optional callback and closes whichever dialog the
                        // registry holds for this layout, removing its entry.
                        DialogUtil.getInstance().dismiss(layoutId);
                    }
                });
            }

            if (onKeyListener != null) {
                // The wrapper reads the builder's listener again at key time and returns false,
                // leaving the key unhandled, if none is present.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (Builder.this.onKeyListener != null) {
                            return Builder.this.onKeyListener.onKey(dialog, keyCode, event);
                        }
                        return false;
                    }
                });
            }

            if (mOnCancelListener != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel(dialog);
                        }
                    }
                });
            }

            // Ids not found in the layout are skipped.
            if (onClickListeners != null && this.mOnClickListener != null) {
                for (Integer clickId : onClickListeners) {
                    View view = group.findViewById(clickId);
                    if (view != null) {
                        view.setOnClickListener(this.mOnClickListener);
                    }
                }
            }

            // Only TextView and its subclasses such as Button receive text; other views with the
            // id are left unchanged.
            if (texts != null) {
                Set<Integer> keySet = texts.keySet();
                for (Integer key : keySet) {
                    View view = group.findViewById(key);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(texts.get(key));
                    }
                }
            }

            // Each stored value goes straight to View.setVisibility, so it should be VISIBLE,
            // INVISIBLE or GONE; missing views are skipped.
            if (visibilitys != null) {
                Set<Integer> keySet = visibilitys.keySet();
                for (Integer key : keySet) {
                    View view = group.findViewById(key);
                    if (view != null)  {
                        view.setVisibility(visibilitys.get(key));
                    }
                }
            }

            Window window = dialog.getWindow();
            // Zeroing the decor view's padding lets the inflated layout reach the window edges,
            // e.g. full width with MATCH_PARENT.
            window.getDecorView().setPadding(0, 0, 0, 0);

            if (dimAmount != -1f) {
                window.setDimAmount(dimAmount);
            }

            window.setLayout(width, height);
            // A transparent background replaces the theme's window background, so only the
            // layout's own background shows.
            if (transparent) {
                window.setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
            }
            if (animations != 0) {
                window.setWindowAnimations(animations);
            }
            window.setGravity(gravity);
            // The content is set after the window is configured, and the dialog is returned
            // without being shown.
            dialog.setContentView(group);
            // Captures this dialog so the listener compares against it rather than the field,
            // which a later build would overwrite.
            final Dialog built = dialog;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    HashMap<Integer, Dialog> map = DialogUtil.getInstance().dialogs;
                    // Example: dialog A from layout L is replaced in the registry by B from L;
                    // when A closes, get(L) returns B, so B's entry stays.
                    if (map.get(layoutId) == built) {
                        map.remove(layoutId);
                    }
                }
            });
            // Registered only after full setup; any earlier dialog under this layout id is
            // replaced without being closed.
            DialogUtil.getInstance().addDialog(layoutId, dialog);
            return dialog;
        }
    }

    /**
     * Callback for the dismiss view; it receives the dialog and the clicked view and runs before
     * the dialog is dismissed.
     */
    public static interface OnDialogClickListener {
        void onClick(DialogInterface dialog, View v);
    }


}
