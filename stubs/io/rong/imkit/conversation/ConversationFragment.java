// Stand-in for the RongCloud IMKit io.rong.imkit.conversation.ConversationFragment: one conversation as
// a simple message list (pull down for older messages) above the chat input. The conversation comes
// from the host activity's intent: extras "targetId" and "conversationType" (a ConversationType), or a
// rong://<app>/conversation/<type>?targetId=... Uri. Opening it marks the conversation read.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {

    private static final int PAGE = 20;

    protected RongExtensionViewModel mRongExtensionViewModel;

    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final List<UiMessage> items = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private SwipeRefreshLayout swipe;
    private RecyclerView list;
    private final Runnable storeObserver = this::reload;

    private final RefreshLayout refreshLayout = new RefreshLayout() {
        @Override
        public RefreshLayout finishRefresh() {
            if (swipe != null) swipe.setRefreshing(false);
            return this;
        }

        @Override
        public RefreshLayout finishLoadMore() {
            return this;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        readTarget();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        swipe = new SwipeRefreshLayout(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        swipe.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(() -> onRefresh(refreshLayout));
        root.addView(swipe, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(context);
        // the app looks the input up by the kit's id name
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        extension.setId(id != 0 ? id : View.generateViewId());
        mRongExtensionViewModel = new ViewModelProvider(this).get(RongExtensionViewModel.class);
        extension.bind(this, conversationType, targetId, mRongExtensionViewModel);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addStoreObserver(storeObserver);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        markRead();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(storeObserver);
        super.onDestroyView();
    }

    /** Pull down: loads the next older page of stored messages. */
    public void onRefresh(RefreshLayout refreshLayout) {
        if (targetId == null) {
            refreshLayout.finishRefresh();
            return;
        }
        int oldest = items.isEmpty() ? -1 : items.get(0).getMessageId();
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldest, PAGE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> older) {
                        for (Message m : older) {
                            items.add(0, new UiMessage(m));
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Finishes at once without loading anything in this stub, unlike IMKit, which loads newer
     * messages here.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    private void readTarget() {
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getString("targetId") != null) {
            targetId = extras.getString("targetId");
            Serializable type = extras.getSerializable("conversationType");
            if (type instanceof Conversation.ConversationType) {
                conversationType = (Conversation.ConversationType) type;
            }
            return;
        }
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("targetId") != null) {
            targetId = uri.getQueryParameter("targetId");
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equals(uri.getLastPathSegment())) conversationType = type;
            }
        }
    }

    /** Reloads the newest page, keeping as many messages as are shown. */
    private void reload() {
        if (targetId == null) return;
        int count = Math.max(PAGE, items.size());
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, count,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> newestFirst) {
                        boolean grew = newestFirst.size() > items.size();
                        items.clear();
                        for (Message m : newestFirst) {
                            items.add(0, new UiMessage(m));
                        }
                        adapter.notifyDataSetChanged();
                        if (grew && list != null && !items.isEmpty()) {
                            list.scrollToPosition(items.size() - 1);
                            if (isResumed()) markRead();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private void markRead() {
        if (targetId == null) return;
        RongIMClient.getInstance().getUnreadCount(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // only when something is unread, so clearing does not loop through the store observer
                if (count > 0) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Every click a provider reports through this listener is dropped in this stub, unlike
         * IMKit, whose message list acts on them.
         */
        private final IViewProviderListener<UiMessage> listener = (clickType, data) -> { };

        @Override
        public int getItemViewType(int position) {
            BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig()
                    .getMessageProvider(items.get(position).getContent());
            return RongConfigCenter.conversationConfig().getMessageProviders().indexOf(provider);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A plain name text is all this stub draws beside the content; IMKit's portrait, send
            // time and send status are not shown.
            TextView name = new TextView(context);
            row.addView(name);
            FrameLayout body = new FrameLayout(context);
            row.addView(body);
            RowHolder holder = new RowHolder(context, row, name, body);
            if (viewType >= 0) {
                BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig().getMessageProviders().get(viewType);
                holder.content = provider.onCreateMessageContentViewHolder(body, viewType);
                body.addView(holder.content.itemView);
            } else {
                TextView text = new TextView(context);
                body.addView(text);
                holder.content = new ViewHolder(context, text);
            }
            return holder;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RowHolder row = (RowHolder) holder;
            UiMessage ui = items.get(position);
            UserInfo user = ui.getUserInfo();
            row.name.setText(user.getName() != null ? user.getName() : String.valueOf(user.getUserId()));
            row.name.setOnClickListener(v -> {
                ConversationClickListener click = IMCenter.getConversationClickListener();
                if (click != null) click.onUserPortraitClick(v.getContext(), conversationType, user, targetId);
            });
            int viewType = getItemViewType(position);
            if (viewType >= 0) {
                BaseMessageItemProvider provider = RongConfigCenter.conversationConfig().getMessageProviders().get(viewType);
                row.name.setVisibility(provider.getConfig().showPortrait ? View.VISIBLE : View.GONE);
                provider.bindMessageContentViewHolder(row.content, row, ui.getContent(), ui, position, items, listener);
                // Only taps reach the provider; this stub offers no long-press menu, unlike IMKit,
                // which shows one for actions such as copying or deleting.
                row.itemView.setOnClickListener(v -> provider.onItemClick(row.content, ui.getContent(), ui,
                        row.getBindingAdapterPosition(), items, listener));
            } else {
                row.name.setVisibility(View.VISIBLE);
                ((TextView) row.content.itemView).setText(
                        RongConfigCenter.conversationConfig().getMessageSummary(row.getContext(), ui.getContent()));
                row.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class RowHolder extends ViewHolder {
        final TextView name;
        final FrameLayout body;
        ViewHolder content;

        RowHolder(Context context, View row, TextView name, FrameLayout body) {
            super(context, row);
            this.name = name;
            this.body = body;
        }
    }
}
