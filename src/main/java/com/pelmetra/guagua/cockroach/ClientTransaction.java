package com.pelmetra.guagua.cockroach;

import android.os.IBinder;

public class ClientTransaction {


    // Activity token of this transaction.
    public IBinder getActivityToken() {
        // This always returns null, so callers must cope with a missing token.
        return null;
    }


}
