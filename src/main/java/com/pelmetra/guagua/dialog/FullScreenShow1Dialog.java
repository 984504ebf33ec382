/*
 * Displays a full-width banner pinned to the top of the screen with a slide animation, filled from
 * an Rc.FullScreen.Builder supplied through setParameter. initData hands that builder to the float
 * bar view and runs the gift animation from AnimationHelper. It also wires three ways to close the
 * banner: tapping the item, tapping the close view, or the animation's second callback. Only that
 * callback also broadcasts an event on ChannelBus. Back press and outside touches do not close the
 * banner.
 */
package com.pelmetra.guagua.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetra.core.common.listener.OnFullScreenDialogListener;
import com.pelmetra.core.databinding.DialogFullScreenShowBinding;
import com.pelmetra.core.util.AnimationHelper;
import com.pelmetra.core.util.channelbus.ChannelBus;
import com.pelmetra.core.util.channelbus.EventEntity;
import com.pelmetra.core.util.channelbus.Events;
import com.pelmetra.guagua.R;
import com.pelmetra.lib_common.base.BaseNoOcclusionDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import xuwu.solo.im.Rc;

public class FullScreenShow1Dialog extends BaseNoOcclusionDialog<DialogFullScreenShowBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    public FullScreenShow1Dialog(Context context) {
        super(context);
    }

    public FullScreenShow1Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Read once in initData, so setParameter must be called before the dialog initialises;
     * otherwise the float bar receives null.
     */
    private Rc.FullScreen.Builder fullScreen = null;

    @Override
    protected void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.TOP);
        setAnimations(R.style.LDialogSlideAnimation);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        binding.slSupergiftfloatbarFcr.setConten(fullScreen, new OnFullScreenDialogListener() {
            @Override
            public void clickItemView() {
                dismiss();
            }
        });
        // The first callback starts the bar's own content animation; returning null satisfies the
        // Kotlin Unit signature.
        AnimationHelper.INSTANCE.showSuperGiftAni(false, binding.slSupergiftfloatbarFcr, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                binding.slSupergiftfloatbarFcr.showContentAni();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Dismiss is requested before EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN is sent, so
                // listeners react after this banner has been told to close.
                dismiss();

                EventEntity eventEntity = new EventEntity(Events.EVENT_CHANGE_STATUS_AND_SHOW_FULL_SCREEN, null, "");
                ChannelBus.Companion.getInstance().send(eventEntity, false);

                return null;
            }
        });
        // Closing here skips the event broadcast that the animation callback sends.
        binding.slCloseV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public FullScreenShow1Dialog setParameter(Rc.FullScreen.Builder builder) {
        this.fullScreen = builder;
        return this;
    }

    @Override
    public void onClick(View v) {

    }
}
