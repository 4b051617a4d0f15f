/*
 * Presenter for the add-device flow. It owns a flow of screens under FLOW_KEY that starts at
 * SelectDevice and moves on to Search and NameDevice in answer to the NewDevice$Callbacks events.
 * When naming finishes, it hands the selected device from NewDeviceModel back to Main$Callbacks.
 * As TransitionHolder it picks the animation between screen layouts from a fixed table. onLoad and
 * dropView bracket the Bluetooth state dialog controller's onStart and onStop, and onLoad also
 * disconnects the preferred device if it is connected.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.transitionseverywhere.Transition;
import android.view.View;

import com.solroro.vuse.R;
import com.solroro.vuse.core.Main$Callbacks;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.dialogs.BluetoothStateDialogController;
import com.solroro.vuse.ui.screens.onboard.PairingVideoActivity;
import com.solroro.vuse.ui.transition.TransitionFactory;
import com.solroro.vuse.ui.transition.TransitionMap;
import com.solroro.vuse.ui.transition.TransitionType;
import com.solroro.vuse.ui.views.newdevice.NewDeviceView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.wiring.FlowOwner;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Callback;
import flow.Flow.Direction;
import flow.Parcer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewDevice$Presenter extends FlowOwner<NewDeviceView> implements NewDevice$Callbacks,
    TransitionHolder {

  private static final String FLOW_KEY = "newdevice_flow";

  private final TransitionMap mTransitionMap;
  private final Main$Callbacks mCallbacks;
  /**
   * onNameDeviceComplete reads the device that other code stored here with setSelectedDevice.
   */
  private NewDeviceModel mModel;
  // Shared preferences hold their listeners weakly, so the presenter keeps this one.
  private SharedPreferences.OnSharedPreferenceChangeListener mVideoWatchedListener;

  /**
   * These four fields are filled by injection after construction, so only methods that run later,
   * such as onLoad, may use them.
   */
  @Inject
  BluetoothStateDialogController mBtDialogController;
  @Inject
  PreferredDeviceService mPreferredDeviceService;
  @Inject
  ConnectionService mConnectionService;
  @Inject
  VuseDeviceApi mDeviceApi;

  @Inject
  protected NewDevice$Presenter(Parcer<Object> parcer, Main$Callbacks callbacks, NewDeviceModel model) {
    super(parcer, FLOW_KEY);
    mCallbacks = callbacks;
    mModel = model;

    /**
     * Setup all of the correct transitions that are used between the various screens
     * at this level.
     */
    mTransitionMap = new TransitionMap(4);
    // search_view is linked both ways with name_device and with select_device, and each pair and
    // its reverse get opposite slides, so going back mirrors going forward.
    mTransitionMap.setTransition(R.layout.name_device, R.layout.search_view,
        TransitionType.SLIDE_LEFT);
    mTransitionMap.setTransition(R.layout.search_view, R.layout.name_device,
        TransitionType.SLIDE_RIGHT);
    mTransitionMap.setTransition(R.layout.search_view, R.layout.select_device,
        TransitionType.SLIDE_LEFT);
    mTransitionMap.setTransition(R.layout.select_device, R.layout.search_view,
        TransitionType.SLIDE_RIGHT);
  }

  @Override
  protected Screen getFirstScreen() {
    return new SelectDevice();
  }

  @Override
  public void onLoad(Bundle savedInstanceState) {
    super.onLoad(savedInstanceState);
    // show the current screen together with the current backstack
    getView().showScreen((Screen) getDirector().getCurrent(), getDirector().getCurrentBackstackContents(),
        getDirector().getCurrentBackstackContents(), Direction.FORWARD, this);
    // start up the bluetooth state dialog helper
    mBtDialogController.onStart();
    // Only a preferred device that the API reports as CONNECTED gets disconnected; a null
    // preferred device or any other state skips the disconnect.
    VuseDevice preferredDevice = mPreferredDeviceService.getPreferredDevice();
    if (preferredDevice != null) {
      String address = preferredDevice.getAddress();
      if (mDeviceApi.getConnectionState(address) == DeviceConnectionState.CONNECTED) {
        mConnectionService
            .disconnect(address)
            .subscribe(new NewDevice$Presenter$PreferredDeviceDisconnectSubscriber(this));
      }
    }
  }

  @Override
  public void dropView(NewDeviceView view) {
    super.dropView(view);
    // Pairs with the onStart call in onLoad, so the controller is stopped whenever the view is
    // dropped.
    mBtDialogController.onStop();
  }

  @Override
  public Transition getTransition(int newScreen, int oldScreen, View outgoing, View incoming,
      Direction direction) {
    // With no outgoing view there is nothing to animate from, so no transition is returned.
    if (outgoing == null) {
      return null;
    } else {
      // The lookup is by the (old, new) layout pair; a pair missing from the table, such as
      // select_device to name_device, falls through to a crossfade.
      TransitionType transitionType = mTransitionMap.getTransition(oldScreen, newScreen);
      if (transitionType != null) {
        return TransitionFactory.create(transitionType, incoming, outgoing);
      } else {
        // Fall back to a crossfade
        return TransitionFactory.create(TransitionType.CROSSFADE, incoming, outgoing);
      }
    }
  }

  @Override
  public void onSceneChange(List screenList, List mortarList,
      Direction direction, final Callback callback) {
    // The last entry of screenList is taken as the screen to show, and the whole list is passed
    // along with it.
    showScreen((Screen) screenList.get(screenList.size() - 1),
        screenList, mortarList, direction, this);
    // signal the flow callback that the scene change is handled
    callback.onComplete();
  }

  /**
   * Called when the scan for new devices is complete; moves on to naming the device.
   */
  @Override
  public void onSearchComplete() {
    getDirector().goTo(new NameDevice());
  }

  @Override
  public void onConnectSelected() {
    // getView() is dereferenced here, so this must only be called while a view is attached.
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getView().getContext());
    int watchedVideo = sharedPreferences.getInt("video_watched", 0);
    // A missing value reads as 0. For example, a stored 1 goes straight to Search, while 0 opens
    // PairingVideoActivity with isDeviceSelection set to 1.
    if (watchedVideo != 0) {
      getDirector().goTo(new Search());
    } else {
      getView().getContext().startActivity(
          new Intent(getView().getContext(), PairingVideoActivity.class)
              .putExtra("isDeviceSelection", 1));
    }
    // Go to the search screen on any change of the shared preferences.
    // The listener an earlier Connect left goes first, so one change opens one Search.
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(mVideoWatchedListener);
    mVideoWatchedListener = new NewDevice$Presenter$VideoWatchedListener(this);
    sharedPreferences.registerOnSharedPreferenceChangeListener(mVideoWatchedListener);
  }

  @Override
  public void onMuleSelected() {
    getDirector().goTo(new Search());
  }

  @Override
  public void onNameDeviceComplete() {
    // The device passed on is null if setSelectedDevice was never called on the model, or if the
    // model was cleared since.
    mCallbacks.onAddNewDeviceComplete(mModel.getSelectedDevice());
  }
}
