/*
 * Shrinks the text size until the text fits inside the view, when the sizeTextToFit attribute is
 * set. Size changes, text changes and the line and size setters all call adjustTextSize. It takes
 * the room inside the compound padding and binary-searches sizes from 12 sp up to the text size
 * read from XML. The SizeTester lays out the text at each candidate size and reports whether it
 * fits. Results are cached by text length until the view size, the cache setting or a requested
 * text size changes the cache.
 */
package com.solroro.vuse.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {
	/**
	 * Value stored in mMaxLines when lines are not limited; the tester then skips the line-count
	 * check.
	 */
	private static final int NO_LINE_LIMIT = -1;
	float mSpacingMult = 1.0f;
    float mSpacingAdd = 0.0f;
    private final RectF mAvailableSpaceRect = new RectF();
    /**
     * Maps text length to the pixel size found for it; a value of 0 from get means there is no
     * entry.
     */
    private final SparseIntArray mTextCachedSizes = new SparseIntArray();
    private final SizeTester mSizeTester;
    int mWidthLimit;
    private float mMinTextSize, mMaxTextSize;
    private int mMaxLines;
    private boolean mEnableSizeCache = true;
    /**
     * Makes adjustTextSize return early for any call that comes in before the constructor has
     * created mSizeTester.
     */
    private boolean mInitialized = false;
    TextPaint mPaint;
    private boolean mAutoResizeText = false;
    
    interface SizeTester {
        /**
         * Test size of text on the screen.
         *
         * @param suggestedSize  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}, > 0
         * otherwise
         */
        int onTestSize(int suggestedSize, RectF availableSpace);
    }
    
    public AutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    
    public AutoResizeTextView(Context context) {
		this(context, null, 0);
	}
    
    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView);
    	
    	mAutoResizeText = typedArray.getBoolean(R.styleable.AutoResizeTextView_sizeTextToFit, false);
    	typedArray.recycle();
    	
    	// The search floor is 12 sp converted to pixels; the ceiling is the text size TextView
    	// resolved from the layout XML.
    	mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    	mMaxTextSize = getTextSize();
    	
    	// mMaxLines has no initializer, so Java keeps any value set through the overridden
    	// setMaxLines or setLines during the super constructor; only an untouched 0 becomes the
    	// no-limit value.
    	if (mMaxLines == 0) {
    		mMaxLines = NO_LINE_LIMIT;
            // No limit to the number of lines, since it's not set to a specific value.
        }
    	
    	// A single rectangle is reused by every test to hold the measured text bounds.
    	final RectF textRect = new RectF();
    	mSizeTester = new SizeTester() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
            public int onTestSize(int suggestedSize, RectF availableSpace) {
                mPaint.setTextSize(suggestedSize);
                String text = getText().toString();
                // Single-line text is measured as one run: the width is the whole string and the
                // height is one line of font spacing.
                boolean singleline = getMaxLines() == 1;
                
                if (singleline) {
                    textRect.bottom = mPaint.getFontSpacing();
                    textRect.right = mPaint.measureText(text);
                } else {
                    // Multi-line text wraps at mWidthLimit and uses the spacing stored by
                    // setLineSpacing, so the measured height matches the drawn text.
                    StaticLayout layout = new StaticLayout(text, mPaint, mWidthLimit,
                            Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
                    
                    // return early if we have more lines
                    if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    textRect.bottom = layout.getHeight();
                    int maxWidth = -1;
                    
                    // The width is the widest laid-out line, with its edges truncated to whole
                    // pixels.
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                            maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                        }
                    }
                    textRect.right = maxWidth;
                }
                
                // Moves the box to the origin so that contains compares sizes only, since the
                // available space also starts at 0,0.
                textRect.offsetTo(0, 0);
                if (availableSpace.contains(textRect)) {
                    // may be too small, don't worry we will find the best match
                    return -1;
                }
                // else, too big
                return 1;
            }
        };
        mInitialized = true;
    }
    
    private void adjustTextSize() {
        if (!mInitialized || !mAutoResizeText) {
            return;
        }
        
        // Each limit is taken from the measured size on every call; before the first measure there
        // is no room to fit to yet, and onSizeChanged adjusts once there is.
        mHeightLimit = getMeasuredHeight()
                - getCompoundPaddingBottom() - getCompoundPaddingTop();
        mWidthLimit = getMeasuredWidth() - getCompoundPaddingLeft()
                - getCompoundPaddingRight();
        if (mHeightLimit <= 0 || mWidthLimit <= 0) {
            return;
        }
        mAvailableSpaceRect.right = mWidthLimit;
        mAvailableSpaceRect.bottom = mHeightLimit;
        
        // Calls the superclass setter directly, because the overridden setTextSize would clear the
        // cache and call this method again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, efficientTextSizeSearch((int) mMinTextSize,
                (int) mMaxTextSize, mSizeTester,
                mAvailableSpaceRect));
    }

    private int mHeightLimit;
    /**
     * Tries sizes from start to end - 1. On a fit, lastBest becomes lo before lo moves past mid;
     * on a miss, hi drops below mid and lastBest follows it. mSizeTester never returns 0, so the
     * loop runs until lo passes hi.
     */
    private int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        
        while (lo <= hi) {
            // The unsigned shift halves the sum and stays non-negative even if lo + hi overflows
            // int.
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;
    }

    /**
     * Skips the search when a size is cached for this text length, so a new text of the same
     * length reuses that size until the cache is cleared.
     */
    private int efficientTextSizeSearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!mEnableSizeCache) {
            return binarySearch(start, end, sizeTester, availableSpace);
        }
        String text = getText().toString();
        int key = text.length();
        int size = mTextCachedSizes.get(key);
        
        if (size != 0) {
            return size;
        }
        size = binarySearch(start, end, sizeTester, availableSpace);
        mTextCachedSizes.put(key, size);
        return size;
    }

    private void reAdjust() {
        adjustTextSize();
    }
    
    @Override
    public int getMaxLines() {
        return mMaxLines;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cache is cleared before the refit because its sizes were found for the old bounds.
        mTextCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            reAdjust();
        }
    }
    
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
            final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Runs on every edit; adjustTextSize itself returns early unless sizeTextToFit is on.
        reAdjust();
    }
    
    /**
     * Changing the setting clears the cache and refits at once.
     */
    public void setEnableSizeCache(boolean enableSizeCache) {
        mEnableSizeCache = enableSizeCache;
        mTextCachedSizes.clear();
        adjustTextSize();
    }
    
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the tester's StaticLayout; unlike the line setters, this does not refit.
        mSpacingMult = mult;
        mSpacingAdd = add;
    }
    
    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        mMaxLines = lines;
        reAdjust();
    }
    
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
        reAdjust();
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        reAdjust();
    }
    
    @Override
    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
        reAdjust();
    }
    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine)
            mMaxLines = 1;
        else
            mMaxLines = NO_LINE_LIMIT;
        reAdjust();
    }
    
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Refits only when auto-resize is on; onTextChanged also calls reAdjust for the same
        // change.
        if (mAutoResizeText) {
        	reAdjust();
        }
    }
    
    @Override
    public void setTextSize(float size) {
    	// With auto-resize on, the requested size is ignored: the call only drops cached sizes and
    	// refits between the minimum and the size read at construction.
    	if (mAutoResizeText) {
    		mTextCachedSizes.clear();
            adjustTextSize();
    	}
    	else {
    		super.setTextSize(size);
    	}
    }
    
    @Override
    public void setTextSize(int unit, float size) {
    	if (mAutoResizeText) {
    		mTextCachedSizes.clear();
            adjustTextSize();
    	}
    	else {
    		super.setTextSize(unit, size);
    	}
    }
    
    @Override
    public void setTypeface(Typeface tf) {
        // mPaint is created here on the first call as a copy of the view's paint. It gets the
        // typeface before fitting so the measurements use the new font, and the superclass is
        // updated afterwards.
        if (mPaint == null) {
            mPaint = new TextPaint(getPaint());
        }
        mPaint.setTypeface(tf);
        adjustTextSize();
        super.setTypeface(tf);
    }
}
