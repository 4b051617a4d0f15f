/*
 * A ToggleView that registers a CartridgeDisclaimerClickListener on itself through init in both
 * constructors. It also implements ToggleView.Callbacks and reacts in onToggleStart.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.content.Context;
import android.util.AttributeSet;

import com.solroro.vuse.customviews.ToggleView;
import com.solroro.vuse.customviews.ToggleView.Callbacks;

public class CartridgeDisclaimerView extends ToggleView implements Callbacks {
    public CartridgeDisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CartridgeDisclaimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOnClickListener(new CartridgeDisclaimerClickListener(this));
    }

    @Override
    public void onToggleStart(final boolean startToggleValue, final boolean current) {
        // toggleView runs only when the toggle began at false and the view is not already toggled,
        // so it can only move the view into the toggled state.
        if (!startToggleValue && !isToggled()) {
            toggleView();
        }
    }
}
