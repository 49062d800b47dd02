// Stand-in for chaychan's BottomBarLayout item: an icon above a word, read from the layout
// attributes iconNormal, iconSelected and itemText, with a badge for a message or an unread
// count. Being selected swaps the icon.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mysf.ztbr.tongz.sanitation.R;

public class BottomBarItem extends LinearLayout {
    private final int iconNormal;
    private int iconSelected;
    private final ImageView icon;
    private final TextView badge;
    private boolean selected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        iconSelected = a.getResourceId(R.styleable.BottomBarItem_iconSelected, 0);
        // Only these three attributes are read; chaychan's item also takes text colors, text size
        // and icon dimensions from the layout, which are ignored here.
        String word = a.getString(R.styleable.BottomBarItem_itemText);
        a.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        iconBox.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int padding = dp(4);
        badge.setPadding(padding, 0, padding, 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(dp(8));
        badge.setBackground(red);
        badge.setVisibility(View.GONE);
        iconBox.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView text = new TextView(context);
        text.setText(word);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        showIcon();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void showIcon() {
        icon.setImageResource(selected ? iconSelected : iconNormal);
    }

    /** Shown from now on whenever the item is selected. */
    public void setSelectedIcon(int resId) {
        iconSelected = resId;
        showIcon();
    }

    /**
     * Only the icon follows the selection here; chaychan's item also switches the label between
     * its normal and selected text colors.
     */
    void setStatus(boolean selected) {
        this.selected = selected;
        showIcon();
    }

    void setMsg(String msg) {
        badge.setText(msg);
        badge.setVisibility(View.VISIBLE);
    }

    void hideMsg() {
        badge.setVisibility(View.GONE);
    }

    /** No badge for 0 or less, the number up to 99, then "99+". */
    void setUnreadNum(int num) {
        if (num <= 0) {
            hideMsg();
        } else {
            setMsg(num > 99 ? "99+" : String.valueOf(num));
        }
    }
}
