package com.pelmetra.core.widget.wheelview;

/** Told when a {@link WheelView} starts and stops moving. */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
