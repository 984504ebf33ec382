// Stand-in for the support library's NestedScrollingChildHelper, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
