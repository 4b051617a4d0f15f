/*
 * Hosts the main screen. onCreate inflates main_layout into the container from mAppContainer,
 * routes back presses to the main_content view, registers the update manager and, on Android M and
 * later, asks for coarse location. The permission answer arrives in onRequestPermissionsResult,
 * which opens a dialog when location is off or the request was denied. NotificationService runs
 * only while the activity is stopped: onStop starts it, while onResume and onDestroy stop it.
 * onResume also handles a SHOW_LEVELS_ACTION intent, and onNewIntent stores each new intent so
 * that check sees the latest one.
 */
package com.solroro.vuse.core;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.services.HockeyService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.wiring.HandlesBack;

import javax.inject.Inject;

import mortar.Blueprint;

import timber.log.Timber;

public class MainActivity extends ScopedActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    @Inject BluetoothStateReceiver mBtStateReceiver;
    @Inject HockeyService mHockeyService;
    @Inject NotificationRegistrar mRegistrar;

    /**
     * The request code is passed to requestPermissions and matched again in
     * onRequestPermissionsResult to recognise this request's answer.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION=1;

    private HandlesBack mBackHandler;
    /**
     * Set in onCreate and reused in onResume for the crash manager, which works because onCreate
     * always runs before the first onResume.
     */
    private String mHockeyId;

    /**
     * Only the GPS provider counts, so a device with network location on but GPS off reports
     * false.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Below API 17 the System setting is read and from then on the Global one; a missing setting
     * falls back to 0, which reads as off.
     */
    public static boolean isAirplaneModeOn(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        }

        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Nothing is requested if the permission is already held; otherwise the system answers
     * asynchronously with request code 1. The inner SDK check guards checkSelfPermission, which
     * needs API 23.
     */
    private void marshMallowRuntimePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button that opens the location
     * source settings screen.
     */
    public static void showLocationServiceDisabledAlertToUser(final Context context){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.enable_android_location_service)
                .setCancelable(false)
                .setTitle(R.string.enable_android_location_service_title)
                .setPositiveButton(R.string.generic_settings, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id){
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(callGPSSettingIntent);
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override public void onBackPressed() {
        // If the main_content view does not handle the press, the default behaviour runs and the
        // activity finishes.
        if (!mBackHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override protected Blueprint getBlueprint() {
        // Returns the Mortar blueprint for this activity's scope; a new Main is built on each
        // call, holding this activity.
        return new Main(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = mAppContainer.get(this, (Application) this.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating into the container attaches the layout to it, which is why findViewById can
        // find main_content on the next line.
        inflater.inflate(R.layout.main_layout, container);

        // The view with id main_content must implement HandlesBack, or this cast throws; MainView
        // is such a view.
        mBackHandler = (HandlesBack) findViewById(R.id.main_content);

        mHockeyId = getResources().getString(R.string.hockeyapp_app_id);
        mHockeyService.registerUpdateManager(this, mHockeyId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            marshMallowRuntimePermission();
    }

    @Override protected void onDestroy() {
        // The service is also stopped here so that it does not keep running after the activity is
        // destroyed.
        stopService(new Intent(this, NotificationService.class)); // stop the service
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                // An empty result array, as when the request is interrupted, shows no dialog at
                // all.
                if (grantResults != null && grantResults.length > 0) {
                    // Only the first entry is checked because the request asked for exactly one
                    // permission.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Timber.tag(TAG).d("Coarse location permission granted");
                        if(!isLocationServiceEnabled(this)){
                            showLocationServiceDisabledAlertToUser(this);
                        }
                    } else {
                        // On denial an information dialog opens; its button and dismiss listeners
                        // do nothing beyond closing it.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.enable_android_location_service_title);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.location_permission_denied);
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }

                        });
                        builder.show();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification brings this activity back; onResume reads its action from getIntent().
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHockeyService.registerCrashManager(this, mHockeyId);
        // The activity is now in the foreground, so the service started in onStop is ended.
        stopService(new Intent(this, NotificationService.class)); // stop the service
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // getIntent keeps returning the same intent until a new one arrives, so a
                // SHOW_LEVELS_ACTION intent notifies the listeners again on every later resume.
                if (action.equals("SHOW_LEVELS_ACTION")) {
                    mRegistrar.notifyListeners();
                }
            }
        }
        mBtStateReceiver.checkStateAndNotify();
    }


    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        // Runs the service while the activity is not visible; onResume or onDestroy stops it
        // again.
        startService(new Intent(MainActivity.this, NotificationService.class)); // start the service
    }
}
