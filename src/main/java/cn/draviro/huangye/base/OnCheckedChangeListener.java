/*
 * Callback that reports a checked state together with the position of the item it belongs to.
 */
package cn.draviro.huangye.base;

public interface OnCheckedChangeListener {

    void onCheck(boolean check,int position);
}
