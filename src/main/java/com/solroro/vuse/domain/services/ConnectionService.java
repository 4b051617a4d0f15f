package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.PuffDataRepository;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Single shared instance holding connection state, the event bus and the device-update
 * subscriptions. The Func classes in this package read and write its package-private fields
 * directly.
 */
@Singleton
public class ConnectionService {

    static final String TAG = ConnectionService.class.getSimpleName();

    /**
     * Time limit, in seconds, for the connect, disconnect, first-time connection and reconnection
     * chains.
     */
    private static final long TIMEOUT = 10L;

    /**
     * Guards reconnect() against overlapping runs. It is set when a reconnection starts and
     * cleared when device data finishes reading (DeviceTypeFunc), on any error
     * (handleConnectionError), or when the device turns out to be connected already.
     */
    AtomicBoolean mConnecting;
    private volatile boolean mIsMonitoring = false;

    final PreferredDeviceService mPreferredDeviceService;
    final VuseDeviceApi mDeviceApi;
    final VuseRepository mVuseRepository;
    final PuffDataRepository mPuffDataRepo;
    /**
     * Events are pushed from new-thread, computation and io schedulers, so the serialized wrapper
     * keeps onNext calls from overlapping.
     */
    final Subject<Object, Object> mEventBus;

    private CompositeSubscription mSubscriptions;

    /**
     * Last device type stored by DeviceTypeFunc. It holds one value shared by all devices.
     */
    String mVuseDeviceType;

    /**
     * Creates the connection service and starts monitoring device updates.
     *
     * @param preferredDeviceService Manager for the preferred VUSE.
     * @param puffDataRepository Stores puff data.
     */
    public ConnectionService(VuseDeviceApi vuseDeviceApi,
                             PreferredDeviceService preferredDeviceService,
                             VuseRepository vuseRepository,
                             PuffDataRepository puffDataRepository) {
        Timber.tag(TAG).d("ConnectionService()");
        mPreferredDeviceService = preferredDeviceService;
        mVuseRepository = vuseRepository;
        mDeviceApi = vuseDeviceApi;
        mPuffDataRepo = puffDataRepository;
        // The bus is created before subscribeToDeviceUpdates, so handlers started by that call
        // find it already in place.
        mEventBus = new SerializedSubject<>(PublishSubject.create());
        mConnecting = new AtomicBoolean(false);
        subscribeToDeviceUpdates();
    }

    /**
     * Gets a connection Observable that emits the connection state of the given device.
     *
     * @param address The device to be connected.
     * @return Emits the DeviceConnectionState of the device.
     */
    private Observable<DeviceConnectionState> getConnectionObservable(final String address) {
        Timber.tag(TAG).d("getConnectionObservable() " + address);
        Observable<DeviceConnectionState> obs;
        // isConnected also requires a paired repository entry and a bond, so a link that is up but
        // unbonded still goes through connect.
        if (isConnected(address)) {
            Timber.tag(TAG).d("Device already connected");
            //Return non-empty observable
            obs = Observable.just(DeviceConnectionState.CONNECTED);
        } else {
            //Skip the intermediate CONNECTING states
            obs = mDeviceApi.connect(address).filter(new NotConnectingFunc(this));
        }
        return obs;
    }

    /**
     * Reads and updates the status of the VUSE device.
     *
     * @param address The device to read data from.
     * @return Emits the collected ConnectionData on success, an error on failure.
     */
    Observable<ConnectionData> getDeviceData(final String address) {
        Timber.tag(TAG).d("getDeviceData() - " + address);
        final ConnectionData connData = new ConnectionData();
        // Notifications are enabled before the full update and the reads. Each later step writes
        // into the same connData, so the last step hands back a fully filled object.
        return mDeviceApi.enableDeviceStateNotifications(address).take(1)
                .concatMap(new FlavorNotificationFunc(this, address))
                .concatMap(new PowerBoostNotificationFunc(this, address))
                .concatMap(new FullUpdateFunc(this, address))
                .concatMap(new ReadDeviceStateFunc(this, address))
                .concatMap(new ReadStatusFunc(this, connData, address))
                .concatMap(new StatusDataFunc(this, connData, address))
                .concatMap(new FlavorFunc(this, connData, address))
                .concatMap(new DeviceTypeFunc(this, connData, address))
                .take(1)
                .onErrorResumeNext(new GetDeviceDataErrorFunc(this, address));
    }

