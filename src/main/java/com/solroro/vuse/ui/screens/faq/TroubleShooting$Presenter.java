/*
 * Drives the troubleshooting page. On load it takes the TroubleShootContentView, logs it, sets the
 * toolbar title, subscribes to the PreferredDeviceService stream and clears the menu. Each device
 * from the stream is stored in mPreferredDevice by
 * TroubleShooting$Presenter$PreferredDeviceAction.
 */
package com.solroro.vuse.ui.screens.faq;

import android.os.AsyncTask;
import android.os.Bundle;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.views.faq.TroubleShootContentView;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class TroubleShooting$Presenter extends ViewPresenter {
    private FaqContainer$ToolbarController mToolbarController;

    private TroubleShootContentView mView;
    private PreferredDeviceService mPreferredDeviceService = null;

    /**
     * Overwritten with every emitted device; volatile makes the latest value visible across
     * threads.
     */
    volatile VuseDevice mPreferredDevice;

    @Inject
    public TroubleShooting$Presenter(final PreferredDeviceService preferredDeviceService, final FaqContainer$ToolbarController toolbarController){
        mToolbarController = toolbarController;
        mPreferredDeviceService = preferredDeviceService;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // The cast throws ClassCastException if the attached view is not a
        // TroubleShootContentView.
        mView = (TroubleShootContentView) getView();

        Timber.tag(TroubleShooting.TAG).d("view-----()" + mView);

        mToolbarController.setTitle(R.string.trouble_shooting_title);
        subscribeToPreferredDevice();

        mToolbarController.clearMenu(); //set empty menu
    }

    private void subscribeToPreferredDevice() {

        // Work is subscribed on the AsyncTask thread pool and results arrive on the main thread;
        // because this runs on every onLoad, each load opens another subscription.
        mPreferredDeviceService.getStream().subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TroubleShooting$Presenter$PreferredDeviceAction(this));
    }
}
