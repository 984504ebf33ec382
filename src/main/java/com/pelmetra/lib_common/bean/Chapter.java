package com.pelmetra.lib_common.bean;

/**
 * One entry of BaseApi.getChapters(); shown through toString.
 */
public class Chapter {
    public int id;
    public String name;

    @Override
    public String toString() {
        return "Chapter{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
