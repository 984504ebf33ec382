/*
 * Flow layout of images in which each item is inflated from a configurable layout. Each item's
 * string is loaded as an image source through GlideUtil with 6 dp rounded corners, while creating
 * and placing the items is left to BaseFlowLayout.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.PhoneSystemUtil;

public class DynamicAllListImageFlowLayout extends BaseFlowLayout<String> {

    /**
     * Read each time getItemLayout is called, so setLayoutId only affects items inflated after the
     * change.
     */
    private int layoutId = R.layout.item_dynamic_all_list_image_layout_108;

    public DynamicAllListImageFlowLayout(Context context) {
        super(context);
    }

    public DynamicAllListImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicAllListImageFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayout() {
        return layoutId;
    }

    @Override
    protected void setViewData(View view, final String data) {
        ImageView image = view.findViewById(R.id.iv_image);
        // The item layout must contain a view with id iv_image for this lookup to find the target.
        GlideUtil.loadCornerImage(view.getContext(), image, data, PhoneSystemUtil.dp2px(6));
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
