// Stand-in for the danmuku library's bullet comment (com.gavin.danmuku.model): text, avatar and their layout.
package com.gavin.danmuku.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class DanMuModel {
    private int displayType;
    private int priority;
    private boolean alive;
    private int marginLeft;
    private CharSequence text;
    private float textSize;
    private int textColor;
    private Drawable textBackground;
    private int textBackgroundPaddingLeft;
    private int textBackgroundPaddingRight;
    private int textBackgroundPaddingTop;
    private int textBackgroundPaddingBottom;
    private int textBackgroundMarginLeft;
    private int avatarWidth;
    private int avatarHeight;
    private volatile Bitmap avatar;
    private boolean touchEnabled = true;

    public int getDisplayType() { return displayType; }
    public void setDisplayType(int displayType) { this.displayType = displayType; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public boolean isAlive() { return alive; }
    public void setAlive(boolean alive) { this.alive = alive; }
    public int getMarginLeft() { return marginLeft; }
    public void setMarginLeft(int marginLeft) { this.marginLeft = marginLeft; }
    public CharSequence getText() { return text; }
    public void setText(CharSequence text) { this.text = text; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public Drawable getTextBackground() { return textBackground; }
    public void setTextBackground(Drawable textBackground) { this.textBackground = textBackground; }
    public int getTextBackgroundPaddingLeft() { return textBackgroundPaddingLeft; }
    public void setTextBackgroundPaddingLeft(int value) { textBackgroundPaddingLeft = value; }
    public int getTextBackgroundPaddingRight() { return textBackgroundPaddingRight; }
    public void setTextBackgroundPaddingRight(int value) { textBackgroundPaddingRight = value; }
    public int getTextBackgroundPaddingTop() { return textBackgroundPaddingTop; }
    public void setTextBackgroundPaddingTop(int value) { textBackgroundPaddingTop = value; }
    public int getTextBackgroundPaddingBottom() { return textBackgroundPaddingBottom; }
    public void setTextBackgroundPaddingBottom(int value) { textBackgroundPaddingBottom = value; }
    public int getTextBackgroundMarginLeft() { return textBackgroundMarginLeft; }
    public void setTextBackgroundMarginLeft(int value) { textBackgroundMarginLeft = value; }
    public int getAvatarWidth() { return avatarWidth; }
    public void setAvatarWidth(int avatarWidth) { this.avatarWidth = avatarWidth; }
    public int getAvatarHeight() { return avatarHeight; }
    public void setAvatarHeight(int avatarHeight) { this.avatarHeight = avatarHeight; }
    public Bitmap getAvatar() { return avatar; }
    public void setAvatar(Bitmap avatar) { this.avatar = avatar; }

    public void enableTouch(boolean enable) {
        touchEnabled = enable;
    }
}
