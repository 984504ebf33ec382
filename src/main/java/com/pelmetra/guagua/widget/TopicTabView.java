/*
 * Builds a two-tab String strip on BaseTabView with the same labels, underline colour, height, -6
 * bottom offset and 150 animation time as TabView. The only difference is that each tab inflates
 * R.layout.tab_item_16 and writes its label into R.id.title there.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.ralrano.basetabview.BaseTabView;

import java.util.ArrayList;

public class TopicTabView extends BaseTabView<String> {

    public TopicTabView(Context context) {
        this(context, null);
    }

    public TopicTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initItemData(View convertView, String data) {
        // Assumes that tab_item_16 contains a TextView with the id title, because that view is
        // looked up here.
        TextView tv_title = convertView.findViewById(R.id.title);
        tv_title.setText(data);
    }

    /**
     * Left empty, so selecting a tab changes nothing in the item views here.
     */
    @Override
    protected void tabChecked(View lastCheckedView, View currentCheckedView) {

    }

    @Override
    protected void init() {
        // 设置数据源
        ArrayList<String> stringlists = new ArrayList<>();
        stringlists.add("tab1");
        stringlists.add("tab2");
        // The tab count is fixed at two by this list, which the base class receives through
        // setTabData.
        super.setTabData(stringlists);

        super.setTabLineColor(Color.parseColor("#7FFB97C2"));//设置Line的颜色
        super.setLineHeight(6);//设置Line的高度
        super.setBottomOffset(-6); //设置Line距离底部距离
        super.setDuration(150); //设置动画执行时间
        // A factor of 2 makes the ease-out stronger than DecelerateInterpolator's default of 1.
        super.setStartInterpolator(new DecelerateInterpolator(2)); //设置动画插值器
        super.setEndInterpolator(new DecelerateInterpolator(2));//设置动画插值器
    }

    @Override
    protected int getTabViewID() {
        return R.id.title;
    }

    @Override
    protected int initItemLayout() {
        return R.layout.tab_item_16;
    }

}
