/*
 * Stores each device the presenter receives and, by that device's type, writes one of two fixed
 * sets of quick tip texts into the presenter's view. It shares state with its QuickTip$Presenter
 * through package-level fields: mPreferredDevice is overwritten on every call, and mView is the
 * target of every setter. Each branch sets the device type first and then the twelve points in
 * order. Each string is resolved from resources through the context of the presenter's view.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.ui.views.faq.QuickTipView;
import com.solroro.vuse.vuseapi.model.VuseDeviceType$DeviceType;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Receives the preferred device and fills the quick tips for its device type.
 */
class QuickTip$Presenter$PreferredDeviceAction implements Action1<VuseDevice> {
    /**
     * The presenter whose fields this action reads and writes; it is fixed at construction and
     * never replaced.
     */
    final QuickTip$Presenter presenter;

    QuickTip$Presenter$PreferredDeviceAction(final QuickTip$Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Writes through mView, so it relies on onLoad having assigned the view before subscribing.
     * Assumes a non-null device and device type, since both are dereferenced.
     */
    @Override
    public void call(VuseDevice vuseDevice) {
        // We received a new device!
        this.presenter.mPreferredDevice = vuseDevice;
        // The comparison ignores case; a type matching neither KEYFOB nor CONNECT leaves the view
        // and its texts unchanged.
        if (this.presenter.mPreferredDevice.getDeviceType().equalsIgnoreCase(VuseDeviceType$DeviceType.KEYFOB.toString())){
            // Timber.tag applies only to the next log call, so each branch names the QuickTip tag
            // itself.
            Timber.tag(QuickTip.TAG).d("KEYFOB-----()" + this.presenter.mView);
            // The view gets the enum's own spelling, not the device's raw string, so case
            // differences do not reach the view.
            this.presenter.mView.setDeviceType(VuseDeviceType$DeviceType.KEYFOB.toString());
            // Point n takes string quick_tip_keyfob_point n, for n from 1 to 12, and a new point
            // needs both a string resource and a matching setter on the view. The strings are
            // resolved through getView() while the setters go through mView, so the two must refer
            // to the same view.
            this.presenter.mView.setTextViewpoint1(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point1));
            this.presenter.mView.setTextViewpoint2(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point2));
            this.presenter.mView.setTextViewpoint3(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point3));
            this.presenter.mView.setTextViewpoint4(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point4));
            this.presenter.mView.setTextViewpoint5(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point5));
            this.presenter.mView.setTextViewpoint6(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point6));
            this.presenter.mView.setTextViewpoint7(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point7));
            this.presenter.mView.setTextViewpoint8(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point8));
            this.presenter.mView.setTextViewpoint9(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point9));
            this.presenter.mView.setTextViewpoint10(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point10));
            this.presenter.mView.setTextViewpoint11(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point11));
            this.presenter.mView.setTextViewpoint12(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_keyfob_point12));
        }else if(this.presenter.mPreferredDevice.getDeviceType().equalsIgnoreCase(VuseDeviceType$DeviceType.CONNECT.toString())){
            // Same sequence as the KEYFOB branch, with the connect strings and the CONNECT
            // spelling.
            Timber.tag(QuickTip.TAG).d("CONNECT-----()" + this.presenter.mView);
            this.presenter.mView.setDeviceType(VuseDeviceType$DeviceType.CONNECT.toString());
            // Connect point n maps to setTextViewpoint n, so this set must keep the same twelve
            // points as the keyfob set.
            this.presenter.mView.setTextViewpoint1(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point1));
            this.presenter.mView.setTextViewpoint2(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point2));
            this.presenter.mView.setTextViewpoint3(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point3));
            this.presenter.mView.setTextViewpoint4(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point4));
            this.presenter.mView.setTextViewpoint5(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point5));
            this.presenter.mView.setTextViewpoint6(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point6));
            this.presenter.mView.setTextViewpoint7(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point7));
            this.presenter.mView.setTextViewpoint8(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point8));
            this.presenter.mView.setTextViewpoint9(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point9));
            this.presenter.mView.setTextViewpoint10(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point10));
            this.presenter.mView.setTextViewpoint11(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point11));
            this.presenter.mView.setTextViewpoint12(((QuickTipView) this.presenter.getView()).getContext().getString(R.string.quick_tip_connect_point12));
        }
    }
}
