/*
 * Builds a title bar from one inflated layout holding three alternative sections: search, normal
 * and custom. setType shows exactly one of them. The normal section has left and right button
 * containers and a centre title. The setters fill those containers with inflated or
 * caller-supplied views and register this bar as their click listener. onClick then forwards each
 * click to the IHeaderBar made by the factory given to handleStatus, so clicks do nothing before
 * that call. Most setters check headerType, so setType should come first, but while the type is
 * still null the button setters still act.
 */
package cn.draviro.huangye.view.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.utils.Strings;

/**
 *
 *	自定义headerbar
 */
public class HeaderBar extends RelativeLayout implements View.OnClickListener {
	private View view;
	private RelativeLayout header_bar_layout;
	private RelativeLayout layout_search;//搜索
	private RelativeLayout layout_normal;//标准
	private RelativeLayout layout_custom;//自定义

	private LayoutInflater layoutInflater;
	private LinearLayout buttonLeft;
	private LinearLayout buttonRight;
	private TextView header_bar_center;
	private IHeaderBar headerBar;
	private String headTitle;
	/**
	 * Read from the first HeaderBar styleable attribute; it stays -1 when the XML leaves that
	 * attribute out.
	 */
	private int status = -1;
	private TextView tv_search_tip;
	/**
	 * Null until setType is called; the button setters treat null like the normal types, while
	 * setSearchTip needs SEARCH.
	 */
	private HeaderType headerType;
	public enum HeaderType{
		NONE,
		SEARCH,				//搜索
		LEFT_RIGHT,			//左右
		LEFT_CENTER_RIGHT,	//左中右
		CUSTOM,				//自定义

	};

	public void setTitle(String title){
		this.headTitle = title;
		if(header_bar_center != null) header_bar_center.setText(headTitle);
	}
	public void setType(HeaderType type){

		this.headerType = type;

		// NONE and a null type both reach the final branch, which shows the normal section just as
		// LEFT_RIGHT does.
		if (type == HeaderType.SEARCH) {
			layout_search.setVisibility(VISIBLE);
			layout_normal.setVisibility(GONE);
			layout_custom.setVisibility(GONE);
		}else if (type == HeaderType.LEFT_CENTER_RIGHT || type == HeaderType.LEFT_RIGHT){
			layout_search.setVisibility(GONE);
			layout_normal.setVisibility(VISIBLE);
			layout_custom.setVisibility(GONE);
		}else if (type == HeaderType.CUSTOM){
			layout_custom.setVisibility(VISIBLE);
			layout_normal.setVisibility(GONE);
			layout_search.setVisibility(GONE);
		} else {
			layout_search.setVisibility(GONE);
			layout_custom.setVisibility(GONE);
			layout_normal.setVisibility(VISIBLE);
		}

	}

	public HeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read by raw index, 0 for status and 1 for the title, so these reads
		// depend on the order of entries in the HeaderBar styleable.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar);
		status = a.getInt(0, -1);
		headTitle = a.getString(1);
		a.recycle();

		layoutInflater = LayoutInflater.from(context);
		// Inflated without a parent, so the layout root's own layout parameters are dropped and
		// the width and height come from lp below.
		view = layoutInflater.inflate(R.layout.layout_header_bar, null);
		header_bar_layout = (RelativeLayout) view.findViewById(R.id.header_bar_layout);

		layout_search = (RelativeLayout) view.findViewById(R.id.layout_search);
		layout_search.setOnClickListener(this);
		layout_normal = (RelativeLayout) view.findViewById(R.id.layout_normal);
		layout_custom = (RelativeLayout) view.findViewById(R.id.layout_custom);

		tv_search_tip = (TextView) layout_search.findViewById(R.id.tv_search_tip);

		// The left, right and centre views carry footer_bar ids in the header layout; onClick
		// matches clicks against the children of the two containers.
		buttonLeft = (LinearLayout) header_bar_layout.findViewById(R.id.footer_bar_left);
		buttonRight = (LinearLayout) header_bar_layout.findViewById(R.id.footer_bar_right);
		header_bar_center = (TextView) header_bar_layout.findViewById(R.id.footer_bar_center);
		if (headTitle != null) header_bar_center.setText(headTitle);

