// Stand-in for chaychan's BottomBarLayout: a bar of the BottomBarItem children declared in the
// layout. A tap selects an item (and turns the ViewPager to its page, when one is set), and every
// selection, a repeated tap included, goes to the listener with the previous and current position.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    private int current;
    private ViewPager viewPager;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first item starts selected. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int index = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(v -> onItemClick(index));
            }
        }
        if (!items.isEmpty()) {
            items.get(0).setStatus(true);
        }
    }

    private void onItemClick(int index) {
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            // The page change comes back through onPageSelected.
            viewPager.setCurrentItem(index, false);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        int previous = current;
        items.get(previous).setStatus(false);
        current = index;
        items.get(index).setStatus(true);
        if (listener != null) {
            listener.onItemSelected(items.get(index), previous, index);
        }
    }

    /** Pages and items follow each other from now on; the pager's page is shown selected. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        items.get(current).setStatus(false);
        current = viewPager.getCurrentItem();
        items.get(current).setStatus(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return items.get(position);
    }

    public void setMsg(int position, String msg) {
        items.get(position).setMsg(msg);
    }

    public void hideMsg(int position) {
        items.get(position).hideMsg();
    }

    public void setUnread(int position, int unreadNum) {
        items.get(position).setUnreadNum(unreadNum);
    }
}
