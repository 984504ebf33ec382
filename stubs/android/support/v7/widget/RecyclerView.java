// Stand-in for the support library's RecyclerView, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
