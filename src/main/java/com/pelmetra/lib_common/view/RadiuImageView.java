package com.pelmetra.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmetra.core.widget.NiceImageView;

/** Rounded image view of the host's layouts; the rounding is {@link NiceImageView}'s. */
public class RadiuImageView extends NiceImageView {

    public RadiuImageView(Context context) {
        super(context);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
