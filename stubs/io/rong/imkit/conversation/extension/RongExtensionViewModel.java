// Stand-in for the RongCloud IMKit io.rong.imkit.conversation.extension.RongExtensionViewModel: the chat
// input's state; extensionBoardState is true while the "+" board is open.
package io.rong.imkit.conversation.extension;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RongExtensionViewModel extends ViewModel {

    private final MutableLiveData<Boolean> extensionBoardState = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getExtensionBoardState() {
        return extensionBoardState;
    }
}
