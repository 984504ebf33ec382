/*
 * Plays a full-screen card flip. setCard hides the tapped grid card and puts a newly inflated copy
 * at the same screen spot; show then moves that copy to the centre, spins it and enlarges it. A
 * tap on the root or the back key reverses the motion, and the dialog dismisses when that run
 * ends. Every run goes through applyRotation, which reads the isStart and isBack flags to pick a
 * direction and keeps the running AnimatorSet so that a newer run can cancel it.
 */
package com.pelmetra.guagua.ui.my.card.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.DialogCardAnimLayoutBinding;
import com.pelmetra.guagua.ui.my.card.adapter.CollectionCardAdapter;
import com.pelmetra.guagua.util.anim.AnimUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.util.ArrayList;

/**
 * 动画
 */
public class CardAnimDialog extends BaseDialog<DialogCardAnimLayoutBinding, BaseViewImp, BasePresenter<BaseViewImp>> implements DialogInterface.OnKeyListener {
    private View animView;
    private View card;
    //动画
    private ArrayList<Animator> mAnimators;
    //集合形式的动画
    private AnimatorSet mAnimatorSet;
    //动画是否被取消
    private boolean isAnimCancel;
    //是否开始
    private boolean isStart;
    //是否返回
    private boolean isBack;
    private ImageView front, back;

    /**
     * Passed to each Y rotation so that AnimUtil can switch the copy between its front and back
     * images. The two callbacks hide one ImageView and show the other.
     */
    private final AnimUtil.OnRotationListener rotationListener = new AnimUtil.OnRotationListener() {
        @Override
        public void onFront() {
            front.setVisibility(View.INVISIBLE);
            back.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            front.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
        }
    };

    public CardAnimDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setDimAmount(0.4f);
        setGravity(Gravity.CENTER);
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setOnClickListener(this);
        // Sends key presses to onKey so the back key runs the return animation instead of closing
        // the dialog straight away.
        setOnKeyListener(this);
    }


    public void setCard(View view, CollectionCardAdapter.ItemData data) {
        this.card = view;
        this.card.setVisibility(View.INVISIBLE);

        // A separate copy is animated while the grid's own card stays in the RecyclerView. The
        // card child is detached from its inflated parent because a view that already has a parent
        // cannot be added to the dialog root.
        ViewGroup animItemView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.item_collection_card_layout, null);
        animView = animItemView.findViewById(R.id.card);
        animItemView.removeView(animView);
        front = animView.findViewById(R.id.front);
        front.setImageResource(data.getFrontImg());
        back = animView.findViewById(R.id.back);
        back.setImageResource(data.getBackImg());

        //获取图片位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        binding.getRoot().addView(animView);
        animView.setX(location[0]);
        animView.setY(location[1]);
        setCameraDistance(animView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.root) {
            // The flag is set only after applyRotation, because applyRotation returns at once if
            // isBack is already true. Any later tap does nothing.
            if (!isBack) {
                applyRotation(animView, isStart);
                isBack = true;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // isStart is still false on the first show, so this call plays the forward run to the
        // centre.
        applyRotation(animView, isStart);
    }

    /**
     * 设置观察区域
     */
    private void setCameraDistance(View view) {
        // 缩放值越大，视角越靠后，视野中图片越小；
        view.setCameraDistance(16000 * (getActivity().getResources().getDisplayMetrics().density));
    }

    /**
     * 执行动画
     *
     * @param card   卡片
     * @param isBack 是否是返回动画
     */
    private void applyRotation(final View card, final boolean isBack) {
        if (this.isBack) {
            return;
        }
        if (mAnimatorSet != null) {
            // The flag is set before cancel because cancel also triggers onAnimationEnd. The
            // listener then skips the cleanup and dismissal meant for a run that finished.
            isAnimCancel = true;
            mAnimatorSet.cancel();
        }
        //是否开始
        isStart = !isBack;
        card.setVisibility(View.VISIBLE);

        // 获取屏幕大小，计算卡片的最终位置
        Point screentInfo = PhoneSystemUtil.getScreentInfo(getContext());
        //获取当前视图坐标屏幕
        int[] location = new int[2];
        this.card.getLocationOnScreen(location);
        //卡片原始位置
        int startX = location[0];
        int startY = location[1];
        //卡片居中位置
        int endX = screentInfo.x / 2 - this.card.getWidth() / 2;
        int endY = screentInfo.y / 2 - this.card.getHeight() / 2;
        //初始化
        mAnimators = new ArrayList<>();
        float translationX, translationY;
        float rotationY, rotationY_end, scale, scaleXY;
        // The return run rotates back to 0, shrinks to scale 1 and aims at the grid card's current
        // screen position. From here on, startX and startY hold the target, not the start.
        if (isBack) {//向后翻转
            // 位置
            rotationY = card.getRotationY();
            translationY = card.getY();
            translationX = card.getX();
            //缩放
            scale = card.getScaleX();

            //最终
            rotationY_end = 0;
            scaleXY = 1f;
            startX = location[0];
            startY = location[1];
        } else {//向前翻转
            // 位置
            rotationY = card.getRotationY();
            translationY = card.getY();
            translationX = card.getX();
            //缩放
            scale = card.getScaleX();

            //最终
            rotationY_end = 360;
            // The forward run makes a full 360-degree turn at double scale and aims at the screen
            // centre.
            scaleXY = 2f;
            startX = endX;
            startY = endY;
        }
        // The return run rotates and shrinks in place before sliding back. The forward run slides
        // to the centre before rotating and growing.
        if (isBack) {
            AnimatorSet animatorSetRotate_Scale = new AnimatorSet();

            Animator rotationAnim = AnimUtil.getRotationYAnim(card, rotationY, rotationY_end, 500, rotationListener);
            Animator scaleAnim = AnimUtil.getScaleAnim(card, scale, scaleXY, 500);
            animatorSetRotate_Scale.playTogether(scaleAnim, rotationAnim);

            mAnimators.add(animatorSetRotate_Scale);
            mAnimators.add(AnimUtil.getTranslationAnim(card, translationX, translationY, startX, startY, 250));
        } else {
            mAnimators.add(AnimUtil.getTranslationAnim(card, translationX, translationY, startX, startY, 250));
            AnimatorSet animatorSetRotate_Scale = new AnimatorSet();

            Animator rotationAnim = AnimUtil.getRotationYAnim(card, rotationY, rotationY_end, 500, rotationListener);
            Animator scaleAnim = AnimUtil.getScaleAnim(card, scale, scaleXY, 500);
            animatorSetRotate_Scale.playTogether(scaleAnim, rotationAnim);
            mAnimators.add(animatorSetRotate_Scale);
        }

        mAnimatorSet = new AnimatorSet();
        // The steps play one after another: a 250 ms translation and a 500 ms rotate-and-scale
        // pair, 750 ms in total.
        mAnimatorSet.playSequentially(mAnimators);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run only clears isAnimCancel. A finished return shows the grid card
                // again, hides the copy and dismisses.
                if (!isAnimCancel) {
                    if (isBack) {
                        CardAnimDialog.this.card.setVisibility(View.VISIBLE);
                        card.setVisibility(View.INVISIBLE);
                        dismiss();
                    }
                    mAnimatorSet = null;
                    mAnimators.clear();
                    mAnimators = null;
                } else {
                    isAnimCancel = false;
                }
            }
        });
        mAnimatorSet.start();
    }

    /**
     * 监听物理返回按键
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The back key is consumed for both key-down and key-up, so the dialog's default back
        // handling never runs. Only the first event starts the return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack) {
                applyRotation(animView, isStart);
                isBack = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected BaseViewImp createView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }
}
