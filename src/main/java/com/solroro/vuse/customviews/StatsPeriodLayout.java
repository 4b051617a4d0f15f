/*
 * Draws a small filled bar under one selected child of a LinearLayout and slides it sideways to
 * another child when that child is tapped or chosen in code. setIndicatorPosition places the bar
 * the first time and animates its left and right edges afterwards; onDraw paints whatever bounds
 * are current. When auto update is on, the layout takes every touch away from its children. On
 * release it moves the bar to the child under the finger and clicks that child.
 * setSelectedPeriodPosition waits for the first layout before positioning, since child bounds are
 * only known after layout.
 */
package com.solroro.vuse.customviews;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class StatsPeriodLayout extends LinearLayout {

    /**
     * The bar size is given in dp and converted once to pixels in init; at a density of 3, 43.67dp
     * becomes about 131px.
     */
    private static final float INDICATOR_HEIGHT_DP = 2.67F;
    private static final float INDICATOR_WIDTH_DP = 43.67F;

    private Paint mPaint;

    private float mIndicatorHeight;
    float mIndicatorWidth;

    private ValueAnimator mIndicatorAnimator;
    /**
     * Null until the first positioning; top and bottom are set only then, so later moves change
     * only the horizontal edges.
     */
    RectF mIndicatorCurrentBounds;

    /**
     * Set by onLayout and polled by the deferred listener in setSelectedPeriodPosition.
     */
    boolean mIsLaidOut = false;

    private boolean mAutoUpdateIndicator = false;

    public StatsPeriodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatsPeriodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatsPeriodLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // A LinearLayout skips onDraw by default; this lets the indicator be drawn.
        setWillNotDraw(false);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mPaint.setColor(Color.BLACK);

        mIndicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_WIDTH_DP,
                getResources().getDisplayMetrics());
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_HEIGHT_DP,
                getResources().getDisplayMetrics());

        mIndicatorAnimator = new ValueAnimator();
        mIndicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mIndicatorAnimator.setDuration(250);
    }

    private static boolean isEventOnView(View child, MotionEvent e) {

        int left = child.getLeft();
        int right = child.getRight();
        int top = child.getTop();
        int bottom = child.getBottom();

        // Child bounds are in this layout's coordinates, as are the event's x and y when the event
        // reaches this layout.
        Rect hitRect = new Rect(left, top, right, bottom);
        int x = Math.round(e.getX());
        int y = Math.round(e.getY());

        return hitRect.contains(x, y);
    }

    final void setIndicatorPosition(int position) {
        View target = getChildAt(position);
        int targetCenter = target.getLeft() + (target.getWidth() / 2);
        // Centers the bar under the child: a child at left 100 with width 200 has its center at
        // 200, so a 131px bar starts at 134.5.
        float indicatorStartX = targetCenter - (mIndicatorWidth / 2);

        if (mIndicatorCurrentBounds == null) {
            mIndicatorCurrentBounds = new RectF();
            mIndicatorCurrentBounds.left = indicatorStartX;
            mIndicatorCurrentBounds.right = targetCenter + (mIndicatorWidth / 2);
            mIndicatorCurrentBounds.top = target.getBottom();
            mIndicatorCurrentBounds.bottom = mIndicatorCurrentBounds.top + mIndicatorHeight;
            invalidate();
            return;
        }

        if (mIndicatorAnimator.isRunning()) {
            // Canceling leaves the bounds where the last update put them, so the new run starts
            // from the bar's current spot.
            mIndicatorAnimator.cancel();
        }
        mIndicatorAnimator.setFloatValues(mIndicatorCurrentBounds.left, indicatorStartX);
        // Keeps a single update listener, so an earlier run cannot keep moving the bounds.
        mIndicatorAnimator.removeAllUpdateListeners();
        mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                mIndicatorCurrentBounds.left = val;
                mIndicatorCurrentBounds.right = val + mIndicatorWidth;
                invalidate();
            }
        });
        mIndicatorAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIndicatorCurrentBounds != null) {
            canvas.drawRect(mIndicatorCurrentBounds.left, mIndicatorCurrentBounds.top, mIndicatorCurrentBounds.right,
                    mIndicatorCurrentBounds.bottom, mPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mAutoUpdateIndicator) {
            // Returning true takes the gesture from every child, so taps are handled by
            // onTouchEvent below.
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        mIsLaidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {

            case MotionEvent.ACTION_UP:

                for (int i = 0; i < getChildCount(); i++) {
                    View childView = this.getChildAt(i);

                    boolean hit = isEventOnView(childView, ev);

                    if (hit) {
                        setIndicatorPosition(i);
                        childView.performClick();
                    }
                }

                // Returning true for every action, DOWN included, keeps the rest of the gesture
                // coming to this view so that ACTION_UP arrives.
                return true;

            default:
                return true;
        }
    }

    public void setAutoUpdateIndicator(boolean updateIndicator) {
        mAutoUpdateIndicator = updateIndicator;
    }

    /**
     * This method is used to set the position of the indicator bar programmatically
     *
     * @param position The 0 based position of the child in the layout.
     */
    public void setSelectedPeriodPosition(final int position) {
        if (mIsLaidOut == false) {

            // Before the first layout the child bounds are not set; this listener runs after a
            // layout pass and removes itself once it has positioned the bar.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    if (mIsLaidOut) {
                        setIndicatorPosition(position);
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            setIndicatorPosition(position);
        }
    }
}
