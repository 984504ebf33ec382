// Stand-in for ARouter's route request (com.alibaba.android.arouter.facade): the app registers no routes, so navigation finds no destination and returns null.
package com.alibaba.android.arouter.facade;

public class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public Object navigation() {
        return null;
    }
}
