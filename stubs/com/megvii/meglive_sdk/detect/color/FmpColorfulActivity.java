// Stand-in for the Megvii face SDK's colour liveness screen (com.megvii.meglive_sdk.detect.color): the outer class of the tree's inner classes $13 and $19, with the step count and synthetic accessors they use.
package com.megvii.meglive_sdk.detect.color;

import android.app.Activity;

public class FmpColorfulActivity extends Activity {
    int animStep;
    private String tip;

    static void access$122100(FmpColorfulActivity activity) {
    }

    static void access$122200(FmpColorfulActivity activity) {
    }

    static void access$117500(FmpColorfulActivity activity, String tip) {
        activity.tip = tip;
    }

    static void access$92700(FmpColorfulActivity activity) {
    }
}
