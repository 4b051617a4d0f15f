package com.solroro.vuse.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.notification.Notifier;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver$BluetoothStateListener;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.Event;
import com.solroro.vuse.vuseapi.model.Event$ConnectionChange;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.MortarScope;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Runs in the foreground while a device has an established connection, keeping the user informed
 * about the devices connection status. The listener for the Bluetooth adapter is only registered
 * while the service is running. The service stops itself when Bluetooth is turned off or a device
 * disconnects.
 */
public class NotificationService extends Service implements BluetoothStateReceiver$BluetoothStateListener {

	private NotificationHandler mNotificationHandler;

	/** The Mortar scope of the application. */
	private MortarScope mServiceScope;

	static final String TAG = NotificationService.class.getSimpleName();

	@Inject BluetoothStateReceiver mBtStateReceiver;
	@Inject VuseDeviceApi mVuseDeviceApi;
	@Inject Notifier mNotifier;
	@Inject VuseRepository mVuseRepository;
	@Inject PreferredDeviceService mPreferredDeviceService;

	/***** SERVICE LIFECYCLE ********************************************************************* */

	@Override
	public void onCreate() {
		super.onCreate();
		// The scope must be set before Mortar.inject, because injection looks the scope up through
		// getSystemService, which returns mServiceScope.
		mServiceScope = Mortar.getScope( getApplication() );
		Mortar.inject( this, this );

		List<VuseDevice> savedDevices = mVuseRepository.getAllActiveDevices();

		// The service runs in the foreground only when Bluetooth is on and at least one saved
		// device is connected. Otherwise it stops at once and registers nothing, so onDestroy must
		// cope with no receiver, handler or subscription.
		if( mBtStateReceiver.getLastState() == BluetoothAdapter.STATE_ON &&
				savedDevices.size() > 0 &&
				haveConnectedDevices( savedDevices ) ) {

			//It appears that we have all of the dependencies we need. Start in the foreground.
			startInForeground( getConnectedDevices( savedDevices ) );

			// The listener and the receiver are registered only on this path. onDestroy removes
			// both.
			mBtStateReceiver.addListener( this );
			registerReceiver( mBtStateReceiver, new IntentFilter( BluetoothAdapter.ACTION_STATE_CHANGED ) );

			subscribeForNotifications();

		} else {
			stopSelf();
		}
	}

	@Override
	public int onStartCommand( Intent intent, int flags, int startId ) {
		return super.onStartCommand( intent, flags, startId );
	}

	@Override
	public void onDestroy() {
		mBtStateReceiver.removeListener( this );
		// If onCreate took the stop branch, the receiver was never registered and
		// unregisterReceiver throws IllegalArgumentException.
		try {
			unregisterReceiver( mBtStateReceiver );
		} catch( IllegalArgumentException e ) {
			// The receiver was not registered.
		}

		// Both are null when onCreate stopped early.
		if( mNotificationHandler != null ) {
			mNotificationHandler.clear();
			mNotificationHandler.unsubscribe();
		}
		if( mSubscription != null ) {
			mSubscription.unsubscribe();
		}
		mServiceScope = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind( Intent intent ) {
		return null;
	}

	@Override
	public void onBluetoothStateChange( int newState, Boolean inTransition ) {
		// Only the fully off state stops the service. The turning-off transition and other states
		// are ignored.
		if( newState == BluetoothAdapter.STATE_OFF ) {
			stopSelf();
		}
	}

	@Override
	public Object getSystemService( String name ) {
		// This lets Mortar.inject and any child lookups resolve the application scope from this
		// service.
		return Mortar.isScopeSystemService( name ) ? mServiceScope : super.getSystemService( name );
	}

	/***** VUSE DEVICE API *********************************************************************** */

	private Subscription mSubscription;

	/***** HELPER METHODS ************************************************************************ */

	public void startInForeground( String text ) {

		Notification note = new Notification.Builder( this )
				.setSmallIcon( R.drawable.ic_notification )
				.setContentTitle( "Vuse" )
				.setContentText( text )
				.setContentIntent( NotificationHandler.getPendingIntent( this )  )
				.build();

		// startForeground needs a non-zero id. Reusing one id means repeated calls replace the
		// same notification.
		startForeground( 12345, note );
	}

	/**
	 * Returns true at the first connected device. An empty list gives false.
	 */
	private Boolean haveConnectedDevices( List<VuseDevice> savedDevices ) {
		Boolean haveConnectedDevices = false;
		for( VuseDevice savedDevice : savedDevices ) {
			if( isDeviceConnected( savedDevice ) ) {
				haveConnectedDevices = true;
				break;
			}
		}
		return haveConnectedDevices;
	}

	/**
	 * Names only the connected devices; onCreate checks first that there is one. For example, A
	 * not connected, B connected, C connected gives "Connected to B , C".
	 */
	private String getConnectedDevices( List<VuseDevice> savedDevices ) {
		final StringBuilder sb = new StringBuilder( "Connected to " );
		String separator = "";
		for( int i = 0; i < savedDevices.size(); i++ ) {
			VuseDevice device = savedDevices.get( i );
			if( isDeviceConnected( device ) ) {
				sb.append( separator ).append( device.getFriendlyName() );
				separator = " , ";
			}
		}
		return sb.toString();
	}

	private Boolean isDeviceConnected( VuseDevice device ) {
		return mVuseDeviceApi.getConnectionState( device.getAddress() ) ==
				DeviceConnectionState.CONNECTED;
	}

	/***** SUBSCRIBED HANDLERS ***************************************************************** */

	/**
	 * Sets up the subscription of the notification handler and creates a subscription
	 * to the Vuse Device API ConnectionStatusChange Event.
	 *
	 * It will be responsible for killing the service on disconnect.
	 */
	public void subscribeForNotifications() {

		// The notification handler is started before the connection subscription exists.
		startNotificationHandler();

		// Events are delivered on the main thread, so stopSelf runs there.
		this.mSubscription = mVuseDeviceApi.observeConnectionChanges()
				.observeOn( AndroidSchedulers.mainThread() )
				.subscribe( new Subscriber<Event$ConnectionChange>() {
					@Override
					public void onCompleted() {
						Timber.tag( TAG ).d( "connection change - onCompleted" );
						// This releases the subscriber after a terminal event. The service itself
						// keeps running until stopped elsewhere.
						unsubscribe();
					}
					@Override
					public void onError( Throwable e ) {
						Timber.tag( TAG ).e( "connection change - onError" );
						unsubscribe();
					}
					@Override
					public void onNext(Event$ConnectionChange connectionChange) {
						Timber.tag( TAG ).d( "connection change - onNext" );
						// Both DISCONNECTED and UNDEFINED end the service. Other states leave it
						// running.
						if( connectionChange.state == DeviceConnectionState.DISCONNECTED ||
								connectionChange.state == DeviceConnectionState.UNDEFINED ) {
							stopSelf();
						}
					}
				} );
	}

	/***** NOTIFICATION HELPERS ************************************************************************** */

	public static final String NOTIFICATION_PREFERENCES = "notificationPreferences";

	private void startNotificationHandler() {
		NotificationManager nm = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
		// This is a private preferences file opened by the public name, so other code can read the
		// same settings.
		SharedPreferences sp = getSharedPreferences( NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE );
		mNotificationHandler = new NotificationHandler( mNotifier, nm, getApplicationContext(),
				mVuseRepository, mPreferredDeviceService, sp );
		mNotificationHandler.subscribe();
	}

}
