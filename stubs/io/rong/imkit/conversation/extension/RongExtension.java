// Stand-in for the RongCloud IMKit io.rong.imkit.conversation.extension.RongExtension: the chat input
// (a text field, a send button and a "+" button opening the plugin board), built in code.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * Builds its input bar in code from one text field, a "+" button and a send button. The IMKit
 * input also offers voice and emoji input, which this stub leaves out. Sending takes only
 * non-blank text and needs a bound target.
 */
public class RongExtension extends LinearLayout {

    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtensionViewModel viewModel;
    private final EditText input;
    private final LinearLayout board;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setBoardOpen(!boardOpen()));
        bar.addView(plus);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        board = new LinearLayout(context);
        board.setOrientation(HORIZONTAL);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Binds the input to its conversation and fills the board from the current extension config. */
    public void bind(Fragment fragment, Conversation.ConversationType type, String targetId, RongExtensionViewModel viewModel) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.viewModel = viewModel;
        board.removeAllViews();
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            int index = i;
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(plugin.obtainTitle(getContext()));
            Drawable icon = plugin.obtainDrawable(getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            button.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            board.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    private boolean boardOpen() {
        return board.getVisibility() == VISIBLE;
    }

    private void setBoardOpen(boolean open) {
        board.setVisibility(open ? VISIBLE : GONE);
        if (viewModel != null) {
            viewModel.getExtensionBoardState().setValue(open);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || targetId == null) return;
        input.setText("");
        RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null, null);
    }
}
