/*
 * Stand-in for the zrc library's zrc.widget.ZrcListView: a ListView with pull-to-refresh and
 * load-more.
 * - refresh() (or, with a header set, pulling the list down from its top by more than 60dp and
 *   letting go) starts a refresh: the refresh listener's onStart() runs on the next pass of the
 *   main loop, and the header shows until setRefreshSuccess/setRefreshFail, then shows their
 *   message for a second.
 * - startLoadMore() turns load-more on: whenever the last row comes into view the load-more
 *   listener's onStart() runs (once per row count unless the user scrolls again), and the footer
 *   shows until setLoadMoreSuccess(). stopLoadMore() turns it off (no more rows).
 * Item clicks go to zrc's own OnItemClickListener with the position in the adapter.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Extends Android's plain ListView, unlike zrc's list, which extends zrc's own ZrcAbsListView.
 */
public class ZrcListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnStartListener {
        void onStart();
    }

    private static final long MESSAGE_MILLIS = 1000;

    private final float density;
    private final Paint bandPaint = new Paint();
    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener onRefreshStartListener;
    private OnStartListener onLoadMoreStartListener;
    private AbsListView.OnScrollListener appScrollListener;

    private boolean refreshing;
    private String headerMessage;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    /** Row count when load-more last started, so the same end does not start it again. */
    private int loadMoreCount = -1;
    private boolean userScrolled;

    private boolean pulling;
    private float downY;
    private float pullDistance;

    private final Runnable clearHeaderMessage = new Runnable() {
        @Override
        public void run() {
            headerMessage = null;
            invalidate();
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(Color.argb(230, 255, 255, 255));
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    userScrolled = true;
                }
                if (appScrollListener != null) {
                    appScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                if (appScrollListener != null) {
                    appScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                checkLoadMore();
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        appScrollListener = l;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
        invalidate();
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
        invalidate();
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        this.onRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        this.onLoadMoreStartListener = listener;
    }

    /**
     * Starts a refresh unless one is running.
     */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerMessage = null;
        removeCallbacks(clearHeaderMessage);
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (onRefreshStartListener != null) {
                    onRefreshStartListener.onStart();
                }
            }
        });
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshSuccess(String message) {
        endRefresh(message);
    }

    public void setRefreshFail(String message) {
        endRefresh(message);
    }

    private void endRefresh(String message) {
        refreshing = false;
        headerMessage = message;
        removeCallbacks(clearHeaderMessage);
        postDelayed(clearHeaderMessage, MESSAGE_MILLIS);
        invalidate();
    }

    /**
     * Turns load-more on; it starts when the last row is in view.
     */
    public void startLoadMore() {
        loadMoreEnabled = true;
        loadingMore = false;
        loadMoreCount = -1;
        post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    public void setLoadMoreSuccess() {
        loadingMore = false;
        invalidate();
    }

    /**
     * Turns load-more off: there are no more rows.
     */
    public void stopLoadMore() {
        loadMoreEnabled = false;
        loadingMore = false;
        invalidate();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        checkLoadMore();
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || refreshing || onLoadMoreStartListener == null) {
            return;
        }
        ListAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || getChildCount() == 0 || getLastVisiblePosition() < count - 1) {
            return;
        }
        if (count == loadMoreCount && !userScrolled) {
            return;
        }
        loadingMore = true;
        loadMoreCount = count;
        userScrolled = false;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (onLoadMoreStartListener != null) {
                    onLoadMoreStartListener.onStart();
                }
            }
        });
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = header != null && !refreshing && isAtTop();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    pullDistance = Math.max(0, (ev.getY() - downY) / 2);
                    if (pullDistance > 0) {
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance >= pullThreshold();
                    pulling = false;
                    pullDistance = 0;
                    invalidate();
                    if (start) {
                        refresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private float pullThreshold() {
        return 60 * density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int band = (int) (50 * density);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // The header and footer are painted as bands over the top and bottom rows. In zrc they
        // take space of their own above and below the rows.
        if (header != null && (refreshing || headerMessage != null || (pulling && pullDistance > 0))) {
            int top = getPaddingTop();
            canvas.drawRect(left, top, right, top + band, bandPaint);
            float progress = refreshing ? 1f : pullDistance / pullThreshold();
            header.draw(canvas, left, top, right, top + band, progress, refreshing ? null : headerMessage);
        }
        if (footer != null && loadingMore) {
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - band, right, bottom, bandPaint);
            footer.draw(canvas, left, bottom - band, right, bottom);
        }
    }
}
