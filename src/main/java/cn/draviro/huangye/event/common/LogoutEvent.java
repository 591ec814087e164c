package cn.draviro.huangye.event.common;

/**
 *
 * 退出登录 event
 */

public class LogoutEvent {
}
