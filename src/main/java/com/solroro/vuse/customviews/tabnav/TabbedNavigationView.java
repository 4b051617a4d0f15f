/*
 * A horizontal bar holding three TabViews at child indexes 0, 2 and 4, with inflated dividers at 1
 * and 3. Measuring divides the width left after the dividers into three equal tabs and, whenever
 * the width changes, caches each tab's left and right edges in mTabPositions, which onLayout and
 * onDraw then read. As a ViewPager listener it stores the scroll position and offset, recolors the
 * tabs and redraws a white indicator strip along the bottom that slides with the offset, with a
 * grey line beneath it. Tab presses are forwarded to the listener set with setTabSelectedListener.
 */
package com.solroro.vuse.customviews.tabnav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solroro.vuse.customviews.R;

import java.util.ArrayList;

public class TabbedNavigationView extends ViewGroup implements ViewPager.OnPageChangeListener, TabSelectedListener {

    private static final float BOTTOM_DIVIDER_HEIGHT_DP = 1.0f;
    private static final float INDICATOR_HEIGHT_DP = 4.67f;
    private static final float TAB_DIVIDER_VERT_PAD_DP = 11.5f;
    private static final float TAB_DIVIDER_WIDTH_DP = 1.0f;
    /**
     * These are child indexes, not page numbers; odd indexes hold dividers.
     */
    private static final int TAB_ONE_POSITION = 0;
    private static final int TAB_THREE_POSITION = 4;
    private static final int TAB_TWO_POSITION = 2;
    private int mDividerVerticalPadding;
    private TabSelectedListener mListener;
    private Paint mPaint;
    /**
     * One entry per tab, rebuilt in calculateTabPositions; onLayout and onDraw index into it, so a
     * measure pass must fill it first.
     */
    private ArrayList<TabPosition> mTabPositions = new ArrayList<TabPosition>(3);
    // cached values
    private int mDividerWidth = 0;
    /**
     * A measured width is never -1, so the first onMeasure always computes the tab positions.
     */
    private int mTabWidth = -1;
    private int mWidth = -1;
    private float mPositionOffset = 0;
    private int mPosition = TAB_ONE_POSITION;
    private int mTabIndicatorStrokeWidth =
			0;
    private int mBottomDividerStrokeWidth =
			0;

    /**
     * Counted by createDivider and subtracted from the width in onMeasure before it is split among
     * the tabs.
     */
    private int mNumOfDividers = 0;


    public TabbedNavigationView(final Context context) {
        super(context);
        this.init();
    }

    public TabbedNavigationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Each span starts one divider past the previous tab, and the third span also extends one
     * extra divider width. Example: tab 300 px and divider 3 px give [0,300], [303,603] and
     * [606,909]. Child 0 must already be measured.
     */
    private void calculateTabPositions() {
        final View tabOne = this.getChildAt(TAB_ONE_POSITION);
        this.mTabWidth = tabOne.getMeasuredWidth();
        this.mTabPositions.clear();

        TabPosition position = new TabPosition();
        position.left = 0;
        position.right = this.mTabWidth;
        this.mTabPositions.add(position);

        position = new TabPosition();
        position.left = this.mTabPositions.get(this.mTabPositions.size() - 1).right + this.mDividerWidth;
        position.right = position.left + this.mTabWidth;
        this.mTabPositions.add(position);

        position = new TabPosition();
        position.left = this.mTabPositions.get(this.mTabPositions.size() - 1).right + this.mDividerWidth;
        position.right = position.left + this.mTabWidth + this.mDividerWidth;
        this.mTabPositions.add(position);
    }

    private View createDivider() {
	    ++mNumOfDividers;
	    // Inflated without attaching, because init adds it itself in the right order.
	    final View divider = LayoutInflater.from(getContext()).inflate(R.layout.tab_divider, this, false);
        // Pad the divider vertically so it doesn't span the full height
        divider.setPadding(0, this.mDividerVerticalPadding, 0, this.mDividerVerticalPadding);
        return divider;
    }

