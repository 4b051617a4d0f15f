/*
 * Shows a metric as a set of child views over an optional horizontal bar that fills in proportion
 * to a 0 to 100 level. Children are found by position: 0 is the value text, 1 the caption text, 2
 * the icon and 3 an optional label after the value. onMeasure sizes the view to the value's
 * baseline plus room for the bar, onLayout lines the children up on that baseline, and onDraw
 * paints the bar. Level, threshold and disabled state are passed down to any child that is itself
 * a ThresholdView, and the bar uses the warning color when the level is at or below the threshold.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LevelView extends FrameLayout implements ThresholdView {
	/**
	 * Level held before setLevel is called with a real value.
	 */
	public static final int LEVEL_UNKNOWN = -1;
	public static final float SCALE_1 = 1;
	/**
	 * Child positions read by onLayout and onMeasure; the children must be added in this order,
	 * and the casts need TextViews at 0, 1 and 3.
	 */
	public static final int VIEW_METRIC_VALUE_INDEX = 0;
	public static final int VIEW_METRIC_TEXT_INDEX = 1;
	public static final int VIEW_METRIC_ICON_INDEX = 2;
	public static final int VIEW_METRIC_VALUE_LABEL_INDEX = 3;
	private boolean mShowGraph;
	private Paint mPaint;
	private int mPrimaryColor;
	private int mWarningColor;
	private int mThreshold;
	private float mStrokeFilledBar;
	private float mBarGraphPadding;
	private float mStrokeEmptyBorder;
	private int mFourDpPadding;
	private int mLevel = LEVEL_UNKNOWN;
	private boolean mDisabled;

	public LevelView(Context context, int primaryColor, int warningColor, boolean showBarGraph) {
		super(context);
		init(primaryColor, warningColor, showBarGraph);
	}
	
	public LevelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
		int primaryColor = typedArray.getColor(R.styleable.LevelView_primaryColor, Color.BLACK);
		// Defaults when the XML gives none: a black bar, a red warning color, and the graph shown.
		int warningColor = typedArray.getColor(R.styleable.LevelView_warningColor, Color.rgb(200, 8, 31));
		boolean showBarGraph = typedArray.getBoolean(R.styleable.LevelView_showBarGraph, true);
		typedArray.recycle();
		
		init(primaryColor, warningColor, showBarGraph);
	}
	
	/**
	 * getLineBounds returns the line's baseline, so bottom minus baseline is how far the last line
	 * reaches below its baseline.
	 */
	private int getLastLineDescent(TextView textView) {
		Rect r = new Rect();
	    int lastLine = textView.getLineCount() - 1;
	    textView.getLineBounds(lastLine, r);
	    return r.bottom - textView.getLineBounds(lastLine, null);
	}
	
	private void init(int primaryColor, int warningColor, boolean showBarGraph) {
		mPrimaryColor = primaryColor;
		mWarningColor = warningColor;
		mShowGraph = showBarGraph;

		// FrameLayout skips onDraw by default; this turns it on so the bar is painted.
		setWillNotDraw(false);
		mPaint = new Paint();
		// Bar sizes in pixels: an 8 dp bar, a 12 dp gap above it, a 1 dp outline, and 4 dp used to
		// shift the caption and icon down in onLayout.
		mStrokeFilledBar = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		mBarGraphPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		mStrokeEmptyBorder = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		mFourDpPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

		setLevel(mLevel);
	}
	
	public int getLevel() {
		return mLevel;
	}
	
	public int getPrimaryColor() {
		return mPrimaryColor;
	}
	
	public int getThreshold() {
		return mThreshold;
	}
	
	public int getWarningColor() {
		return mWarningColor;
	}

	/**
	 * Picks the line with the most characters, not the widest in pixels, strips its newline and
	 * measures it with the view's paint; a view with no lines gives 0.
	 */
	public int getWidthOfLongestLine(TextView textView) {
		String longestLine = "";
		int lines = textView.getLineCount();

		for (int i = 0; i < lines; i++) {
			int start = textView.getLayout().getLineStart(i);
			int end = textView.getLayout().getLineEnd(i);

		    String str = textView.getText().subSequence(start, end).toString()
					.replaceAll("\\n", "");

			if (str.length() > longestLine.length()) {
				longestLine = str;
			}
		}
        
        return Math.round(textView.getPaint().measureText(longestLine));
	}
	
	public boolean isDisabled() {
		return mDisabled;
	}
	
	public boolean isWarningState() {
		// With the default threshold of 0, a level of 0 already counts as a warning.
		return mLevel <= mThreshold;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (mShowGraph) {
			// The disabled state takes priority over the warning state: the fill is then a fixed
			// gray.
			int color = isDisabled() ? Color.rgb(158, 158, 158) : isWarningState() ? mWarningColor : mPrimaryColor;
			mPaint.setColor(color);
			// The fill covers level percent of getRight(); for getRight() 400 and level 25 it is
			// 100 px wide.
			int filledRectWidth = Math.round(getRight() * ((float)mLevel/100));
			canvas.drawRect(getLeft(), getBottom() - mStrokeFilledBar, filledRectWidth, getBottom(), mPaint);
			// The rest of the bar is first painted light gray, then painted over in white, inset
			// by mStrokeEmptyBorder at the top, bottom and right, which leaves a thin gray outline
			// around the empty part.
			mPaint.setColor(Color.LTGRAY);
			canvas.drawRect(filledRectWidth, getBottom() - mStrokeFilledBar, getRight(), getBottom(), mPaint);
			canvas.drawRect(filledRectWidth, getBottom() - mStrokeFilledBar + mStrokeEmptyBorder, getRight(), getBottom() - mStrokeEmptyBorder, mPaint);
			canvas.drawRect(getRight()-mStrokeEmptyBorder, getBottom() - mStrokeFilledBar, getRight(), getBottom(), mPaint);         
			// A disabled view uses half-transparent white, so what lies behind shows through the
			// empty part.
			int emptyBorderIndicatorColor = isDisabled() ? Color.argb((int)(.5*255), 255, 255, 255) : Color.WHITE;
			mPaint.setColor(emptyBorderIndicatorColor);          
			canvas.drawRect(filledRectWidth, getBottom() - mStrokeFilledBar + mStrokeEmptyBorder, getRight()-mStrokeEmptyBorder, getBottom() - mStrokeEmptyBorder, mPaint);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		TextView valueTextView = (TextView)getChildAt(VIEW_METRIC_VALUE_INDEX);
		TextView textView = (TextView)getChildAt(VIEW_METRIC_TEXT_INDEX);
		View image = getChildAt(VIEW_METRIC_ICON_INDEX);
		View valueLabel = getChildAt(VIEW_METRIC_VALUE_LABEL_INDEX);

		// The scale is set to 1 while positions are worked out, and the saved values are put back
		// at the end.
		float scaleXOriginal = valueTextView.getScaleX();
		float scaleYOriginal = valueTextView.getScaleY();
		valueTextView.setScaleX(SCALE_1);
		valueTextView.setScaleY(SCALE_1);

		int valueLabelPaddingLeft = valueLabel != null ? valueLabel.getPaddingLeft() : 0;
		// The label takes the width of its longest line plus its left padding, and the value is
		// right-aligned just left of it; for right 400, label 60 and value 80, the value spans 260
		// to 340.
		int valueLabelChildWidth = valueLabel != null ? getWidthOfLongestLine((TextView)valueLabel) + valueLabelPaddingLeft : 0;
		int valueMetricRight = right - valueLabelChildWidth;
		int valueMetricLeft = valueMetricRight - valueTextView.getWidth();

		valueTextView.layout(valueMetricLeft, valueTextView.getTop(), valueMetricLeft + valueTextView.getWidth(), valueTextView.getBottom());

		// Baseline of the value text in this view's coordinates; the label, caption and icon are
		// all aligned to it.
		int valueMetricBaseline = valueTextView.getTop() + valueTextView.getBaseline();

		if (valueLabel != null) {
            int valueLabelDescent = getLastLineDescent((TextView)valueLabel);
            Paint.FontMetrics valueLabelFontMetrics = ((TextView)valueLabel).getPaint().getFontMetrics();
            // The label is placed so its last line's baseline sits on the value's baseline, and it
            // ends at its font descent below that line.
            int valueLabelExtra = valueLabel.getHeight() - valueLabelDescent;
            int valueLabelTop = valueMetricBaseline - valueLabelExtra;
            int valueLabelBottom = valueMetricBaseline + Math.round(valueLabelFontMetrics.descent);
            valueLabel.layout(right - valueLabelChildWidth, valueLabelTop, right, valueLabelBottom);
        }

		// The caption starts after the icon's width, and its bottom sits 4 dp below the value
		// baseline.
		int textLeft = textView.getLeft() + image.getWidth();
		int textTop = valueMetricBaseline - textView.getHeight() + mFourDpPadding;
		int textRight = textLeft + textView.getWidth();

		int textBottom = valueMetricBaseline + mFourDpPadding;
		textView.layout(textLeft, textTop, textRight, textBottom);

		// The icon's top comes from the value baseline, less the caption's last-line descent and
		// the icon height, plus 4 dp; its left edge is the left argument given to onLayout.
		int imageTop = valueMetricBaseline - getLastLineDescent(textView) - image.getHeight() + mFourDpPadding;
		int imageRight = image.getWidth();

		int imageBottom = textView.getBottom() + mFourDpPadding;
		image.layout(left, imageTop, imageRight, imageBottom);
		
		// With the pivot at the bottom-right corner, that corner stays fixed when the saved scale
		// is applied again.
		valueTextView.setPivotX(valueTextView.getWidth());
		valueTextView.setPivotY(valueTextView.getHeight());
		valueTextView.setScaleX(scaleXOriginal);
		valueTextView.setScaleY(scaleYOriginal);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mShowGraph) {
    		View label = getChildAt(VIEW_METRIC_VALUE_INDEX);	
    		// The height is the value's baseline plus the 12 dp gap, the 8 dp bar and the top
    		// padding; at 2x density, a 40 px baseline gives 40 + 24 + 16 + padding. The width is
    		// the spec size as given.
    		int heightOfView = Math.round(label.getBaseline() + mBarGraphPadding + mStrokeFilledBar + getPaddingTop());
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), heightOfView);
        }
    }
	
	@Override
	public void setDisabled(boolean disabled) {
		// super.setEnabled receives the inverse value, while mDisabled selects the gray colors in
		// onDraw.
		super.setEnabled(!disabled);
		mDisabled = disabled;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			if (getChildAt(i) instanceof ThresholdView) {
				((ThresholdView)getChildAt(i)).setDisabled(disabled);
			}
		}
	}
	
	@Override
	public void setLevel(int level) {
		// Each ThresholdView child receives the same level, and invalidate repaints the bar.
		mLevel = level;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			if (getChildAt(i) instanceof ThresholdView) {
				((ThresholdView)getChildAt(i)).setLevel(mLevel);
			}
		}
		invalidate();
	}
	
	/**
	 * The color is only stored; no redraw is requested here.
	 */
	public void setPrimaryColor(int primaryColor) {
		mPrimaryColor = primaryColor;
	}
	
	@Override
	public void setThreshold(int threshold) {
		// The threshold is passed down but no redraw is requested; the new warning state shows on
		// the next draw.
		mThreshold = threshold;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			if (getChildAt(i) instanceof ThresholdView) {
				((ThresholdView)getChildAt(i)).setThreshold(mThreshold);
			}
		}
	}
	
	public void setWarningColor(int warningColor) {
		mWarningColor = warningColor;
	}
}
