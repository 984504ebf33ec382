/*
 * Tab strip of plain text labels built on BaseTabView, where each tab inflates tab_item_20 and
 * shows its string in the title view. Unselected tabs use 16 sp grey text. tabChecked enlarges the
 * newly selected title to 20 sp in a darker colour and returns the previous one to the unselected
 * style. init supplies two fixed labels as the tab data.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelmetra.guagua.R;
import com.ralrano.basetabview.BaseTabView;

import java.util.ArrayList;

public class DynamicTabView extends BaseTabView<String> {

    public DynamicTabView(Context context) {
        this(context, null);
    }

    public DynamicTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initItemData(View itemView, String string) {
        TextView tv = itemView.findViewById(R.id.title);
        tv.setText(string);
        tv.setTextColor(getResources().getColor(R.color.color_737475));
        tv.setTextSize(16);
    }

    @Override
    protected int initItemLayout() {
        return R.layout.tab_item_20;
    }

    @Override
    protected int getTabViewID() {
        return R.id.title;
    }

    @Override
    protected void tabChecked(View now, View last) {
        TextView title = now.findViewById(R.id.title);
        title.setTextSize(20);
        title.setTextColor(getResources().getColor(R.color.color_272729));
        // last is null on the first selection, when there is no earlier tab to reset.
        if (last != null) {
            TextView title1 = last.findViewById(R.id.title);
            title1.setTextSize(16);
            title1.setTextColor(getResources().getColor(R.color.color_737475));
        }
    }

    @Override
    protected void init() {
        ArrayList<String> data = new ArrayList<>();
        data.add("tab1");
        data.add("tab2");
        setTabData(data);
    }
}
