/*
 * Shows the gifts a user has received as a four-column image grid that loads once. initData turns
 * off load-more and calls autoRefresh, which runs the same OnRefreshListener as a manual pull. The
 * listener reads "user_id" from the fragment arguments, sends a GiftReceivedListRequest protobuf
 * to ApiUrl.GIFTRECEIVEDLIST, and turns each returned entry into an image-and-name item that
 * replaces the adapter's data. No presenter or view is involved: both factory methods return null
 * and the network call is made directly.
 */
package com.pelmetra.guagua.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.GiftImageItemAdapter;
import com.pelmetra.guagua.databinding.FragmentPersonalHomepageListBinding;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.ralrano.recyclerviewadapter.base.GridSpaceItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.gift.Gift;

public class PersonalHomepageGiftFragment extends BaseFragment<FragmentPersonalHomepageListBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    private GiftImageItemAdapter adapter;

    @Override
    protected void initView(View view) {
        adapter = new GiftImageItemAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration's column count of 4 must match the GridLayoutManager span count above, or
        // the spacing is computed for the wrong number of columns.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(getContext(), 4, 20, 18));
        binding.recyclerView.setAdapter(adapter);

        // The placeholder shown when the grid is empty; the text reads "no gifts received yet".
        adapter.setEmptyBackground(R.mipmap.img_list_is_null, "还未收取到任何礼物~");
    }

    @Override
    protected void initListener() {
        binding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without arguments no request is sent at all.
                if (getArguments() != null) {
                    // getInt yields 0 when "user_id" is absent, so the request is still sent with
                    // user id 0.
                    int anchorID = getArguments().getInt("user_id");
                    Gift.GiftReceivedListRequest request = Gift.GiftReceivedListRequest.newBuilder()
                            .setUserId(anchorID)
                            .build();
                    NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.GIFTRECEIVEDLIST, request.toByteArray(),
                            new Function1<InputStream, Unit>() {
                                @Override
                                public Unit invoke(InputStream inputStream) {
                                    Gift.GiftReceivedListResponseData data = null;
                                    try {
                                        // A parse failure leaves data null. In that case the
                                        // adapter keeps whatever it showed before and only the
                                        // spinner is stopped below.
                                        data = Gift.GiftReceivedListResponse.parseFrom(inputStream).getData();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (data != null) {
                                        List<Gift.GiftReceivedListResponseDataList> lst = data.getListList();
                                        List<GiftImageItemAdapter.ItemImgData> receivedGiftList = new ArrayList<>();
                                        for (Gift.GiftReceivedListResponseDataList giftReceivedList : lst) {
                                            // Each received entry becomes one grid cell built from
                                            // its image and name, in the order the server returned
                                            // them.
                                            receivedGiftList.add(new GiftImageItemAdapter.ItemImgData(giftReceivedList.getGiftImage(), giftReceivedList.getGiftName()));
                                        }
                                        adapter.setNewData(receivedGiftList);
                                    }
                                    binding.srl.finishRefresh();
                                    // Pull-to-refresh is switched off after the first parsed response, so
                                    // the gifts load only once. The error and parse-failure paths leave
                                    // refresh enabled so the user can pull again.
                                    if (data != null) {
                                        binding.srl.setEnableRefresh(false);
                                    }
                                    return null;
                                }
                            }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                                @Override
                                public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                                    // The error path only ends the spinner. The grid is untouched
                                    // and refresh stays enabled, so pulling again retries.
                                    binding.srl.finishRefresh();
                                    return null;
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initData() {
        binding.srl.setEnableLoadMore(false);
        // autoRefresh fires the OnRefreshListener registered in initListener, so the first load
        // takes the same path as a user pull.
        binding.srl.autoRefresh();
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
