/*
 * Holds the account fields of a login or register reply as public fields that callers read and
 * write directly; LoginPresenter receives it wrapped in BaseResponse<Login>.
 */
package com.pelmetra.lib_common.bean;

import java.util.List;

public class Login {

    public String email;
    public String icon;
    public int id;
    public String password;
    public String token;
    public int type;
    public String username;
    /**
     * The element type is left open as a wildcard, so readers can only treat entries as Object.
     */
    public List<?> chapterTops;
    public List<Integer> collectIds;

    @Override
    public String toString() {
        return "Login{" +
                "email='" + email + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", type=" + type +
                ", username='" + username + '\'' +
                ", chapterTops=" + chapterTops +
                ", collectIds=" + collectIds +
                '}';
    }
}
