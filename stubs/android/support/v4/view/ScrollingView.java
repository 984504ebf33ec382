// Stand-in for the support library's ScrollingView, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
