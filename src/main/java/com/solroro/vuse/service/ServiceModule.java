/*
 * Declares how the app's device, storage and service objects are created and wired. Each @Provides
 * @Singleton method builds one object from the dependencies named in its parameters, and
 * ServiceModule$$ModuleAdapter registers one adapter per method, so the graph calls it once and
 * reuses the result. VuseDeviceApi sits in the middle: it is built from INormandy and
 * BluetoothManager, which both come from the Application, and nine other bindings depend on it.
 * Application itself is not provided here, so the module is marked incomplete and depends on
 * another module for it.
 */
package com.solroro.vuse.service;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ContentProviderClient;
import android.content.Context;

import com.solroro.android.normandy.INormandy;
import com.solroro.android.normandy.Normandy;
import com.solroro.vuse.domain.data.PuffDataRepository;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.data.VuseRepositoryImpl;
import com.solroro.vuse.domain.data.db.PuffDataRepositoryImpl;
import com.solroro.vuse.domain.data.db.VuseDatabase;
import com.solroro.vuse.domain.data.db.VuseDatabaseImpl;
import com.solroro.vuse.domain.data.db.VuseProvider;
import com.solroro.vuse.domain.notification.Notifier;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.DeviceStateChangedReceiver;
import com.solroro.vuse.domain.services.DeviceStateChangedReceiverImpl;
import com.solroro.vuse.domain.services.FlavorStringChangedReceiver;
import com.solroro.vuse.domain.services.FullUpdateService;
import com.solroro.vuse.domain.services.HockeyService;
import com.solroro.vuse.domain.services.LockService;
import com.solroro.vuse.domain.services.LockServiceImpl;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.PreferredDeviceServiceImpl;
import com.solroro.vuse.domain.services.ScanService;
import com.solroro.vuse.domain.services.StealthModeService;
import com.solroro.vuse.domain.services.StealthModeServiceImpl;
import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.domain.services.VuseIdentifyServiceImpl;
import com.solroro.vuse.domain.services.VuseScanServiceImpl;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.VuseDeviceApiImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false allows depending on Application, which no method here provides; library = true
 * tolerates bindings nothing requests; injects lists VuseProvider as an entry point for member
 * injection.
 */
@Module(complete = false, library = true, injects = VuseProvider.class)
public class ServiceModule {

    @Provides
    @Singleton
    VuseIdentifyService providesIdentifyService(VuseDeviceApi client) {
        return new VuseIdentifyServiceImpl(client);
    }

    @Provides
    @Singleton
    VuseDatabase providesVuseDatabase(Application context) {
        return new VuseDatabaseImpl(context);
    }

    @Provides
    @Singleton
    BluetoothManager providesBluetoothManager(Application context) {
        // getSystemService returns Object, hence the cast; a null result passes through unchanged.
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Provides
    @Singleton
    INormandy provideNormandy(Application context) {
        // Normandy receives the application context, which lives as long as the process.
        return new Normandy(context.getApplicationContext());
    }

    @Provides
    @Singleton
    VuseDeviceApi provideVuseDeviceApi(INormandy normandy, BluetoothManager bluetoothManager) {
        return new VuseDeviceApiImpl(normandy);
    }

    @Provides
    @Singleton
    ScanService provideScanService(VuseDeviceApi api) {
        return new VuseScanServiceImpl(api);
    }

    /**
     * The cast holds only if the provider under "com.solroro.vuse.provider" runs in this process and
     * is a VuseProvider. getLocalContentProvider returns null for a provider hosted in another
     * process.
     */
    @Provides
    @Singleton
    VuseRepository provideRepository(Application app) {
        // Acquiring a client by authority and then taking its local provider gives direct access
        // to the provider object, instead of going through resolver queries.
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient("com.solroro.vuse.provider");
        VuseProvider provider = (VuseProvider) client.getLocalContentProvider();
        // This release balances the acquire above; the provider object obtained before it is the
        // one the repository keeps.
        client.release();
        return new VuseRepositoryImpl(provider);
    }

    @Provides
    @Singleton
    PuffDataRepository providePuffDataRepo(Application app) {
        // Same lookup as provideRepository, so both repositories wrap the provider registered
        // under that one authority.
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient("com.solroro.vuse.provider");
        VuseProvider provider = (VuseProvider) client.getLocalContentProvider();
        client.release();
        return new PuffDataRepositoryImpl(provider);
    }

    @Provides
    @Singleton
    FullUpdateService provideFullUpdateService(PreferredDeviceService deviceService, VuseDeviceApi api, PuffDataRepository puffDataRepository) {
        return new FullUpdateService(deviceService, api, puffDataRepository);
    }

    @Provides
    @Singleton
    BluetoothStateReceiver provideBtStateReceiver(BluetoothManager manager) {
        return new BluetoothStateReceiver(manager);
    }

    @Provides
    @Singleton
    PreferredDeviceService providePreferredDeviceService(VuseRepository repository) {
        return new PreferredDeviceServiceImpl(repository);
    }

    @Provides
    @Singleton
    ConnectionService provideConnectionService(VuseDeviceApi api, PreferredDeviceService deviceService, VuseRepository repository, PuffDataRepository puffDataRepository) {
        return new ConnectionService(api, deviceService, repository, puffDataRepository);
    }

    @Provides
    @Singleton
    LockService provideLockService(VuseRepository repository, VuseDeviceApi api) {
        // The arguments are swapped relative to the parameters: the constructor takes the api
        // first, while the method takes the repository first.
        return new LockServiceImpl(api, repository);
    }

    @Provides
    @Singleton
    StealthModeService provideStealthService(VuseRepository repository, VuseDeviceApi api) {
        // Unlike the lock service, the repository stays first when passed on.
        return new StealthModeServiceImpl(repository, api);
    }

    @Provides
    @Singleton
    DeviceStateChangedReceiver providePushReceiver(VuseDeviceApi api, VuseRepository repository) {
        // The push and flavor receivers take the same (api, repository) pair in the same order.
        return new DeviceStateChangedReceiverImpl(api, repository);
    }

    @Provides
    @Singleton
    FlavorStringChangedReceiver provideFlavorReceiver(VuseDeviceApi api, VuseRepository repository) {
        return new FlavorStringChangedReceiver(api, repository);
    }

    /**
     * Returns the existing static HockeyService.DEFAULT instead of constructing an instance.
     */
    @Provides
    @Singleton
    HockeyService provideHockeyService() {
        return HockeyService.DEFAULT;
    }

    @Provides
    @Singleton
    Notifier provideNotifier(VuseDeviceApi api) {
        // Notifier is built directly from the device api, with no repository.
        return new Notifier(api);
    }
}
