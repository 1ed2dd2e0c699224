/*
 * Shows a one-to-one chat with the user id from the "userId" extra and sends text messages.
 * initView resolves the peer's display name and avatar, builds a list adapter over the messages
 * field and loads the conversation. sendText builds a text message, tags it with the sender's own
 * name and avatar from preferences, and sends it through the Hyphenate chat manager. Unless the
 * status right after sending is FAIL, it then clears the input and reloads. showMessages is the
 * only place the list is refilled, replacing its contents with what the local conversation holds.
 */
package com.lantator.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lantator.R;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.helper.hxhelper.MyHelper;
import com.lantator.helper.hxhelper.TestUserBean;
import com.lantator.utils.AppUtils;
import com.lantator.utils.SpUtils;
import com.lantator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//聊天页：与 userId 的会话，发文字消息
public class ChatActivity extends BaseCompatActivity {

    private String toChatUsername;
    private EMMessage.ChatType chatType;
    private String headImageUrl;
    /**
     * The adapter's backing list. It is never reassigned and is only cleared and refilled in place
     * by showMessages, so the adapter always reads the current contents.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private ListView chatList;
    private EditText chatInput;
    private BaseAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        toChatUsername = getIntent().getStringExtra("userId");
        // Null when the caller put no chatType extra; sendText then falls back to ChatType.Chat.
        chatType = (EMMessage.ChatType) getIntent().getSerializableExtra("chatType");
        // 对方的名字和头像来自 10005 事件或对方最近的消息（MyHelper）
        TestUserBean user = MyHelper.getInstance().getUserInfo(toChatUsername);
        // Data from MyHelper wins over the intent extras, and when neither gives a name the title
        // shows the raw user id.
        String name = user != null ? user.getNickname() : getIntent().getStringExtra("username");
        headImageUrl = user != null ? user.getHeader() : getIntent().getStringExtra("headImageUrl");
        AppUtils.setMargins(findViewById(R.id.screen_titlebar_ll), 0, AppUtils.getStatusBarHeight(), 0, 0);
        ((TextView) findViewById(R.id.title_content)).setText(name == null ? toChatUsername : name);
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatList = findViewById(R.id.chat_list);
        chatInput = findViewById(R.id.chat_input);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled through convertView, so each row must set its gravity, avatar
                // visibility and bubble colour every time rather than keep a previous row's state.
                View view = convertView != null ? convertView : LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_item, parent, false);
                EMMessage message = messages.get(position);
                // A message counts as mine when its sender equals the logged-in account; a null
                // sender counts as the peer's.
                boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
                ImageView head = view.findViewById(R.id.chat_item_head);
                TextView text = view.findViewById(R.id.chat_item_text);
                ((LinearLayout) view).setGravity(mine ? Gravity.END : Gravity.START);
                // The root of chat_item is cast to LinearLayout just above to set its gravity, so
                // that layout must keep a LinearLayout root.
                head.setVisibility(mine ? View.GONE : View.VISIBLE);
                if (!mine && headImageUrl != null) {
                    Glide.with(ChatActivity.this).load(headImageUrl).apply(new RequestOptions().placeholder(R.drawable.default_headers)).into(head);
                }
                text.setBackgroundResource(mine ? R.color.chat_mine : R.color.white);
                text.setText(message.getBody().getMessage());
                return view;
            }
        };
        chatList.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        showMessages();
    }

    private void sendText() {
        String content = chatInput.getText().toString().trim();
        // Compared after trim, so input made only of whitespace is refused as empty.
        if (content.equals("")) {
            ToastUtils.showToast("请输入消息内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setChatType(chatType == null ? EMMessage.ChatType.Chat : chatType);
        // 带上自己的名字和头像，对方没打开过我的资料也能显示
        message.setAttribute("username", SpUtils.getString(this, "username", ""));
        // Missing preferences are sent as empty strings rather than left out of the message.
        message.setAttribute("headImageUrl", SpUtils.getString(this, "headImageUrl", ""));
        EMClient.getInstance().chatManager().sendMessage(message);
        // Only an immediate FAIL is treated as an error. A send still in progress has a different
        // status, so its input is cleared and it is shown like a success.
        if (message.status() == EMMessage.Status.FAIL) {
            ToastUtils.showToast("消息发送失败");
            return;
        }
        chatInput.setText("");
        showMessages();
    }

    private void showMessages() {
        // With createIfNotExists set to true, a first chat gets an empty conversation; the null
        // check still covers a null return.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest (last) message after each reload.
        chatList.setSelection(messages.size() - 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
}
