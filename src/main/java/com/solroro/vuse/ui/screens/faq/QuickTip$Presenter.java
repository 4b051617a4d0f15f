/*
 * Drives the quick tips page. On load it takes the QuickTipView, logs it, sets the toolbar title,
 * subscribes to the PreferredDeviceService stream and clears the menu. The stream is subscribed on
 * the AsyncTask thread pool and its emissions are delivered on the main thread.
 */
package com.solroro.vuse.ui.screens.faq;

import android.os.AsyncTask;
import android.os.Bundle;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.views.faq.QuickTipView;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class QuickTip$Presenter extends ViewPresenter {
    private FaqContainer$ToolbarController mToolbarController;

    QuickTipView mView;
    private PreferredDeviceService mPreferredDeviceService = null;

    /**
     * volatile, so a device written on one thread is visible to readers on another.
     */
    volatile VuseDevice mPreferredDevice;

    @Inject
    public QuickTip$Presenter(final PreferredDeviceService preferredDeviceService, final FaqContainer$ToolbarController toolbarController){
        mToolbarController = toolbarController;
        mPreferredDeviceService = preferredDeviceService;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // The cast throws ClassCastException if the attached view is not a QuickTipView.
        mView = (QuickTipView) getView();

        Timber.tag(QuickTip.TAG).d("view-----()" + mView);

        mToolbarController.setTitle(R.string.quick_tips_title);
        subscribeToPreferredDevice();

        mToolbarController.clearMenu(); //set empty menu
    }


    private void subscribeToPreferredDevice() {

        // This runs on every onLoad, so each load opens another subscription to the stream.
        mPreferredDeviceService.getStream().subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickTip$Presenter$PreferredDeviceAction(this));
    }
}
