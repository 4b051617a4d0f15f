/*
 * Draws a logo drawable on its own canvas and holds two children: an ImageView showing a snake
 * drawable that an ObjectAnimator spins, and a faded, centred label. init loads both drawables,
 * adds the children and builds the animator. onMeasure sizes the height from the children plus
 * fixed dp gaps. onLayout puts the logo and snake at the top, centred horizontally by getBounds,
 * and puts the label below them. The animator stays idle until startAnimation is called.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroro.vuse.R;

public class LaserSnake extends ViewGroup {

    private Drawable mLogo, mSnake;
    private Rect mMyRect;

    private TextView mLabel;

    private ImageView mSnakeView;
    private ObjectAnimator mAnimator;

    public LaserSnake(Context context) {
        super(context);
        init();
    }

    public LaserSnake(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Scales by densityDpi / 160, the baseline density, so 8 dp at 480 dpi gives 24 px; callers
     * cast to int, which drops any fraction.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    private TextView createLoadingText() {
        TextView t = new TextView(getContext());
        t.setText(getContext().getString(R.string.wait_just_amoment));
        t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setAlpha(0.5f);

        return t;
    }

    /**
     * Centres d horizontally and top-aligns it, with a two-pixel allowance; a side that does not
     * fit takes src's full extent. The result is then moved down 8 dp. For example, src 0..302 and
     * a minimum width of 100 give dWidth 200, so left is 100 and right is 202.
     */
    private Rect getBounds(Drawable d, Rect src) {
        int minWidth = d.getMinimumWidth();
        int minHeight = d.getMinimumHeight();
        Rect ans = new Rect();

        if (minWidth >= src.right - src.left - 2) {
            ans.right = src.right;
            ans.left  = src.left;
        } else {
            int dWidth = (src.right - src.left - 2) - minWidth;
            ans.left   = src.left + dWidth / 2;
            ans.right  = src.right - dWidth / 2;
        }

        if (minHeight >= (src.bottom - src.top - 2)) {
            ans.bottom = src.bottom;
            ans.top    = src.top;
        } else {
            ans.bottom  = src.top + minHeight;
            ans.top     = src.top;
        }

        int shift = (int) convertDpToPixel(8, getContext());
        ans.top += shift;
        ans.bottom += shift;

        return ans;
    }

    private void init() {
        mLogo = ContextCompat.getDrawable(getContext(), R.drawable.logo_with_text);
        mSnake = ContextCompat.getDrawable(getContext(), R.drawable.laser_snake_animation);

        mSnakeView = new ImageView(getContext());
        mSnakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSnakeView.setImageDrawable(mSnake);
        addView(mSnakeView);

        mLabel = createLoadingText();
        addView(mLabel);

        mMyRect = new Rect();

        // A ViewGroup skips onDraw by default, so without this the logo would never be drawn.
        setWillNotDraw(false);
        configAnimator();
    }

    public void configAnimator() {
        // With a single value, the rotation runs from the view's current rotation to 360 degrees
        // over 2 s at constant speed and repeats forever; nothing starts it here.
        mAnimator = ObjectAnimator.ofFloat(mSnakeView, "rotation", 360);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The logo has no view of its own; it draws at the bounds onLayout gave it, beneath the
        // children, which are drawn after onDraw.
        mLogo.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l, t, r and b are in the parent's coordinates; the logo and children take this view's.
        mMyRect.left     = 0;
        mMyRect.top      = 0;
        mMyRect.right    = r - l;
        mMyRect.bottom   = b - t;

        mLogo.setBounds(getBounds(mLogo, mMyRect));

        Rect snakeRect = getBounds(mSnake, mMyRect);
        // getBounds moved the snake rect down 8 dp; subtracting the same amount here undoes that,
        // so the snake sits at the top while the logo keeps its shift.
        int fix = (int) convertDpToPixel(8, getContext());
        mSnakeView.layout(
                snakeRect.left,
                snakeRect.top - fix,
                snakeRect.right,
                snakeRect.bottom - fix
        );
        // The label starts 24 dp below the bottom of the shifted snake rect and fills the rest of
        // the view.
        mLabel.layout(
                0,
                snakeRect.bottom + (int) convertDpToPixel(24, getContext()),
                r - l,
                b - t
        );

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //grab the width
        //and ask the view to match that width
        mSnakeView.measure(widthMeasureSpec, heightMeasureSpec);
        mLabel.measure(widthMeasureSpec, heightMeasureSpec);
        // Adds the 24 dp label gap and the 8 dp shift to the children's heights, matching where
        // onLayout puts the label; the width is the spec's size whatever its mode.
        final int desiredHeight =   mSnakeView.getMeasuredHeight() + mLabel.getMeasuredHeight() +
                (int) convertDpToPixel(24, getContext()) +
                (int) convertDpToPixel(8, getContext());

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }

    public void startAnimation() {
        if (!mAnimator.isStarted())
            mAnimator.start();
    }

    public void stopAnimation() {
        // end() leaves the view at the final rotation of 360 degrees.
        if (mAnimator.isStarted())
            mAnimator.end();
    }
}
