/*
 * Extends ListView with a pull-down-to-refresh header and a pull-up-to-load-more footer. Both are
 * inflated from one layout and hidden by a negative padding equal to their measured height.
 * onScroll records which rows are visible, and onTouchEvent uses that to latch the finger position
 * when a drag reaches the top or bottom of the list. It then passes the drag distance to
 * listenHeaderStateChanged or listenFooterStateChanged, which move each end through PULL, RELEASE
 * and DONE and stretch its padding with the finger. Lifting the finger in RELEASE switches that
 * end to REFRESHING and calls its listener; onRefreshComplete or onLoadMoreComplete closes it
 * again.
 */
package mysf.ztbr.tongz.sanitation.constant.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import mysf.ztbr.tongz.sanitation.R;

/**
 * 1.实现刷新：通过下拉布局，在listview头部添加一个布局
 * 2.实现加载：通过滚动事件，在尾部添加一个布局
 */

public class PullListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Set only on the first ACTION_MOVE of a gesture seen while the top row is visible; every
     * header drag distance is measured from this point until the finger lifts.
     */
    private float headerGestureStartY;//开始拖动时,手指在控件中的Y坐标
    private float footerGestureStartY;//开始拖动时,手指在控件中的Y坐标

    private static final int PULL = 0;     //拖动状态，未达到刷新距离时松手会变为DONE状态

    private static final int RELEASE = 1;     //达到刷新距离的状态，松手后会变为正在刷新

    private static final int REFRESHING = 2;    //正在刷新的状态，刷新完成后变为DONE状态

    private static final int DONE = 3;          //刷新完成状态，切换到PULL状态

    private static final String TAG_HEADER = "HeaderView";

    private static final String TAG_FOOTER = "FooterView";

    /**
     * Each holds one of the four state constants. Both start at 0, which is PULL, so the first
     * ACTION_UP of any touch moves them to DONE and hides the view.
     */
    private int headerState;
    private int footerState;
    /**
     * Measured once in initHeaderView and reused for the footer, which comes from the same layout.
     * Its negation as padding hides either view, and adding pullHeighSpec gives the drag distance
     * that reaches RELEASE.
     */
    private int viewLayoutHeight;//headerViewLayout高度
    /**
     * Top padding the header layout had before it was hidden; REFRESHING restores it so the header
     * shows at its natural size.
     */
    private int headerTopPadding;
    /**
     * Bottom padding the footer layout had before it was hidden; REFRESHING restores it.
     */
    private int footerBottomPadding;


    /**
     * Updated on every onScroll. lastItemIndex is one past the last visible row, so it equals
     * curTotalItemCount when the last row is on screen.
     */
    private int firstItemIndex;
    private int lastItemIndex;
    private int curTotalItemCount;

    private LinearLayout headerViewLayout; // headerView
    private ImageView headerArrowImage;
    private ImageView headerProgressImage;
    private TextView headerTipsText;
    private TextView headerLastUpdateText;

    private LinearLayout footerViewLayout; // footerView
    private ImageView footerArrowImage;
    private ImageView footerProgressImage;
    private TextView footerTipsText;
    private TextView footerLastUpdateText;

    private Animation progressAnimation;

    private RotateAnimation rotateAnimation;
    private RotateAnimation reverseAnimation;

    /**
     * Set when an end enters RELEASE, so the next move back to PULL knows it is returning and can
     * change the arrow animation. Cleared by that change and on every release.
     */
    private boolean isHeaderBack = false;
    private boolean isFooterBack = false;

    /**
     * Latched true on the first move seen with the end row visible and cleared on ACTION_UP or
     * ACTION_CANCEL; until it is set, the matching end ignores drags.
     */
    private boolean isFromFirstItem;//从第一项开始滑动，增加一个判断
    private boolean isFromLastItem;

    /**
     * Public, and also set through the setters below. Each listener is read only when a release
     * takes its end into REFRESHING.
     */
    public OnLoadMoreListener onLoadMoreListener; //加载更多触发接口
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener; //下拉刷新触发接口
    AdapterView.OnItemClickListener mOnItemClickListener;   //item点击事件

    /**
     * Extra distance beyond viewLayoutHeight that a drag must cover to reach RELEASE. With a 60 px
     * header, the threshold is 60 + 100 = 160.
     */
    private int pullHeighSpec = 100;

    /**
     * The header must be built before the footer, because initFooterViews reads the
     * viewLayoutHeight measured in initHeaderView. Registering this view as its own scroll
     * listener keeps the visible-row fields current; a listener set later through
     * setOnScrollListener would replace it.
     */
    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context); /* 初始化动画*/
        initHeaderView(context); /* 初始化HeaderView布局和相关监听事件*/
        initFooterViews(context);
        setOnScrollListener(this);
    }

    /**
     * Same setup, in the same order, as the two-argument constructor.
     */
    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation(context);
        initHeaderView(context);
        initFooterViews(context);
        setOnScrollListener(this);
    }

    /*
    * 初始化动画
    * */
    private void initAnimation(Context context) {
        // Turns the arrow half a turn about its centre in 100 ms, and fill-after keeps it turned
        // once the animation ends. reverseAnimation turns it back from -180 to 0 degrees.
        rotateAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true); /* 设置动画执行完成后停留在最后一帧*/

        reverseAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(100);
        reverseAnimation.setFillAfter(true);

        // Loaded from a resource, then forced to a linear spin that restarts endlessly. It runs on
        // the progress image while an end is REFRESHING.
        progressAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressAnimation.setRepeatCount(Animation.INFINITE);  // 规定重复次数，INFINITE:无限循环
        progressAnimation.setRepeatMode(Animation.RESTART);
    }

    /*
        * 初始化HeaderView布局和相关监听事件
        * */
    private void initHeaderView(Context context) {
        headerViewLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.header_footer_list_view, null);
        headerArrowImage = headerViewLayout.findViewById(R.id.arrow_image);
        headerArrowImage.setMinimumWidth(50);
        headerArrowImage.setMinimumHeight(50);
        headerProgressImage = headerViewLayout.findViewById(R.id.progress_image);
        headerTipsText = headerViewLayout.findViewById(R.id.tips_text);
        headerLastUpdateText = headerViewLayout.findViewById(R.id.last_updated_text);

        // A measure spec of 0 means UNSPECIFIED with no size, so the measured height is the
        // layout's natural height.
        headerViewLayout.measure(0, 0);
        headerViewLayout.measure(0, 0);
        viewLayoutHeight = headerViewLayout.getMeasuredHeight();
        headerTopPadding = headerViewLayout.getPaddingTop();
        // A top padding of minus the height pushes the content out of view; a 60 px header gets
        // -60. listenHeaderStateChanged raises it from there as the finger moves.
        headerViewLayout.setPadding(headerViewLayout.getPaddingLeft(), viewLayoutHeight * (-1), 
                headerViewLayout.getPaddingRight(), headerViewLayout.getPaddingBottom());
        headerViewLayout.invalidate();

        /* 添加头部布局 */
        addHeaderView(headerViewLayout);
    }

    /*
    * 初始化底部布局
    * */
    private void initFooterViews(Context context) {
        // Inflated from the same layout as the header, so the header's measured height also fits
        // this view.
        footerViewLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.header_footer_list_view,null);
        footerArrowImage = footerViewLayout.findViewById(R.id.arrow_image);
        footerArrowImage.setMinimumWidth(50);
        footerArrowImage.setMinimumHeight(50);
        footerProgressImage = footerViewLayout.findViewById(R.id.progress_image);
        footerTipsText = footerViewLayout.findViewById(R.id.tips_text);
        footerLastUpdateText = footerViewLayout.findViewById(R.id.last_updated_text);

        footerViewLayout.measure(0, 0);
        footerBottomPadding = footerViewLayout.getPaddingBottom();
        // Hidden through a negative bottom padding of the header's height.
        footerViewLayout.setPadding(footerViewLayout.getPaddingLeft(), footerViewLayout.getPaddingTop(), footerViewLayout.getPaddingRight(), viewLayoutHeight * (-1));
        footerViewLayout.invalidate();
        addFooterView(footerViewLayout);
    }

    /**
     * 滚动时赋值
     *
     * @param firstVisiableItem  第一个可以见的item
     * @param visibleItemCount   可见的item数
     * @param totalItemCount     总共的item数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 5 to 9 visible in a 10-item list give firstItemIndex 5 and
        // lastItemIndex 5 + 5 = 10. That equals curTotalItemCount, so a pull-up can start.
        firstItemIndex = firstVisiableItem;
        lastItemIndex = firstVisiableItem + visibleItemCount;
        curTotalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Whatever the state handling does, the event still goes to ListView at the end, so normal
        // scrolling and clicks keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down reinstalls the last listener passed to setOnItemClick. If none
                // was passed it keeps a listener set directly through setOnItemClickListener.
                if (mOnItemClickListener != null) setOnItemClick(mOnItemClickListener);
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point is taken on the first move made while the top row is visible,
                // not at ACTION_DOWN. A drag that first scrolls the list to its top therefore
                // measures from where the top was reached.
                if (!isFromFirstItem && firstItemIndex == 0) {
                    isFromFirstItem = true;
                    headerGestureStartY = event.getY();
                }

                // Same latching for the bottom: the start is the first move seen with the last row
                // on screen.
                if (!isFromLastItem && lastItemIndex == curTotalItemCount) {
                    isFromLastItem = true;
                    footerGestureStartY = event.getY();
                }

                if (headerState != REFRESHING && isFromFirstItem) {
                    // Y grows downward, so this difference is positive when the finger moves down
                    // past the top of the list. Drags are ignored while a refresh is in progress.
                    listenHeaderStateChanged(event.getY() - headerGestureStartY);
                }

                if (footerState != REFRESHING && isFromLastItem) {
                    // The subtraction is reversed, so moving the finger up gives the footer a
                    // positive distance.
                    listenFooterStateChanged(footerGestureStartY - event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A drag taken over by a parent view fires nothing: RELEASE falls back to PULL,
                // and the release below collapses it to DONE and clears the gesture flags.
                if (headerState == RELEASE) headerState = PULL;
                if (footerState == RELEASE) footerState = PULL;
            case MotionEvent.ACTION_UP:
                // Only PULL and RELEASE react to a release: PULL collapses to DONE and RELEASE
                // starts a refresh. REFRESHING stays until onRefreshComplete runs.
                if (headerState != REFRESHING && headerState != DONE) {
                    if (headerState == PULL) {
                        headerState = DONE;
                        changeHeaderViewByState();
                    }
                    if (headerState == RELEASE) {
                        headerState = REFRESHING;
                        changeHeaderViewByState();

                        onRefresh(); /* 做实际刷新操作. */
                    }
                }

                // Cleared on every release, so the next gesture latches a fresh start point.
                isFromFirstItem = false;
                isHeaderBack = false;

                // Same handling for the footer, where RELEASE starts onLoadMore.
                if (footerState != REFRESHING && footerState != DONE) {
                    if (footerState == PULL) {
                        footerState = DONE;
                        changeFooterViewByState();
                    }
                    if (footerState == RELEASE) {
                        footerState = REFRESHING;
                        changeFooterViewByState();
                        onLoadMore();
                    }
                }
                isFromLastItem = false;
                isFooterBack = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 根据用户的不同操作来更改头部布局
     *
     * @param decline
     */
    private void listenHeaderStateChanged(float decline) {
        // The threshold is viewLayoutHeight + pullHeighSpec. From PULL, reaching it gives RELEASE
        // and a distance of zero or less gives DONE. From RELEASE, falling below it gives PULL.
        // From DONE, any positive distance restarts PULL. Tracing a 60 px header: 80 gives PULL,
        // 160 gives RELEASE, 120 gives PULL again, and -5 gives DONE.
        if (headerState == PULL) {
            Log.i(TAG_HEADER, ">>>state=" + headerState + ",decline=" + decline);
            if (decline >= viewLayoutHeight + pullHeighSpec) {
                headerState = RELEASE;
                isHeaderBack = true;
                changeHeaderViewByState();
            } else if (decline <= 0) {
                headerState = DONE;
                changeHeaderViewByState();
            }
        } else if (headerState == RELEASE) {
            Log.i(TAG_HEADER, ">>>state=" + headerState + ",decline=" + decline);
            if (decline > 0 && decline < viewLayoutHeight + pullHeighSpec) {
                headerState = PULL;
                changeHeaderViewByState();
            } else if (decline <= 0) {
                headerState = DONE;
                changeHeaderViewByState();
            }
        } else if (headerState == DONE) {
            Log.i(TAG_HEADER, ">>>state=" + headerState + ",decline=" + decline);
            if (decline > 0) {
                headerState = PULL;
                changeHeaderViewByState();
            }
        }

        // In PULL, the top padding follows the finger up from minus the height. A 100 px drag on a
        // 60 px header gives 100 - 60 = 40.
        if (headerState == PULL) {
            int padding = (int)(decline + (viewLayoutHeight * -1));
            headerViewLayout.setPadding(headerViewLayout.getPaddingLeft(), padding, headerViewLayout.getPaddingRight(), headerViewLayout.getPaddingBottom());
            headerViewLayout.invalidate();
        }

        if (headerState == RELEASE) {
            // Same value as in PULL, so the header keeps following the finger past the threshold;
            // at 160 px the padding is 100.
            int padding = (int)(decline-viewLayoutHeight);
            headerViewLayout.setPadding(headerViewLayout.getPaddingLeft(), padding, headerViewLayout.getPaddingRight(), headerViewLayout.getPaddingBottom());
            headerViewLayout.invalidate();
        }
    }

    /**
     * Mirrors listenHeaderStateChanged on the footer's bottom padding, using the upward distance
     * from footerGestureStartY and the same threshold.
     */
    private void listenFooterStateChanged(float increase) {
        if (footerState == PULL) {
            Log.i(TAG_FOOTER, ">>>state=" + footerState + ",increase=" + increase);
            if (increase >= viewLayoutHeight + pullHeighSpec) {
                footerState = RELEASE;
                isFooterBack = true;
                changeFooterViewByState();
            } else if (increase <= 0) {
                footerState = DONE;
                changeFooterViewByState();
            }
        } else if (footerState == RELEASE) {
            Log.i(TAG_FOOTER, ">>>state=" + footerState + ",increase=" + increase);
            if (increase > 0 && increase < viewLayoutHeight+ pullHeighSpec) {
                footerState = PULL;
                changeFooterViewByState();
            } else if (increase <= 0) {
                footerState = DONE;
                changeFooterViewByState();
            }
        } else if (footerState == DONE) {
            Log.i(TAG_FOOTER, ">>>state=" + footerState + ",increase=" + increase);
            if (increase > 0) {
                footerState = PULL;
                changeFooterViewByState();
            }
        }

        if (footerState == PULL) {
            // The bottom padding grows from minus the height with the upward drag; 100 px on a 60
            // px footer gives 40.
            int padding = (int) (increase + (viewLayoutHeight * (-1)));
            footerViewLayout.setPadding(footerViewLayout.getPaddingLeft(), footerViewLayout.getPaddingTop(), footerViewLayout.getPaddingRight(), padding);
            footerViewLayout.invalidate();
        }

        if (footerState == RELEASE) {
            int padding = (int)(increase - viewLayoutHeight);
            footerViewLayout.setPadding(footerViewLayout.getPaddingLeft(), footerViewLayout.getPaddingTop(), footerViewLayout.getPaddingRight(), padding);
            footerViewLayout.invalidate();
        }
    }

    /**
     * 当状态改变时候，调用该方法，以更新界面
     */
    private void changeHeaderViewByState() {
        // Only updates views for the current state, so callers set headerState first. RELEASE and
        // PULL change only the arrow and the texts, because padding during a drag is set by
        // listenHeaderStateChanged.
        switch (headerState) {
            case RELEASE:
                headerArrowImage.setVisibility(View.VISIBLE);
                headerArrowImage.clearAnimation();
                headerArrowImage.startAnimation(rotateAnimation);
                headerProgressImage.clearAnimation();
                headerProgressImage.setVisibility(View.GONE);
                headerTipsText.setVisibility(View.VISIBLE);
                headerTipsText.setText("松手刷新");
                headerLastUpdateText.setVisibility(View.VISIBLE);
                break;

            case PULL:
                headerArrowImage.setVisibility(View.VISIBLE);
                headerArrowImage.clearAnimation();
                // Plays the reverse turn only when coming back from RELEASE, so entering PULL from
                // DONE leaves the arrow unturned.
                if (isHeaderBack) {
                    isHeaderBack = false;
                    headerArrowImage.clearAnimation();
                    headerArrowImage.startAnimation(reverseAnimation);
                }
                headerProgressImage.clearAnimation();
                headerProgressImage.setVisibility(View.GONE);
                headerTipsText.setVisibility(View.VISIBLE);
                headerTipsText.setText("下拉刷新");
                headerLastUpdateText.setVisibility(View.VISIBLE);
                break;

            case REFRESHING:
                // Restores the original top padding, whatever the finger distance was, so the
                // header stays in full view while the spinner runs.
                headerViewLayout.setPadding(headerViewLayout.getPaddingLeft(), headerTopPadding, headerViewLayout.getPaddingRight(), headerViewLayout.getPaddingBottom());
                headerViewLayout.invalidate();
                // 更新界面
                headerArrowImage.clearAnimation();
                headerArrowImage.setVisibility(View.GONE);
                headerProgressImage.setVisibility(View.VISIBLE);
                headerProgressImage.startAnimation(progressAnimation);
                headerTipsText.setText("正在拼命加载...");
                headerLastUpdateText.setVisibility(View.GONE);
                break;

            case DONE: // 由刷新状态转变成完成状态
                // Hides the header again with a padding of minus its height.
                headerViewLayout.setPadding(headerViewLayout.getPaddingLeft(), viewLayoutHeight * (-1), headerViewLayout.getPaddingRight(), headerViewLayout.getPaddingBottom());
                headerViewLayout.invalidate();
                // 更新界面
                headerArrowImage.clearAnimation();
                // Clearing the animation first drops any half-turn held by fill-after before the
                // drawable is reset.
                headerArrowImage.setImageResource(R.mipmap.dialog_running);
                headerProgressImage.clearAnimation();
                headerProgressImage.setVisibility(View.GONE);
                headerTipsText.setText("下拉刷新");
                headerLastUpdateText.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void changeFooterViewByState() {
        // Footer counterpart of changeHeaderViewByState. Here RELEASE plays reverseAnimation and
        // PULL plays rotateAnimation, and that animation is cleared at once when PULL is entered
        // from RELEASE.
        switch (footerState) {
            case RELEASE: // 松開刷新状态
                footerArrowImage.setVisibility(View.VISIBLE);
                footerArrowImage.startAnimation(reverseAnimation);
                footerProgressImage.clearAnimation();
                footerProgressImage.setVisibility(View.GONE);
                footerTipsText.setVisibility(View.VISIBLE);
                footerTipsText.setText("松手加载");
                footerLastUpdateText.setVisibility(View.VISIBLE);
                break;

            case PULL: // 往上拉
                footerArrowImage.setVisibility(View.VISIBLE);
                footerArrowImage.startAnimation(rotateAnimation);
                if (isFooterBack) {
                    isFooterBack = false;
                    footerArrowImage.clearAnimation();
                }
                footerProgressImage.clearAnimation();
                footerProgressImage.setVisibility(GONE);
                footerTipsText.setVisibility(VISIBLE);
                footerTipsText.setText("加载更多");
                footerLastUpdateText.setVisibility(VISIBLE);
                break;

            case REFRESHING:
                // Restores the original bottom padding so the footer shows in full while loading.
                footerViewLayout.setPadding(footerViewLayout.getPaddingLeft(), footerViewLayout.getPaddingTop(), footerViewLayout.getPaddingRight(), footerBottomPadding);
                footerViewLayout.invalidate();
                // 更新界面
                footerArrowImage.clearAnimation();
                footerArrowImage.setVisibility(View.GONE);
                footerProgressImage.setVisibility(View.VISIBLE);
                footerProgressImage.startAnimation(progressAnimation);
                footerTipsText.setText("正在拼命加载...");
                footerLastUpdateText.setVisibility(View.GONE);
                break;

            case DONE:
                // Collapses the footer again with a bottom padding of minus the header's height.
                footerViewLayout.setPadding(footerViewLayout.getPaddingLeft(), footerViewLayout.getPaddingTop(), footerViewLayout.getPaddingRight(), viewLayoutHeight * (-1));
                footerViewLayout.invalidate();
                // 更新界面
                footerArrowImage.clearAnimation();
                footerArrowImage.setImageResource(R.mipmap.dialog_running);
                footerProgressImage.clearAnimation();
                footerProgressImage.setVisibility(GONE);
                footerTipsText.setText("加载更多");
                footerLastUpdateText.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The header stays in REFRESHING until onRefreshComplete is called. With no listener there is
     * nothing to refresh, so it closes again at once.
     */
    private void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        } else {
            onRefreshComplete();
        }
    }

    private void onLoadMore() {
        // With no listener, nothing is called and the footer stays REFRESHING until an
        // onLoadMoreComplete method runs.
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 下拉刷新事件
     *
     * @param refreshListener 下拉刷新事件
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        // Read only when a release reaches REFRESHING; null makes onRefresh close the header at
        // once.
        onRefreshListener = refreshListener;
    }

    /**
     * 上拉加载事件
     *
     * @param loadMoreListener 上拉加载事件
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // Null is accepted. It leaves a released footer in REFRESHING until an onLoadMoreComplete
        // method is called.
        onLoadMoreListener = loadMoreListener;
    }

    /**
     * 刷新的更新
     *
     * @param update
     */
    public void onRefreshComplete(String update) {
        // The text is shown as given, then the header closes.
        headerLastUpdateText.setText(update);
        onRefreshComplete();
    }

    /**
     * 刷新结束的操作
     */
    public void onRefreshComplete() {
        // Works from any state. During an ongoing drag, the next move with a positive distance
        // reopens PULL.
        headerState = DONE;
        changeHeaderViewByState();
    }

    /**
     * 自定义item点击事件
     * @param onItemClickListener
     */
    public void setOnItemClick(AdapterView.OnItemClickListener onItemClickListener) {
        /* 保存点击的item事件*/
        mOnItemClickListener = onItemClickListener;
        // The listener is stored first so that every ACTION_DOWN can reinstall it.
        setOnItemClickListener(onItemClickListener);
    }

    /**
     * 加载成功用到的接口
     *
     * @param update
     */
    public void onLoadMoreComplete(String update) {
        // Unlike onRefreshComplete(String), this adds a fixed label in front of the given text
        // before closing the footer.
        footerLastUpdateText.setText("最近加载时间  "+update);
        footerState = DONE;
        changeFooterViewByState();
    }

    public void onLoadMoreComplete() {
        // Closes the footer without touching the last-update text.
        footerState = DONE;
        changeFooterViewByState();
    }

    /**
     * 上拉加载的接口回调
     */
    public interface OnLoadMoreListener {
        /**
         * Called once for each release that takes the footer into REFRESHING; the footer waits
         * there for onLoadMoreComplete.
         */
        public void onLoadMore();
    }

}
