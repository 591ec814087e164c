/*
 * Callbacks for the collect, attention, admire, comment and forward actions on a list item, each
 * given the item's position.
 */
package cn.draviro.huangye.base;

public interface OnClickServiceListener {

    void onCollect(String id,String name,int position);
    void onAttention(String id,String name,int position);
    void onAdmire(String dynId, int position);
    void onComment(String userId, int position);
    void onForward(String userId, int position);
}
