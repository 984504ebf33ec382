// Stand-in for the support library's NestedScrollView, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
