// Stand-in for the RongCloud IM SDK's io.rong.imlib.model.MessageContent: the base of every message
// body. A subclass carries @MessageTag, encodes itself with encode() and is rebuilt from those bytes
// by its (byte[]) constructor when a message arrives.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();

    /** Burn-after-reading messages: the stand-in never sends any. */
    public boolean isDestruct() {
        return false;
    }
}
