// Stand-in for the RongCloud IMKit io.rong.imkit.widget.adapter.IViewProviderListener: how a message
// item reports an action on it to the message list.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
