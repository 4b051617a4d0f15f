/*
 * Lets a LinearLayout show its children from a chosen child onward. After the normal layout pass,
 * the child at the window start is moved to the top edge, and children before it are shifted up
 * past the top by that child's original top. Later children are stacked below their predecessor.
 * The start index is set by position or by view and takes effect on the next layout, since the
 * setters do not request one.
 */
package com.solroro.vuse.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingWindowLayout extends LinearLayout {

    private int mWindowStartPosition = 0;

    public SlidingWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlidingWindowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Check each view in the LinearLayout and position it. We start the layout at childCount = 0
        // but our windowStart can be > 0
        // With no child at the window start, the children keep the places the LinearLayout gave.
        if (this.getChildAt(mWindowStartPosition) == null) {
            return;
        }

        // Example with three 100px children and window start 1: windowStartTop is 100, so child 0
        // moves to -100..0, child 1 to 0..100 and child 2 to 101..201.
        int windowStartTop = this.getChildAt(mWindowStartPosition).getTop();

        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = getChildAt(i);

            if (i < this.mWindowStartPosition) {

                // scroll off top
                childView.layout(childView.getLeft(), childView.getTop() - windowStartTop,
                        childView.getRight(), childView.getBottom() - windowStartTop);
            } else if (i == this.mWindowStartPosition) {

                // position as top row of layout
                childView.layout(childView.getLeft(), 0, childView.getRight(), childView.getHeight());
            } else {

                // layout ith view below its predecessor
                View previousChildView = this.getChildAt(i - 1);

                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY);
                // A spec of 0 is UNSPECIFIED mode, so the measured height is the child's natural
                // height at the full width.
                int heightMeasureSpec = 0;

                previousChildView.measure(widthMeasureSpec, heightMeasureSpec);

                childView.measure(widthMeasureSpec, heightMeasureSpec);

                // The predecessor has already been moved earlier in this loop, so its new bottom
                // is used; children sit one pixel apart.
                int childViewTop = previousChildView.getBottom() + 1;
                int childViewBottom = childViewTop + childView.getMeasuredHeight();
                childView.layout(childView.getLeft(), childViewTop, childView.getRight(), childViewBottom);
            }
        }

    }

    public void setWindowStartAt(int windowStartAt) {
        // There is no range check; an index with no child makes onLayout keep the LinearLayout
        // positions.
        mWindowStartPosition = windowStartAt;
    }

    public void setWindowStartAt(View view) {

        for (int i = 0; i < this.getChildCount(); i++) {

            if (this.getChildAt(i) == view){
                mWindowStartPosition = i;
                return;
            }
        }

        // A view that is not a direct child resets the window to the first child.
        mWindowStartPosition = 0;
    }
}
