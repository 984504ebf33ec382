/*
 * Holds one task entry as plain mutable state: a description, a required count, a done count, a
 * vitality amount, reached and received flags, a list of Task.RewardList entries and a route
 * string. Each getter returns its field as stored, and each setter overwrites it without checks.
 */
package com.pelmetra.core.common.ui.bean;

import java.util.List;

import xuwu.solo.user.Task;

/**
 * 完成活跃值需要的东西
 */
public class PlaymateTaskBean {
    /**
     * id
     */
    int id;
    /**
     * 任务名称
     */
    String task_desc;
    /**
     * 需要数量
     */
    int num;
    /**
     * 完成数量
     */
    int done_num;
    /**
     * 活跃值
     */
    int vitality;
    /**
     * 是否到达
     */
    public boolean is_arrive;
    /**
     * 是否已领取
     */
    public boolean is_receive;
    /**
     * 奖励list
     */
    List<Task.RewardList> reward_list;
    /**
     * 路由地址
     */
    String app_route;

    /**
     * Fields are package-private (the two flags public), so classes in this package can skip the setters. Nothing here
     * keeps done_num within num or requires is_arrive before is_receive.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    /**
     * No ratio is computed here; code that divides done_num by num must handle num being 0.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    /**
     * Reads the same public field that callers can also write directly, so both paths see one
     * value.
     */
    public boolean isIs_arrive() {
        return is_arrive;
    }

    public void setIs_arrive(boolean is_arrive) {
        this.is_arrive = is_arrive;
    }

    public boolean isIs_receive() {
        return is_receive;
    }

    public void setIs_receive(boolean is_receive) {
        this.is_receive = is_receive;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by this
     * bean; it is null until set.
     */
    public List<Task.RewardList> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<Task.RewardList> reward_list) {
        this.reward_list = reward_list;
    }

    public String getApp_route() {
        return app_route;
    }

    public void setApp_route(String app_route) {
        this.app_route = app_route;
    }
}
