/*
 * Lists the chat conversations kept by the EMClient chat manager and opens ChatActivity for the
 * one that is tapped. initUI builds the list and an adapter over the shared conversations field.
 * onResume refills and sorts that field, newest last message first, then notifies the adapter, so
 * it relies on initUI having created the adapter. Each row shows the peer's avatar and nickname
 * from MyHelper, falling back to the conversation id and a default header, plus the last message
 * text and time.
 */
package com.lantator.ui.fragment.message.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.helper.hxhelper.MyHelper;
import com.lantator.helper.hxhelper.TestUserBean;
import com.lantator.ui.activity.ChatActivity;
import com.lantator.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

//消息页：聊天会话列表，最新的在上
public class MessageFragment extends BaseCompatFragment {

    /**
     * Shared by the adapter, the item click listener and onResume; list positions match ListView
     * rows one to one.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private BaseAdapter adapter;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        AppUtils.setMargins(view.findViewById(R.id.screen_titlebar_ll), 0, AppUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.back_image).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_content)).setText("消息");
        ListView messageList = view.findViewById(R.id.message_list);
        // The empty view is shown while the adapter count is 0, for example when no conversation
        // has a message yet.
        messageList.setEmptyView(view.findViewById(R.id.message_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView is reused when the ListView offers one, so message_item
                // is inflated only for new rows.
                View item = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.message_item, parent, false);
                EMConversation conversation = conversations.get(position);
                // user is null when MyHelper has no info for this id; the avatar and name below
                // then fall back.
                TestUserBean user = MyHelper.getInstance().getUserInfo(conversation.conversationId());
                ImageView head = item.findViewById(R.id.message_head);
                // With user null the load model is null; default_headers is the placeholder shown
                // in place of an avatar.
                Glide.with(MessageFragment.this).load(user == null ? null : user.getHeader())
                        .apply(new RequestOptions().placeholder(R.drawable.default_headers)).into(head);
                ((TextView) item.findViewById(R.id.message_name)).setText(user == null ? conversation.conversationId() : user.getNickname());
                // last is never null here, because onResume keeps only conversations that have a
                // last message.
                EMMessage last = conversation.getLastMessage();
                ((TextView) item.findViewById(R.id.message_last)).setText(last.getBody().getMessage());
                ((TextView) item.findViewById(R.id.message_time)).setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getMsgTime())));
                return item;
            }
        };
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // The position indexes conversations directly; the conversation id is passed as
                // userId together with the single-chat type.
                intent.putExtra("userId", conversations.get(position).conversationId());
                intent.putExtra("chatType", EMMessage.ChatType.Chat);
                startActivity(intent);
            }
        });
    }

    //每次回到本页都重新读取会话
    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before it is refilled, so conversations are not listed twice after
        // several resumes.
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skipping conversations with no last message also keeps the comparator and getView
            // from reading a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // b is compared before a, which sorts in descending order: times 200 and 100 give
                // 200 first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        // adapter is set in initUI, so this assumes initUI has run before the first onResume.
        adapter.notifyDataSetChanged();
    }
}
