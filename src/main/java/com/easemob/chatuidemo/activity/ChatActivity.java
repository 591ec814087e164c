/*
 * Shows the text chat with one peer and sends new messages through the chat SDK. onCreate reads
 * the peer's account from the intent, opens its conversation and queues a background lookup of the
 * peer's profile. refreshMessages copies the conversation into messageList, which MessageAdapter
 * draws. Send results and the profile come back as EventBus events handled on the main thread. SDK
 * message events arrive through onEvent only between onResume and onPause. Both paths end in
 * refreshMessages, which also marks the conversation read.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.ChatMsgType;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.common.SendMsgStatusEvent;
import cn.draviro.huangye.event.user.GetChatMsgEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchMultiUserinfoListJob;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.path.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 聊天页: the conversation with one user, whose chat account (the mobile number) comes in the
 * "userId" extra. A message from anyone else raises a notification.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    @Inject
    protected EventBus bus;
    @Inject
    protected JobManager jobManager;

    private HeaderBar headerBar;
    private ListView listView;
    private EditText etMessage;
    private Button btnSend;

    private String toChatUsername;
    private EMConversation conversation;
    /**
     * A snapshot of the conversation that the adapter reads. Only refreshMessages refills it, and
     * every call to that runs on the main thread.
     */
    private List<EMMessage> messageList = new ArrayList<EMMessage>();
    private MessageAdapter messageAdapter;
    /**
     * The signed-in account, read at creation; it may be null. It supplies the name and head image
     * for rows not sent by the peer, and the sender name on outgoing messages.
     */
    private Account account;
    /**
     * The peer's profile, once FetchMultiUserinfoListJob has found it.
     */
    private User toUser;

    protected class ComeBackFactory extends MainHeaderFactory {
        @Override
        public IHeaderBar create() {
            return new ComeBackMain();
        }
    }

    protected class ComeBackMain implements IHeaderBar {
        @Override
        public void show() {
            if (headerBar != null) {
                // Falls back to the raw chat account until a profile with a non-empty name has
                // arrived.
                headerBar.setTitle(toUser != null && Strings.notEmpty(toUser.getName())
                        ? toUser.getName() : toChatUsername);
                headerBar.setLeftBarText(getString(R.string.comeback));
            }
        }

        @Override
        public void leftButton(View v) {
            finish();
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the bus registration and the job enqueue below, which use the
        // injected bus and jobManager.
        HuangYeApplication.getInstance().inject(this);
        setContentView(R.layout.layout_chat);
        // A failed registration is only printed, which leaves the screen without send results or
        // profile updates.
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This extra must be present: onEvent and getView compare message senders against it, and
        // getView calls equals on it.
        toChatUsername = getIntent().getStringExtra(Constants.Extra.EXTRA_USER_ID);
        account = AccountModel.getInstance().getLastModel();
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        initView();

        // The peer is looked up by mobile number in a one-element list. Until a profile arrives,
        // toUser stays null and names fall back to account ids.
        FetchMultiUserinfoListJob fetchMultiUserinfoListJob = new FetchMultiUserinfoListJob("chat_msg");
        List<String> mobileList = new ArrayList<String>();
        mobileList.add(toChatUsername);
        fetchMultiUserinfoListJob.setMobileList(mobileList);
        jobManager.addJobInBackground(fetchMultiUserinfoListJob);
    }

    private void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        listView = (ListView) findViewById(R.id.lv_chat);
        etMessage = (EditText) findViewById(R.id.et_chat_message);
        btnSend = (Button) findViewById(R.id.btn_chat_send);
        btnSend.setOnClickListener(this);

        messageAdapter = new MessageAdapter(this);
        listView.setAdapter(messageAdapter);
    }

    /**
     * Coming to the front marks the conversation read and starts listening for new messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the front, so messages received while paused are loaded
        // then.
        refreshMessages();
        EMChatManager.getInstance().registerEventListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, no SDK events reach this screen, so incoming messages are neither shown
        // nor notified from here.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMessages() {
        // Reset first, so that the global count read next no longer includes this conversation;
        // for example, 3 unread here and 2 elsewhere leaves chatUnReadCount at 2.
        conversation.resetUnreadMsgCount();
        // The chats still unread elsewhere are what the 私信 and tab badges show.
        AppStatic.chatUnReadCount = EMChatManager.getInstance().getUnreadMsgsCount();
        bus.post(new StatisticsEvent(MessageStatisticsType.Chat, false));
        messageList.clear();
        // Replaces the whole list rather than appending, so the adapter mirrors the conversation's
        // current messages, including ones just sent.
        messageList.addAll(conversation.getAllMessages());
        messageAdapter.notifyDataSetChanged();
        // Selects the last row so that the newest message is in view.
        listView.setSelection(messageAdapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_send) {
            String content = etMessage.getText().toString();
            // Whitespace-only input is refused, but accepted text is sent untrimmed; for example,
            // " hi " keeps its spaces.
            if (Strings.isEmpty(content.trim())) {
                ToastUtils.show(this, R.string.chat_input_empty);
                return;
            }
            sendText(content);
        }
    }

    /**
     * The message carries its kind ("m_type") and the sender's name ("username"), which the
     * receiver's notification shows.
     */
    private void sendText(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt(toChatUsername);
        message.addBody(new TextMessageBody(content));
        // "m_type" is set on every message, but "username" only when the account has a non-empty
        // name, so receivers must cope without it.
        message.setAttribute("m_type", ChatMsgType.CHAT.getType());
        if (account != null && Strings.notEmpty(account.getName())) {
            message.setAttribute("username", account.getName());
        }
        // The callback only posts an event, which EventBus hands to onEventMainThread on the main
        // thread. This keeps the UI on the main thread, whatever thread the SDK calls back on.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                bus.post(new SendMsgStatusEvent(true));
            }

            @Override
            public void onError(int code, String error) {
                bus.post(new SendMsgStatusEvent(false));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The input is cleared as soon as the message is handed off, before its outcome is known;
        // on failure the text is not restored.
        etMessage.setText("");
    }

    public void onEventMainThread(SendMsgStatusEvent ev) {
        if (!ev.getResult()) {
            ToastUtils.show(this, R.string.chat_send_fail);
        }
        // Refreshes after success and failure alike, so the sent message appears either way.
        refreshMessages();
    }

    public void onEventMainThread(GetChatMsgEvent ev) {
        List<User> userList = ev.getUserList();
        // Only the first user is used; a null or empty list leaves toUser and the header
        // unchanged.
        if (userList != null && userList.size() != 0) {
            toUser = userList.get(0);
            // Redraws the header and the rows so that they switch from the mobile number to the
            // profile's name and head image.
            headerBar.refreshView();
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the chat SDK, perhaps off the main thread: a message from this peer is shown at
     * once, any other raises a notification.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage) {
            return;
        }
        EMMessage message = (EMMessage) event.getData();
        // The sender is compared with the peer's account. The refresh is posted to the UI thread
        // because refreshMessages touches the adapter and the ListView.
        if (toChatUsername != null && toChatUsername.equals(message.getFrom())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMessages();
                }
            });
        } else {
            // Messages from other senders go to notifyNewMessage on whatever thread delivered the
            // event.
            notifyNewMessage(message);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

        MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
        }

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and their three views are looked up again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_message, parent, false);
            }
            ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_chat_message_head);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_chat_message_name);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_chat_message_content);

            EMMessage message = getItem(position);
            // This defaults to the sender's chat account, which is kept only when the needed
            // profile or account is missing.
            String name = message.getFrom();
            String head = null;
            // Messages from the peer take toUser's name and head image; all others are treated as
            // this account's own.
            if (toChatUsername.equals(message.getFrom())) {
                if (toUser != null) {
                    name = toUser.getName();
                    head = toUser.getHeadSImg();
                }
            } else if (account != null) {
                name = account.getName();
                head = account.getHeadSImg();
            }
            // head stays null while the profile is unknown; the default avatar resource is passed
            // along for that case.
            asyncImageLoaderPhoto.loadImageAsync(head, ivHead, R.drawable.inc_normal_avatar);
            tvName.setText(name);
            // Shows CommonUtils' digest, which gives text only for TXT messages and an empty
            // string otherwise.
            tvContent.setText(CommonUtils.getMessageDigest(message, ChatActivity.this));
            return convertView;
        }
    }
}
