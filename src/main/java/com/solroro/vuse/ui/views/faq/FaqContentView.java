/*
 * Shows the scrolling FAQ page and lets the presenter either jump to a topic or narrow the page to
 * one of two sections. On attach it injects the presenter, binds its text views, and enables link
 * taps on the help text. Only then does it hand itself to the presenter with takeView. scrollTo
 * maps a Faq value to its view and scrolls there. Each of the four setters shows one section's
 * view with the given text and hides the other section's pair.
 */
package com.solroro.vuse.ui.views.faq;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.faq.FaqContent;

import javax.inject.Inject;

import mortar.Mortar;

public class FaqContentView extends ScrollView {

    @Inject
    FaqContent.Presenter mPresenter;

    TextView mWebHelp;

    TextView mFaqSmartLight;

    TextView mFaqSmartLightContent;

    TextView mFaqStealthMode;

    TextView mFaqStealthModeContent;

    private String mSmartlightHeader;
    private String mSmartlightContent;
    private String mStealthModeHeader;
    private String mStealthModeContent;

    public FaqContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Mortar.inject(getContext(), this);
        // The fields are looked up again on every attach rather than once.
        mFaqSmartLight = ButterKnife.findById(this, R.id.faq_smart_light);
        mFaqSmartLightContent = ButterKnife.findById(this, R.id.faq_smart_light_content);
        mFaqStealthMode = ButterKnife.findById(this, R.id.faq_stealth_mode);
        mFaqStealthModeContent = ButterKnife.findById(this, R.id.faq_stealth_mode_content);
        mWebHelp = ButterKnife.findById(this, R.id.web_help);
        // LinkMovementMethod makes links inside the help text respond to taps.
        mWebHelp.setMovementMethod(LinkMovementMethod.getInstance());
        // This is the last step, so the presenter can call any setter at once without hitting a
        // null field.
        mPresenter.takeView(this);
    }

    public void scrollTo(Faq faq) {
        View faqView = findViewById(faq.mResId);
        // A topic whose id is not in this layout is ignored rather than scrolled to.
        if (faqView != null) {
            // getTop is measured from the view's parent. For example, a heading 480 px below the
            // top of its parent scrolls to y = 480.
            this.smoothScrollTo(0, faqView.getTop());
        }
    }

    public void setSmartlightContent(String smartlightContent) {
        mSmartlightContent = smartlightContent;
        // Calling a stealth-mode setter after this hides both smart-light views again, and the
        // reverse also holds. Only the views of the most recently set section stay shown.
        mFaqStealthMode.setVisibility(GONE);
        mFaqStealthModeContent.setVisibility(GONE);
        mFaqSmartLightContent.setVisibility(VISIBLE);
        mFaqSmartLightContent.setText(smartlightContent);
    }

    public void setSmartlightHeader(String smartlightHeader) {
        mSmartlightHeader = smartlightHeader;
        mFaqStealthMode.setVisibility(GONE);
        mFaqStealthModeContent.setVisibility(GONE);
        mFaqSmartLight.setVisibility(VISIBLE);
        mFaqSmartLight.setText(smartlightHeader);
    }

    public void setStealthModeContent(String stealthModeContent) {
        mStealthModeContent = stealthModeContent;
        mFaqSmartLight.setVisibility(GONE);
        mFaqSmartLightContent.setVisibility(GONE);
        mFaqStealthModeContent.setVisibility(VISIBLE);
        mFaqStealthModeContent.setText(stealthModeContent);
    }

    public void setStealthModeHeader(String stealthModeHeader) {
        mStealthModeHeader = stealthModeHeader;
        mFaqSmartLight.setVisibility(GONE);
        mFaqSmartLightContent.setVisibility(GONE);
        mFaqStealthMode.setVisibility(VISIBLE);
        mFaqStealthMode.setText(stealthModeHeader);
    }

}
