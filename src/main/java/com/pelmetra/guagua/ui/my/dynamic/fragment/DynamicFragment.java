/*
 * Hosts three pages in a ViewPager2 driven by a top tab bar: the post list, a works list with no
 * arguments, and a works list given works_type 6. Swiping is off, so pages change only from the
 * tabs. The release button opens a dialog whose two choices start the post or works release
 * screen.
 */
package com.pelmetra.guagua.ui.my.dynamic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelmetra.guagua.R;
import com.pelmetra.guagua.adapter.FragmentViewPagerAdapter;
import com.pelmetra.guagua.databinding.FragmentDynamicBinding;
import com.pelmetra.guagua.ui.my.dynamic.dialog.DynamicReleaseDialog;
import com.pelmetra.guagua.ui.my.dynamic.ui.DynamicActivity;
import com.pelmetra.guagua.ui.my.dynamic.ui.WorksReleaseActivity;
import com.pelmetra.lib_common.base.BaseFragment;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.util.ArrayList;

import xuwu.solo.enums.Enum;

public class DynamicFragment extends BaseFragment<FragmentDynamicBinding, BaseViewImp, BasePresenter<BaseViewImp>> {
    /**
     * Returns null, since this fragment sends no requests of its own and needs neither a presenter
     * nor a view.
     */
    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    protected void initView(View rootView) {
        // Page order must match the tab titles added below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new DynamicListFragment());
        fragments.add(new WorksFragment());
        WorksFragment worksFragment = new WorksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("works_type", 6); // WorksFragment's code for SELECTED
        worksFragment.setArguments(bundle);
        fragments.add(worksFragment);
        // With swiping off, only the bound tab bar moves between pages.
        binding.vp.setUserInputEnabled(false);
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments));
        binding.topTabView.bindViewPager(binding.vp);


        // Titles in the same order as the pages: posts, works, selected.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("动态");
        strings.add("作品");
        strings.add("精选");
        binding.topTabView.setTabData(strings);
    }

    @Override
    protected void initListener() {
        registOnClickListener(binding.btnRelease);
    }

    @Override
    public void onClick(View v) {
        // The release dialog offers two choices, each starting its own release activity.
        if (v.getId() == R.id.btn_release) {
            DynamicReleaseDialog dynamicReleaseDialog = new DynamicReleaseDialog(getActivity());
            dynamicReleaseDialog.setOnReleaseClickListener(new DynamicReleaseDialog.OnReleaseClickListener() {
                @Override
                public void onDynamicClick() {
                    toActivity(DynamicActivity.class);
                }

                @Override
                public void onWorksClick() {
                    toActivity(WorksReleaseActivity.class);
                }
            });
            dynamicReleaseDialog.show();
        }
    }
}
