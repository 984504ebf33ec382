// Stand-in for the GSY video player's standard view (com.shuyu.gsyvideoplayer.video): a frame with a cover, title, back and full-screen controls made in code; no decoder, so nothing plays.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Title, back and full-screen views are made in code and nothing is decoded; setUp stores the
 * source and puts the thumb view behind the controls, and full screen only sets a flag that
 * GSYVideoManager can clear.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected boolean mLooping;
    protected GSYSampleCallBack mVideoAllCallBack;
    private View thumbImageView;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Used by GSYVideoOptionBuilder.build. */
    public void setUp(String url, boolean looping, View thumbImageView, GSYSampleCallBack callBack) {
        mUrl = url;
        mLooping = looping;
        mVideoAllCallBack = callBack;
        if (this.thumbImageView != null) {
            removeView(this.thumbImageView);
        }
        this.thumbImageView = thumbImageView;
        if (thumbImageView != null) {
            addView(thumbImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts playing the url given to setUp; without a decoder nothing plays. */
    public void startPlayLogic() {
    }

    /**
     * Returns this same view, where GSY's player builds and returns a separate full-screen player.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.setFullscreenPlayer(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, this);
        }
        return this;
    }

    /** Used by GSYVideoManager.backFromWindowFull. */
    public void quitWindowFullscreen() {
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, this);
        }
    }
}
