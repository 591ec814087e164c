/*
 * Shows the mutual-follow contact list in a ListView headed by two fixed function rows ("new
 * friends" and "recommend"), with a letter sidebar that jumps to the first contact of each initial
 * and briefly shows that letter in a floating overlay. onCreate adds the overlay window and
 * registers on the event bus, and every onResume queues a background FetchUserAddressListJob. Its
 * results come back as GetUserAddressListEvent on the main thread, where setData rebuilds
 * alphaIndexer and sections from the users' pinyin before the users reach the adapter. ListView
 * positions are offset by the size of the function map, so row n (n ≥ 2) is user n−2. onDestroy
 * removes the overlay and unregisters from the bus.
 */
package cn.draviro.huangye.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.UserAlphaAdapter;
import cn.draviro.huangye.base.BaseFragment;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.ConstactType;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.base.type.EventType;
import cn.draviro.huangye.base.type.FriendType;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.event.common.RereshUserFunctionEvent;
import cn.draviro.huangye.event.service.GetBussinessCardDelEvent;
import cn.draviro.huangye.event.user.GetUserAddressListEvent;
import cn.draviro.huangye.jobs.FetchUserAddressListJob;
import cn.draviro.huangye.manager.ContactsManager;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.view.LetterListView;
import cn.draviro.huangye.vo.UserFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ContactsFragment extends BaseFragment {

    /**
     * Filled by ContactsFragment$$InjectAdapter, then replaced in onCreate by
     * ContactsManager.getInstance.
     */
    @Inject
    ContactsManager contactsManager;

    private ListView mListView;

    private UserAlphaAdapter userAlphaAdapter;

    /**
     * Starts empty and only seeds the first adapter; later users are added to the adapter directly
     * by the event handlers.
     */
    private LinkedList<User> list;

    private LetterListView letterListView;

    private EditText queryContent;

    private TextView overlay;

    private OverlayThread overlayThread;

    private Handler overlayHandler;

    /**
     * Maps an uppercase initial (or "#") to the index of its first user in the last list given to
     * setData; stays null until that list is non-null.
     */
    private HashMap<String, Integer> alphaIndexer;

    /**
     * Has the same length as the indexed list; only indices where a new initial starts hold a
     * letter, and all others are null.
     */
    private String[] sections;

    private FetchUserAddressListJob fetchUserAddressListJob;

    private long addTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay needs the activity's WindowManager, so it is created here rather than in the
        // constructor.
        initOverlay();
        overlayHandler = new Handler();
        overlayThread = new OverlayThread();
        contactsManager = ContactsManager.getInstance(getActivity());
        list = new LinkedList<User>();
        try {
            // Registration is what delivers the onEventMainThread handlers below; any exception is
            // printed and ignored.
            bus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keys 0 and 1 are the ListView positions of the function rows; the map's size (2) is the
     * offset that the click and letter handlers use to reach users.
     */
    private HashMap<Integer,UserFunction> getUserFunction(){
        HashMap<Integer,UserFunction> functionHashMap = new HashMap<Integer,UserFunction>(); 
        UserFunction userAttentionFunction = new UserFunction();
        userAttentionFunction.setContent("又有人关注您啦");
        userAttentionFunction.setTitle("新的朋友");
        userAttentionFunction.setFunction(Constants.Parser.UserFunctionNewFriend);
        userAttentionFunction.setRes(R.drawable.inc_new_friend);
        functionHashMap.put(0, userAttentionFunction);

        UserFunction userRecommendationFunction = new UserFunction();
        userRecommendationFunction.setTitle("推荐");
        userRecommendationFunction.setContent("您未来的商业伙伴就在这里");
        userRecommendationFunction.setFunction(Constants.Parser.UserFunctionRecommend);
        userRecommendationFunction.setRes(R.drawable.inc_recommend_friend);
        functionHashMap.put(1, userRecommendationFunction);
        return functionHashMap;
    }
    
    /**
     * Reuses one job instance across resumes and only refreshes its parameters before queueing it
     * again.
     */
    private void addJob() {
        if (fetchUserAddressListJob == null) {
            fetchUserAddressListJob = new FetchUserAddressListJob();
        }
        long size = contactsManager.getCacheUserSize();
        // An empty cache sends addTime 0 so the whole list is fetched; otherwise the time saved
        // after the last POSTED event is sent.
        if (size != 0) {
            addTime = getLastUpdateTime();
        } else {
            addTime = 0;
        }
        fetchUserAddressListJob.setAddTime(String.valueOf(addTime));
        fetchUserAddressListJob.setFriendType(FriendType.EACH_OTHER_ATTENTION.getType());
        jobManager.addJobInBackground(fetchUserAddressListJob);
    }

    private long getLastUpdateTime() {
        return HuangYeData.getContactsTime();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the tab always starts a new fetch.
        addJob();
        super.onResume();
    }

    /**
     * Removes the overlay window added in initOverlay, then unregisters from the bus.
     */
    @Override
    public void onDestroy() {
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
        try {
            bus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_contacts_fragment, null);
        initView(view);
        return view;
    }

    /**
     * Example with pinyin "an", "ao", "bei" and one empty value: i=0 compares 'a' with '#' and
     * gives A→0; i=1 repeats 'a' and adds nothing; i=2 gives B→2; i=3 compares '#' with 'b' and
     * gives #→3. An initial that reappears later overwrites its index with the later one.
     */
    private List<User> setData(List<User> list) {
        try {
            // A null list returns a new empty list and leaves alphaIndexer and sections from the
            // previous call in place.
            if (list == null) {
                list = new ArrayList<User>();

            } else {
                alphaIndexer = new HashMap<String, Integer>();
                sections = new String[list.size()];

                for (int i = 0; i < list.size(); i++) {
                    // 当前汉语拼音首字母
                    char currentStr;
                    if (Strings.notEmpty(list.get(i).getPinyin()))
                        currentStr = list.get(i).getPinyin().charAt(0);
                    else currentStr = '#';
                    // 上一个汉语拼音首字母，如果不存在为“#”
                    char previousStr;

                    // The first user has no predecessor, so it is compared with '#'. A first user
                    // without pinyin therefore gets no "#" entry at index 0.
                    if (((i - 1) >= 0)) {
                        if (Strings.notEmpty(list.get(i - 1).getPinyin()))
                            previousStr = list.get(i - 1).getPinyin().charAt(0);
                        else previousStr = '#';
                    } else {
                        previousStr = '#';

                    }

                    if (previousStr != currentStr) {
                        String name;
                        if (Strings.notEmpty(list.get(i).getPinyin()))
                            name = list.get(i).getPinyin().charAt(0) + "";
                        else
                            name = "#";
                        // Keys are uppercased, and onTouchingLetterChanged looks them up with the
                        // sidebar string exactly as given.
                        alphaIndexer.put(name.toUpperCase(), i);
                        sections[i] = name.toUpperCase();
                    }
                }
            }

        }catch (Exception e){
            // On an exception the indexes may be partly built, but the list is still returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Does nothing before onCreateView has set mListView, and builds a new adapter with the
     * function rows on each call.
     */
    public void setAdapter(List<User> list) {
        if (mListView != null) {
            userAlphaAdapter = new UserAlphaAdapter(this, list, true, ConstactType.NONE);
            userAlphaAdapter.setFunctionHashMap(getUserFunction());
            mListView.setAdapter(userAlphaAdapter);
        }
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new ListItemClickListener());
        letterListView = (LetterListView) view.findViewById(R.id.letterlistview);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Attaches the still-empty list so the function rows show before any fetch finishes.
        setAdapter(list);
    }

    private void initOverlay() {
        overlay = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Separate application window that is neither focusable nor touchable, so touches go to
        // the list underneath; it stays invisible until a letter is touched.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * Positions below the function map's size open UserFunctionActivity with that row's function
     * constant; any other position opens BusinessCardActivity for the matching user.
     */
    class ListItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<Integer,UserFunction> functionMap = userAlphaAdapter.getFunctionHashMap();
            if(userAlphaAdapter!=null){
                if(functionMap.size()>position){
                    UserFunction userFunction = functionMap.get(position);
                    if(userFunction!=null){
                        Intent intent = new Intent(getActivity(),UserFunctionActivity.class);
                        if(userFunction.getFunction() == Constants.Parser.UserFunctionNewFriend){
                            intent.putExtra("user_function",Constants.Parser.UserFunctionNewFriend);
                        }else if(userFunction.getFunction() == Constants.Parser.UserFunctionRecommend){	
                            intent.putExtra("user_function",Constants.Parser.UserFunctionRecommend);
                        }
                        startActivity(intent);
                    }
                }else{
                    List<User> userList = userAlphaAdapter.getData();
                    // Example: with two function rows, position 5 is user index 3 in the adapter's
                    // data.
                    User user  = userList.get(position-functionMap.size());
                    Intent intent = new Intent(getActivity(),BusinessCardActivity.class);
                    intent.putExtra("user", user);
                    // Passes true for "is_show_own_operator" to the business card screen.
                    intent.putExtra("is_show_own_operator",true);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Handles a letter touch on the sidebar; letters with no entry in alphaIndexer are ignored.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer != null) {
                if (alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    // Example: if "B" maps to user index 2, the list scrolls to row 4 because the
                    // two function rows come first.
                    mListView.setSelection(position + userAlphaAdapter.getFunctionHashMap().size());
                    // Because position came from alphaIndexer, sections[position] is set and holds
                    // the same letter.
                    overlay.setText(sections[position]);
                    overlay.setVisibility(View.VISIBLE);
                    // Cancels any pending hide so each new letter keeps the overlay visible for a
                    // full 1.5 seconds.
                    overlayHandler.removeCallbacks(overlayThread);
                    //延迟1.5秒后执行，让overlay为不可见
                    overlayHandler.postDelayed(overlayThread, 1500);
                }
            }
        }
    }

    //设置overlay不可见
    private class OverlayThread implements Runnable {

        public void run() {
            // Uses GONE, not the INVISIBLE state set in initOverlay; the overlay is a window of
            // its own, so either one only hides it.
            overlay.setVisibility(View.GONE);
        }
    }
    
    /**
     * Removes the first user whose id matches a successful delete event from the adapter's own
     * data list.
     */
    public void onEventMainThread(GetBussinessCardDelEvent event) {
        if (event != null && event.getResult()) {
            List<User> listUser = userAlphaAdapter.getData();
            for (User temp : listUser) {
                if (temp.getUserId().equals(event.getUserId())) {
                    listUser.remove(temp);
                    userAlphaAdapter.notifyDataSetChanged();
                    // Breaking right after the remove keeps the for-each loop from advancing over
                    // a changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }
    
    public void onEventMainThread(RereshUserFunctionEvent event) {
        if (event != null && event.isReresh()) {
            // Redraws the rows without changing data, for example after the function rows' content
            // has changed.
            userAlphaAdapter.notifyDataSetChanged();
            
        }
    }
    
    /**
     * POSTING fills the list only while the adapter holds just its function rows. POSTED replaces
     * the contents when the fetched size differs from the number of users shown, and always saves
     * the update time for the next incremental fetch. FAILURE changes nothing.
     */
    public void onEventMainThread(GetUserAddressListEvent event) {
        if (event != null && event.getUserList() != null) {
            List<User> listUser = event.getUserList();
            EventType eventType = event.getEventType();
            if (eventType.equals(EventType.POSTING)) {
                if (listUser != null && listUser.size() != 0) {
                    // A count of 2 means only the two rows from getUserFunction are present.
                    if (userAlphaAdapter.getCount() == 2) { //只有功能项时才加入通讯录，防止已有联系人时重复加入
                        userAlphaAdapter.addItemTop(setData(listUser));
                        userAlphaAdapter.notifyDataSetChanged();
                    }
                }
            } else if (eventType.equals(EventType.POSTED)) {
                if (listUser != null && listUser.size() != 0) {
                    // Only the counts are compared, so a fetched list with the same number of
                    // users leaves the current rows unchanged.
                    if (listUser.size() != userAlphaAdapter.getData().size()) {
                        userAlphaAdapter.clearItem();
                        userAlphaAdapter.addItemTop(setData(listUser));
                        userAlphaAdapter.notifyDataSetChanged();
                    }
                }
                // Saved even when the list is unchanged; the next addJob reads it back through
                // getLastUpdateTime as addTime.
                HuangYeData.saveContactsTime(CommonUtils.getCurrentTime()); //通讯录更新时间
                addTime = getLastUpdateTime();
            } else if (eventType.equals(EventType.FAILURE)) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
