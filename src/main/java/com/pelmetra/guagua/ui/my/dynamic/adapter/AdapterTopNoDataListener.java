/*
 * Supplies the default_empty_top empty-state layout for adapters that have no rows. It fills the
 * layout's text and image from the values the adapter passes in, and a single shared instance is
 * handed out.
 */
package com.pelmetra.guagua.ui.my.dynamic.adapter;

import com.pelmetra.guagua.R;
import com.ralrano.recyclerviewadapter.base.OnEmptyListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

/**
 * 居上的缺省img listener
 */
public class AdapterTopNoDataListener implements OnEmptyListener {

    private static AdapterTopNoDataListener mInstance = null;

    private AdapterTopNoDataListener() {
    }

    /**
     * The instance is created on first request. The second null check inside the lock stops two
     * threads from each creating one.
     */
    public static AdapterTopNoDataListener getInstance() {
        if (mInstance == null) {
            synchronized (AdapterTopNoDataListener.class) {
                if (mInstance == null) {
                    mInstance = new AdapterTopNoDataListener();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void setEmptyView(ViewHolder holder, int imgRes, String text) {
        holder.setText(R.id.tv, text);
        //没数据
        holder.setImageResource(R.id.iv_no_data, imgRes);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.default_empty_top;
    }
}
