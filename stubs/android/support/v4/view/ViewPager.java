// Stand-in for the support library's ViewPager, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
