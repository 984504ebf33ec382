/*
 * Shows a two-column grid of collection cards. Tapping a card opens a full-screen CardAnimDialog
 * that moves a copy of that card to the centre and flips it. The adapter is created in initView,
 * before initListener and initData use it.
 */
package com.pelmetra.guagua.ui.my.card.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityCollectionCardBinding;
import com.pelmetra.guagua.ui.my.card.adapter.CollectionCardAdapter;
import com.pelmetra.guagua.ui.my.card.dialog.CardAnimDialog;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

/**
 * 集星卡
 */
public class CollectionCardActivity extends BaseActivity<ActivityCollectionCardBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    private CollectionCardAdapter mCollectionCardAdapter;

    @Override
    public void initView() {
        mCollectionCardAdapter = new CollectionCardAdapter();
        binding.recyclerView.setAdapter(mCollectionCardAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initListener() {
        mCollectionCardAdapter.setOnItemClickListener(new OnItemClickListener<CollectionCardAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<CollectionCardAdapter.ItemData> adapter, ViewHolder holder, View view, int pos) {
                // A new dialog is built for every tap, so no flip state carries over between
                // cards. setCard must run before show, because show animates the view that setCard
                // creates.
                CardAnimDialog cardAnimDialog = new CardAnimDialog(CollectionCardActivity.this);
                cardAnimDialog.setCard(holder.getView(R.id.card), adapter.getData(pos));
                cardAnimDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Fills the grid with twelve copies of the same front and back image pair.
        for (int i = 0; i < 12; i++) {
            mCollectionCardAdapter.addNewData(new CollectionCardAdapter.ItemData(R.mipmap.icon_card1, R.mipmap.icon_card2));
        }
    }

    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }
}
