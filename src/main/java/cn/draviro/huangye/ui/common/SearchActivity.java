/*
 * Hosts a three-tab search screen: a custom header holding a text field, a search icon and a back
 * label sits above a ViewPager whose tabs are shown by a TabPageIndicator. A search starts in one
 * of three ways: tapping the icon, the keyboard's search action, or a hardware Enter. Each posts a
 * SearchKeywordEvent on bus with the field's current text and hides the keyboard. The tab
 * fragments handle that event on the main thread and reload. Only the icon tap also hands the
 * keyword to the tab adapter and jumps to the business-card tab.
 */
package cn.draviro.huangye.ui.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.adapter.SearchTabAdapter;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.config.Constants;
import cn.draviro.huangye.event.common.SearchKeywordEvent;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.HeaderCustomClickListener;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements HeaderCustomClickListener, TextView.OnEditorActionListener, View.OnKeyListener {

    /**
     * Id given to the inflated search icon at runtime, so that onCustomClickListener can match it
     * in its switch.
     */
    private final int SEARCH=1;

    private LinearLayout llSearchHeader;
    private EditText etSearchContent;
    private TextView tvComeback;
    private ImageView ivHeaderSearch;

    private SearchTabAdapter adapter;
    private ArrayList<String> list;

    private ViewPager pager;




    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_search_service);
        initView();
    }

    @Override
    protected void initView() {
        headerBar= (HeaderBar)findViewById(R.id.headerbar);
        headerBar.setType(HeaderBar.HeaderType.CUSTOM);

        // Inflated without a parent and passed to headerBar.setCustomLayout below, so its children
        // are looked up on llSearchHeader rather than through the activity.
        llSearchHeader= (LinearLayout)LayoutInflater.from(this).inflate(R.layout.layout_head_search_service,null);
        ivHeaderSearch= (ImageView)llSearchHeader.findViewById(R.id.iv_search);
        ivHeaderSearch.setId(SEARCH);
        tvComeback= (TextView)llSearchHeader.findViewById(R.id.tv_comeback);
        etSearchContent= (EditText)llSearchHeader.findViewById(R.id.et_search_content);
        // The search IME action and the two listeners make the keyboard key and Enter post the
        // same event as the icon, but without setting the adapter keyword or switching tabs.
        etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchContent.setOnEditorActionListener(this);
        etSearchContent.setOnKeyListener(this);
        etSearchContent.setHint(getString(R.string.search_more_info_value));

        headerBar.setCustomLayout(llSearchHeader,this);

        // Tab titles in page order; the icon handler jumps to the business-card index taken from
        // Constants.SearchTabIndicator.
        list=new ArrayList<>();
        list.add(getString(R.string.business_card));
        list.add(getString(R.string.product));
        list.add(getString(R.string.supply_and_demand));

        adapter = new SearchTabAdapter(getSupportFragmentManager(), list);

        pager = (ViewPager) findViewById(R.id.pager);
        // With three pages, a limit of 3 keeps every page retained while another is shown, so each
        // tab stays alive to receive the keyword event.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);






    }

    @Override
    public void onCustomClickListener(View view) {
        if(view!=null){
            switch (view.getId()){
                case SEARCH:
                    adapter.setKeyword(etSearchContent.getText().toString());
                    pager.setCurrentItem(Constants.SearchTabIndicator.BUSSINESS_CARD_TAB_FRAGMENT);
                    bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
                    hideKeyBoard();
                    break;
                default:
                    // The back label keeps its layout id, so it is compared here instead of being
                    // matched by a case label.
                    if(view.getId()==tvComeback.getId()){
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isHandled=false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
            hideKeyBoard();
            isHandled=true;
        }
        return isHandled;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandled=false;
        // Only the ACTION_DOWN half of Enter is handled, so one key press posts one event instead
        // of one for down and another for up.
        if(v.getId()==etSearchContent.getId() && KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN ){
            bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
            hideKeyBoard();
            isHandled=true;

        }
        return isHandled;

    }
}
