// Stand-in for the support library's CoordinatorLayout, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
