/*
 * A ViewPager that can have paging switched off and that reports page events to one registered
 * listener. init records the current item, builds a gesture detector and installs a page-change
 * listener that stores each selected page and forwards it. While scrolling is on, touch events go
 * to the detector before normal paging, so a fling reports a page number based on the stored
 * position. When scrolling is off, both touch handling and interception return false without
 * passing the event to the pager.
 */
package cn.draviro.huangye.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.draviro.huangye.R;

/**
 * 浏览大图
 */
public class PhotoViewPager extends ViewPager {
	private static final String TAG = "PhotoViewPager";
	private Context context;
	private boolean isScrollable = true;
	/**
	 * Updated only in onPageSelected and read by the fling handler.
	 */
	private int previousPosition;
	public static final String VIEW_PAGER_OBJECT_TAG = "img";
	private GestureDetector gestureScanner;
	/**
	 * Null until setOnPageListener is called, so every callback checks it first.
	 */
	private OnPageSelectedListener mOnPageEdgeListener = null;

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		return super.canScroll(v, checkV, dx, x, y);
	}

	public interface IOnTapListener {
		public void onTap(int position);
	}

	public PhotoViewPager(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		previousPosition = getCurrentItem();
		gestureScanner = new GestureDetector(context, new MySimpleGesture());
		// A later call to setOnPageChangeListener on this pager replaces this listener, which
		// stops both the position tracking and the forwarding.
		setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int i, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				previousPosition = position;
				if (mOnPageEdgeListener != null) {
					mOnPageEdgeListener.onPageSelected(position);
				}
			}

		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isProcess = false;
		if (!isScrollable) {
			isProcess = false;
		} else {
			// The detector's result is ignored; only the pager's own handling decides the return
			// value.
			gestureScanner.onTouchEvent(ev);
			isProcess = super.onTouchEvent(ev);
		}
		return isProcess;

	}

	/**
	 * 快速滑动时，通知切换页面
	 */
	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (mOnPageEdgeListener != null) {
				if (previousPosition >= 0) {
					// This fires for a fling in any direction. previousPosition follows the
					// selected page, so the reported value is that page plus one.
					mOnPageEdgeListener.onPageChange(previousPosition + 1);
				}
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	public void setOnPageListener(OnPageSelectedListener onPageEdgeListener) {
		mOnPageEdgeListener = onPageEdgeListener;
	}

	public interface OnPageSelectedListener {
		public void onPageChange(int pos);
		public void onPageSelected(int position);
	}

	private View getCurrentView() {
		// findViewWithTag compares tags with equals, so a page is found only if its tag is its
		// position as an Integer.
		return findViewWithTag(getCurrentItem());
	}

	private View getImageViewFromCurView(View view) {
		return view.findViewById(R.id.image);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercepted = false;
		if (isScrollable) {
			try {
				isIntercepted = super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return isIntercepted;
	}

	/**
	 * 设置ViewPager是否可滑动
	 * 
	 * @param flag 是否可滑动
	 */
	public void setScrollable(boolean flag) {
		this.isScrollable = flag;
	}

	public boolean isScrollable() {
		return this.isScrollable;
	}

}
