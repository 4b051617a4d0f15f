/*
 * Shows a scrolling list of quick tips, with one setter per tip line through which an injected
 * presenter pushes the texts. On attach it injects the presenter, binds all thirteen text views,
 * and then calls takeView so the presenter can start filling them. Tip nine is special:
 * setTextViewpoint9 also decides, from the device type, whether an extra line appears under it.
 * setDeviceType must therefore be called before it for that choice to take effect.
 */
package com.solroro.vuse.ui.views.faq;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.faq.QuickTip$Presenter;
import com.solroro.vuse.ui.screens.onboard.PairingVideoActivity;

import javax.inject.Inject;

import mortar.Mortar;

public class QuickTipView extends ScrollView {
    private static final String TAG = QuickTipView.class.getSimpleName();

    @Inject
    QuickTip$Presenter mPresenter;
    TextView mTextViewpoint1;

    TextView mTextViewpoint2;

    TextView mTextViewpoint3;

    TextView mTextViewpoint4;

    TextView mTextViewpoint5;

    TextView mTextViewpoint6;

    TextView mTextViewpoint7;

    TextView mTextViewpoint8;

    TextView mTextViewpoint9;

    TextView mTextViewPoint91;

    TextView mTextViewpoint10;

    TextView mTextViewpoint11;

    TextView mTextViewpoint12;

    private String mPoint1;
    private String mPoint2;
    private String mPoint3;
    private String mPoint4;
    private String mPoint5;
    private String mPoint6;
    private String mPoint7;
    private String mPoint8;
    private String mPoint9;
    private String mPoint10;
    private String mPoint11;
    /**
     * This stays null until setDeviceType runs. setTextViewpoint9 treats null the same as any type
     * other than connect.
     */
    private String mStrDeviceType = null;

    public QuickTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This must come before takeView, which needs mPresenter.
        Mortar.inject(getContext(), this);

        mTextViewpoint1 = ButterKnife.findById(this, R.id.text_viewpoint1);
        mTextViewpoint2 = ButterKnife.findById(this, R.id.text_viewpoint2);
        mTextViewpoint3 = ButterKnife.findById(this, R.id.text_viewpoint3);
        mTextViewpoint4 = ButterKnife.findById(this, R.id.text_viewpoint4);
        mTextViewpoint5 = ButterKnife.findById(this, R.id.text_viewpoint5);
        mTextViewpoint6 = ButterKnife.findById(this, R.id.text_viewpoint6);
        mTextViewpoint7 = ButterKnife.findById(this, R.id.text_viewpoint7);
        mTextViewpoint8 = ButterKnife.findById(this, R.id.text_viewpoint8);
        mTextViewpoint9 = ButterKnife.findById(this, R.id.text_viewpoint9);
        mTextViewPoint91 = ButterKnife.findById(this, R.id.text_viewpoint9_1);
        mTextViewpoint10 = ButterKnife.findById(this, R.id.text_viewpoint10);
        mTextViewpoint11 = ButterKnife.findById(this, R.id.text_viewpoint11);
        mTextViewpoint12 = ButterKnife.findById(this, R.id.text_viewpoint12);

        // This runs after every binding, because the presenter may call the setters at once and
        // each one dereferences its field.
        mPresenter.takeView(this);

    }

    public void setDeviceType(String deviceType) {
        // The type is only stored; nothing changes on screen until setTextViewpoint9 is next
        // called.
        this.mStrDeviceType = deviceType;
    }

    public void setTextViewpoint1(String point1) {
        // Each plain setter requires onAttachedToWindow to have run; otherwise its field is still
        // null and setText throws.
        this.mTextViewpoint1.setText(point1);
    }

    public void setTextViewpoint10(String point10) {
        this.mTextViewpoint10.setText(point10);
    }

    public void setTextViewpoint11(String point11) {
        this.mTextViewpoint11.setText(point11);
    }

    public void setTextViewpoint12(String point12) {
        this.mTextViewpoint12.setText(point12);
    }

    public void setTextViewpoint2(String point2) {
        this.mTextViewpoint2.setText(point2);
    }

    public void setTextViewpoint3(String point3) {
        this.mTextViewpoint3.setText(point3);
    }

    public void setTextViewpoint4(String point4) {
        this.mTextViewpoint4.setText(point4);
    }

    public void setTextViewpoint5(String point5) {
        this.mTextViewpoint5.setText(point5);
    }

    public void setTextViewpoint6(String point6) {
        this.mTextViewpoint6.setText(point6);
    }

    public void setTextViewpoint7(String point7) {
        this.mTextViewpoint7.setText(point7);
    }

    public void setTextViewpoint8(String point8) {
        this.mTextViewpoint8.setText(point8);
    }

    public void setTextViewpoint9(String point9) {
        // Matching ignores case, so Connect or CONNECT also pass. The null check comes first, so a
        // type that was never set goes to the else branch instead of throwing.
        if (mStrDeviceType != null && mStrDeviceType.equalsIgnoreCase("connect")) {
            mTextViewPoint91.setVisibility(VISIBLE);
            // The link text comes from a string resource, not from point9, so it stays the same
            // whatever tip text the presenter sends.
            mTextViewPoint91.setText(getContext().getString(R.string.pairingInstructionViaVideo));
            mTextViewPoint91.setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping anywhere on the line opens PairingVideoActivity from the view's context.
            mTextViewPoint91.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), PairingVideoActivity.class));
                }
            });
        } else {
            // GONE also removes the line's space, so a later call with another type hides a line
            // shown earlier.
            mTextViewPoint91.setVisibility(GONE);
        }
        // Tip nine's own text is set in both branches.
        this.mTextViewpoint9.setText(point9);
    }
}
