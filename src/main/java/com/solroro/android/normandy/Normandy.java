/*
 * Implements the BLE client and acts as its own BluetoothGattCallback. Each request method returns
 * an Observable over a shared subject and makes the GATT call only when subscribed, and the
 * matching callback later pushes an event into that subject. Open connections live in
 * gattConnections, keyed by device address; connect, disconnect, the read and write methods and
 * the callbacks all look up or change it. Subscription work runs on a single-thread scheduler, so
 * requests start one at a time in subscription order. Every subject is shared across devices and
 * operations, so subscribers see events for any device and must filter by address or UUID.
 */
package com.solroro.android.normandy;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.solroro.android.normandy.bluetooth.NBluetoothCharacteristic;
import com.solroro.android.normandy.bluetooth.NBluetoothDescriptor;
import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.bluetooth.NBluetoothService;
import com.solroro.android.normandy.event.BondEvent;
import com.solroro.android.normandy.event.BondState;
import com.solroro.android.normandy.event.CharacteristicEvent;
import com.solroro.android.normandy.event.ConnectionEvent;
import com.solroro.android.normandy.event.ConnectionStatus;
import com.solroro.android.normandy.event.DescriptorEvent;
import com.solroro.android.normandy.event.ServiceDiscoveryEvent;
import com.solroro.android.normandy.scan.KitKatScanObservable;
import com.solroro.android.normandy.scan.NScanner;
import com.solroro.android.normandy.scan.ScanObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import timber.log.Timber;

public class Normandy extends BluetoothGattCallback implements INormandy {
    final static String TAG = Normandy.class.getSimpleName();

    Context context;

    /**
     * Set when the descriptor write for the hard-coded characteristic in enableNotifications is
     * accepted. While it is true, a reconnect re-enables those notifications. A received
     * CONTROL_STATE_WRITE broadcast clears it.
     */
    boolean notifying;

    BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Maps a device address to its BluetoothGatt. Entries are added by connect and by successful
     * service discovery. They are removed by disconnect, by a refused reconnect, by status 133 and
     * by reset. The map is used both from scheduler actions and from GATT callbacks.
     */
    ConcurrentHashMap gattConnections;

    /**
     * Connection events for every device go through one stream. SerializedSubject lets callbacks
     * and subscription actions call onNext from different threads without overlapping.
     */
    SerializedSubject connectionSubject;
    SerializedSubject bondSubject;
    private SerializedSubject serviceDiscoverySubject;
    private SerializedSubject readSubject;
    private SerializedSubject writeSubject;
    private SerializedSubject characteristicChangeSubject;
    private SerializedSubject descriptorReadSubject;
    private SerializedSubject descriptorWriteSubject;

    private NScanner scanner;
    /**
     * Single-threaded, so the doOnSubscribe actions of all requests run one after another on the
     * same thread.
     */
    private Scheduler scheduler;