    /**
     * Reads the device data of a device that connected again on its own.
     *
     * @param address the BLE device's address that was reconnected.
     */
    void handleAutoReconnection(final String address) {
        // Results reach the repository and event bus through the Func steps. Errors go through
        // handleConnectionError, which reports them, so the error handler here only ends the chain.
        getDeviceData(address).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Handles an exception during the connection procedure.
     *
     * @param throwable Throwable that may be of interest to the client.
     * @param address   Address of the device that had connectivity issues.
     * @return Observable with the exception inside.
     */
    Observable handleConnectionError(Throwable throwable, String address) {
        Timber.tag(TAG).d("handleConnectionError", throwable);
        // Clears the reconnect guard so one failed attempt does not block every later reconnect().
        mConnecting.set(false);
        // Both the repository and listeners are told UNDEFINED, which replaces the CONNECTING
        // shown when the attempt began.
        mVuseRepository.updateConnectState(address, DeviceConnectionState.UNDEFINED);
        mEventBus.onNext(new ConnectionChangeEvent(address, DeviceConnectionState.UNDEFINED));
        return Observable.error(throwable);
    }

    /**
     * Connects to the device and reads its data.
     *
     * @param address the device address to connect to and get data.
     * @return Emits the connection state of the reconnected device.
     */
    Observable startReconnection(final String address) {
        Timber.tag(TAG).d("Starting reconnection " + address);
        // Only a CONNECTED state leads on to reading device data. ReconnectStateFunc turns
        // anything else into an error.
        return getConnectionObservable(address).concatMap(new ReconnectStateFunc(this, address))
                .concatMap(new ReconnectResultFunc(this, address));
    }

    /**
     * Monitor VUSE device state changes.  This is required to detect device disconnects, device
     * removals, etc.  This Vuse connection manager object will be able to react to those state
     * changes and take action where necessary.
     */
    private synchronized void subscribeToDeviceUpdates() {
        Timber.tag(TAG).d("startMonitoringConnections()");

        // Releases the previous subscriptions so a second call does not leave two listeners
        // reacting to each change.
        if (mIsMonitoring && mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }

        mIsMonitoring = true;

        mSubscriptions = new CompositeSubscription();

        // ConnectionChangeSubscriber decides which connection changes reach the event bus.
        Subscription connectionSubscription =
                mDeviceApi.observeConnectionChanges().subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread()).subscribe(new ConnectionChangeSubscriber(this));
        // A device removed from the repository is disconnected through DeviceRemovedAction.
        Subscription permanentDeviceRemovalSubscription = mVuseRepository.getDeviceRemovedStream().subscribeOn(
                Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new DeviceRemovedAction(this));

        mSubscriptions.add(connectionSubscription);
        mSubscriptions.add(permanentDeviceRemovalSubscription);
    }

    //**********//
    // Public API //
    //**********//

    /**
     * Connects to a device and gets its data.
     *
     * @param address    the MAC address of the device to connect to.
     * @param deviceName the name the user gave the device.
     * @return Emits a device on completion, or emits a Throwable on error.
     */
    public Observable connect(String address, String deviceName) {
        Timber.tag(TAG).d("connect() " + address);
        // CONNECTING is published before the chain runs, so listeners see it even when the chain
        // later fails and reports UNDEFINED.
        mEventBus.onNext(new ConnectionChangeEvent(address, DeviceConnectionState.CONNECTING));
        // ConnectedFunc tests for CONNECTED. Then the device is bonded if needed, its data is read
        // and a VuseDevice is built, all under the ten-second limit. Errors go to
        // handleConnectionError.
        return mDeviceApi.connect(address).filter(new ConnectedFunc(this))
                .concatMap(new BondFunc(this, address)).concatMap(new GetDeviceDataFunc(this, address))
                .concatMap(new BuildDeviceFunc(this, address, deviceName))
                .timeout(TIMEOUT, TimeUnit.SECONDS).onErrorResumeNext(new ConnectErrorFunc(this, address));
    }

    /**
     * Disconnects the given device from the device api.
     *
     * @param address The address of the device to disconnect.
     * @return Completes, or emits any error that occurred.
     */
    public Observable disconnect(String address) {
        Timber.tag(TAG).d("disconnect() " + address);
        // A failed or timed-out disconnect also resets the state to UNDEFINED and clears the
        // reconnect guard.
        return mDeviceApi.disconnect(address).timeout(TIMEOUT, TimeUnit.SECONDS)
                .onErrorResumeNext(new DisconnectErrorFunc(this, address));
    }

