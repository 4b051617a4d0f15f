/*
 * A scrolling view that, once attached, injects itself from the Mortar scope of its context and
 * hands itself to the privacy policy presenter.
 */
package com.solroro.vuse.ui.views.faq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * The privacy policy text of the FAQ section.
 */
public class PrivacyPolicyView extends ScrollView {

    @Inject
    PrivacyPolicy$Presenter mPresenter;

    public PrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Injection must come first, as mPresenter is null until then.
        Mortar.inject(getContext(), this);
        mPresenter.takeView(this);
    }
}
