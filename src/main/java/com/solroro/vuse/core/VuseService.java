/*
 * Long-running service that keeps Bluetooth radio tracking and three domain services alive.
 * onCreate joins the application's Mortar scope, injects its fields, registers the Bluetooth state
 * receiver with itself as parent listener and starts the other services. onDestroy stops those
 * services and unregisters in turn. Its only reaction of its own is to reset the device API once
 * Bluetooth has settled in the on state.
 */
package com.solroro.vuse.core;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.solroro.vuse.domain.services.DeviceStateChangedReceiver;
import com.solroro.vuse.domain.services.FlavorStringChangedReceiver;
import com.solroro.vuse.domain.services.FullUpdateService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver$BluetoothStateListener;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.MortarScope;

/**
 * Tracks the state of the Bluetooth Radio and starts the {@link DeviceStateChangedReceiver},
 * the {@link FlavorStringChangedReceiver} and the {@link FullUpdateService}.
 */
public class VuseService extends Service implements BluetoothStateReceiver$BluetoothStateListener {

	private MortarScope mServiceScope;

	@Inject
	BluetoothStateReceiver mBluetoothStateReceiver;
	@Inject
	VuseDeviceApi mVuseDeviceApi;
	@Inject
	DeviceStateChangedReceiver mDeviceStateChangedReceiver;
	@Inject
	FlavorStringChangedReceiver mFlavorStringChangedReceiver;
	@Inject FullUpdateService mFullUpdateService;

	/***** SERVICE LIFECYCLE ********************************************************************** */
	@Override
	public void onCreate() {
		super.onCreate();
		// Mortar.inject finds the scope through getSystemService below, so the scope must be
		// assigned first.
		mServiceScope = Mortar.getScope( getApplicationContext() );
		Mortar.inject( this, this );

		this.registerReceiver( mBluetoothStateReceiver, new IntentFilter( BluetoothAdapter.ACTION_STATE_CHANGED ) );
		mBluetoothStateReceiver.addParentListener( this );

		mDeviceStateChangedReceiver.startService();
		mFlavorStringChangedReceiver.startService();
		mFullUpdateService.startService();
	}
	@Override
	public int onStartCommand( Intent intent, int flags, int startId ) {
		// START_STICKY asks Android to recreate the service after it is killed for memory, without
		// redelivering the intent.
		return START_STICKY;
	}
	@Override
	public void onDestroy() {
		mDeviceStateChangedReceiver.stopService();
		mFlavorStringChangedReceiver.stopService();
		mFullUpdateService.stopService();
		unregisterReceiver( mBluetoothStateReceiver );
		mBluetoothStateReceiver.removeParentListener();
	}

	/**
	 * This service cannot be bound.
	 * @param intent NA
	 * @return  null
	 */
	@Override
	public IBinder onBind( Intent intent ) {
		return null;
	}
	@Override
	public Object getSystemService( String name ) {
		return Mortar.isScopeSystemService( name ) ? mServiceScope : super.getSystemService( name );
	}

	/***** BLUETOOTH STATE LISTENER ************************************************************** */

	@Override
	public void onBluetoothStateChange( int newState, Boolean inTransition ) {
		// A broadcast with STATE_ON but inTransition true is ignored. Only the settled on state
		// triggers the reset.
		if(	newState == BluetoothAdapter.STATE_ON &&
				!inTransition  ) {
			mVuseDeviceApi.resetForBluetoothTurnedOn();
		}
	}

}
