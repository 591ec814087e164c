package cn.draviro.huangye.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.type.MessageStatisticsType;
import cn.draviro.huangye.event.common.StatisticsEvent;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

/**
 * 消息中心: likes, comments, who read me, system messages and chats, each with its unread count.
 * The counts live in AppStatic; the statistics-mode jobs fill them and post StatisticsEvent.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private HeaderBar headerBar;
    private TextView tvAdmireCount;
    private TextView tvCommentCount;
    private TextView tvWhoReadMeCount;
    private TextView tvSystemCount;
    private TextView tvChatCount;

    /**
     * A chat message that arrives raises the chat count. The SDK may call this off the main
     * thread, so the badge is updated through the bus.
     */
    private EMEventListener chatListener = new EMEventListener() {
        @Override
        public void onEvent(EMNotifierEvent event) {
            if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
                AppStatic.chatUnReadCount = EMChatManager.getInstance().getUnreadMsgsCount();
                bus.post(new StatisticsEvent(MessageStatisticsType.Chat, false));
            }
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
                headerBar.setTitle(getString(R.string.message_title));
            }
        }

        @Override
        public void leftButton(View v) {
        }

        @Override
        public void rightButton(View v) {
        }

        @Override
        public void search(View v) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppStatic.chatUnReadCount = EMChatManager.getInstance().getUnreadMsgsCount();
        EMChatManager.getInstance().registerEventListener(chatListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_message, container, false);
        headerBar = (HeaderBar) view.findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
        headerBar.handleStatus(new ComeBackFactory());

        view.findViewById(R.id.ll_message_admire).setOnClickListener(this);
        view.findViewById(R.id.ll_message_comment).setOnClickListener(this);
        view.findViewById(R.id.ll_message_who_read_me).setOnClickListener(this);
        view.findViewById(R.id.ll_message_system).setOnClickListener(this);
        view.findViewById(R.id.ll_message_chat).setOnClickListener(this);

        tvAdmireCount = (TextView) view.findViewById(R.id.tv_message_admire_count);
        tvCommentCount = (TextView) view.findViewById(R.id.tv_message_comment_count);
        tvWhoReadMeCount = (TextView) view.findViewById(R.id.tv_message_who_read_me_count);
        tvSystemCount = (TextView) view.findViewById(R.id.tv_message_system_count);
        tvChatCount = (TextView) view.findViewById(R.id.tv_message_chat_count);
        return view;
    }

    /**
     * Each return to the tab shows the counts held and asks the server again for what is new
     * since each list was last opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        showCounts();
        MainActivity.addStatisticsJobs(jobManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMChatManager.getInstance().unregisterEventListener(chatListener);
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(StatisticsEvent ev) {
        showCounts();
    }

    private void showCounts() {
        if (tvAdmireCount == null) {
            return;
        }
        showCount(tvAdmireCount, AppStatic.admireUnReadCount);
        showCount(tvCommentCount, AppStatic.commentUnReadCount);
        showCount(tvWhoReadMeCount, AppStatic.whoReadMeUnReadCount);
        showCount(tvSystemCount, AppStatic.systemUnReadCount);
        showCount(tvChatCount, AppStatic.chatUnReadCount);
    }

    private void showCount(TextView textView, int count) {
        if (count > 0) {
            textView.setText(String.valueOf(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        if (id == R.id.ll_message_admire) {
            intent.setClass(getActivity(), AdmireMessageActivity.class);
        } else if (id == R.id.ll_message_comment) {
            intent.setClass(getActivity(), CommentMessageListActivity.class);
        } else if (id == R.id.ll_message_who_read_me) {
            intent.setClass(getActivity(), WhoReadMeActivity.class);
        } else if (id == R.id.ll_message_system) {
            intent.setClass(getActivity(), SystemMessageActivity.class);
        } else if (id == R.id.ll_message_chat) {
            intent.setClass(getActivity(), ChatListActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }
}
