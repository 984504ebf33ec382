/*
 * Builds a two-tab String strip on BaseTabView that inflates R.layout.tab_item_16 for each tab.
 * Unlike TopicTabView, it sets every label to 15 with a bold typeface, uses its own underline
 * colour and places the line at a bottom offset of +6 instead of -6. Animation time and
 * interpolators are the same as in the other tab views.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.ralrano.basetabview.BaseTabView;

import java.util.ArrayList;

public class TurnoversTabView extends BaseTabView<String> {

    public TurnoversTabView(Context context) {
        this(context, null);
    }

    public TurnoversTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnoversTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initItemData(View convertView, String data) {
        TextView tv_title = convertView.findViewById(R.id.title);
        tv_title.setText(data);
        // setTextSize with one argument takes scaled pixels, so 15 follows the user's font-size
        // setting and overrides the size in the layout.
        tv_title.setTextSize(15);
        // Applied on each bind, so every tab is bold whatever typeface the layout declares.
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void tabChecked(View lastCheckedView, View currentCheckedView) {

    }

    @Override
    protected void init() {
        // 设置数据源
        ArrayList<String> stringlists = new ArrayList<>();
        stringlists.add("tab1");
        stringlists.add("tab2");
        super.setTabData(stringlists);

        super.setTabLineColor(Color.parseColor("#7F8EFF"));//设置Line的颜色
        super.setLineHeight(6);//设置Line的高度
        // A positive 6 here, unlike the -6 used by TabView and TopicTabView.
        super.setBottomOffset(6); //设置Line距离底部距离
        super.setDuration(150); //设置动画执行时间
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
