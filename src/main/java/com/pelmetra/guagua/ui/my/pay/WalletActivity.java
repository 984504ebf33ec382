/*
 * Shows a wallet screen with two tab pages (income details and live duration) and a month picker
 * shown as an overlay card. initTabView builds the fragments and records the current page in
 * mPosition, and initCalendar builds two month lists with year headers, newest first, starting
 * from April 2021. The title bar's right icon loads the current tab's list into the shared adapter
 * and shows the card; picking a month hides it and passes the item to the current fragment if it
 * implements IUpData. Tapping the dim layer also hides the card.
 */
package com.pelmetra.guagua.ui.my.pay;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.CalendarListAdapter;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.ActivityWalletBinding;
import com.pelmetra.guagua.ui.fragment.RoomOpenDetailFragment;
import com.pelmetra.guagua.ui.fragment.WalletFragment;
import com.pelmetra.guagua.util.date.CalendarUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity<ActivityWalletBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    /**
     * Order matches the tab titles, so mPosition indexes straight into this list.
     */
    private List<Fragment> mFras;
    private int mPosition;//当前viewPager选项卡position
    private CalendarListAdapter adapter;
    /**
     * Both lists are built the same way, one per tab, and onRightClick swaps the matching one into
     * the single adapter.
     */
    private ArrayList<CalendarListAdapter.ItemData> walletListData;//日历数据
    private ArrayList<CalendarListAdapter.ItemData> openDetailData;//日历数据


    @Override
    public void initView() {
        getTitleBar().setRightIcon(R.mipmap.calendar);
        initTabView();
        initCalendar();
    }

    @Override
    protected void initListener() {
        registOnClickListener(R.id.v_date);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_date) {//点击日期蒙层
            if (binding.cardv.getVisibility() == View.VISIBLE) {
                binding.cardv.setVisibility(View.GONE);
                binding.vDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    private void initCalendar() {
        adapter = new CalendarListAdapter();
        binding.recyclerViewDate.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewDate.setAdapter(adapter);

        walletListData = new ArrayList<>();
        openDetailData = new ArrayList<>();

        // Pattern without zero padding, so months read like "2021-4", and the split below yields
        // "2021" and "4".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        int i = 0;
        String lastYear = "";
        try {
            // Reversing puts the newest month first; a parse failure is only printed and leaves
            // the lists with whatever was added before it.
            List<String> dataList = CalendarUtil.queryDataMonth(sdf.parse("2021-4"), new Date(System.currentTimeMillis()), "yyyy-M");
            Collections.reverse(dataList);
            for (String s : dataList) {
                String[] split = s.split("-");
                String year = split[0];
                // A year change adds a header row and resets i, so only the first month under each
                // header gets true; e.g. 2022-2, 2022-1, 2021-12 gives header 2022, (2022,2,true),
                // (2022,1,false), header 2021, (2021,12,true).
                if (!lastYear.equals(year)) {//判断每组年份添加标题头
                    lastYear = year;
                    walletListData.add(new CalendarListAdapter.ItemData(lastYear));
                    openDetailData.add(new CalendarListAdapter.ItemData(lastYear));
                    i = 0;
                }
                walletListData.add(new CalendarListAdapter.ItemData(lastYear, split[1], i == 0));
                openDetailData.add(new CalendarListAdapter.ItemData(lastYear, split[1], i == 0));
                i++;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        adapter.setOnItemClickListener(new OnItemClickListener<CalendarListAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<CalendarListAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                CalendarListAdapter.ItemData data = adapter.getData(position);
                // Rows of item type 0 are not selectable, so a tap on them changes nothing.
                if (data.getItemType(position) == 0)
                    return;
                WalletActivity.this.adapter.setChecked(position);
                binding.cardv.setVisibility(View.GONE);
                binding.vDate.setVisibility(View.GONE);
                // Guards the index lookup below when the tab fragments do not exist.
                if (mFras == null || mFras.size() <= 0)
                    return;
                // Only the fragment on the visible tab receives the chosen month.
                Fragment fragment = mFras.get(mPosition);
                if (fragment instanceof IUpData) {
                    ((IUpData) fragment).upDate(data);
                }
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Acts only while the card is hidden; a position other than 0 or 1 keeps the adapter's
        // previous data.
        if (binding.cardv.getVisibility() == View.GONE) {
            switch (mPosition) {
                case 0:
                    adapter.setNewData(walletListData);
                    break;
                case 1:
                    adapter.setNewData(openDetailData);
                    break;
            }
            binding.cardv.setVisibility(View.VISIBLE);
            binding.vDate.setVisibility(View.VISIBLE);
        }
    }

    private void initTabView() {
        mFras = new ArrayList<>();
        mFras.add(new WalletFragment());
        mFras.add(new RoomOpenDetailFragment());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), mFras);
        binding.viewpager.setAdapter(adapter);
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add("收入明细");
        tabTitle.add("直播时长");
        binding.tabView.setTabData(tabTitle);
        binding.tabView.bindViewPager(binding.viewpager);
        // Swiping is disabled, so pages change only through the tab view bound above.
        binding.viewpager.setUserInputEnabled(false);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the current page for onRightClick and the month click handler.
                mPosition = position;
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract.
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    /**
     * Implemented by tab fragments that want to be told which month was picked.
     */
    public interface IUpData {
        void upDate(CalendarListAdapter.ItemData calendarItemData);
    }
}
