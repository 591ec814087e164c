/*
 * Binds comments into item_comment rows, showing avatar, name, text and relative time. Whether a
 * comment counts as the user's own comes from comparing setUserId's value with each comment's user
 * id. That one flag drives two things: the author label, which also needs isMine, and whether a
 * tap reaches the OnCommentClickListener. The adapter changes the caller's list in place through
 * its add and clear methods.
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
 * 评论列表. Tapping another user's comment asks the listener to reply to it; the user's own
 * comments cannot be replied to. On the user's own service (isMine) the user's comments carry the
 * author label.
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Comment> commentList;
    private boolean isMine;
    /**
     * While this is null, no comment counts as the user's own. The author label then stays hidden
     * and every comment can be replied to, so set it before the list is shown.
     */
    private String userId;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater mInflater;
    private OnCommentClickListener onCommentClickListener;

    public interface OnCommentClickListener {
        /**
         * Receives the tapped row view, the comment to reply to and its position in the list.
         */
        public void onClick(View view, Comment replyComment, int position);
    }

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
    public CommentAdapter(Context context, List<Comment> values, boolean isMine) {
        this.context = context;
        this.commentList = values;
        this.isMine = isMine;
        mInflater = LayoutInflater.from(context);
        this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(context);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
            holder = new Holder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_comment_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.tvAuthor = (TextView) convertView.findViewById(R.id.tv_comment_author);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final Comment comment = this.commentList.get(position);
        // A null entry returns the row without binding it and without setting a click listener.
        if (comment == null) return convertView;

        this.asyncImageLoaderPhoto.loadImageAsync(comment.getHeadSImg(), holder.ivHead,
                R.drawable.inc_normal_avatar, null);
        holder.tvName.setText(comment.getName());
        // This needs a non-null userId and an exact string match. For example, userId "12" matches
        // a comment whose user id is "12" but not one whose user id is " 12".
        final boolean isOwnComment = userId != null && userId.equals(comment.getUserId());
        holder.tvAuthor.setVisibility(isMine && isOwnComment ? View.VISIBLE : View.GONE);
        // A reply names the user it answers; a top-level comment has parent id "0".
        if (Strings.notEmpty(comment.getTargetName()) && Strings.notEmpty(comment.getParentId())
                && !"0".equals(comment.getParentId())) {
            // This branch needs a non-empty target name and a non-empty parent id other than "0".
            // For a reply, the target name and the comment text are both passed into the
            // comment_reply_to format.
            holder.tvContent.setText(context.getString(R.string.comment_reply_to,
                    comment.getTargetName(), comment.getCommentTitle()));
        } else {
            holder.tvContent.setText(comment.getCommentTitle());
        }
        // addTime holds seconds.
        if (Strings.notEmpty(comment.getAddTime())) {
            // Seconds are turned into milliseconds before formatting, so "1400000000" becomes
            // 1400000000000. A value that is not numeric throws NumberFormatException from
            // parseLong.
            holder.tvTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(
                    Long.parseLong(comment.getAddTime()) * 1000)));
        } else {
            holder.tvTime.setText("");
        }

        // A new listener is set on every bind. A recycled row therefore reports the comment and
        // position it now shows, not the ones it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null && !isOwnComment) {
                    onCommentClickListener.onClick(v, comment, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Adds the given comments after the existing ones. A null argument throws from addAll.
     */
    public void addItemLast(List<Comment> datas) {
        this.commentList.addAll(datas);
    }

    /**
     * Appends each item at the end in the given order, the same result as addItemLast; the
     * caller clears the list first.
     */
    public void addItemTop(List<Comment> datas) {
        for (Comment info : datas) {
            this.commentList.add(info);
        }
    }

    /**
     * Empties the caller's own list, since the adapter holds that list by reference.
     */
    public void clearItem() {
        this.commentList.clear();
    }
}
