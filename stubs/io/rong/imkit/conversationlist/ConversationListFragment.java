// Stand-in for the RongCloud IMKit io.rong.imkit.conversationlist.ConversationListFragment: the
// conversation list as a simple list (name, latest message summary, unread count). A tap opens the
// conversation with a rong://<app>/conversation/<type>?targetId=&title= VIEW intent that also carries
// the extras targetId, title and conversationType.
package io.rong.imkit.conversationlist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {

    private final List<Conversation> shown = new ArrayList<>();
    private final ListAdapter adapter = new ListAdapter();
    private ConversationListViewModel viewModel;
    private final Runnable storeObserver = () -> {
        if (viewModel != null) viewModel.getConversationList(false, false);
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        viewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), conversations -> {
            shown.clear();
            if (conversations != null) shown.addAll(conversations);
            adapter.notifyDataSetChanged();
        });
        RongIMClient.getInstance().addStoreObserver(storeObserver);
        viewModel.getConversationList(false, false);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(storeObserver);
        super.onDestroyView();
    }

    private static String titleOf(Conversation c) {
        UserInfo user = RongIMClient.getInstance().getUserInfo(c.getTargetId());
        return user != null && user.getName() != null ? user.getName() : c.getTargetId();
    }

    private void open(Context context, Conversation c) {
        String title = titleOf(c);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(c.getConversationType().getName())
                .appendQueryParameter("targetId", c.getTargetId()).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.putExtra("targetId", c.getTargetId());
        intent.putExtra("title", title);
        intent.putExtra("conversationType", c.getConversationType());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class ListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new ViewHolder(parent.getContext(), row);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Conversation c = shown.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            int unread = c.getUnreadMessageCount();
            ((TextView) row.getChildAt(0)).setText(titleOf(c) + (unread > 0 ? " (" + unread + ")" : ""));
            ((TextView) row.getChildAt(1)).setText(RongConfigCenter.conversationConfig()
                    .getMessageSummary(holder.getContext(), c.getLatestMessage()));
            row.setOnClickListener(v -> open(v.getContext(), c));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
