/*
 * Shows one Easemob conversation as plain text lines and sends typed text to the same user.
 * onCreate takes "userId" as the peer and uses the nickname only for the title. It then gets the
 * conversation from EMClient and registers a listener. showMessages rebuilds the whole list from
 * the conversation each time, after any received message and after each successful send, and marks
 * everything read. The listener is removed in onDestroy, so the SDK stops calling into a finished
 * screen.
 */
package com.common.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信单聊界面: the conversation with "userId" (titled "hxUserNickName"), its text messages, and
 * a box to send more. Messages that arrive while it is open are shown and marked read.
 */
public class ChatActivity extends Activity {
    /**
     * Easemob user name of the peer; it both opens the conversation and addresses each sent
     * message.
     */
    private String toChatUsername;
    private EMConversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText etMessage;

    /**
     * Any received batch triggers a full redraw of this conversation; the list passed in is not
     * looked at, so messages from other users also cause a redraw.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        String nickName = getIntent().getStringExtra("hxUserNickName");
        TextView tvTitle = (TextView) findViewById(R.id.hx_chat_tv_title);
        // Falls back to the user id when no nickname is given.
        tvTitle.setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);
        findViewById(R.id.hx_chat_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvMessages = (ListView) findViewById(R.id.hx_chat_lv_messages);
        // The adapter gets its own ArrayList, which showMessages empties and refills.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvMessages.setAdapter(adapter);
        etMessage = (EditText) findViewById(R.id.hx_chat_et_message);
        Button btnSend = (Button) findViewById(R.id.hx_chat_btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(etMessage.getText().toString());
            }
        });
        // Conversation and listener are set up last, once the adapter and views exist, because
        // showMessages and the listener use them.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        showMessages();
    }

    private void sendTextMessage(String content) {
        // Empty text is dropped silently; nothing is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The box is cleared only after a successful send, so the text survives a failed
                // one.
                etMessage.setText("");
                showMessages();
            }

            @Override
            public void onError(int code, String error) {
                Toast.makeText(ChatActivity.this, "发送失败:" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void showMessages() {
        adapter.clear();
        // Only text bodies are listed, as "sender: text"; messages with other kinds of body are
        // skipped.
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getBody() instanceof EMTextMessageBody) {
                adapter.add(message.getFrom() + ": " + ((EMTextMessageBody) message.getBody()).getMessage());
            }
        }
        // Marking everything read after each redraw keeps this conversation without unread
        // messages while the screen is open.
        conversation.markAllMessagesAsRead();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the SDK from calling showMessages on a
        // destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
