package com.solroro.vuse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solroro.vuse.domain.VuseDevicePhase2Impl;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.data.VuseRepositoryImpl;
import com.solroro.vuse.domain.data.db.VuseContract;
import com.solroro.vuse.domain.data.db.VuseProvider;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData$Builder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shared by the tests that run the whole app with a device added earlier. */
public final class AppTesting {
    private AppTesting() {
    }

    /** Lets time pass on the paused main looper until the condition holds, for 15 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A device added earlier: bonded, and stored through the app's own repository. */
    public static VuseRepository storeBondedDevice(Application app, String address, String name) {
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter().getRemoteDevice(address)).setBondState(BluetoothDevice.BOND_BONDED);
        VuseProvider provider = (VuseProvider) app.getContentResolver()
                .acquireContentProviderClient(VuseContract.CONTENT_AUTHORITY).getLocalContentProvider();
        VuseRepository repository = new VuseRepositoryImpl(provider);
        repository.add(new VuseDevicePhase2Impl(address, "Vuse", name, "Original",
                DeviceState.parseDeviceStateCharacteristicData(new byte[13]), new StatusData$Builder().build(),
                1L, 0, 0, DeviceConnectionState.DISCONNECTED, true, "CONNECT"));
        return repository;
    }

    /** Robolectric records startService; the host then creates the service it was asked for. */
    public static <T extends android.app.Service> T startedService(Application app, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildService(type, intent).create().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The view under this one that shows the text, ignoring case (a snackbar's action is upper case). */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
