/*
 * Feeds a contact list in which a leading block of function rows, taken from functionHashMap,
 * comes before the users. Positions are shared: getCount adds the map size and user rows subtract
 * it, so with map keys 0 and 1, list item 0 appears at position 2. getView inflates a fresh row on
 * every call and picks the function or user layout by whether the map has an entry at that
 * position. User rows get an optional letter header, membership badges, shortened company and job
 * text, and an attention button that reports clicks through OnClickServiceListener. The filter
 * matches on name or pinyin and hands the sorted result to ContactsFragment.setAdapter; it does
 * not change this adapter's own list.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.ConstactType;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.FriendStatus;
import cn.draviro.huangye.base.type.UserType;
import cn.draviro.huangye.base.type.VerifyStatus;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.ui.group.ContactsFragment;
import cn.draviro.huangye.utils.GB2Alpha;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.vo.UserFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserAlphaAdapter extends BaseAdapter implements Filterable {

    private List<User> list;
    private LayoutInflater layoutInflater;
    private Context context;
    private GB2Alpha gb2Alpha;
    private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

    private int curPosition = 0;
    private boolean queryFlag = true;
    private boolean allowAlpha = false;
    /**
     * Stays NONE when the Context constructor is used; only the four-argument Fragment constructor
     * sets it.
     */
    private ConstactType constactType = ConstactType.NONE;

    //是否需要显示关注按钮
    private boolean isShowAttention = true;

    /**
     * Null when built from a Context, and in that case filter results are dropped in
     * publishResults.
     */
    private Fragment fragment;

    private int listSize;

    private OnClickServiceListener onClickServiceListener;

    /**
     * Keys are adapter positions of function rows; the offset arithmetic assumes they fill the
     * first positions 0 to size-1.
     */
    private HashMap<Integer, UserFunction> functionHashMap;

    private String FUNCTION = "0";
    private String USER = "1";

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param mList      用户列表
     * @param allowAlpha 是否显示a-z字母分组标签
     */
    public UserAlphaAdapter(Context context, List<User> mList, boolean allowAlpha) {
        // Constructor without a fragment: filtering still runs, but the results are not delivered
        // anywhere.
        this.context = context;
        this.fragment = null;
        this.list = mList;
        gb2Alpha = new GB2Alpha();
        this.allowAlpha = allowAlpha;
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 构造函数
     *
     * @param fragment   好友fragment
     * @param mList      用户列表
     * @param allowAlpha 是否显示a-z字母分组标签
     */
    public UserAlphaAdapter(Fragment fragment, List<User> mList, boolean allowAlpha, ConstactType constactType) {
        // The context comes from getActivity(), so the fragment must be attached or the inflater
        // lookup below gets a null context.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.list = mList;
        gb2Alpha = new GB2Alpha();
        this.allowAlpha = allowAlpha;
        asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
        this.constactType = constactType;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Delegates with allowAlpha false, so no letter headers are drawn.
     */
    public UserAlphaAdapter(Fragment fragment, List<User> mList, ConstactType constactType) {
        this(fragment, mList, false, constactType);
    }

    public OnClickServiceListener getOnClickServiceListener() {
        return onClickServiceListener;
    }

    public void setOnClickServiceListener(OnClickServiceListener onClickServiceListener) {
        this.onClickServiceListener = onClickServiceListener;
    }

    public HashMap<Integer, UserFunction> getFunctionHashMap() {
        return functionHashMap;
    }

    public void setFunctionHashMap(HashMap<Integer, UserFunction> functionHashMap) {
        this.functionHashMap = functionHashMap;
    }

    /**
     * Returns null both when no map is set and when the position has no entry, and getView treats
     * both as a user row.
     */
    private UserFunction functionAt(int curPosition) {
        if (functionHashMap != null && functionHashMap.containsKey(curPosition)) {
            return functionHashMap.get(curPosition);
        }
        return null;
    }

    private int getFunctionMapSize() {
        return functionHashMap != null ? functionHashMap.size() : 0;
    }

    public boolean isShowAttention() {
        return isShowAttention;
    }

    public void setShowAttention(boolean isShowAttention) {
        this.isShowAttention = isShowAttention;
    }

    @Override
    public int getCount() {
        return this.list.size() + getFunctionMapSize();
    }

    @Override
    public User getItem(int position) {
        // Only meaningful for user positions: with two function rows, position 3 returns list item
        // 1.
        return list.get(position - getFunctionMapSize());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<User> getData() {
        return list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // true marks a function row and false marks a user row; the layout and the binding branch
        // below both follow this flag.
        Boolean type = false;

        if (functionAt(position) == null) {
            type = false;
        } else {
            type = true;
        }

        // The incoming view is always replaced, so every row is freshly inflated and no visibility
        // or listener state carries over from earlier rows. That is why the GONE calls below never
        // need a matching VISIBLE reset.
        ViewHolder holder = new ViewHolder();

        if (type) {
            view = layoutInflater.inflate(R.layout.list_item_user_function, null);
            holder.ivUserFunction = (ImageView) view.findViewById(R.id.iv_item_user_function);
            holder.ivUserFunctionTitle = (TextView) view.findViewById(R.id.iv_item_user_function_title);
            holder.ivUserFunctionContent = (TextView) view.findViewById(R.id.iv_item_user_function_content);
            holder.type = type;
        } else {
            view = layoutInflater.inflate(R.layout.list_item_user_friend, null);
            holder.alpha = (TextView) view.findViewById(R.id.alpha);
            holder.headImg = (ImageView) view.findViewById(R.id.head_img);    //用户头像
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);          //昵称
            holder.incImperialCrown = (ImageView) view.findViewById(R.id.iv_imperial_crown);         //年费会员标识
            holder.ivAdvanceUser = (ImageView) view.findViewById(R.id.iv_advance_user);        //高级会员
            holder.ivVip = (ImageView) view.findViewById(R.id.iv_vip);    //认证信息
            holder.tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);       //公司名称
            holder.tvCompanyJob = (TextView) view.findViewById(R.id.tv_company_job);           //职位
            holder.tvInstury = (TextView) view.findViewById(R.id.tv_instury);        //行业
            holder.tvCity = (TextView) view.findViewById(R.id.tv_city);              //城市
            holder.ivAttention = (ImageView) view.findViewById(R.id.iv_attention);            //关注按钮
            holder.type = type;
        }

        view.setTag(holder);
        Log.i("vita", "holder.type = " + holder.type + "position = " + position);
        if (holder.type) {
            UserFunction userFunction = functionAt(position);
            holder.ivUserFunction.setImageResource(userFunction.getRes());
            holder.ivUserFunctionTitle.setText(userFunction.getTitle());
            holder.ivUserFunctionContent.setText(userFunction.getContent());
            // Only the first function row shows the "new" marker, and only while
            // AppStatic.userFriendCount is nonzero; otherwise its drawables are cleared.
            if (position == 0) {
                if (AppStatic.userFriendCount != 0) {
                    holder.ivUserFunctionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.inc_user_function_new), null);
                } else {
                    holder.ivUserFunctionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        } else {
            // Turns the adapter position into a list index by skipping the function rows ahead of
            // it.
            int dataPos = position - getFunctionMapSize();
            final User user = list.get(dataPos);
            // A header shows when this user's first pinyin character differs from the previous
            // user's. Missing pinyin counts as '#', and so does the slot before the first user, so
            // a first user "zhang" gets header "Z" while a first user with no pinyin gets none.
            // The comparison is case-sensitive and the case change is for display only.
            if (allowAlpha) {
                char currentStr;
                if (Strings.notEmpty(list.get(dataPos).getPinyin())) {
                    currentStr = list.get(dataPos).getPinyin().charAt(0);
                } else {
                    currentStr = '#';
                }

                char previousStr;
                if ((dataPos - 1) >= 0) {
                    if (Strings.notEmpty(list.get(dataPos - 1).getPinyin())) {
                        previousStr = list.get(dataPos - 1).getPinyin().charAt(0);
                    } else {
                        previousStr = '#';
                    }

                } else {
                    previousStr = '#';
                }
                if (previousStr != currentStr) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText(String.valueOf(currentStr).toUpperCase());
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }

            // Shows the default avatar until the small head image finishes loading.
            asyncImageLoaderPhoto.loadImageAsync(user.getHeadSImg(), holder.headImg, R.drawable.inc_normal_avatar, null);

            String name = user.getName();
            holder.tvName.setText(name);

            // Year members get the crown and the advanced badge, advanced members get only the
            // badge, and all others get neither; the name colour follows the same three cases.
            UserType userType = UserType.ofType(user.getTypeId());
            if (userType == UserType.YearUser) {
                //年费会员
                holder.incImperialCrown.setVisibility(View.VISIBLE);
                holder.ivAdvanceUser.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.username_font));
            } else if (userType == UserType.Advance) {
                //高级会员
                holder.incImperialCrown.setVisibility(View.GONE);
                holder.ivAdvanceUser.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                //普通用户
                holder.incImperialCrown.setVisibility(View.GONE);
                holder.ivAdvanceUser.setVisibility(View.GONE);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
            }

            VerifyStatus verifyStatus = VerifyStatus.ofType(user.getVerifyStatus());
            // The verified icon appears only for ReviewBy; any other status hides it.
            if (verifyStatus == VerifyStatus.ReviewBy) {
                //已认证
                holder.ivVip.setVisibility(View.VISIBLE);
            } else {
                holder.ivVip.setVisibility(View.GONE);
            }

            String companyName = user.getCompanyName();
            if (Strings.notEmpty(companyName)) {
                // Names of 15 or more characters are cut to 13 plus "...", so a 20-character name
                // shows as 16 characters. A 14-character name is kept whole.
                if (companyName.length() >= 15) {
                    companyName = companyName.substring(0, 13) + "...";
                }
                holder.tvCompanyName.setText(companyName);
            } else {
                holder.tvCompanyName.setVisibility(View.GONE);
            }

            String job = user.getCompanyJob();
            if (Strings.notEmpty(job)) {
                // Jobs of 5 or more characters keep their first 4 plus "...", so a 6-character job
                // shows as 7 characters and a 4-character job stays unchanged.
                if (job.length() >= 5) {
                    job = job.substring(0, 4) + "...";
                }
                holder.tvCompanyJob.setText(job);
            } else {
                holder.tvCompanyJob.setVisibility(View.GONE);
            }

            String city = user.getCityCn();
            if (Strings.notEmpty(city)) {
                holder.tvCity.setText(city);
            } else {
                holder.tvCity.setVisibility(View.GONE);
            }

            String industry = user.getIndustryCn();
            if (Strings.notEmpty(industry)) {
                holder.tvInstury.setText(industry);
            } else {
                holder.tvInstury.setVisibility(View.GONE);
            }

            // The button appears only when attention is enabled and the user's friend status is
            // Default; every other case hides it.
            if (isShowAttention) {

                // Swaps the pressed background on touch and returns false, so the click listener
                // below still fires.
                holder.ivAttention.setOnTouchListener(onTouchListener);

                FriendStatus friendStatus = FriendStatus.ofStatus(user.getFriendStatus());

                if (friendStatus == FriendStatus.Default) {
                    holder.ivAttention.setVisibility(View.VISIBLE);
                    holder.ivAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickServiceListener != null) {
                                // Passes the adapter position, which still includes the
                                // function-row offset, not the list index.
                                onClickServiceListener.onAttention(user.getUserId(), Constants.User.ATTENTION, position);
                            }
                        }
                    });
                } else {
                    holder.ivAttention.setVisibility(View.GONE);
                }
            } else {
                holder.ivAttention.setVisibility(View.GONE);
            }

            // Takes focus on touch and returns false so that normal click handling continues.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * One listener is shared by every attention button. Down shows the pressed drawable. Up,
     * cancel and outside restore the normal one, and a move outside the button's bounds restores
     * it early. The bounds use local coordinates from (0, 0) to the width and height. Returning
     * false leaves click detection to the view.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setBackgroundResource(R.drawable.btn_follow_press);
                    Log.i("vita", "ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    // 抬起、取消或触摸移出时恢复按钮原态
                    view.setBackgroundResource(R.drawable.btn_follow);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Rect r = new Rect(0, 0, view.getWidth(), view.getHeight()); // 先获取按钮所在区域

                    if (!r.contains((int) event.getX(), (int) event.getY())) {

                        view.setBackgroundResource(R.drawable.btn_follow);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * A single filter instance is reused, so repeated filter calls share it.
     */
    private final MemberFilter mFilter = new MemberFilter();

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class MemberFilter extends Filter {
        public MemberFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<User> result = new ArrayList<User>();
            String condition = (String) constraint;

            condition = condition.trim();
            try {
                for (User obj : list) {
                    if ("".equals(condition)) {
                        result.add(obj);
                    } else if (obj.getName() != null && obj.getName().contains(condition)) {
                        result.add(obj);
                    } else if (obj.getPinyin() != null && obj.getPinyin().toLowerCase().contains(condition.toLowerCase())) {
                        result.add(obj);
                    } else if (obj.getPinyin() != null) {
                        String duoYin = GB2Alpha.toHanYuPinYin(obj.getPinyin());
                        if (!Strings.isEmpty(duoYin) && duoYin.toLowerCase().contains(condition.toLowerCase())) {
                            result.add(obj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FilterResults fr = new FilterResults();
            fr.values = result;
            fr.count = result.size();
            return fr;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Sorting relies on User's natural ordering. The sorted list goes to the fragment,
            // which must be a ContactsFragment for the cast to work, and this adapter's own list
            // stays as it was.
            ArrayList<User> userList = (ArrayList<User>) results.values;
            Collections.sort(userList);
            queryFlag = true;
            if (fragment != null) {
                ((ContactsFragment) fragment).setAdapter(userList);
            }
        }
    }

    /**
     * Only half of the fields are filled for any row: the function fields when type is true, and
     * the user fields otherwise.
     */
    private class ViewHolder {

        TextView alpha;

        ImageView headImg;

        TextView tvName;

        ImageView incImperialCrown;

        ImageView ivAdvanceUser;

        ImageView ivVip;

        TextView tvCompanyName;

        TextView tvCompanyJob;

        TextView tvInstury;

        TextView tvCity;

        ImageView ivAttention;

        Boolean type;

        ImageView ivUserFunction;

        TextView ivUserFunctionTitle;

        TextView ivUserFunctionContent;


    }

    /**
     * Replaces the list reference without a redraw; the caller must notify the adapter.
     */
    public void setData(List<User> mUserList) {
        list = mUserList;
    }

    public void addItemLast(List<User> datas) {
        list.addAll(datas);
    }

    /**
     * The whole batch goes in front of the existing users, in the batch's own order.
     */
    public void addItemTop(List<User> datas) {
        list.addAll(0, datas);
    }

    public void clearItem() {
        list.clear();
    }
}
