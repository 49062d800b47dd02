package com.pelmetro.flybanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of images (loaded with Glide from the items' imageUrl) that turns by itself, with a row of
 * indicator dots at its bottom right. The setters return the banner so they can be chained; times
 * are in seconds and sizes in px.
 */
public class FlyBanner extends FrameLayout {

    private final ViewPager mViewPager;
    private final RadioGroup mIndicator;
    private final List<BannerItem> mItems = new ArrayList<>();
    private onBannerItemClickListener mListener;

    private int mDelayTime = 2;
    private int mIntervalTime = 5;
    private boolean mLeftScroll = true;
    private boolean mStopWhenTouch = true;
    private boolean mScrolling;

    private int mIndicatorRes;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorSpacing;

    public interface onBannerItemClickListener {
        void onItemClick(int position);
    }

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            if (count > 1) {
                int current = mViewPager.getCurrentItem();
                int next = mLeftScroll ? (current + 1) % count : (current - 1 + count) % count;
                // Going round from the last page to the first (or back) jumps instead of sliding
                // across every page.
                boolean wraps = mLeftScroll ? next == 0 : next == count - 1;
                mViewPager.setCurrentItem(next, !wraps);
            }
            postDelayed(this, mIntervalTime * 1000L);
        }
    };

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkIndicator(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new RadioGroup(context);
        mIndicator.setOrientation(RadioGroup.HORIZONTAL);
        mIndicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Wait before the first turn after startScroll.
     */
    public FlyBanner setDelayTime(int seconds) {
        mDelayTime = seconds;
        return this;
    }

    /**
     * Wait between two turns.
     */
    public FlyBanner setIntervalTime(int seconds) {
        mIntervalTime = seconds;
        return this;
    }

    /**
     * true turns to the next page (the pages move left), false to the previous one.
     */
    public FlyBanner setLeftScroll(boolean leftScroll) {
        mLeftScroll = leftScroll;
        return this;
    }

    /**
     * true pauses the turning while a finger is on the banner.
     */
    public FlyBanner setStopWhenTouch(boolean stopWhenTouch) {
        mStopWhenTouch = stopWhenTouch;
        return this;
    }

    /**
     * Margins of the indicator row from the banner's left, right and bottom edges.
     */
    public FlyBanner setMargins(float left, float right, float bottom) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.setMargins((int) left, 0, (int) right, (int) bottom);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /**
     * One dot per item, drawn with the selector drawableRes (checked = the page shown), each
     * width x height with spacing between dots.
     */
    public FlyBanner setIndicator(int drawableRes, int width, int height, int spacing) {
        mIndicatorRes = drawableRes;
        mIndicatorWidth = width;
        mIndicatorHeight = height;
        mIndicatorSpacing = spacing;
        buildIndicator();
        return this;
    }

    /**
     * Replaces the shown items and goes back to the first one.
     */
    public FlyBanner setSource(List<? extends BannerItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        buildIndicator();
        return this;
    }

    public void startScroll() {
        mScrolling = true;
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, mDelayTime * 1000L);
    }

    public void setOnBannerItemClickListener(onBannerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStopWhenTouch && mScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mTurnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurnPage);
                postDelayed(mTurnPage, mIntervalTime * 1000L);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Started before it is shown (as the home tab does), the banner waits the delay time from
     * when it appears.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            removeCallbacks(mTurnPage);
            postDelayed(mTurnPage, mDelayTime * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorRes == 0) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            RadioButton dot = new RadioButton(getContext());
            dot.setId(View.generateViewId());
            dot.setButtonDrawable(null);
            dot.setBackgroundResource(mIndicatorRes);
            // Dots show the page; they aren't buttons.
            dot.setClickable(false);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            lp.leftMargin = i == 0 ? 0 : mIndicatorSpacing;
            mIndicator.addView(dot, lp);
        }
        checkIndicator(mViewPager.getCurrentItem());
    }

    private void checkIndicator(int position) {
        if (position < mIndicator.getChildCount()) {
            mIndicator.check(mIndicator.getChildAt(position).getId());
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mItems.get(position).imageUrl).into(image);
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt when the source changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
