/*
 * Adapter for the user's collected items (MyCollect), each rendered as a list_item_mycollect row
 * with image, name, description, price, price unit, mode, a recommend badge and a cancel-collect
 * button. getView reuses recycled rows through a ViewHolder kept in the view tag and rebinds every
 * field on each call, hiding fields whose text is empty. The cancel button forwards the item's
 * service id, the CANCEL_OPERATE code and the row position to an OnClickServiceListener set from
 * outside. The isShow flag decides whether that button appears. The list is held by reference and
 * edited in place by the add, clear and set methods.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.entity.MyCollect;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.utils.Strings;

import java.util.HashMap;
import java.util.List;

public class MyCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing data, the caller's own list object; every count and item lookup reads it directly.
     */
    private List<MyCollect> list;

    /**
     * Receives cancel-collect clicks; while it is null, getView's click handler returns without
     * acting.
     */
    private OnClickServiceListener onClickServiceListener;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater layoutInflater;
    private HashMap<String, String> operateModeMap;
    /**
     * When false, getView hides the cancel button with INVISIBLE, which keeps its space in the
     * row.
     */
    private boolean isShow = true;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    v.setBackgroundResource(R.drawable.btn_follow);
                    break;

                case MotionEvent.ACTION_MOVE:
                    Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {

                        v.setBackgroundResource(R.drawable.btn_follow);

                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundResource(R.drawable.btn_follow_press);
                    Log.i("vita", "ACTION_DOWN");
                    break;

                default:
                    break;
            }

            return false;
        }
    };

    public OnClickServiceListener getOnClickServiceListener() {
        return onClickServiceListener;
    }

    public void setOnClickServiceListener(OnClickServiceListener onClickServiceListener) {
        this.onClickServiceListener = onClickServiceListener;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Takes effect only as rows are rebound, so rows already on screen change after
     * notifyDataSetChanged.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public MyCollectAdapter(Context context, List<MyCollect> list) {
        super();
        this.context = context;
        this.list = list;
        // The image loader is built on the application instance rather than the context passed in.
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyCollect getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy, so edits made through it show up in the adapter.
     */
    public List<MyCollect> getData() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its views cached only when no recycled view is given; a
        // recycled row already carries its ViewHolder in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_mycollect, null);
            holder = new ViewHolder();

            holder.headImg = (ImageView) convertView.findViewById(R.id.head_img);
            holder.tvBusinessProductName = (TextView) convertView.findViewById(R.id.tv_business_product_name);
            holder.tvBusinessProductGood = (ImageView) convertView.findViewById(R.id.tv_business_product_good);
            holder.tvBusinessProductContent = (TextView) convertView.findViewById(R.id.tv_business_product_content);
            holder.tvBusinessProductRetail = (TextView) convertView.findViewById(R.id.tv_business_product_retail);
            holder.tvBusinessProductOperatemode = (TextView) convertView
                    .findViewById(R.id.tv_business_product_operatemode);
            holder.tvBussinessProductWholesale = (TextView) convertView
                    .findViewById(R.id.tv_bussiness_product_wholesale);
            holder.llBusinessCancelCollect = (LinearLayout) convertView.findViewById(R.id.ll_business_cancel_collect);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyCollect myCollect = getItem(position);
        if (myCollect != null) {
            // The grey drawable is the placeholder while the product image loads.
            asyncImageLoaderPhoto.loadImageAsync(myCollect.getProductSImg(), holder.headImg, R.drawable.grey);

            holder.tvBusinessProductName.setText(myCollect.getProductName());
            holder.tvBusinessProductContent.setText(myCollect.getProductDesc());

            // A price unit is shown with a leading slash, e.g. unit "kg" gives "/kg"; an empty
            // unit hides the view with GONE so it takes no space.
            if (Strings.notEmpty(myCollect.getPriceUnit())) {
                holder.tvBusinessProductRetail.setText(new StringBuilder("/").append(myCollect.getPriceUnit())
                        .toString());
                holder.tvBusinessProductRetail.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductRetail.setVisibility(View.GONE);
            }

            // A non-empty price gets 元 appended, e.g. "12" shows "12元"; otherwise the view is
            // removed with GONE. Each branch sets visibility so a recycled row does not keep an
            // earlier item's state.
            if (Strings.notEmpty(myCollect.getPrice())) {
                holder.tvBussinessProductWholesale.setText(myCollect.getPrice() + "元");
                holder.tvBussinessProductWholesale.setVisibility(View.VISIBLE);
            } else {
                holder.tvBussinessProductWholesale.setVisibility(View.GONE);
            }

            if (Strings.notEmpty(myCollect.getModeCn())) {
                holder.tvBusinessProductOperatemode.setText(myCollect.getModeCn());
                holder.tvBusinessProductOperatemode.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductOperatemode.setVisibility(View.GONE);
            }

            // The badge appears only when recommend is exactly the string "1"; null or any other
            // value hides it.
            holder.tvBusinessProductGood.setVisibility("1".equals(myCollect.getRecommend()) ? View.VISIBLE : View.GONE);

            if (isShow) {
                holder.llBusinessCancelCollect.setVisibility(View.VISIBLE);
                // A fresh listener is attached on every bind so it holds this row's item and
                // position, not those of whatever item the recycled view showed before.
                holder.llBusinessCancelCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickServiceListener != null) {
                            onClickServiceListener.onCollect(myCollect.getServiceId(), Constants.MyInfo.CANCEL_OPERATE, position);
                        }
                    }
                });
            } else {
                holder.llBusinessCancelCollect.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Swaps in another list object; later counts and lookups read only the new one, and notifying
     * the view is still up to the caller.
     */
    public void setData(List<MyCollect> list) {
        this.list = list;
    }

    /**
     * Appends to the held list in place; nothing here notifies the view.
     */
    public void addItemLast(List<MyCollect> datas) {
        this.list.addAll(datas);
    }

    public void addItemTop(List<MyCollect> datas) {
        for (MyCollect info : datas) {
            this.list.add(info);
        }
    }

    /**
     * Empties the held list, which is the caller's list object as well.
     */
    public void clearItem() {
        this.list.clear();
    }

    /**
     * Child views found once at inflation, including the ImageView used as the recommend badge.
     */
    private class ViewHolder {
        ImageView headImg;

        TextView tvBusinessProductName;
        ImageView tvBusinessProductGood;
        TextView tvBusinessProductRetail;
        TextView tvBusinessProductOperatemode;
        TextView tvBussinessProductWholesale;
        LinearLayout llBusinessCancelCollect;
        TextView tvBusinessProductContent;
    }
}
