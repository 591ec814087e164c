/*
 * Hosts one search-results fragment, chosen by the intent's "search" extra, under a header bar
 * that holds a search box. "product" gets a SearchProductFragment with arguments and
 * "business_card" gets a SearchBusinessCardFragment, and each sets its own hint; any other value
 * adds no fragment and leaves the hint empty. Tapping the search icon, pressing the keyboard's
 * search action or pressing Enter each post the box's text as a SearchKeywordEvent on the bus and
 * hide the keyboard. Reloading the results is left to whichever fragment listens for that event.
 */
package cn.draviro.huangye.ui.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.event.common.SearchKeywordEvent;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.HeaderCustomClickListener;

public class SearchSingleModuleActivity extends BaseActivity implements HeaderCustomClickListener, TextView.OnEditorActionListener, View.OnKeyListener{
	private String type;	
	private LinearLayout llSearchHeader;
	private ImageView ivHeaderSearch;
	private TextView tvComeback;
	private EditText etSearchContent;
	private String keyword;
	
	private FrameLayout flContent;
	/**
	 * Id given to the search icon so the header click callback can tell it apart from the back
	 * text.
	 */
	private final int SEARCH = 1;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_search_single_service);
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("search");
		}
		initView();
	}

	@Override
	protected void initView() {
		headerBar = (HeaderBar) findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.CUSTOM);
		
		llSearchHeader = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.layout_head_search_service, null);
		ivHeaderSearch = (ImageView) llSearchHeader.findViewById(R.id.iv_search);
		// Replaces the icon's layout id with SEARCH, which onCustomClickListener compares against.
		ivHeaderSearch.setId(SEARCH);
		tvComeback = (TextView) llSearchHeader.findViewById(R.id.tv_comeback);
		etSearchContent = (EditText) llSearchHeader.findViewById(R.id.et_search_content);
		etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearchContent.setOnEditorActionListener(this);
		etSearchContent.setOnKeyListener(this);		
		
		//Fragment
		flContent = (FrameLayout) findViewById(R.id.fl_content);
		
		String hint = "";
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // type is read from the intent in localOnCreate, so initView has to run after that read.
        if (type.equals("product")) {
        	Fragment fragment = new SearchProductFragment();
        	Bundle bundle = new Bundle();
            bundle.putString("search", "product");
            bundle.putString("keyword", keyword);
            fragment.setArguments(bundle);
        	fragmentTransaction.add(R.id.fl_content, fragment);
        	hint = getString(R.string.search_home_product_value);
		}else if (type.equals("business_card")) {
        	Fragment fragment = new SearchBusinessCardFragment();
        	fragmentTransaction.add(R.id.fl_content, fragment);
        	hint = getString(R.string.search_home_sea_businesscard_value);
		}
        etSearchContent.setHint(hint);
        
        fragmentTransaction.commit();
        
		// Registers this activity as the custom header's click listener, which is how
		// onCustomClickListener receives taps on the icon and the back text.
		headerBar.setCustomLayout(llSearchHeader, this);
	}

	@Override
	public void onCustomClickListener(View view) {
		if (view != null) {
			int viewId = view.getId();
			if (viewId == SEARCH) {
				bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
				hideKeyBoard();
			} else if (viewId == tvComeback.getId()) {
				finish();
			}
			
		}
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the action, so the input method does not also handle it.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
			hideKeyBoard();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The ACTION_DOWN check posts once per Enter press instead of again on key up. This path
		// covers keyboards that send Enter rather than the search action.
		if (v.getId() == etSearchContent.getId() && KeyEvent.KEYCODE_ENTER == keyCode && event.getAction()==KeyEvent.ACTION_DOWN) {
			bus.post(new SearchKeywordEvent(etSearchContent.getText().toString()));
			hideKeyBoard();
			return true;
		}
		return false;
	}

}