    private TextView createTabView(final String tabTxt, final int position) {
        final TabView txtView = new TabView(this.getContext());
        txtView.setText(tabTxt);
        txtView.setTextColor(Color.WHITE);
        txtView.setTabPosition(position);
        // Sets each tab's starting alpha as if page 0 were at rest: tab 0 gets 255, and the other
        // tabs get 127.
        txtView.updateIndicatorPosition(0, 0);
        // Presses on every tab come back through onTabSelected below.
        txtView.setTabSelectedListener(this);
        return txtView;
    }

    private void init() {
	    final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

	    // Converts dp to px with rounding. Example: density 3 gives (int)(4.67 * 3 + 0.5) = 14 px.
	    this.mTabIndicatorStrokeWidth =
			    (int) (INDICATOR_HEIGHT_DP * displayMetrics.density + 0.5f);
	    this.mBottomDividerStrokeWidth =
			    (int) (BOTTOM_DIVIDER_HEIGHT_DP * displayMetrics.density + 0.5f);
        this.mDividerWidth = (int) (TAB_DIVIDER_WIDTH_DP * displayMetrics.density + 0.5f);
        this.mDividerVerticalPadding = (int) (TAB_DIVIDER_VERT_PAD_DP * displayMetrics.density + 0.5f);

        // The tab, divider, tab, divider, tab order is what the index constants and onLayout's
        // tab-then-divider pairing rely on.
        this.addView(this.createTabView(this.getResources().getString(R.string.tab_levels),
                0));
        this.addView(this.createDivider());
        this.addView(this.createTabView(this.getResources().getString(R.string.tab_locator),
                1));
        this.addView(this.createDivider());
        this.addView(this.createTabView(this.getResources().getString(R.string.tab_device), 2));

        this.mPaint = new Paint();
        // ViewGroup skips onDraw by default; without this line the indicator and the bottom line
        // are never drawn.
        this.setWillNotDraw(false);
        this.setBackgroundColor(Color.parseColor("#151515"));
    }

    /**
     * All three tabs receive the same arguments and each works out its own alpha.
     */
    private void updateTabViewStyles(final int position, final float positionOffset) {
        ((TabView) this.getChildAt(TAB_ONE_POSITION)).updateIndicatorPosition(position,
                positionOffset);
        ((TabView) this.getChildAt(TAB_TWO_POSITION)).updateIndicatorPosition(position,
                positionOffset);
        ((TabView) this.getChildAt(TAB_THREE_POSITION)).updateIndicatorPosition(position,
                positionOffset);
    }

