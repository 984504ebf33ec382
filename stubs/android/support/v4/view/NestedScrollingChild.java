// Stand-in for the support library's NestedScrollingChild, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
