/*
 * Grows or shrinks the list to the full height of all its rows, so the list itself never needs to
 * scroll. On each draw it checks whether the row count has changed or forceRedraw was called. If
 * so, it measures every row through the adapter and writes the total height into the layout
 * params, which asks for a new layout.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AdjustableListView extends ListView {
    private int count = 0;
    private boolean forceRedraw = false;

    public AdjustableListView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public AdjustableListView(Context c) {
        super(c);
    }

    /**
     * Builds a fresh row view for each position, measures it at most as wide as the content area
     * with an unspecified height, and adds up the measured heights.
     */
    private int getSizeOfAdapterViews() {
        int viewCount = getCount();
        int size = 0;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        ListAdapter adapter = getAdapter();
        View view;

        for (int i = 0; i < viewCount; i++) {
            view = adapter.getView(i, null, this);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), 0);
                size += view.getMeasuredHeight();
            }
        }

        return size;
    }

    /**
     * Sets a one-shot flag; the next draw that has a first child resizes the list and clears it.
     */
    public void forceRedraw() {
        forceRedraw = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Waits for a first child so the width is known; with 3 rows of 40 px and a 2 px divider
        // the height becomes 120 + 6 = 126.
        if (getCount() != count && getChildAt(0) != null || (forceRedraw && getChildAt(0) != null)) {
            forceRedraw = false;
            int rowsHeight = getSizeOfAdapterViews();
            count = getCount();

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = rowsHeight + (getCount() * getDividerHeight());
            setLayoutParams(params);
        }

        // An empty list collapses to zero height on every draw.
        if (getCount() == 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = 0;
            setLayoutParams(params);
        }

        super.onDraw(canvas);
    }
}