    /**
     * Normandy
     *
     * @param context the context
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Normandy(Context context) {
        Timber.tag(TAG).d("Normandy");
        // Subjects are created before initialize registers the receiver, because the receiver
        // pushes bond events into bondSubject as soon as a broadcast arrives.
        initSubjects();
        initialize(context);
        gattConnections = new ConcurrentHashMap();
        scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    /**
     * Create the characteristic event that will be broadcasted if a characteristic operation occurs
     *
     * @param gatt           gatt used in the connection
     * @param characteristic characteristic that was read/write/changed
     * @param status         the gatt op status
     * @return CharacteristicEvent
     */
    private CharacteristicEvent createCharacteristicEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Timber.tag(TAG).d("createEvent");
        // success is true only for GATT_SUCCESS. value is read from the characteristic at callback
        // time, so it holds whatever the stack last stored there.
        CharacteristicEvent event = new CharacteristicEvent();
        event.address = gatt.getDevice().getAddress();
        event.success = (status == BluetoothGatt.GATT_SUCCESS);
        event.uuid = characteristic.getUuid();
        event.value = characteristic.getValue();
        event.characteristic = new NBluetoothCharacteristic(characteristic);
        return event;
    }

    /**
     * Create the Descriptor Event
     *
     * @param gatt       gatt used in the connection
     * @param descriptor the Descriptor involved
     * @param status     the success of the descriptor operation
     * @return DescriptorEvent
     */
    private DescriptorEvent createDescriptorEvent(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Timber.tag(TAG).d("createDescriptorEvent");

        DescriptorEvent event = new DescriptorEvent();
        // The parent characteristic's UUID is included so subscribers to the shared descriptor
        // streams can tell which characteristic an event belongs to.
        event.characteristicUuid = descriptor.getCharacteristic().getUuid();
        event.descriptorUuid = descriptor.getUuid();
        event.success = (status == BluetoothGatt.GATT_SUCCESS);
        event.value = descriptor.getValue();
        event.address = gatt.getDevice().getAddress();
        event.descriptor = new NBluetoothDescriptor(descriptor);

        return event;
    }

    /**
     * Asynchronously write a Descriptor to a given BluetoothGatt
     *
     * @param device     the device to write the Descriptor to
     * @param descriptor the descriptor to write
     * @return the result of the write operation
     */
    private Observable writeDescriptor(NBluetoothDevice device, NBluetoothDescriptor descriptor) {
        // The request is issued in the action passed to doOnSubscribe, and the result arrives later through
        // onDescriptorWrite. This subject carries writes for every device and descriptor. If no
        // gatt is stored for the address, nothing is written and no event is emitted.
        return descriptorWriteSubject.asObservable().doOnSubscribe(() -> {
            BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(device.getAddress());
            if (gatt != null) {
                gatt.writeDescriptor(descriptor.gattDescriptor);
            }
        }).subscribeOn(scheduler);
    }

    /**
     * Find a bluetooth device
     *
     * @param deviceAddress the device to find
     * @return BluetoothDevice
     */
    private BluetoothDevice findBluetoothDevice(String deviceAddress) {
        // The device is looked up in three steps: the device of a stored gatt, then a bonded
        // device with the same address, then the adapter's remote device for that address.
        BluetoothDevice bluetoothDevice = null;

        BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(deviceAddress);
        if (gatt != null) {
            bluetoothDevice = gatt.getDevice();
        } else {
            // The loop does not stop at a match, so if several bonded entries match, the last one
            // is kept.
            for (BluetoothDevice currentDevice : bluetoothAdapter.getBondedDevices()) {
                if (currentDevice.getAddress()
                        .equals(deviceAddress)) {
                    bluetoothDevice = currentDevice;
                }
            }

            if (bluetoothDevice == null) {
                // getRemoteDevice covers devices that are not bonded and have no stored
                // connection.
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
            }
        }
        return bluetoothDevice;
    }

    /**
     * Builds the STATE_ERROR event that connect returns directly when the adapter is disabled.
     */
    private ConnectionEvent createErrorEvent(String address) {
        ConnectionEvent event = new ConnectionEvent();
        event.address = address;
        event.status = ConnectionStatus.STATE_ERROR;
        return event;
    }

    /**
     * Close all open BluetoothGatt connections
     */
    private void closeAllConnections() {
        // Removing entries during iteration does not throw here, because ConcurrentHashMap
        // iterators are weakly consistent.
        for (Map.Entry gattConnection : (Set<Map.Entry>) gattConnections.entrySet()) {
            gattConnections.remove(gattConnection.getKey());

            BluetoothGatt gatt = (BluetoothGatt) gattConnection.getValue();

            gatt.close();
        }
    }

    /**
     * Handles two actions. Bond-state changes become BondEvents on bondSubject, and the
     * CONTROL_STATE_WRITE action clears notifying, so later reconnects no longer re-enable
     * notifications.
     */
    private BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        Timber.tag(TAG).d("bond onReceive");

                        BondEvent event = new BondEvent();
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        NBluetoothDevice device = new NBluetoothDevice(bluetoothDevice);
                        event.address = device.getAddress();
                        // The bond state is taken from the NBluetoothDevice wrapper, not from a
                        // bond-state extra of the intent.
                        event.bondState = device.getBondState();

                        Timber.tag(TAG).d("bond - result: " + event.bondState);

                        bondSubject.onNext(event);

                        break;
                    }
                    case "CONTROL_STATE_WRITE":
                        notifying = false;
                        break;
                }
            }
        }
    };

    /**
     * Register for control state notifications
     */
    private void registerControlReceiver() {
        // Registers controlReceiver for CONTROL_STATE_WRITE, in addition to the bond-state
        // registration made in initialize. enableNotifications calls this each time its hard-coded
        // descriptor write is accepted.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CONTROL_STATE_WRITE");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        context.registerReceiver(controlReceiver, intentFilter);
    }

    @Override
    public NBluetoothDevice getDevice(String deviceAddress) {
        // device.gatt is null when no connection is stored for the address, but
        // findBluetoothDevice still supplies a device for it.
        NBluetoothDevice device = new NBluetoothDevice(findBluetoothDevice(deviceAddress));
        device.gatt = (BluetoothGatt) gattConnections.get(deviceAddress);
        return device;
    }

    @Override
    public Observable startScan(long duration) {
        Timber.tag(TAG).d("getScanObservable");

        // Lollipop and later use the BluetoothLeScanner-based scanner, and older versions use the
        // adapter-based one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanner = ScanObservable.create(
                    bluetoothAdapter.getBluetoothLeScanner(),
                    duration);
        } else {
            scanner = KitKatScanObservable.create(bluetoothAdapter, duration);
        }

        // Each call replaces the stored scanner, so stopScan stops only the most recently started
        // scan.
        return Observable.create(scanner)
                .subscribeOn(scheduler);
    }

    @Override
    public void stopScan() {
        if (scanner != null) {
            scanner.stop();
        }
    }

    /**
     * Caches the Bluetooth manager and adapter and registers controlReceiver for bond-state
     * broadcasts. reset calls this again after closing all connections.
     */
    public void initialize(Context context) {
        Timber.tag(TAG).d("initialize");
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(controlReceiver, intentFilter);
    }

    @Override
    public Observable connect(NBluetoothDevice device) {
        Timber.tag(TAG).d("connect");

        Observable observable;

        // When the adapter is off, no connection is attempted and a single error event is returned
        // instead of the shared stream.
        if (bluetoothAdapter.isEnabled()) {
            // Subscribing starts the attempt. The outcome arrives later through
            // onConnectionStateChange and, on a first connection, onServicesDiscovered.
            observable = getConnectionObservable()
                    .doOnSubscribe(() -> {
                        BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(device.getAddress());
                        boolean reconnected = false;
                        if (gatt != null) {
                            // A stored gatt is reused first. If the stack refuses connect(), the
                            // gatt is closed and dropped, so a fresh one is created below.
                            reconnected = gatt.connect();
                            if (!reconnected) {
                                gatt.close();
                                gattConnections.remove(device.getAddress());
                                gatt = null;
                            }
                        }

                        if (gatt == null) {
                            BluetoothDevice bluetoothDevice = findBluetoothDevice(device.getAddress());
                            // autoConnect is true, so the stack connects whenever the device
                            // becomes available. This object receives all callbacks for the new
                            // gatt.
                            gatt = bluetoothDevice.connectGatt(context, true, this);
                            // The gatt is stored at once, so disconnect and a later connect can
                            // find it before services are discovered.
                            gattConnections.put(bluetoothDevice.getAddress(), gatt);
                        }
                    })
                    .subscribeOn(scheduler);
        } else {
            Timber.tag(TAG).w("connect - bluetooth off returning connection error event");
            observable = Observable.just(createErrorEvent(device.getAddress()));
        }
        return observable;
    }

    @Override
    public Observable disconnect(NBluetoothDevice device) {
        Timber.tag(TAG).d("disconnect");
        return connectionSubject.asObservable()
                .doOnSubscribe(() -> {
                    String deviceAddress = device.getAddress();
                    BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(deviceAddress);

                    // The entry is removed before disconnecting. onConnectionStateChange then
                    // finds no stored gatt and closes it when the disconnected state arrives.
                    gattConnections.remove(deviceAddress);

                    if (gatt != null) {
                        gatt.disconnect();
                    } else {
                        Timber.tag(TAG).w("Gatt not found, can't disconnect");

                        // With no stored gatt, a disconnected event is emitted here so subscribers
                        // still receive a result.
                        ConnectionEvent connectionEvent = new ConnectionEvent();
                        connectionEvent.address = deviceAddress;
                        connectionEvent.status = ConnectionStatus.STATE_DISCONNECTED;
                        connectionSubject.onNext(connectionEvent);
                    }
                })
                .subscribeOn(scheduler);
    }

    @Override
    public Observable enableNotifications(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID) {
        // Unlike the other requests, the lookups and setCharacteristicNotification run at once on
        // the calling thread. A missing gatt, service or characteristic, a refused
        // setCharacteristicNotification, or a rejected direct descriptor write all fall through to
        // a single false.
        BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(device.getAddress());
        if (gatt != null) {
            BluetoothGattService service = gatt.getService(serviceUUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                if (characteristic != null) {
                    if (gatt.setCharacteristicNotification(characteristic, true)) {
                        // setCharacteristicNotification only enables delivery on this side. The
                        // descriptor below must also be written with ENABLE_NOTIFICATION_VALUE.
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                        // For any characteristic other than the hard-coded one, the write goes
                        // through writeDescriptor. Each descriptor write event on the shared
                        // subject, from any device, is mapped to its success flag.
                        if(!characteristicUUID.toString().equalsIgnoreCase("00001521-1212-efde-1520-785FEABCD123")) {
                            return writeDescriptor(device, new NBluetoothDescriptor(descriptor)).concatMap(new Func1() {
                                @Override
                                public Observable call(Object o) {
                                    DescriptorEvent descriptorEvent = (DescriptorEvent) o;
                                    return Observable.just(descriptorEvent.success);
                                }
                            });
                        }else{
                            // For the hard-coded characteristic, the descriptor is written
                            // directly here. The result reports only whether the stack accepted
                            // the request, not the later onDescriptorWrite status.
                            boolean status = gatt.writeDescriptor(descriptor);
                            Timber.tag(TAG).d("Write descriptor is success - " + (status ? "YES":"NO"));
                             if(status) {
                                // With notifying set, onConnectionStateChange re-enables these
                                // notifications after a reconnect.
                                notifying = true;

                                registerControlReceiver();

                                try {
                                    // Blocks the calling thread for one second before true is
                                    // returned.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    System.out.println("Thread interrupted !" + e);
                                }
                                return Observable.just(status);
                            }
                        }
                    }
                }
            }
        }

        Timber.tag(TAG).d("Unable to register for notifications");
        return Observable.just(false);
    }

    @Override
    public Observable readCharacteristic(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID) {
        // The read is issued on subscription, and its result arrives on readSubject through
        // onCharacteristicRead. If the gatt, service or characteristic is missing, nothing is
        // requested and no event follows.
        return readSubject.asObservable()
                .doOnSubscribe(() -> {
                    BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(device.getAddress());

                    if (gatt != null) {
                        BluetoothGattService service = gatt.getService(serviceUUID);
                        if (service != null) {
                            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                            if (characteristic != null) {
                                gatt.readCharacteristic(characteristic);
                            }
                        }
                    }

                })
                .subscribeOn(scheduler);
    }

    @Override
    public Observable writeCharacteristic(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // Built like readCharacteristic: the result arrives through onCharacteristicWrite on
        // writeSubject, which is shared by all devices and characteristics.
        return writeSubject.asObservable()
                .doOnSubscribe(() -> {
                    BluetoothGatt gatt = (BluetoothGatt) gattConnections.get(device.getAddress());

                    if (gatt != null) {
                        BluetoothGattService service = gatt.getService(serviceUUID);
                        if (service != null) {
                            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                            if (characteristic != null) {
                                // The value is stored on the characteristic object first, because
                                // writeCharacteristic sends the stored value. As with reads, a
                                // missing gatt, service or characteristic means no request and no
                                // event.
                                characteristic.setValue(value);
                                gatt.writeCharacteristic(characteristic);
                            }
                        }
                    }
                })
                .subscribeOn(scheduler);
    }

    @Override
    public void reset() {
        Timber.tag(TAG).d("reset");
        // Closing first empties gattConnections. initialize then refreshes the manager and adapter
        // and registers the receiver again. Subjects and the scheduler are kept, so existing
        // subscribers stay attached.
        closeAllConnections();
        initialize(context);
    }

    @Override
    public ConnectionStatus getConnectionStatus(NBluetoothDevice device) {
        // Defaults to disconnected, which is also the answer whenever the adapter is off.
        ConnectionStatus status = ConnectionStatus.STATE_DISCONNECTED;

        if (bluetoothAdapter.isEnabled()) {
            // The state comes from BluetoothManager for the GATT profile, so it reflects the
            // system's view, not the events this class has emitted.
            int state = bluetoothManager.getConnectionState(device.bluetoothDevice, BluetoothProfile.GATT);
            switch (state) {
                case BluetoothProfile.STATE_CONNECTED:
                    status = ConnectionStatus.STATE_CONNECTED;
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    status = ConnectionStatus.STATE_CONNECTING;
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                    status = ConnectionStatus.STATE_DISCONNECTING;
                    break;
                // STATE_DISCONNECTED and any unlisted value keep the default.
                case BluetoothProfile.STATE_DISCONNECTED:
                default:
            }
        }

        return status;
    }

    @Override
    public Observable getConnectionObservable() {
        Timber.tag(TAG).d("getConnectionObservable");
        // Backed by a PublishSubject, so a subscriber gets only events emitted after it
        // subscribes.
        return connectionSubject.asObservable();
    }

    @Override
    public Observable getCharacteristicUpdateObservable() {
        Timber.tag(TAG).d("getCharacteristicUpdateObservable");
        // Carries events from onCharacteristicChanged for all devices and characteristics.
        return characteristicChangeSubject.asObservable();
    }

    @Override
    public Observable bond(NBluetoothDevice device) {
        Timber.tag(TAG).d("bond");

        return bondSubject.asObservable()
                .doOnSubscribe(() -> {
                    // If createBond is refused, a BOND_NONE event is emitted here so subscribers
                    // get a result. Otherwise results come from controlReceiver's bond-state
                    // broadcasts.
                    if (!device.createBond()) {
                        Timber.tag(TAG).e("Bonding failed to device: " + device.getAddress());
                        BondEvent bondEvent = new BondEvent();
                        bondEvent.address = device.getAddress();
                        bondEvent.bondState = BondState.BOND_NONE;
                        bondSubject.onNext(bondEvent);
                    }
                })
                .subscribeOn(scheduler);
    }

    public void initSubjects() {
        // Each PublishSubject is wrapped in SerializedSubject so onNext can be called from several
        // threads. Calling this again replaces the subjects, and observables handed out earlier
        // stay tied to the old ones.
        connectionSubject = new SerializedSubject(PublishSubject.create());

        bondSubject = new SerializedSubject(PublishSubject.create());

        serviceDiscoverySubject = new SerializedSubject(PublishSubject.create());

        readSubject = new SerializedSubject(PublishSubject.create());

        writeSubject = new SerializedSubject(PublishSubject.create());

        characteristicChangeSubject = new SerializedSubject(PublishSubject.create());

        descriptorReadSubject = new SerializedSubject(PublishSubject.create());

        descriptorWriteSubject = new SerializedSubject(PublishSubject.create());
    }

    /**
     * Callbacks for BluetoothGatt class
     */

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
       // For the hard-coded characteristic, an event is forwarded, and an ordered broadcast sent,
       // only when the first byte of the value is zero. Any other characteristic is always
       // forwarded.
       if(characteristic.getUuid().toString().equalsIgnoreCase("00001521-1212-efde-1520-785FEABCD123")) {

            byte[] data = characteristic.getValue();
            if(data[0] == 0) {

                Timber.tag(TAG).d("Robin==onCharacteristicChanged: " + characteristic.getUuid().toString() + "-->" + data[0]);
                // Notifications carry no status, so GATT_SUCCESS is passed to mark the event
                // successful.
                CharacteristicEvent event = createCharacteristicEvent(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
                characteristicChangeSubject.onNext(event);
                context.sendOrderedBroadcast(new Intent("VUSE_CONTROLSTATE"),null);
            }
        }else {
           CharacteristicEvent event = createCharacteristicEvent(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
           characteristicChangeSubject.onNext(event);
       }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // Failed reads are also emitted, with success false.
        CharacteristicEvent event = createCharacteristicEvent(gatt, characteristic, status);
        readSubject.onNext(event);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        Timber.tag(TAG).d("onCharacteristicWrite");
        // Failed writes are also emitted, with success false. The value is whatever the
        // characteristic holds when the callback runs.
        CharacteristicEvent event = createCharacteristicEvent(gatt, characteristic, status);
        writeSubject.onNext(event);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        Timber.tag(TAG).d("onConnectionStateChange");

        BluetoothDevice device = gatt.getDevice();
        String deviceAddress = gatt.getDevice()
                .getAddress();

        Timber.tag(TAG).d("Address: " + deviceAddress + " Status: " + status + " newState:" + newState);


        // Each branch below sets the status and usually emits the event. The exception is a first
        // connection with no cached services, which emits nothing here and leaves the connected
        // event to onServicesDiscovered.
        ConnectionEvent connectionEvent = new ConnectionEvent();
        connectionEvent.address = deviceAddress;

        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
            Timber.tag(TAG).i("Gatt connected to device " + deviceAddress);
            connectionEvent.status = ConnectionStatus.STATE_CONNECTED;
            if (gatt.getServices().size() < 1) {
                // The gatt only caches the services once, and presumably has never discovered services,
                // so most likely this is the initial call. Find out all services hosted by the device.
                Timber.tag(TAG).i("Gatt discovering services for " + deviceAddress);
                gatt.discoverServices();
            } else {
                // We have been connected before, just notify connection success:
                Timber.tag(TAG).i("Gatt reconnected to " + deviceAddress);
                connectionSubject.onNext(connectionEvent);
                context.sendBroadcast(new Intent("VUSE_CONNECTION").putExtra("conn", 1));
                // notifying survives a disconnect, so a reconnect re-enables the hard-coded
                // notifications. That branch of enableNotifications writes the descriptor
                // directly, so ignoring the returned observable still takes effect.
                if(notifying) {
                    enableNotifications(new NBluetoothDevice(device), UUID.fromString("00001520-1212-EFDE-1520-785FEABCD123"), UUID.fromString("00001521-1212-efde-1520-785FEABCD123"));
                    context.sendOrderedBroadcast(new Intent("VUSE_CONTROLSTATE"), null);
                }
            }
        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            Timber.tag(TAG).i("Disconnected from gatt server " + deviceAddress + ", newState: " + newState);
            connectionEvent.status = ConnectionStatus.STATE_DISCONNECTED;
            //Only close the connection if it is no longer kept in the list
            if (!gattConnections.containsKey(device.getAddress())) {
                Timber.tag(TAG).w("Closing gatt");
                gatt.close();
            }
            connectionSubject.onNext(connectionEvent);
            context.sendBroadcast(new Intent("VUSE_CONNECTION").putExtra("conn", 0));
        } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTING) {
            Timber.tag(TAG).i("Connecting to device " + deviceAddress);
            connectionEvent.status = ConnectionStatus.STATE_CONNECTING;
            connectionSubject.onNext(connectionEvent);
        } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_DISCONNECTING) {
            Timber.tag(TAG).i("Gatt disconnecting from device " + deviceAddress);
            connectionEvent.status = ConnectionStatus.STATE_DISCONNECTING;
            connectionSubject.onNext(connectionEvent);
        } else if (status == 133) {
            gatt.close();
            gattConnections.remove(deviceAddress);
            connectionEvent.status = ConnectionStatus.STATE_ERROR;
            connectionSubject.onNext(connectionEvent);
        } else {
            // Any other combination ends here as an error, for example connected with a failure
            // status. The gatt stays stored.
            Timber.tag(TAG).e("Connection State Error Address: " + deviceAddress + " Status: " + status + " newState:" + newState);
            connectionEvent.status = ConnectionStatus.STATE_ERROR;
            connectionSubject.onNext(connectionEvent);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);

        Timber.tag(TAG).d("onDescriptorRead");

        DescriptorEvent event = createDescriptorEvent(gatt, descriptor, status);
        descriptorReadSubject.onNext(event);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        Timber.tag(TAG).d("onDescriptorWrite");

        DescriptorEvent event = createDescriptorEvent(gatt, descriptor, status);

        // writeDescriptor subscribers receive this event. The direct write in enableNotifications
        // also arrives here.
        descriptorWriteSubject.onNext(event);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        Timber.tag(TAG).d("onServicesDiscovered");
        ServiceDiscoveryEvent event = new ServiceDiscoveryEvent();

        ConnectionEvent connectionEvent = new ConnectionEvent();
        connectionEvent.address = gatt.getDevice()
                .getAddress();

        // Only successful discovery stores the gatt and reports connected. On failure the event is
        // an error, and any existing entry is left unchanged.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            event.success = true;

            List<NBluetoothService> services = new ArrayList<>();
            for (BluetoothGattService service : gatt.getServices()) {
                services.add(new NBluetoothService(service));
            }
            event.services = services;

            connectionEvent.status = ConnectionStatus.STATE_CONNECTED;
            // The gatt is stored again so the map holds it even if the entry was removed after
            // connect.
            gattConnections.put(gatt.getDevice()
                    .getAddress(), gatt);
        } else {
            connectionEvent.status = ConnectionStatus.STATE_ERROR;
            event.success = false;
        }

        // The discovery event is emitted before the connection event. The broadcast extra is 1 on
        // success and 0 on failure.
        serviceDiscoverySubject.onNext(event);
        connectionSubject.onNext(connectionEvent);
        context.sendBroadcast(new Intent("VUSE_CONNECTION").putExtra("conn", event.success ? 1 : 0));
    }
}
