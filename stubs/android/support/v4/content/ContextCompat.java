// Stand-in for the support library's ContextCompat, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
