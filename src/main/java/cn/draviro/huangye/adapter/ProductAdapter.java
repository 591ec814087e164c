/*
 * Adapter for Service entries shown as list_item_product rows: image, name, province, city,
 * industry, price with unit, operating mode, minimum order quantity, recommend badge and a collect
 * button with its count. getView inflates a row only when no recycled view is offered, keeps its
 * child views in a ViewHolder tag, and sets every field on each call so no text or visibility
 * carries over from a row's previous item. The collect button passes the item's service id, the
 * OPERATE code and the position to an OnClickServiceListener set from outside. isShowCollect
 * decides whether that button is visible. The list is held by reference and changed in place.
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
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.utils.Strings;

import java.util.HashMap;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object, read directly by getCount, getItem and getView.
     */
    private List<Service> list;

    private OnClickServiceListener onClickServiceListener;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
    private LayoutInflater layoutInflater;
    private HashMap<String, String> operateModeMap;
    /**
     * When false, the collect button is hidden with INVISIBLE so the row keeps its space; rows on
     * screen change only after they are rebound.
     */
    private boolean isShowCollect = true;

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

    public boolean isShowCollect() {
        return isShowCollect;
    }

    public void setShowCollect(boolean isShowCollect) {
        this.isShowCollect = isShowCollect;
    }

    public OnClickServiceListener getOnClickServiceListener() {
        return onClickServiceListener;
    }

    public void setOnClickServiceListener(OnClickServiceListener onClickServiceListener) {
        // May stay null; collect clicks are then ignored.
        this.onClickServiceListener = onClickServiceListener;
    }

    public ProductAdapter(Context context, List<Service> list) {
        super();
        this.context = context;
        this.list = list;

        // The image loader is built on the application instance, not the context passed in.
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Service getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Service> getData() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and view lookup happen only for a new row; a recycled row brings its
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_product, null);
            holder = new ViewHolder();

            holder.headImg = (ImageView) convertView.findViewById(R.id.head_img);
            holder.llBusinessCollect = (LinearLayout) convertView.findViewById(R.id.ll_business_collect);
            holder.tvBusinessCollectNum = (TextView) convertView.findViewById(R.id.tv_business_collect_num);
            holder.tvBusinessProductName = (TextView) convertView.findViewById(R.id.tv_business_product_name);
            holder.tvBusinessProductGood = (ImageView) convertView.findViewById(R.id.tv_business_product_good);
            holder.tvBusinessProductRetail = (TextView) convertView.findViewById(R.id.tv_business_product_retail);
            holder.tvBusinessProductOperatemode = (TextView) convertView
                    .findViewById(R.id.tv_business_product_operatemode);
            holder.tvBussinessProductWholesale = (TextView) convertView
                    .findViewById(R.id.tv_bussiness_product_wholesale);
            holder.tvBusinessProductInstury = (TextView) convertView.findViewById(R.id.tv_instury);
            holder.tvBusinessProductCity = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tvBusinessProductProvince = (TextView) convertView.findViewById(R.id.tv_province);
            holder.tvBusinessProductMinBuynum = (TextView) convertView.findViewById(R.id.tv_business_product_minbuynum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Service service = getItem(position);
        if (service != null) {

            // The grey drawable is the placeholder while the product image loads.
            asyncImageLoaderPhoto.loadImageAsync(service.getProductSImg(), holder.headImg, R.drawable.grey);

            // 显示收藏数量
            if (service.getIsCollect().equals(String.valueOf(1))) {
                // Reached only when isCollect is "1": a collect time of "0" falls back to the
                // plain collect label, and any other value is shown as the count, e.g. "7" shows
                // "7". Both getters must return non-null, since equals is called on their results.
                if (service.getCollectTime().equals("0")) {
                    holder.tvBusinessCollectNum.setText(R.string.bussiness_collect);
                } else {
                    holder.tvBusinessCollectNum.setText(service.getCollectTime());
                }
            } else {
                // Items not marked collected always show the plain label, whatever their count.
                holder.tvBusinessCollectNum.setText(R.string.bussiness_collect);
            }

            holder.tvBusinessProductName.setText(service.getProductName());

            // Province, city and industry each show their text or collapse with GONE when empty;
            // each branch sets visibility so a recycled row's earlier state is overwritten.
            if (Strings.notEmpty(service.getProvinceCn())) {
                holder.tvBusinessProductProvince.setText(service.getProvinceCn());
                holder.tvBusinessProductProvince.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductProvince.setVisibility(View.GONE);
            }
            if (Strings.notEmpty(service.getCityCn())) {
                holder.tvBusinessProductCity.setText(service.getCityCn());
                holder.tvBusinessProductCity.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductCity.setVisibility(View.GONE);
            }
            if (Strings.notEmpty(service.getIndustryCn())) {
                holder.tvBusinessProductInstury.setText(service.getIndustryCn());
                holder.tvBusinessProductInstury.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductInstury.setVisibility(View.GONE);
            }

            // The unit is shown with a leading slash, e.g. "kg" gives "/kg", and collapses with
            // GONE when empty.
            if (Strings.notEmpty(service.getPriceUnit())) {
                holder.tvBusinessProductRetail.setText(new StringBuilder("/").append(service.getPriceUnit())
                        .toString());
                holder.tvBusinessProductRetail.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductRetail.setVisibility(View.GONE);
            }

            // 设置批发价
            if (Strings.notEmpty(service.getPrice())) {
                // A price gets 元 appended, e.g. "12" gives "12元". Unlike the other fields this
                // view is never hidden: an empty price shows the fixed text 面议 instead.
                holder.tvBussinessProductWholesale.setText(service.getPrice() + "元");
            } else {
                holder.tvBussinessProductWholesale.setText("面议");
            }

            // Operating mode shows its text or collapses with GONE when empty.
            if (Strings.notEmpty(service.getModeCn())) {
                holder.tvBusinessProductOperatemode.setText(service.getModeCn());
                holder.tvBusinessProductOperatemode.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusinessProductOperatemode.setVisibility(View.GONE);
            }

            // 设置最小批发量
            if (Strings.notEmpty(service.getMinBuynum())) {
                // The quantity is followed by the price unit, or by 个 when the unit is empty, then
                // by 起批; e.g. a minimum of "10" with unit "kg" gives "10kg起批", and with no unit
                // "10个起批".
                String priceUnit = "个";
                if (Strings.notEmpty(service.getPriceUnit())) {
                    priceUnit = service.getPriceUnit();
                }
                holder.tvBusinessProductMinBuynum.setText(service.getMinBuynum() + priceUnit + "起批");
                holder.tvBusinessProductMinBuynum.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
                // minimum.
                holder.tvBusinessProductMinBuynum.setVisibility(View.INVISIBLE);
            }

            // The badge shows only when recommend is exactly "1"; null or any other value hides
            // it.
            holder.tvBusinessProductGood.setVisibility("1".equals(service.getRecommend()) ? View.VISIBLE : View.GONE);

            if (isShowCollect) {
                holder.llBusinessCollect.setVisibility(View.VISIBLE);
                // A fresh listener per bind holds this row's service and position, not those of
                // the item the recycled view showed before.
                holder.llBusinessCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickServiceListener != null) {
                            onClickServiceListener.onCollect(service.getServiceId(), Constants.MyInfo.OPERATE, position);
                        }
                    }
                });
            } else {
                holder.llBusinessCollect.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

    /**
     * Replaces the list object; notifying the view remains the caller's job.
     */
    public void setData(List<Service> list) {
        this.list = list;
    }

    /**
     * Appends in place to the held list without notifying the view.
     */
    public void addItemLast(List<Service> datas) {
        this.list.addAll(datas);
    }

    public void addItemTop(List<Service> datas) {
        for (Service info : datas) {
            this.list.add(info);
        }
    }

    /**
     * Empties the held list, which is the caller's list object too.
     */
    public void clearItem() {
        this.list.clear();
    }

    /**
     * Child views found once at inflation; the ImageView here is the recommend badge.
     */
    private class ViewHolder {
        ImageView headImg;
        TextView tvBusinessProductName;
        ImageView tvBusinessProductGood;
        TextView tvBusinessProductRetail;
        TextView tvBusinessProductOperatemode;
        TextView tvBussinessProductWholesale;
        TextView tvBusinessCollectNum;
        LinearLayout llBusinessCollect;
        TextView tvBusinessProductProvince;
        TextView tvBusinessProductCity;
        TextView tvBusinessProductInstury;
        TextView tvBusinessProductMinBuynum;
    }
}
