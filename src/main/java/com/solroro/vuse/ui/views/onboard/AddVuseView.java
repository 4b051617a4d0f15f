/*
 * Onboarding view with an add button, a back button and an explanation text. Its constructor gets
 * the presenter from the Mortar scope of its context. onFinishInflate binds the widgets, attaches
 * the presenter and wires the buttons, and onDetachedFromWindow drops the presenter again. The
 * presenter drives the view through setExplanationText, showBackButton and the fraction-based X
 * position methods, which rely on the window manager set during inflation.
 */
package com.solroro.vuse.ui.views.onboard;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.core.MainActivity;
import com.solroro.vuse.ui.screens.onboard.AddVuse;

import javax.inject.Inject;

import mortar.Mortar;

public class AddVuseView extends LinearLayout {

    Button mAddVuseBtn;
    TextView mBackBtn;
    TextView mExplanation;

    private WindowManager mWindowManager;

    @Inject
    AddVuse.Presenter mPresenter;

    public AddVuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    /**
     * Returns the view's X offset as a fraction of the display width, so x 540 on a 1080-wide
     * display gives 0.5. A zero width returns 0 instead of dividing by zero. mWindowManager is
     * only set in onFinishInflate, so this must run after inflation.
     */
    public float getFractionX() {
        final Point point = new Point();
        mWindowManager.getDefaultDisplay().getSize(point);
        if(point.x == 0)
            return 0;
        return getX() / point.x;
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        mAddVuseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From Android 6 on, scanning needs location services turned on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (MainActivity.isLocationServiceEnabled(getContext())) {
                        mPresenter.onAddVuseClicked();
                    } else {
                        MainActivity.showLocationServiceDisabledAlertToUser(getContext());
                    }
                } else {
                    mPresenter.onAddVuseClicked();
                }
            }
        });

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBackClicked();
            }
        });
    }

    public void setExplanationText(boolean firstTime) {
        if(firstTime)
            mExplanation.setText(R.string.add_vuse_first_time_explanation);
        else
            mExplanation.setText(R.string.add_vuse_explanation);
    }

    /**
     * Inverse of getFractionX: a fraction of 0.5 on a 1080-wide display puts X at 540, and a
     * non-positive width pins X to 0.
     */
    public void setFractionX(float fractionX) {
        final Point point = new Point();
        mWindowManager.getDefaultDisplay().getSize(point);
        setX(point.x > 0? point.x * fractionX : 0);
    }

    /**
     * INVISIBLE keeps the button's layout space, so hiding it does not shift the other widgets.
     */
    public void showBackButton(boolean show) {
        if(show)
            mBackBtn.setVisibility(View.VISIBLE);
        else
            mBackBtn.setVisibility(View.INVISIBLE);
    }

}
