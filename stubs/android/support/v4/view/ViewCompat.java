// Stand-in for the support library's ViewCompat, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
