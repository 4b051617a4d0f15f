/*
 * Turns device events from the Notifier into Android notifications, and remembers which alerts
 * were already shown so that repeats are suppressed. It keeps that memory in SharedPreferences,
 * mirrored by AtomicBoolean flags. The constructor loads the flags and re-arms them when the
 * preferred device's address differs from the stored one. subscribe attaches one callback per
 * event stream on the computation scheduler. Each callback builds a notification through
 * buildNotification, posts it under one of three IDs, and may set or clear flags, so the callbacks
 * share flag state across threads.
 */
package com.solroro.vuse.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.NotificationCompat;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.notification.NotificationData;
import com.solroro.vuse.domain.notification.Notifier;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotificationHandler {

    public static final String SHOW_LEVELS_ACTION = "SHOW_LEVELS_ACTION";
    public static final int SHOW_LEVELS_REQUEST_CODE = 12345;

    NotificationManager mNotificationManager;
    Context mContext;
    /**
     * Each flag is true while its alert may still be shown. They are AtomicBooleans because Rx
     * callbacks on computation threads read and write them, while the constructor sets them on the
     * caller's thread.
     */
    AtomicBoolean mShowBatteryChargingNotifications;
    AtomicBoolean mShowLowBatteryNotifications;
    AtomicBoolean mShowLowCartridgeNotifications;
    AtomicBoolean mShowEmptyCartridgeNotifications;
    AtomicBoolean mShowDisconnectedCartridgeNotifications;
    PreferredDeviceService mPreferredDeviceService;

    private SharedPreferences mSharedPreferences;
    private Notifier mNotifier;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private VuseRepository mRepository;

    /**
     * Preference keys under which each cartridge and low-battery flag outlives the process;
     * BATTERY_CHARGING_FLAG plays the same role for the charging alert.
     */
    private static final String DISCONNECTED_CARTRIDGE_PREF_KEY = "DISCONNECTED_CARTRIDGE_PREF_KEY";
    private static final String EMPTY_CARTRIDGE_PREF_KEY = "EMPTY_CARTRIDGE_PREF_KEY";
    private static final String LOW_CARTRIDGE_PREF_KEY = "LOW_CARTRIDGE_PREF_KEY";
    private static final String LOW_BATTERY_PREF_KEY = "LOW_BATTERY_PREF_KEY";
    private static final String CURRENT_DEVICE_ADDRESS_PREF_KEY = "CURRENT_DEVICE_ADDRESS_PREF_KEY";
    private static final String BATTERY_CHARGING_FLAG = "BATTERY_CHARGING";

    /**
     * Names the cartridge alert just posted; NONE stands for a normal cartridge or a device change
     * and re-arms every cartridge alert.
     */
    enum CartridgeNotificationType {
        LOW, EMPTY, DISCONNECTED, NONE
    }

    /**
     * Every alert goes through here, so all share the same icon, high priority and the tap intent
     * from getPendingIntent; the title is a device name and the text a localized message.
     */
    final Notification buildNotification(Context context, String title, String text) {
        return new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_flame)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(getPendingIntent(context))
                .build();
    }

    /**
     * IDs decide which alerts replace each other: notify with an ID already showing overwrites it,
     * and cancel(ID) removes whichever alert holds it, so charge, low and empty battery alerts
     * share one slot.
     */
    private static final int BATTERY_CHARGE_ID = 1;
    private static final int BATTERY_HEALTH_ID = 2;
    private static final int CARTRIDGE_ID = 3;

    public NotificationHandler(Notifier notifier, NotificationManager notificationManager,
                               Context context, VuseRepository repository, PreferredDeviceService service,
                               SharedPreferences preferences) {
        mNotifier = notifier;
        mNotificationManager = notificationManager;
        mContext = context;
        mRepository = repository;
        mPreferredDeviceService = service;
        mSharedPreferences = preferences;
        // initFlags must run first, because clearFlagsIfDeviceChanged calls setters that use the
        // AtomicBoolean fields, which stay null until initFlags creates them.
        initFlags();
        clearFlagsIfDeviceChanged();
    }

    // Re-enables all notifications when a different device than last time is preferred.
    private void clearFlagsIfDeviceChanged() {
        // The new address is stored here before the result is used, so only the first handler
        // built after a device switch sees the change; a null address never equals the stored
        // string and counts as new.
        boolean isNewlyPairedDevice = !setAndCompareCurrentDeviceAddress(mPreferredDeviceService.getPreferredDevice().getAddress());
        if (isNewlyPairedDevice) {
            setBatteryFlag(true);
            setBatteryChargeFlag(true);
            updateCartridgeFlags(CartridgeNotificationType.NONE);
        }
    }

    /**
     * Looks the title up in the repository by the event's address, so the alert names the device
     * that raised it, unlike the charging alert, which names the preferred device.
     */
    final String getDeviceName(NotificationData data) {
        return mRepository.get(data.getAddress()).getFriendlyName();
    }

    public static PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(SHOW_LEVELS_ACTION);
        // brings back the running MainActivity, whose Mortar scope a second one would share
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code with FLAG_UPDATE_CURRENT makes every call return the same
        // PendingIntent, updated in place, rather than one per notification.
        return PendingIntent.getActivity(
                context,
                SHOW_LEVELS_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void initFlags() {
        // Missing keys default to true, so with nothing stored every alert starts armed.
        boolean batteryCharging = mSharedPreferences.getBoolean(BATTERY_CHARGING_FLAG, true);
        boolean lowBattery = mSharedPreferences.getBoolean(LOW_BATTERY_PREF_KEY, true);

        boolean lowCartridge = mSharedPreferences.getBoolean(LOW_CARTRIDGE_PREF_KEY, true);
        boolean emptyCartridge = mSharedPreferences.getBoolean(EMPTY_CARTRIDGE_PREF_KEY, true);
        boolean disconnectedCartridge = mSharedPreferences.getBoolean(DISCONNECTED_CARTRIDGE_PREF_KEY, true);

        mShowBatteryChargingNotifications = new AtomicBoolean(batteryCharging);
        mShowLowBatteryNotifications = new AtomicBoolean(lowBattery);
        mShowLowCartridgeNotifications = new AtomicBoolean(lowCartridge);
        mShowEmptyCartridgeNotifications = new AtomicBoolean(emptyCartridge);
        mShowDisconnectedCartridgeNotifications = new AtomicBoolean(disconnectedCartridge);
    }

    // Stores the given address and reports whether it matches the previously stored one.
    private boolean setAndCompareCurrentDeviceAddress(String currentDeviceAddress) {
        String deviceAddressOnStorage;
        deviceAddressOnStorage = mSharedPreferences.getString(CURRENT_DEVICE_ADDRESS_PREF_KEY, "");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read already sees the new address.
        mSharedPreferences.edit().putString(CURRENT_DEVICE_ADDRESS_PREF_KEY, currentDeviceAddress).apply();
        return deviceAddressOnStorage.equals(currentDeviceAddress);
    }

    /**
     * Persists the flag and updates its AtomicBoolean, so running callbacks see the choice now and
     * initFlags reloads it after a restart.
     */
    final void setBatteryChargeFlag(Boolean showNotification) {
        mSharedPreferences.edit().putBoolean(BATTERY_CHARGING_FLAG, showNotification).apply();
        mShowBatteryChargingNotifications.set(showNotification);
    }

    final void setBatteryFlag(Boolean showNotification) {
        mSharedPreferences.edit().putBoolean(LOW_BATTERY_PREF_KEY, showNotification).apply();
        mShowLowBatteryNotifications.set(showNotification);
    }

    /**
     * All three keys go through one editor so they are stored together, then the flags are
     * mirrored.
     */
    private void setCartridgeFlags(Boolean lowCartridge, Boolean emptyCartridge, Boolean disconnectedCartridge) {
        mSharedPreferences.edit()
                .putBoolean(LOW_CARTRIDGE_PREF_KEY, lowCartridge)
                .putBoolean(EMPTY_CARTRIDGE_PREF_KEY, emptyCartridge)
                .putBoolean(DISCONNECTED_CARTRIDGE_PREF_KEY, disconnectedCartridge)
                .apply();
        mShowLowCartridgeNotifications.set(lowCartridge);
        mShowEmptyCartridgeNotifications.set(emptyCartridge);
        mShowDisconnectedCartridgeNotifications.set(disconnectedCartridge);
    }

    // Only the low cartridge notification is suppressed after it has been shown once.
    final void updateCartridgeFlags(CartridgeNotificationType cartridgeStatus) {
        // Example: a low reading posts an alert and sets (false, true, true); a second low reading
        // is skipped; an empty reading posts and resets to (true, true, true), so a later low
        // reading alerts again.
        switch (cartridgeStatus) {
            case LOW:
                setCartridgeFlags(false, true, true);
                break;
            case EMPTY:
                setCartridgeFlags(true, true, true);
                break;
            case DISCONNECTED:
                setCartridgeFlags(true, true, true);
                break;
            default:
                setCartridgeFlags(true, true, true);
                break;
        }
    }

    /**
     * Removes every notification this app has showing but leaves the flags, so suppressed alerts
     * stay suppressed.
     */
    public void clear() {
        mNotificationManager.cancelAll();
    }

    public void subscribe() {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so a
        // fresh one is needed. Tearing down the old one first means a second subscribe replaces
        // the callbacks instead of doubling every alert.
        if(!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }

        mSubscriptions = new CompositeSubscription();
        Subscription subscription;

        subscription = mNotifier.onBatteryCharging()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<DeviceState>() {
            @Override
            public void call(DeviceState deviceState) {
                // Shown once, then suppressed; within this class only clearFlagsIfDeviceChanged
                // sets this flag back to true.
                if (mShowBatteryChargingNotifications.get()) {
                    Notification notification = buildNotification(mContext,
                            mPreferredDeviceService.getPreferredDevice().getFriendlyName(),
                            mContext.getString(R.string.notification_battery_charging));
                    mNotificationManager.notify(BATTERY_CHARGE_ID, notification);
                    setBatteryChargeFlag(false);
                }
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onBatteryNormal()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // Cancelling ID 1 removes a charging, low or empty battery alert alike, and the
                // low-battery alert is re-armed for the next drop.
                mNotificationManager.cancel(BATTERY_CHARGE_ID);
                setBatteryFlag(true);
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onBatteryLow()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // Gated like the charging alert, but re-armed by every normal-battery event.
                if (mShowLowBatteryNotifications.get()) {
                    Notification notification = buildNotification(mContext,
                            getDeviceName(notificationData),
                            mContext.getString(R.string.notification_battery_low));
                    mNotificationManager.notify(BATTERY_CHARGE_ID, notification);
                    setBatteryFlag(false);
                }
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onBatteryEmpty()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // No flag gates this, so every empty event reposts and replaces whatever holds ID
                // 1.
                Notification notification = buildNotification(mContext,
                        getDeviceName(notificationData),
                        mContext.getString(R.string.notification_battery_empty));
                mNotificationManager.notify(BATTERY_CHARGE_ID, notification);
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onBatteryHealthLow()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // Health alerts are never suppressed; the two kinds replace each other under
                // BATTERY_HEALTH_ID and nothing here cancels them.
                Notification notification = buildNotification(mContext,
                        getDeviceName(notificationData),
                        mContext.getString(R.string.notification_battery_not_working));
                mNotificationManager.notify(BATTERY_HEALTH_ID, notification);
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onBatteryHealthEmpty()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                Notification notification = buildNotification(mContext,
                        getDeviceName(notificationData),
                        mContext.getString(R.string.notification_battery_disconnected));
                mNotificationManager.notify(BATTERY_HEALTH_ID, notification);
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onCartridgeNormal()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // Clears any cartridge alert and re-arms all three cartridge flags.
                mNotificationManager.cancel(CARTRIDGE_ID);
                updateCartridgeFlags(CartridgeNotificationType.NONE);
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onCartridgeLow()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                if (mShowLowCartridgeNotifications.get()) {
                    Notification notification = buildNotification(mContext,
                            getDeviceName(notificationData),
                            mContext.getString(R.string.notification_cartridge_low));
                    mNotificationManager.notify(CARTRIDGE_ID, notification);
                    updateCartridgeFlags(CartridgeNotificationType.LOW);
                }
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onCartridgeEmpty()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                // Posting an empty or disconnected alert sets all cartridge flags back to true, so
                // these alerts repeat on every event and also re-arm the low alert.
                if (mShowEmptyCartridgeNotifications.get()) {
                    Notification notification = buildNotification(mContext,
                            getDeviceName(notificationData),
                            mContext.getString(R.string.notification_cartridge_empty));
                    mNotificationManager.notify(CARTRIDGE_ID, notification);
                    updateCartridgeFlags(CartridgeNotificationType.EMPTY);
                }
            }
        });
        mSubscriptions.add(subscription);

        subscription = mNotifier.onCartridgeError()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<NotificationData>() {
            @Override
            public void call(NotificationData notificationData) {
                if (mShowDisconnectedCartridgeNotifications.get()) {
                    Notification notification = buildNotification(mContext,
                            getDeviceName(notificationData),
                            mContext.getString(R.string.notification_cartridge_disconnected));
                    mNotificationManager.notify(CARTRIDGE_ID, notification);
                    updateCartridgeFlags(CartridgeNotificationType.DISCONNECTED);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * Stops every callback while leaving shown notifications in place; subscribe may be called
     * again afterwards because it builds a new composite.
     */
    public void unsubscribe() {
        mSubscriptions.unsubscribe();
    }
}
