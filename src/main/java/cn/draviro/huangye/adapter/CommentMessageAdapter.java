/*
 * Binds comments on the user's posts into item_comment rows with avatar, name, formatted text and
 * relative time. Rows carry no click handling. The add and clear methods change the caller's list
 * in place, followed by notifyDataSetChanged.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.TimeUtils;

import java.util.List;

/**
 * 评论我的消息列表: who commented on my posts, what and when. The screen opens the post from
 * getItem(position).getServiceId().
 */
public class CommentMessageAdapter extends BaseAdapter {

    private Context context;
    private List<Comment> commentList;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;

    static private class Holder {
        ImageView ivHead;
        TextView tvName;
        TextView tvAuthor;
        TextView tvTime;
        TextView tvContent;
    }

    /**
     * The list is kept by reference, so the add and clear methods change the caller's list. Call
     * notifyDataSetChanged afterwards.
     */
    public CommentMessageAdapter(Context context, List<Comment> values) {
        this.context = context;
        this.commentList = values;
        mInflater = LayoutInflater.from(context);
        this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
    }

    @Override
    public int getCount() {
        return this.commentList.size();
    }

    @Override
    public Comment getItem(int position) {
        return this.commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
            holder = new Holder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_comment_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.tvAuthor = (TextView) convertView.findViewById(R.id.tv_comment_author);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            // This is the only place that sets the author label's visibility. It is hidden once
            // when the row is inflated, and recycled rows keep it hidden.
            holder.tvAuthor.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Comment comment = this.commentList.get(position);
        // A null entry returns the row as inflated or recycled, without binding any new values.
        if (comment == null) return convertView;

        this.asyncImageLoaderPhoto.loadImageAsync(comment.getHeadSImg(), holder.ivHead,
                R.drawable.inc_normal_avatar, null);
        holder.tvName.setText(comment.getName());
        // The comment text is always passed into the comment_message_content format. Unlike the
        // comment list, no reply-to form is used here.
        holder.tvContent.setText(context.getString(R.string.comment_message_content, comment.getCommentTitle()));
        // addTime holds seconds.
        if (Strings.notEmpty(comment.getAddTime())) {
            // Seconds are multiplied by 1000 to get milliseconds before formatting. A value that
            // is not numeric throws NumberFormatException.
            holder.tvTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(
                    Long.parseLong(comment.getAddTime()) * 1000)));
        } else {
            holder.tvTime.setText("");
        }
        return convertView;
    }

    /**
     * Appends the next page after the current rows.
     */
    public void addItemLast(List<Comment> datas) {
        this.commentList.addAll(datas);
    }

    /**
     * Empties the caller's own list so it can be reloaded from the start.
     */
    public void clearItem() {
        this.commentList.clear();
    }
}
