/*
 * Hosts two TurnoversFragment pages, created with 0 and 1, under the tabs "本周" and "全部" in a
 * ViewPager linked to the tab layout. It uses no presenter or view contract, as both factories
 * return null.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityTurnoversBinding;
import com.pelmetra.guagua.ui.fragment.TurnoversFragment;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.util.ArrayList;
import java.util.List;

public class TurnoversActivity extends BaseActivity<ActivityTurnoversBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * Index of the selected page. It starts at 0, the first tab, and is updated on each page
     * selection.
     */
    private int mPosition;

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    public void initView() {

        TitleBar titleBar = getTitleBar();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置最上面的标题

        initTabView();
    }

    private void initTabView() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("本周");
        tabs.add("全部");


        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(TurnoversFragment.newInstance(0));
        mFragments.add(TurnoversFragment.newInstance(1));


        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pager reports page visibility to fragments
        // through setUserVisibleHint.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Both lists are in the same order, so fragment i is shown under tab i.
        adapter.upFragments(mFragments, tabs);
        binding.viewpager.setAdapter(adapter);
        binding.slTablayoutMs.setupWithViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}
