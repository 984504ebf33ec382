// Stand-in for the RongCloud IM SDK's io.rong.common.ParcelUtils: the string read/write the app's
// message content classes use in their Parcelable code.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
