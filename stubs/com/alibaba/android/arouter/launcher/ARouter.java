// Stand-in for ARouter (com.alibaba.android.arouter.launcher): usable without init; the app declares no injected fields, so inject has nothing to fill.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object thiz) {
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("route path is empty");
        }
        return new Postcard(path);
    }
}
