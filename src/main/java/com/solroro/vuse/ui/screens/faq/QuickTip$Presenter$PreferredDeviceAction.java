package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.ui.views.faq.QuickTipView;
import com.solroro.vuse.vuseapi.model.VuseDeviceType$DeviceType;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Receives the preferred device and fills the quick tips for its device type.
 */
class QuickTip$Presenter$PreferredDeviceAction implements Action1<VuseDevice> {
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
            Timber.tag(QuickTip.TAG).d("KEYFOB-----()" + this.presenter.mView);
            // The view gets the enum's own spelling, not the device's raw string, so case
            // differences do not reach the view.
            this.presenter.mView.setDeviceType(VuseDeviceType$DeviceType.KEYFOB.toString());
            // Ids do not follow point order: point 1 takes 2131099720, points 10 to 12 take
            // 2131099721 to 2131099723, and points 2 to 9 take 2131099724 to 2131099731.
            this.presenter.mView.setTextViewpoint1(((QuickTipView) this.presenter.getView()).getContext().getString(2131099720));
            this.presenter.mView.setTextViewpoint2(((QuickTipView) this.presenter.getView()).getContext().getString(2131099724));
            this.presenter.mView.setTextViewpoint3(((QuickTipView) this.presenter.getView()).getContext().getString(2131099725));
            this.presenter.mView.setTextViewpoint4(((QuickTipView) this.presenter.getView()).getContext().getString(2131099726));
            this.presenter.mView.setTextViewpoint5(((QuickTipView) this.presenter.getView()).getContext().getString(2131099727));
            this.presenter.mView.setTextViewpoint6(((QuickTipView) this.presenter.getView()).getContext().getString(2131099728));
            this.presenter.mView.setTextViewpoint7(((QuickTipView) this.presenter.getView()).getContext().getString(2131099729));
            this.presenter.mView.setTextViewpoint8(((QuickTipView) this.presenter.getView()).getContext().getString(2131099730));
            this.presenter.mView.setTextViewpoint9(((QuickTipView) this.presenter.getView()).getContext().getString(2131099731));
            this.presenter.mView.setTextViewpoint10(((QuickTipView) this.presenter.getView()).getContext().getString(2131099721));
            this.presenter.mView.setTextViewpoint11(((QuickTipView) this.presenter.getView()).getContext().getString(2131099722));
            this.presenter.mView.setTextViewpoint12(((QuickTipView) this.presenter.getView()).getContext().getString(2131099723));
        }else if(this.presenter.mPreferredDevice.getDeviceType().equalsIgnoreCase(VuseDeviceType$DeviceType.CONNECT.toString())){
            Timber.tag(QuickTip.TAG).d("CONNECT-----()" + this.presenter.mView);
            this.presenter.mView.setDeviceType(VuseDeviceType$DeviceType.CONNECT.toString());
            // Same layout as the KEYFOB branch with every id 32 lower: point 1 is 2131099688,
            // points 10 to 12 are 2131099689 to 2131099691, and points 2 to 9 are 2131099692 to
            // 2131099699.
            this.presenter.mView.setTextViewpoint1(((QuickTipView) this.presenter.getView()).getContext().getString(2131099688));
            this.presenter.mView.setTextViewpoint2(((QuickTipView) this.presenter.getView()).getContext().getString(2131099692));
            this.presenter.mView.setTextViewpoint3(((QuickTipView) this.presenter.getView()).getContext().getString(2131099693));
            this.presenter.mView.setTextViewpoint4(((QuickTipView) this.presenter.getView()).getContext().getString(2131099694));
            this.presenter.mView.setTextViewpoint5(((QuickTipView) this.presenter.getView()).getContext().getString(2131099695));
            this.presenter.mView.setTextViewpoint6(((QuickTipView) this.presenter.getView()).getContext().getString(2131099696));
            this.presenter.mView.setTextViewpoint7(((QuickTipView) this.presenter.getView()).getContext().getString(2131099697));
            this.presenter.mView.setTextViewpoint8(((QuickTipView) this.presenter.getView()).getContext().getString(2131099698));
            this.presenter.mView.setTextViewpoint9(((QuickTipView) this.presenter.getView()).getContext().getString(2131099699));
            this.presenter.mView.setTextViewpoint10(((QuickTipView) this.presenter.getView()).getContext().getString(2131099689));
            this.presenter.mView.setTextViewpoint11(((QuickTipView) this.presenter.getView()).getContext().getString(2131099690));
            this.presenter.mView.setTextViewpoint12(((QuickTipView) this.presenter.getView()).getContext().getString(2131099691));
        }
    }
}
