/*
 * Hosts two pages of FollowFragment, created with arguments 0 and 1, in a ViewPager under a
 * MagicIndicator tab strip whose two titles are in the same order. The int extra act_id chooses
 * both the page shown first and the starting title-bar text. A page-change listener then keeps the
 * title bar in step with whichever page is selected. initView looks the views up first, then
 * builds the tab strip, then fills and binds the pager, since both later steps use those views.
 * The RelationshipContract callbacks are implemented with empty bodies.
 */
package com.pelmetra.guagua.ui.my;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter;
import com.pelmetra.guagua.contract.RelationshipContract;
import com.pelmetra.guagua.databinding.ActivityRelationshipBinding;
import com.pelmetra.guagua.presenter.RelationshipPresenter;
import com.pelmetra.guagua.ui.fragment.FollowFragment;
import com.pelmetra.lib_common.base.BaseActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import xuwu.solo.common.CodeOuterClass;

public class RelationshipActivity extends BaseActivity<ActivityRelationshipBinding,RelationshipContract.View, RelationshipContract.Presenter> implements RelationshipContract.View {


    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TitleBar titleBar;
    /**
     * Index of the page to open, read from the act_id extra with 0 as the default. Only 0 and 1
     * work, because it indexes the two-entry title list in initMagicIndicator and any other value
     * throws there.
     */
    private int act_id;

    @Override
    public RelationshipContract.Presenter createPresenter() {
        return new RelationshipPresenter();
    }

    /**
     * Views are looked up before initMagicIndicator and initFragments run, because both use
     * titleBar, magicIndicator and viewPager. The tab strip is set on the indicator before the
     * pager is bound to it.
     */
    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        act_id = getIntent().getIntExtra("act_id", 0);
        titleBar = findViewById(R.id.title_bar);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        initMagicIndicator();
        initFragments();
    }

    /**
     * Fills the pager with the two fragments, links it to the indicator, then jumps to the page
     * chosen by act_id.
     */
    private void initFragments() {
        BaseFragmentPagerAdapter adapter=new BaseFragmentPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<Fragment>();
        // Argument 0 pairs with the first title and 1 with the second, so this order must match
        // titelist.
        list.add(FollowFragment.newInstance(0));
        list.add(FollowFragment.newInstance(1));
        viewPager.setAdapter(adapter);
        adapter.upFragments(list, null);
        // Binding forwards the pager's scroll and selection events to the indicator, so the tab
        // colours and the sliding line follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Called after bind so the indicator moves too. With act_id 1 the second page is shown,
        // and because the page listener is already attached, its title is set again.
        viewPager.setCurrentItem(act_id);
    }

    private  void  initMagicIndicator(){
        // Untyped list shared by the tab adapter, the starting title and the page listener; entry
        // i is the label of page i.
        final List titelist= new ArrayList();
        titelist.add("关注");
        titelist.add("粉丝");
        // Sets the starting title before any page event fires; for example, act_id 1 gives the
        // second entry.
        titleBar.setTitle((String)titelist.get(act_id));
        // 初始化指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width of the indicator instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        // 设置指示器类型
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titelist == null ? 0 : titelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own item_title layout with no parent and uses it as the
                // title view's content.
                View commonView = LayoutInflater.from(context).inflate(R.layout.item_title, null);
                //适配器模式，可以通过设置自定义布局，配置具体元素样式
                final TextView title = commonView.findViewById(R.id.title_text);
                title.setText((String)titelist.get(index));
                title.setTextSize(16);
                commonPagerTitleView.setContentView(commonView);

                // Only selection changes are handled, so the colour switches at once. The leave
                // and enter hooks do nothing, which gives no gradual fade while swiping.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int pos, int totalCount) {
                        // 选中状态设置标题颜色
                        title.setTextColor(0xFF272729);
                    }

                    @Override
                    public void onDeselected(int pos, int totalCount) {
                        // 非选中转态设置标题颜色
                        title.setTextColor(0xFFB9BABB);
                    }

                    @Override
                    public void onLeave(int pos, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int pos, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                // 点击标题切换页面
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page by tap also fires the page listener below, which
                        // updates the title bar.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 线条使用固定宽度
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置线条的高度
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dp2));
                // 设置线条的宽度
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp14));
                // 设置线条的圆角
                indicator.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp2));
                // 设置出场时的动画
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // 设置入场时的动画
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // 设置线条的颜色
                indicator.setColors(getResources().getColor(R.color.color_272729));
                // Raises the line by dp10 from the bottom of the indicator.
                indicator.setYOffset(getResources().getDimension(R.dimen.dp10));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title bar text equal to the label of the selected page; scroll progress and
        // state changes are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                titleBar.setTitle((String)titelist.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The activity itself serves as the contract view.
     */
    @Override
    public RelationshipContract.View createView() {
        return this;
    }

    /**
     * This and the three result callbacks below have empty bodies, so nothing delivered through
     * them changes this screen.
     */
    @Override
    public void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String requestName, String msg) {

    }

    /**
     * Names the same title_bar view that initView retitles and makes bold.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void getFollowResult(InputStream inputStream) {

    }

    @Override
    public void getFollowListResult(InputStream inputStream, boolean isShowDialog) {

    }

    @Override
    public void getBrowseListResult(InputStream inputStream, boolean isShowDialog) {

    }
}
