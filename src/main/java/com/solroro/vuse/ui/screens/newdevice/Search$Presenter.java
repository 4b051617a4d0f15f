/*
 * Presenter for the new device search screen, driving scanning, selection, identification and
 * saving. onLoad scans once and, on first load, disconnects any device already selected.
 * ScanSubscriber fills the list, and onVuseSelected starts a first-time connection whose
 * subscribers read the device type and start a repeated identify action through
 * triggerIndefiniteIdentify. onVuseIdentified then either connects and saves a new device, ending
 * in onSearchComplete, or disconnects a known one. The package-private fields and three static
 * fields are state that the helper subscribers and actions read and write.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.ScanService;
import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.domain.services.actions.RepeatedIdentifyAction;
import com.solroro.vuse.ui.util.AlertDialogFactory;
import com.solroro.vuse.ui.util.ViewPagerStateHolder;
import com.solroro.vuse.ui.views.newdevice.SearchView;
import com.solroro.vuse.ui.views.newdevice.SearchView$State;
import com.solroro.vuse.wiring.AppViewPresenter;
import com.solroro.vuse.wiring.Director;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler.Worker;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

    @Singleton
public class Search$Presenter extends AppViewPresenter<SearchView> {
    private static final boolean DBG = false;
    public static final String SHOW_ERROR_DIALOG = "showError";
    /**
     * Set when a device is selected and cleared by an identify failure, by onVuseIdentified and by
     * onLoad; IdentifySuccessAction shows its dialog only while it is true.
     */
    static boolean sIsIdentifyDialogShowing;
    /**
     * Static so the helper actions can read the error-dialog setting; each constructor call
     * replaces it.
     */
    static SharedPreferences sPreference;
    /**
     * Address of the last saved device, written by SaveDeviceSubscriber and removed from the
     * repository by DisconnectPreviousSubscriber.
     */
    static String sSelectedVuseAddress;
    /**
     * Becomes true after the first onLoad, so later loads neither rescan nor disconnect the
     * selected device again.
     */
    private boolean mHasLoaded;
    RepeatedIdentifyAction mRepeatedIdentifyAction;
    NewDevice$Callbacks mCallbacks;
    ConnectionService mConnectionService;
    NewDeviceModel mModel;
    private PreferredDeviceService mPreferredDeviceService;
    private Director mRootDirector;
    private ScanService mScanService;
    private Subscription mScanSubscription;
    private Subscription mSubscription;
    private CompositeSubscription mSubscriptions;
    @Inject
    VuseRepository mVuseRepository;
    /**
     * Device type read from the device; once it is non-empty, identification skips reading it
     * again.
     */
    String mVuseDeviceType;
    VuseIdentifyService mIdentifyService;
    @Inject
    ViewPagerStateHolder mViewPagerStateHolder;
    SearchView mView;

    final void triggerIndefiniteIdentify(VuseDevice vuse) {
        if (this.mRepeatedIdentifyAction != null) {
            // Unsubscribing the old worker cancels whatever the previous identify action scheduled
            // before a new one starts.
            this.mRepeatedIdentifyAction.getWorker().unsubscribe();
        }
        // Each run gets a new worker on AsyncTask's thread pool executor, which keeps identify
        // work off the main thread.
        Worker worker = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR).createWorker();
        // With no known type, the name is read first and the action is built and scheduled in that
        // subscriber. Otherwise the action is built and scheduled here with the known type.
        if (TextUtils.isEmpty(this.mVuseDeviceType)) {
            this.mConnectionService.readDeviceType(vuse.getAddress()).subscribe(new Search$Presenter$IdentifyDeviceTypeSubscriber(this, vuse, worker));
        } else {
            this.mRepeatedIdentifyAction = new RepeatedIdentifyAction(this.mIdentifyService, vuse, worker, new Search$Presenter$IdentifyFailedAction(getView(), this.mConnectionService, vuse, this.mVuseRepository), new Search$Presenter$IdentifySuccessAction(getView(), this.mVuseDeviceType), getView().getContext());
            worker.schedule(this.mRepeatedIdentifyAction);
        }
    }

    // Skips devices whose address is already among the active devices.
    final boolean shouldAddDevice(VuseDevice device) {
        for (VuseDevice existingDevice : this.mVuseRepository.getAllActiveDevices()) {
            if (existingDevice.getAddress().equals(device.getAddress())) {
                return false;
            }
        }
        return true;
    }

    @Inject
    public Search$Presenter(ScanService scanService, ConnectionService connectionService, VuseIdentifyService identifyService, NewDeviceModel model, NewDevice$Callbacks callbacks, PreferredDeviceService preferredDeviceService, Director rootDirector, SharedPreferences preference) {
        this.mScanService = scanService;
        this.mConnectionService = connectionService;
        this.mIdentifyService = identifyService;
        this.mModel = model;
        this.mCallbacks = callbacks;
        this.mPreferredDeviceService = preferredDeviceService;
        this.mRootDirector = rootDirector;
        // The preferences go into the static field rather than an instance field, so the helper
        // actions can reach them.
        sPreference = preference;
    }

    public void dropView(SearchView view) {
        // The scan is stopped at the service, and the subscription is cancelled only if still
        // live, so no further results arrive after the view is dropped.
        this.mScanService.stopScan();
        if (!(this.mScanSubscription == null || this.mScanSubscription.isUnsubscribed())) {
            this.mScanSubscription.unsubscribe();
        }
        this.mScanSubscription = null;
        super.dropView(view);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        this.mView = getView();
        this.mSubscriptions = new CompositeSubscription();
        // Only the first load disconnects a device already selected in the model; with no
        // selection, nothing is sent.
        if (!(this.mModel.getSelectedDevice() == null || this.mHasLoaded)) {
            Timber.tag(Search.TAG).d("Disconnecting current device");
            this.mConnectionService.disconnect(this.mModel.getSelectedDevice().getAddress()).subscribe(new Search$Presenter$DisconnectPreviousSubscriber(this));
        }
        if (!this.mHasLoaded) {
            scanForVuse();
        }
        setPairingInstructions();
        this.mHasLoaded = true;
        sIsIdentifyDialogShowing = false;
        // Turns the error dialog back on for every load, whatever value was stored before.
        sPreference.edit().putBoolean(SHOW_ERROR_DIALOG, true).apply();
    }

    private void setPairingInstructions() {
        int type = this.mModel.getType();
        getView().setVuseDeviceType(type);
        // TYPE_CONNECT gets the connect instructions; every other type gets the general ones.
        if (type == NewDeviceModel.TYPE_CONNECT) {
            getView().setPairingInstructions(R.string.instructions_connect);
        } else {
            getView().setPairingInstructions(R.string.instructions);
        }
    }

    public void onVuseIdentified(boolean isNewVuse) {
        // Cancels the first-connection subscription if it is still live, since identification has
        // ended.
        if (!(this.mSubscription == null || this.mSubscription.isUnsubscribed())) {
            this.mSubscription.unsubscribe();
        }
        if (this.mModel.getSelectedDevice() == null) {
            // This method needs a selected device, which onVuseSelected or a save sets.
            throw new IllegalStateException("selected vuse has not been set");
        }
        if (this.mRepeatedIdentifyAction != null) {
            this.mRepeatedIdentifyAction.stop();
        }
        sIsIdentifyDialogShowing = false;
        // A new device is connected with its address given for both arguments and is saved on the
        // main thread by SaveDeviceSubscriber; a known device is only disconnected.
        if (isNewVuse) {
            this.mView.showConnectingDialog(R.string.saving_device_settings);
            this.mConnectionService.connect(this.mModel.getSelectedDevice().getAddress(), this.mModel.getSelectedDevice().getAddress()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Search$Presenter$SaveDeviceSubscriber(this));
            return;
        }
        if (this.mRepeatedIdentifyAction != null) {
            this.mRepeatedIdentifyAction.stop();
        }
        this.mConnectionService.disconnect(this.mModel.getSelectedDevice().getAddress()).subscribe(new Search$Presenter$KnownDeviceDisconnectSubscriber(this));
    }

    public void onVuseSelected(VuseDevice vuse) {
        this.mScanService.stopScan();
        this.mModel.setSelectedDevice(vuse);
        this.mView.showConnectingDialog(R.string.connecting);
        sIsIdentifyDialogShowing = true;
        // The connection runs on an io thread and is observed on the main thread; the subscription
        // is kept so that onVuseIdentified can cancel it.
        this.mSubscription = this.mConnectionService.firstTimeConnection(vuse.getAddress()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Search$Presenter$FirstConnectionSubscriber(this, vuse));
    }

    public void scanForVuse() {
        // Clearing the model and the list first means the found devices come from this scan only,
        // so ScanSubscriber's size check of 1 catches the first new result.
        this.mModel.clear();
        this.mView.clearFoundDeviceList();
        this.mView.setState(SearchView$State.SEARCHING_NO_RESULTS);
        this.mScanSubscription = this.mScanService.scanForVuseDevices(10000L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Search$Presenter$ScanSubscriber(this));
    }

    public void disconnectDevice(String address) {
        // Shows the can't-connect alert for the given address when the error preference is true or
        // unset; when it is false, nothing happens.
        if (sPreference.getBoolean(SHOW_ERROR_DIALOG, true)) {
            AlertDialogFactory.createAlertDialog(getView().getContext(), R.string.cant_connect, this.mConnectionService, this.mVuseRepository, address);
        }
    }

    public void setVuseType(String vuseType) {
        // For example, "KeyFob" lowercases to keyfob and gives TYPE_MULE, "pro" gives TYPE_PRO,
        // and "connect" or any other text keeps TYPE_CONNECT.
        int type = NewDeviceModel.TYPE_CONNECT;
        // A null or empty type leaves the model unchanged rather than resetting it to
        // TYPE_CONNECT.
        if (!TextUtils.isEmpty(vuseType)) {
            switch (vuseType.toLowerCase()) {
                case "keyfob":
                    type = NewDeviceModel.TYPE_MULE;
                    break;
                case "pro":
                    type = NewDeviceModel.TYPE_PRO;
                    break;
                case "connect":
                default:
                    break;
            }
            if (this.mModel != null) {
                this.mModel.setType(type);
            }
        }
    }
}
