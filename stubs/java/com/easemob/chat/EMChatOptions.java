/*
 * Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatOptions: the live notification
 * options of the chat service.
 */
package com.easemob.chat;

/**
 * Only stores flags; the SDK uses them for new-message sound and vibration.
 */
public class EMChatOptions {

    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean notifyBySoundAndVibrate = true;

    public void setNotifyBySoundAndVibrate(boolean notifyBySoundAndVibrate) {
        this.notifyBySoundAndVibrate = notifyBySoundAndVibrate;
    }

    public void setNoticeBySound(boolean noticeBySound) {
        this.noticeBySound = noticeBySound;
    }

    public boolean getNoticedBySound() {
        return noticeBySound;
    }

    public void setNoticedByVibrate(boolean noticedByVibrate) {
        this.noticedByVibrate = noticedByVibrate;
    }

    public boolean getNoticedByVibrate() {
        return noticedByVibrate;
    }
}
