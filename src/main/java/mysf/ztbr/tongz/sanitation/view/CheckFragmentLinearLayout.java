/*
 * A LinearLayout that hands the choice of stealing touch events from its children to an optional
 * listener set after construction.
 */
package mysf.ztbr.tongz.sanitation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CheckFragmentLinearLayout extends LinearLayout {

    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public CheckFragmentLinearLayout(Context context) {
        super(context);
    }

    public CheckFragmentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener nothing is intercepted; when the listener returns true, this layout
        // takes the rest of the gesture and its children stop receiving it.
        return mOnInterceptTouchEventListener != null && mOnInterceptTouchEventListener.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener mOnInterceptTouchEventListener) {
        this.mOnInterceptTouchEventListener = mOnInterceptTouchEventListener;
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
