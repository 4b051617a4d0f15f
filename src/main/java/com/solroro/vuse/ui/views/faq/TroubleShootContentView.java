/*
 * Shows the scrolling troubleshooting page, made of five text tips and five pictures. On attach it
 * injects the presenter, binds the ten views by id, and hands itself to the presenter last, so the
 * presenter only receives a fully bound view.
 */
package com.solroro.vuse.ui.views.faq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.faq.TroubleShooting$Presenter;

import javax.inject.Inject;

import mortar.Mortar;

public class TroubleShootContentView extends ScrollView {

    @Inject TroubleShooting$Presenter mPresenter;

    TextView mTroubleShoot1;

    TextView mTroubleShoot2;

    TextView mTroubleShoot3;

    TextView mTroubleShoot4;

    TextView mTroubleShoot5;

    ImageView mPairAttempt;

    ImageView mCartridgeAbout;

    ImageView mCartridgeConnect;

    ImageView mCharger;

    ImageView mVuseError;

    public TroubleShootContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Injection comes first because takeView below dereferences mPresenter.
        Mortar.inject(getContext(), this);

        // The views are looked up by hand on each attach; findById returns null rather than
        // failing when an id is absent from the layout.
        mTroubleShoot1 = ButterKnife.findById(this, R.id.troubleShoot1);
        mTroubleShoot2 = ButterKnife.findById(this, R.id.troubleShoot2);
        mTroubleShoot3 = ButterKnife.findById(this, R.id.troubleShoot3);
        mTroubleShoot4 = ButterKnife.findById(this, R.id.troubleShoot4);
        mTroubleShoot5 = ButterKnife.findById(this, R.id.troubleShoot5);
        mPairAttempt = ButterKnife.findById(this, R.id.pair_attempt);
        mCartridgeAbout = ButterKnife.findById(this, R.id.cartridge_about);
        mCartridgeConnect = ButterKnife.findById(this, R.id.cartridge_connect);
        mCharger = ButterKnife.findById(this, R.id.charger);
        mVuseError = ButterKnife.findById(this, R.id.vuse_error);

        // This must stay the last step so the presenter finds every field set.
        mPresenter.takeView(this);

    }

}