    @Override
    public void onDraw(final Canvas c) {
        super.onDraw(c);
        this.mPaint.setStrokeWidth(this.mTabIndicatorStrokeWidth);
        this.mPaint.setColor(Color.WHITE);

	    final float totalTabSpace = (this.mTabWidth + mDividerWidth);

        final float startX;

        // At rest, position 0 starts at its tab's left edge, and any other position starts one
        // divider width further left, so the strip also covers the divider before that tab.
        if (this.mPositionOffset == 0) {
            switch (this.mPosition) {

	            case TAB_ONE_POSITION:
		            startX = this.mTabPositions.get(this.mPosition).left;
		            break;


	            case TAB_TWO_POSITION:
		            startX = this.mTabPositions.get(this.mPosition).left - mDividerWidth;
		            break;

	            default:
		            startX = this.mTabPositions.get(this.mPosition).left - mDividerWidth;
		            break;
            }
        } else {
	        final float initialTabStartX = this.mTabPositions.get(this.mPosition).left;
	        // While scrolling, the start moves from the current tab's left edge by the offset
	        // times the tab width. Example: tab 300 px, position 0 and offset 0.5 give startX 150.
	        startX = initialTabStartX + this.mPositionOffset * this.mTabWidth;
        }



        // The indicator fills the bottom mTabIndicatorStrokeWidth pixels.
        final float startY = this.getHeight() - this.mTabIndicatorStrokeWidth;

	    final float width;

	    // If we're at index zero or slipping over from position zero to one, we need to draw
	    // over a different bounds.
	    if(mPosition <= TAB_ONE_POSITION)
	    {
		    // Example: with a 300 px tab and a 3 px divider, this gives 303, and the branch below
		    // gives 306.
		    width = totalTabSpace;
	    }
	    else
	    {
		    width = (this.mTabWidth + (mDividerWidth * 2));
	    }

        c.drawRect(startX, startY, startX + width, this.getBottom(), this.mPaint);

	    mPaint.setStrokeWidth(this.mBottomDividerStrokeWidth);
	    mPaint.setColor(Color.parseColor("#C8C7C7"));

	    // The grey line spans the full width and is drawn after the indicator, so it covers the
	    // indicator's lowest pixels.
	    c.drawRect(0, this.getHeight() - this.mBottomDividerStrokeWidth, this.getWidth(), this.getHeight(), this.mPaint);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int childCount = this.getChildCount();
        int tabPositionCount = 0;

        for (int i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            // The position is fetched before the type check, so mTabPositions needs an entry for
            // every tab reached.
            final TabPosition tabPosition = this.mTabPositions.get(tabPositionCount);

            if (child instanceof TextView) {
                // Tabs take the full measured height starting at the top padding.
                final int tabBottom = this.getPaddingTop() + this.getMeasuredHeight();
	            final int tabTop = this.getPaddingTop();

	            child.layout(tabPosition.left,
			                            tabTop,
			                            tabPosition.right,
			                            tabBottom);

                ++tabPositionCount;
            }

			/**
			 * Lay out the divider that follows this tab; the last tab has none.
			 */
            if (i < childCount - 2) {
	            // Advancing i here consumes the divider, so the loop's next step lands on the
	            // following tab.
	            ++i;
                final View divider = this.getChildAt(i);

	            // The divider fills the gap right after the tab and is inset vertically by its own
	            // padding.
	            final int dividerRight = tabPosition.right + mDividerWidth;
	            final int dividerTop = this.getPaddingTop() + divider.getPaddingTop();
                divider.layout(tabPosition.right,
		                dividerTop,
                        dividerRight,
		                this.getMeasuredHeight() - divider.getPaddingBottom());
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The ViewGroup default sets this view's own size from the specs; the children are
        // measured below using that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	    final int numberOfTabs = 3;
	    // Integer division drops any remainder. Example: 1080 px with two 3 px dividers gives
	    // (1080 - 6) / 3 = 358 px per tab.
	    final int tabChildWidthSpec =
			    MeasureSpec.makeMeasureSpec((this.getMeasuredWidth() - mNumOfDividers * mDividerWidth) /
					    numberOfTabs, MeasureSpec.EXACTLY);

        final int dividerWidthSpec = MeasureSpec.makeMeasureSpec(this.mDividerWidth, MeasureSpec.EXACTLY);

        final int height = this.getMeasuredHeight();

        final int heightMeasureSpecExact = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);


		/*
		 *  Measure tabs and dividers at the full height of this view.
		 */
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);

            if (child instanceof TextView) {
                // Each tab gets a third of the width left after the dividers
                child.measure(tabChildWidthSpec, heightMeasureSpecExact);
            } else {
                /**
                 * It's a divider, cause everything else is a textview
                 */
                child.measure(dividerWidthSpec, heightMeasureSpecExact);
            }
        }

        // Tab positions are rebuilt only when the width changes; mTabWidth is then read from child
        // 0, which was just measured.
        if (this.mWidth != this.getMeasuredWidth()) {
            this.mWidth = this.getMeasuredWidth();
            this.calculateTabPositions();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position,
                               final float positionOffset,
                               final int positionOffsetPixels) {
        this.updateTabViewStyles(position, positionOffset);

        // Storing the position and offset and then invalidating is what moves the indicator;
        // onPageSelected and onPageScrollStateChanged ignore their events.
        this.mPosition = position;
        this.mPositionOffset = positionOffset;
        this.invalidate();
    }

    @Override
    public void onPageSelected(final int position) {

    }

    @Override
    public void onTabSelected(final int position) {
        // A press alone doesn't move the indicator; it moves only once the pager reports scrolling
        // through onPageScrolled.
        if (this.mListener != null) {
            this.mListener.onTabSelected(position);
        }
    }

    public void setTabSelectedListener(final TabSelectedListener listener) {
        this.mListener = listener;
    }


}
