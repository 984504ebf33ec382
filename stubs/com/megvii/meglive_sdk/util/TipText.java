// Stand-in for the Megvii face SDK's prompt texts (com.megvii.meglive_sdk.util): the vendor's texts are not here, so every prompt is empty.
package com.megvii.meglive_sdk.util;

public class TipText {
    public static String getTip(int index) {
        return "";
    }
}
