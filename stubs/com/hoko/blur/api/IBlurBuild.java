// Stand-in for HokoBlur's blur builder type (com.hoko.blur.api).
package com.hoko.blur.api;

import android.graphics.Bitmap;

public interface IBlurBuild {
    IBlurBuild radius(int radius);

    Bitmap blur(Bitmap bitmap);
}
