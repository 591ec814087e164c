package cn.draviro.huangye.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.ChatMsgType;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.event.user.GetChatUserListEvent;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.jobs.FetchMultiUserinfoListJob;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zrc.widget.ZrcListView;

/**
 * 私信: the chat conversations, newest first, each with the peer's name, the last message and the
 * unread count. The "m_type" extra (a ChatMsgType) keeps only the conversations whose last
 * message is of that kind; without it every conversation is listed.
 */
public class ChatListActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    private ZrcListView listView;
    private int mType;
    private List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * The peers' profiles by chat account (mobile number).
     */
    private Map<String, User> userMap = new HashMap<String, User>();
    private ConversationAdapter conversationAdapter;

    private EMEventListener chatListener = new EMEventListener() {
        @Override
        public void onEvent(EMNotifierEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadConversations();
                }
            });
        }
    };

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
                headerBar.setTitle(getString(R.string.message_chat));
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
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_message_list);
        mType = getIntent().getIntExtra(Constants.Extra.EXTRA_M_TYPE, ChatMsgType.NONE.getType());
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    protected void initView() {
        headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        listView = (ZrcListView) findViewById(R.id.zListView);
        listView.setOnItemClickListener(this);
        conversationAdapter = new ConversationAdapter(this);
        listView.setAdapter(conversationAdapter);
    }

    /**
     * Opening the list shows the chat service's unread count; the list is read again each time,
     * since a chat opened from here changes its unread count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppStatic.chatUnReadCount = EMChatManager.getInstance().getUnreadMsgsCount();
        bus.post(new StatisticsEvent(MessageStatisticsType.Chat, false));
        loadConversations();
        EMChatManager.getInstance().registerEventListener(chatListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(chatListener);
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

    private void loadConversations() {
        conversationList.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            if (last == null) {
                continue;
            }
            if (mType != ChatMsgType.NONE.getType()
                    && last.getIntAttribute("m_type", ChatMsgType.NONE.getType()) != mType) {
                continue;
            }
            conversationList.add(conversation);
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        conversationAdapter.notifyDataSetChanged();

        List<String> mobileList = new ArrayList<String>();
        for (EMConversation conversation : conversationList) {
            if (!userMap.containsKey(conversation.getUserName())) {
                mobileList.add(conversation.getUserName());
            }
        }
        if (mobileList.size() != 0) {
            FetchMultiUserinfoListJob fetchMultiUserinfoListJob = new FetchMultiUserinfoListJob("chat_list");
            fetchMultiUserinfoListJob.setMobileList(mobileList);
            jobManager.addJobInBackground(fetchMultiUserinfoListJob);
        }
    }

    public void onEventMainThread(GetChatUserListEvent ev) {
        List<User> userList = ev.getUserList();
        if (userList != null) {
            for (User user : userList) {
                userMap.put(user.getMobile(), user);
            }
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        EMConversation conversation = conversationAdapter.getItem(position);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra(Constants.Extra.EXTRA_USER_ID, conversation.getUserName());
        startActivity(intent);
    }

    private class ConversationAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

        ConversationAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
        }

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_conversation, parent, false);
            }
            ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_chat_conversation_head);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_chat_conversation_name);
            TextView tvDigest = (TextView) convertView.findViewById(R.id.tv_chat_conversation_digest);
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_chat_conversation_unread);

            EMConversation conversation = getItem(position);
            User user = userMap.get(conversation.getUserName());
            String name = conversation.getUserName();
            String head = null;
            if (user != null) {
                if (Strings.notEmpty(user.getName())) {
                    name = user.getName();
                }
                head = user.getHeadSImg();
            }
            asyncImageLoaderPhoto.loadImageAsync(head, ivHead, R.drawable.inc_normal_avatar);
            tvName.setText(name);
            tvDigest.setText(CommonUtils.getMessageDigest(conversation.getLastMessage(), ChatListActivity.this));
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                tvUnread.setText(String.valueOf(unread));
                tvUnread.setVisibility(View.VISIBLE);
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
