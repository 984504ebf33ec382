package com.pelmetra.core.common.ui.bean;

/**
 * One reward of an achievement row: its icon and the count text shown under it.
 */
public class RewardList {
    String image;//奖励图标
    String new_num;//奖励数量

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNew_num() {
        return new_num;
    }

    public void setNew_num(String new_num) {
        this.new_num = new_num;
    }
}
