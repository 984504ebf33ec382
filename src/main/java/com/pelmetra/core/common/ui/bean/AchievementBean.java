/*
 * Holds one achievement entry as plain mutable state: a name, a progress text, an id, a button
 * label and a reward list. Each getter and setter reads or stores its field unchanged, with no
 * checks.
 */
package com.pelmetra.core.common.ui.bean;

import java.util.List;

public class AchievementBean {
    String name;//任务名称
    String progressStr;//进度
    int id ;
    String btnStr;//按钮内容
    /**
     * The getter returns this same list reference, so edits a caller makes change the bean; the
     * field stays null until it is set.
     */
    List<RewardList> rewardLists;//奖励值


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProgressStr() {
        return progressStr;
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
    }

    public List<RewardList> getRewardLists() {
        return rewardLists;
    }

    public void setRewardLists(List<RewardList> rewardLists) {
        this.rewardLists = rewardLists;
    }

    public String getBtnStr() {
        return btnStr;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }
}
