/*
 * Renders an auto-looping image banner as one entry of a multi-item list. convert resizes the
 * banner view to the width and height given at construction and collects image URLs in the same
 * order as the banner data, so a click position indexes straight back into that data. Clicks on
 * http or https URLs open WebViewActivity. Any other value goes to SoloLive's banner action
 * handler together with the fragment manager.
 */
package com.pelmetra.guagua.imultiitem;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.BannerImageAdapter;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.ui.my.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.system.ConfigBanner.BannerResponseDataList;

public class BannerItem implements IMultiItem {
    private int spanSize;
    private Context context;
    private int radius, width, height;
    /**
     * Replaced by the constructor argument and read on every convert; a null list would fail
     * there.
     */
    private List<BannerResponseDataList> bannerResponseDataLists = new ArrayList<>();
    private FragmentManager fragmentManager;

    public BannerItem(
            Context context,
            int spanSize,
            int radius,
            int width,
            int height,
            List<BannerResponseDataList> bannerResponseDataLists,
            FragmentManager fragmentManager){
        this.context = context;
        this.spanSize = spanSize;
        this.radius = radius;
        this.width = width;
        this.height = height;
        this.bannerResponseDataLists = bannerResponseDataLists;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        Banner banner = (Banner) holder.find(R.id.banner);
        // The cast requires the banner's parent in item_banner to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        List<String> list = new ArrayList<>();
        // Order is preserved so the banner's click position matches this list's index.
        for (BannerResponseDataList bannerData : bannerResponseDataLists) {
            list.add(bannerData.getImage());
        }
        // Passing true to setAdapter turns on the banner's infinite looping.
        banner.setAdapter(new BannerImageAdapter(list, radius), true).setOnBannerListener((data, position) -> {
            String bannerUrl = bannerResponseDataLists.get(position).getUrl();
            if (bannerUrl.startsWith("http://") || bannerUrl.startsWith("https://")) {
                WebViewActivity.gotoWebView(context, bannerResponseDataLists.get(position).getUrl());
            } else {
                SoloLive.Companion.getInstance().dealwithBannerAction(context, bannerUrl, fragmentManager, 0);
            }
        }).setIndicator(new RectangleIndicator(context)).setLoopTime(3000).isAutoLoop(true).start();
    }

    @Override
    public int getSpanSize() {
        // Returns the span given in the constructor.
        return spanSize;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_banner;
    }
}
