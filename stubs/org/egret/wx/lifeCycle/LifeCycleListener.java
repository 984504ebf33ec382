// Stand-in for the egret game runtime's life-cycle listener (org.egret.wx.lifeCycle).
package org.egret.wx.lifeCycle;

public interface LifeCycleListener {
    void onStartRender();

    void onExit();
}