    /**
     * Unlike connect(), this neither bonds nor reads device data. An already connected device
     * yields CONNECTED at once.
     */
    public Observable firstTimeConnection(String address) {
        Timber.tag(TAG).d("firstTimeConnection() to " + address);
        //Return the connection observable with timeout
        return getConnectionObservable(address).timeout(TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * @return An Observable that emits a ConnectionChangeEvent whenever the connection state of a
     * device changes.
     */
    public Observable getConnectionEventStream() {
        Timber.tag(TAG).d("getConnectionEventStream()");
        return mEventBus.asObservable();
    }

    /**
     * @param address Address of the device.
     * @return The DeviceConnectionState of the device.
     */
    public DeviceConnectionState getConnectionState(String address) {
        return mDeviceApi.getConnectionState(address);
    }

    /**
     * Returns the type stored by the last completed device-data read, whichever device that was.
     */
    public String getVuseDeviceType(String address) {
        return mVuseDeviceType;
    }

    /**
     * True only when the link is CONNECTED, the repository knows the device, it is marked paired,
     * and a bond exists. Any one of these missing gives false.
     */
    public boolean isConnected(String address) {
        VuseDevice device = this.mVuseRepository.get(address);
        return mDeviceApi.getConnectionState(address) == DeviceConnectionState.CONNECTED && device != null
                && device.isPaired() && mDeviceApi.isBonded(address);
    }

    public Observable readDeviceType(String address) {
        return mDeviceApi.readDeviceType(address);
    }

    /**
     * Attempts to reconnect to the device at the address.
     *
     * @param device to connect to.
     * @return emits the DeviceConnectionState of the new device on success, an error on failure.
     */
    public Observable reconnect(VuseDevice device) {
        Timber.tag(TAG).d("reconnect() " + device.getAddress());
        Observable obsv;
        // A second call while one is running gets CONNECTING straight away instead of starting a
        // parallel attempt. Checking and setting the guard is one atomic step.
        if (!mConnecting.compareAndSet(false, true)) {
            Timber.tag(TAG).w("Reconnection in progress");
            //Another reconnection is running, just report that it is connecting
            obsv = Observable.just(DeviceConnectionState.CONNECTING);
        } else {
            // A preferred device must be set, because its address is compared with the requested
            // one.
            VuseDevice oldPreferredVuse = mPreferredDeviceService.getPreferredDevice();
            final String oldMacAddress = oldPreferredVuse.getAddress();
            final String newMacAddress = device.getAddress();
            if (isConnected(device.getAddress())
                    && oldPreferredVuse.getAddress().equals(device.getAddress())) {
                //Currently connected to the same device
                Timber.tag(TAG).d("reconnect - The device is still connected");
                // The device is still connected, so the guard is cleared and CONNECTED is
                // re-announced for listeners holding a stale state.
                mConnecting.set(false);
                mVuseRepository.updateConnectState(newMacAddress, DeviceConnectionState.CONNECTED);
                mEventBus.onNext(
                        new ConnectionChangeEvent(newMacAddress, DeviceConnectionState.CONNECTED));
                obsv = Observable.just(DeviceConnectionState.CONNECTED);
            } else {
                //Need to disconnect from the old device and connect to the new device

                //Update pair status.
                mVuseRepository.updatePairStatus(newMacAddress, false);
                //Notify clients that there is a new preferred device and begin connecting
                mPreferredDeviceService.setPreferredVuse(device);
                // The pair flag was just cleared and stays false until ReconnectResultFunc sees
                // CONNECTED. Until then, isConnected reports false for this address.
                mVuseRepository.updateConnectState(newMacAddress, DeviceConnectionState.CONNECTING);
                mEventBus.onNext(
                        new ConnectionChangeEvent(newMacAddress, DeviceConnectionState.CONNECTING));

                // The old device is disconnected first only if it differs from the new one and is
                // still connected. IsDisconnectedFunc holds back the reconnection until
                // DISCONNECTED arrives.
                if (!oldMacAddress.equals(newMacAddress) && getConnectionState(oldMacAddress)
                        == DeviceConnectionState.CONNECTED) {
                    //Disconnect first
                    Timber.tag(TAG).d("reconnect - disconnecting from the old device");
                    obsv = disconnect(oldMacAddress).filter(new IsDisconnectedFunc(this)).take(1)
                            .concatMap(new ReconnectAfterDisconnectFunc(this, newMacAddress))
                            .timeout(TIMEOUT, TimeUnit.SECONDS).take(1)
                            .onErrorResumeNext(new ReconnectDisconnectErrorFunc(this, newMacAddress));
                } else {
                    //No old device was connected so connect directly to the new device
                    Timber.tag(TAG).d("reconnect - no device previously connected");
                    // The same ten-second limit applies. An error clears the guard and reports
                    // UNDEFINED for the new address.
                    obsv = startReconnection(newMacAddress).timeout(TIMEOUT, TimeUnit.SECONDS).take(1)
                            .onErrorResumeNext(new ReconnectErrorFunc(this, newMacAddress));
                }
            }
        }
        return obsv;
    }

    /**
     * Published on the event bus whenever a device's connection state changes.
     */
    public static class ConnectionChangeEvent {

        public final String address;
        public final DeviceConnectionState state;

        public ConnectionChangeEvent(String address, DeviceConnectionState state) {
            this.address = address;
            this.state = state;
        }
    }

    /**
     * Filled step by step by getDeviceData. A field stays null until its step runs.
     */
    public static class ConnectionData {
        public DeviceConnectionState connectionState = null;
        public DeviceState deviceState = null;
        public StatusData statusData = null;
        public String flavor = null;
        public String deviceType = null;
    }
}
