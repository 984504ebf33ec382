// Stand-in for the RongCloud IMKit io.rong.imkit.manager.UnReadMessageManager: tells observers the
// unread count of their conversation types, once on registration and again whenever it changes.
package io.rong.imkit.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UnReadMessageManager {

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    private final Map<IUnReadMessageObserver, Runnable> observers = new LinkedHashMap<>();

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        removeObserver(observer);
        int[] last = {-1};
        Runnable check = () -> {
            int count = RongIMClient.getInstance().unreadCountNow(types);
            if (count != last[0]) {
                last[0] = count;
                observer.onCountChanged(count);
            }
        };
        synchronized (this) {
            observers.put(observer, check);
        }
        RongIMClient.getInstance().addStoreObserver(check);
        new Handler(Looper.getMainLooper()).post(check);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        Runnable check;
        synchronized (this) {
            check = observers.remove(observer);
        }
        if (check != null) {
            RongIMClient.getInstance().removeStoreObserver(check);
        }
    }
}
