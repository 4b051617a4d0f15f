/*
 * Generic onboarding page showing a screenshot and a description, with next and back buttons whose
 * clicks go straight to the injected presenter. The presenter is taken from the Mortar scope at
 * construction, attached once inflation has bound the widgets, and dropped on detach. It fills the
 * page through setDescription and setScreenshot.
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

import com.solroro.vuse.ui.screens.onboard.OnboardGeneric;

import javax.inject.Inject;

import mortar.Mortar;

public class OnboardGenericView extends LinearLayout {

    TextView nextBtn;
    TextView backBtn;
    ImageView screenshot;
    TextView description;

    @Inject
    OnboardGeneric.Presenter presenter;

    public OnboardGenericView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onNextClicked();
            }
        });

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBackClicked();
            }
        });

        // Attached last, after binding and listener setup, so presenter calls to setDescription or
        // setScreenshot find non-null widgets.
        presenter.takeView(this);
    }

    public void setDescription(int textId) {
        description.setText(textId);
    }

    public void setScreenshot(Bitmap bitmap) {
        screenshot.setImageBitmap(bitmap);
    }

}