		int main_header_bg_height = (int) getResources().getDimension(R.dimen.main_header_bg_height);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, main_header_bg_height);

		this.addView(view, lp);
	}
	/**
	 * Hiding uses GONE, so the container also gives up its space in the layout.
	 */
	public void setButtonRightVisibility(boolean flag){
		buttonRight.setVisibility((flag)?View.VISIBLE:GONE);
	}
	public View getButtonRight(){
		return buttonRight;
	}

	/**
	 * Replaces any earlier IHeaderBar and shows the new one at once; a null factory keeps the
	 * current one.
	 */
	public void handleStatus(MainHeaderFactory factory) {
		if (factory != null) {
			headerBar = factory.create();
			headerBar.show();
		}
	}

	/**
	 * 刷新View
	 */
	public void refreshView() {
		// Does nothing until handleStatus has stored an IHeaderBar.
		if (headerBar != null) {
			headerBar.show();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (headerBar != null) {
			// Left children are checked before right ones, so an id found in both goes to
			// leftButton; a click that matches no child and is not the search layout is ignored.
			for (int i = 0; i < buttonLeft.getChildCount(); i++) {
				if (buttonLeft.getChildAt(i).getId() == id) {
					headerBar.leftButton(v);
					return;
				}
			}

			for (int i = 0; i < buttonRight.getChildCount(); i++) {
				if (buttonRight.getChildAt(i).getId() == id) {
					headerBar.rightButton(v);
					return;
				}
			}
			if (id == R.id.layout_search) {
				headerBar.search(v);
			}
		}

	}

	public void setSearchTip(String tip) {
		// The tip is set only in SEARCH mode, so under any other type the text is dropped.
		if (this.headerType == HeaderType.SEARCH ) {
			tv_search_tip.setText(tip);
		}

	}

	/**
	 * Only direct children, and the direct children of child groups, get listeners; deeper views
	 * are not wired. The supplied group is then appended to the custom section, which keeps any
	 * earlier content.
	 */
	public void setCustomLayout(ViewGroup view, HeaderCustomClickListener headerCustomClickListener) {
		if (view != null) {
			int size = view.getChildCount();

			for (int i = 0; i < size; i++) {
				final	View v = view.getChildAt(i);
					if (v instanceof ViewGroup) {
						int s = ((ViewGroup) v).getChildCount();
						for (int j =0; j < s; j++) {
							// The test uses the id of the enclosing group v, so all of that
							// group's children are wired or skipped together.
							if ( Strings.notEmpty(v.getId())) {
								final View cv = ((ViewGroup) v).getChildAt(j);
								cv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View view) {
										headerCustomClickListener.onCustomClickListener(cv);
									}
								});
							}
						}
					} else {
						v.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								headerCustomClickListener.onCustomClickListener(v);
							}
						});
					}


			}

		}
		layout_custom.addView(view);

	}

	public void setLeftBarImageButtonView(int res) {
		// Passes for LEFT_RIGHT, LEFT_CENTER_RIGHT and a null type; the other types leave the bar
		// unchanged.
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			// Replaces whatever the left container held with a single view whose background is
			// res.
			buttonLeft.removeAllViews();
			TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_header_bar_left, null);
			textView.setBackgroundResource(res);
			textView.setOnClickListener(this);
			textView.setVisibility(View.VISIBLE);
			this.buttonLeft.addView(textView);
			this.buttonLeft.setVisibility(View.VISIBLE);
		}
	}

	public void setRightBarImageButtonView(int res) {
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			buttonRight.removeAllViews();
			ImageView textView = (ImageView) layoutInflater.inflate(R.layout.layout_header_bar_right_image, null);
			textView.setImageResource(res);
			textView.setOnClickListener(this);
			textView.setVisibility(View.VISIBLE);
			this.buttonRight.addView(textView);
			this.buttonRight.setVisibility(View.VISIBLE);
		}
	}

	public void setRightBarText(String text) {
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			buttonRight.removeAllViews();
			TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_header_bar_right, null);
			textView.setOnClickListener(this);
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
			this.buttonRight.addView(textView);
			this.buttonRight.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Clears the right container but leaves its visibility as it was.
	 */
	public void removeButtonRight(){
		buttonRight.removeAllViews();
	}
	public void setLeftBarText(String text) {
		// Shows the back-arrow drawable by default.
		setLeftBarText(text, true);
	}

	public void setLeftBarText(String text, boolean isShowImg) {
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			buttonLeft.removeAllViews();
			TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_header_bar_left, null);
			textView.setOnClickListener(this);
			textView.setText(text);

			// The drawable goes to the left of the text at its intrinsic size.
			if (isShowImg)
				textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_comeback_selector), null, null, null);
			textView.setVisibility(View.VISIBLE);
			this.buttonLeft.addView(textView);
			this.buttonLeft.setVisibility(View.VISIBLE);
		}
	}

	public void setLeftBarImageButtonView(View... view) {
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			// Unlike the single-view setters, this appends to existing children instead of
			// clearing them. Null entries are skipped, and an empty call leaves visibility
			// unchanged.
			if (view.length == 0) {
				return;
			}
			for (int i = 0; i < view.length; i++) {
				if (view[i]!=null) {
					view[i].setOnClickListener(this);
					this.buttonLeft.addView(view[i]);
				}
			}

			this.buttonLeft.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Follows the same rules as the left variant, applied to the right container.
	 */
	public void setRightBarImageButtonView(View... view) {
		if (headerType != HeaderType.SEARCH && headerType != HeaderType.NONE && headerType != HeaderType.CUSTOM) {
			if (view.length == 0) {
				return;
			}
			for (int i = 0; i < view.length; i++) {
				if (view[i]!=null) {
					view[i].setOnClickListener(this);
					this.buttonRight.addView(view[i]);
				}

			}

			this.buttonRight.setVisibility(View.VISIBLE);
		}
	}




}
