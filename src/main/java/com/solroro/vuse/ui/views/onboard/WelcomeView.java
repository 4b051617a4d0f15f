/*
 * Welcome page of onboarding that shows a fixed screenshot decoded from a drawable and forwards
 * next-button clicks to its presenter. It gets the presenter from the Mortar scope in the
 * constructor, attaches it after inflation and drops it on detach.
 */
package com.solroro.vuse.ui.views.onboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.onboard.Welcome;
import com.solroro.vuse.ui.util.BitmapUtil;

import javax.inject.Inject;

import mortar.Mortar;

public class WelcomeView extends LinearLayout {

    ImageView mScreenshot;

    TextView mNextBtn;

    @Inject
    Welcome.Presenter mPresenter;

    public WelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping before super lets the presenter release this view as it leaves the window.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        mNextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onNextClicked();
            }
        });

        // The screenshot is set before takeView, so the view is fully populated when the presenter
        // attaches.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.welcome_screenshot, 2);
        mScreenshot.setImageBitmap(bitmap);

        mPresenter.takeView(this);
    }
}
