/*
 * Shows a small snake drawable in an ImageView spun by an ObjectAnimator, with a faded label
 * centred below it. init builds both children and the animator, and configAnimator starts the
 * animator at once. onMeasure sizes the height from the children plus a 16 dp gap. onLayout
 * centres the snake horizontally through getBounds and places the label below it. startAnimation
 * and stopAnimation act only when the animator's started state calls for it.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroro.vuse.R;

public class MiniLazerSnake extends ViewGroup {

    private Drawable mSnake;
    private Rect mMyRect;

    private TextView mLabel;

    private ImageView mSnakeView;
    private ObjectAnimator mAnimator;

    public MiniLazerSnake(Context context) {
        super(context);
        init();
    }

    public MiniLazerSnake(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Multiplies by densityDpi / 160, so 4 dp at 320 dpi gives 8 px; callers cast the result to
     * int.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    private TextView createLoadingText() {
        TextView t = new TextView(getContext());
        t.setText(getContext().getString(R.string.mini_snake_loading));
        t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setTextColor(Color.WHITE);
        t.setAlpha(0.5f);

        return t;
    }

    /**
     * Centres horizontally only, with a two-pixel allowance: src 0..202 and a minimum width of 100
     * give dWidth 100, so left is 50 and right is 152. A drawable too wide to fit takes src's full
     * width. Top and bottom stay 0.
     */
    private Rect getBounds(Drawable d, Rect src) {
        int minWidth = d.getMinimumWidth();
        Rect ans = new Rect();

        if (minWidth >= src.right - src.left - 2) {
            ans.right = src.right;
            ans.left  = src.left;
        } else {
            int dWidth = (src.right - src.left - 2) - minWidth;
            ans.left   = src.left + dWidth / 2;
            ans.right  = src.right - dWidth / 2;
        }

        return ans;
    }

    private void init() {
        mSnake = ContextCompat.getDrawable(getContext(), R.drawable.mini_laser_snake_animation);

        mSnakeView = new ImageView(getContext());
        mSnakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSnakeView.setImageDrawable(mSnake);

        addView(mSnakeView);

        mLabel = createLoadingText();
        addView(mLabel);

        mMyRect = new Rect();
        configAnimator();
    }

    public void configAnimator() {
        mAnimator = ObjectAnimator.ofFloat(mSnakeView, "rotation", 360);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Because it starts here, the rotation runs from construction, and startAnimation does
        // nothing until stopAnimation has ended it.
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l, t, r and b are in the parent's coordinates; the children take this view's.
        mMyRect.left     = 0;
        // Only the horizontal edges are set, since getBounds reads nothing else.
        mMyRect.right    = r - l;

        Rect snakeRect = getBounds(mSnake, mMyRect);
        int fix4dp = (int) convertDpToPixel(4, getContext());
        // The snake spans from 4 dp down to the drawable's minimum height, so its height is that
        // minimum less 4 dp.
        mSnakeView.layout(
                snakeRect.left,
                fix4dp,
                snakeRect.right,
                mSnake.getMinimumHeight()
        );
        // Centres the label by its measured width: a width of 300 and a label of 100 place it from
        // 100 to 200.
        int labelLeft = (r - l - mLabel.getMeasuredWidth()) / 2;
        // The label begins 16 dp below the drawable's minimum height and runs to the view's
        // bottom.
        mLabel.layout(
                labelLeft,
                mSnake.getMinimumHeight() + (int) convertDpToPixel(16, getContext()),
                r - l - labelLeft,
                b - t
        );

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //grab the width
        //and ask the view to match that width
        mSnakeView.measure(widthMeasureSpec, heightMeasureSpec);
        mLabel.measure(widthMeasureSpec, heightMeasureSpec);
        // The height is the two children's measured heights plus the 16 dp gap; the width is the
        // spec's size in any mode.
        final int desiredHeight =   mSnakeView.getMeasuredHeight() + mLabel.getMeasuredHeight() +
                (int) convertDpToPixel(16, getContext());

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }

    public void startAnimation() {
        if (!mAnimator.isStarted())
            mAnimator.start();
    }

    public void stopAnimation() {
        // end() leaves the view at 360 degrees.
        if (mAnimator.isStarted())
            mAnimator.end();
    }
}
