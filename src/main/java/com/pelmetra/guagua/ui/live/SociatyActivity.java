/*
 * Shows the unions from the server and returns the one the user confirms to the calling activity.
 * initData asks UnionPresenter for the list with an empty request. The presenter hands the raw
 * reply stream back through getUnionListResult, which parses it, wraps each entry in a UnionItem
 * and gives the lot to the adapter. Each row's confirm button sets RESULT_OK with union_id and
 * union_name and closes the screen.
 */
package com.pelmetra.guagua.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.base.adapter.BaseViewHolder;
import com.pelmetra.guagua.base.adapter.IMultiItem;
import com.pelmetra.guagua.base.adapter.SwiRcyAdapter;
import com.pelmetra.guagua.contract.UnionContract;
import com.pelmetra.guagua.databinding.ActivitySociatyBinding;
import com.pelmetra.guagua.presenter.UnionPresenter;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ComUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.Common;
import xuwu.solo.common.Common.UnionListResponse;

/*
 * 行会列表
 * */
public class SociatyActivity extends BaseActivity<ActivitySociatyBinding, UnionContract.View, UnionContract.Presenter> implements UnionContract.View {
    private RecyclerView recyclerView;
    private SwiRcyAdapter adapter;

    @Override
    public UnionContract.Presenter createPresenter() {
        return new UnionPresenter();
    }

    @Override
    public void initView() {
        ComUtil.changeStatusBarTextColor(this, true);
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new SwiRcyAdapter();
        // A vertical linear list; each row's layout and binding come from its UnionItem.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Called once, so the list loads a single time per activity instance.
        getPresenter().getUnionList(Common.UnionListRequest.newBuilder().build());
    }

    @Override
    public UnionContract.View createView() {
        return this;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void getUnionListResult(InputStream inputStream) {
        UnionListResponse response = null;
        try {
            response = UnionListResponse.parseFrom(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        List<IMultiItem> list = new ArrayList<>();
        List<Common.UnionListResponseDataList> items = response.getData().getListList();
        for (Common.UnionListResponseDataList item : items) {
            list.add(new UnionItem(item));
        }
        adapter.setData(list);
    }

    /**
     * One union row. It keeps the server entry so the click listener can return its id and name.
     */
    class UnionItem implements IMultiItem {
        Common.UnionListResponseDataList unionListResponseDataList;

        public UnionItem(Common.UnionListResponseDataList unionListResponseDataList) {
            this.unionListResponseDataList = unionListResponseDataList;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Fills the row: circular avatar, name, an "ID:" label with the uid, and a
            // member-count label with the number.
            GlideUtil.loadCircleImage(getActivity(), holder.findImage(R.id.iv_photo), unionListResponseDataList.getAvatar());
            holder.findText(R.id.tv_name).setText(unionListResponseDataList.getName());
            holder.findText(R.id.tv_uid).setText("ID:" + unionListResponseDataList.getUid());
            holder.findText(R.id.tv_num).setText("人数:" + unionListResponseDataList.getNum());

            holder.find(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // These two extras are what the caller receives with RESULT_OK.
                    intent.putExtra("union_id", unionListResponseDataList.getId());
                    intent.putExtra("union_name", unionListResponseDataList.getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            // Row layout the adapter inflates for this item.
            return R.layout.item_union_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
