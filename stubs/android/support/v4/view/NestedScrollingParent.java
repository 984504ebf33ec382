// Stand-in for the support library's NestedScrollingParent, which the served SmartRefreshLayout 2.x jars still name: mapped onto androidx.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
