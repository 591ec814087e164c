/*
 * A full-width popup at the bottom of the window, with send, copy and cancel entries that all go
 * to onClick. setShareContent should come before a click, since the link is built from serviceId
 * then, and a null id gives a link ending in "null". Send and copy each tell the listener once;
 * any click closes the popup.
 */
package cn.draviro.huangye.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.utils.ToastUtils;

/**
 * 分享菜单: shares the web page of a service (Constants.Common.SHARE_URL + service id) through
 * the system share chooser, or copies its link. After either, the listener is told, so the
 * screen can count the share on the server.
 */
public class SharePopupMenu implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private TextView tvShareSend;
    private TextView tvShareCopy;
    private TextView tvShareCancel;
    /**
     * Set by setShareContent and read only when a button is clicked.
     */
    private String serviceId;
    private String content;
    private OnShareListener onShareListener;

    public interface OnShareListener {
        public void onShare(String serviceId);
    }

    public SharePopupMenu(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_menu, null);
        tvShareSend = (TextView) view.findViewById(R.id.tv_share_send);
        tvShareCopy = (TextView) view.findViewById(R.id.tv_share_copy);
        tvShareCancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tvShareSend.setOnClickListener(this);
        tvShareCopy.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);

        // Full width and content height, so that with Gravity.BOTTOM it spans the bottom of the
        // screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.pop_menu_bg)));
        popupWindow.setOutsideTouchable(true);
        // Focusable, so that the back key can close the popup.
        popupWindow.setFocusable(true);
    }

    /**
     * The service to share and the text sent in front of its link.
     */
    public void setShareContent(String serviceId, String content) {
        this.serviceId = serviceId;
        this.content = content;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public String getShareUrl() {
        // The id is appended as text, e.g. id "42" gives SHARE_URL followed by 42.
        return Constants.Common.SHARE_URL + serviceId;
    }

    /**
     * Shows the menu at the bottom of the window that holds parent.
     */
    public void showAtLocation(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == tvShareSend) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            // With content "Nice shop" the text is "Nice shop " followed by the link; a null
            // content sends the link alone.
            intent.putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content + " ") + getShareUrl());
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_title));
            // NEW_TASK lets the chooser start from a context that is not an activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            // The listener is told as soon as the chooser opens, whether or not an app is picked,
            // so a share is counted even if it is then cancelled.
            shared();
        } else if (v == tvShareCopy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the link is copied, without the content text; the share title serves as the
            // clip label.
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.share_title), getShareUrl()));
            ToastUtils.show(context, R.string.share_link_copied);
            shared();
        }
        // Every button closes the menu; for cancel this is its only action.
        dismiss();
    }

    private void shared() {
        if (onShareListener != null) {
            // Passes the serviceId current at click time, which is null if setShareContent was
            // never called.
            onShareListener.onShare(serviceId);
        }
    }
}
