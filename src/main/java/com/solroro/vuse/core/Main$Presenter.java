/*
 * Acts as the root navigation owner and as the singleton behind Main$Callbacks. It picks the first
 * screen from the stored devices, animates screen changes from a table of layout-to-layout
 * transitions, and keeps the connection snackbar on MainView in step with the connection service.
 * onLoad needs an attached view, because it subscribes to connection events, shows the current
 * screen, listens for notification opens and registers a broadcast receiver on the view's context;
 * dropView undoes those registrations. The event subscription is shared state: onSceneChange
 * cancels it on screens that hide the snackbar and re-creates it on other screens, and
 * subscribeToConnectionEvents replaces it only once it is missing or unsubscribed.
 */
package com.solroro.vuse.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.transitionseverywhere.Transition;
import android.view.View;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.screens.maincontent.Skeleton;
import com.solroro.vuse.ui.screens.newdevice.NewDevice;
import com.solroro.vuse.ui.screens.onboard.Onboard;
import com.solroro.vuse.ui.transition.TransitionFactory;
import com.solroro.vuse.ui.transition.TransitionMap;
import com.solroro.vuse.ui.transition.TransitionType;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.FlowOwner;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Callback;
import flow.Flow.Direction;
import flow.Parcer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.SerializedSubscriber;

@Singleton
public class Main$Presenter extends FlowOwner implements Main$Callbacks, NotificationRegistrar.OpenedFromNotificationListener, TransitionHolder {
  private static final String FLOW_KEY = "root_flow";
  private final VuseRepository mVuseRepository;
  private final PreferredDeviceService mPreferredDeviceService;
  private final ConnectionService mConnectionService;
  private final TransitionMap mTransitionMap;
  private SharedPreferences mPreferences;
  private Subscription mDeviceConnectionSubscription;
  private NotificationRegistrar mNotificationRegistrar;
  /**
   * There is one receiver instance per presenter, and dropView must unregister the same instance
   * that onLoad registered, as Android's unregisterReceiver requires.
   */
  BroadcastReceiver mConnectionReceiver = new Main$Presenter$ConnectionBroadcastReceiver(this);

  @Inject
  public Main$Presenter(Parcer<Object> flowParcer, SharedPreferences prefs, VuseRepository vuseRepository, ConnectionService connectionService,
                   PreferredDeviceService preferredDeviceService, final NotificationRegistrar notificationRegistrar) {
      super(flowParcer, FLOW_KEY);
      this.mPreferences = prefs;
      this.mVuseRepository = vuseRepository;
      this.mPreferredDeviceService = preferredDeviceService;
      this.mNotificationRegistrar = notificationRegistrar;
      this.mConnectionService = connectionService;
      this.mTransitionMap = new TransitionMap(9);
      // Moves in both directions between the same two layouts get mirrored animations: onboard to
      // new_device flips right and new_device to onboard flips left, while skeleton to a detail
      // layout slides to reveal and the way back slides to cover.
      this.mTransitionMap.setTransition(R.layout.onboard, R.layout.new_device, TransitionType.CARD_FLIP_RIGHT);
      this.mTransitionMap.setTransition(R.layout.onboard, R.layout.skeleton, TransitionType.CROSSFADE);
      this.mTransitionMap.setTransition(R.layout.new_device, R.layout.onboard, TransitionType.CARD_FLIP_LEFT);
      this.mTransitionMap.setTransition(R.layout.new_device, R.layout.skeleton, TransitionType.CARD_FLIP_LEFT);
      this.mTransitionMap.setTransition(R.layout.skeleton, R.layout.new_device, TransitionType.CARD_FLIP_RIGHT);
      this.mTransitionMap.setTransition(R.layout.skeleton, R.layout.cartridges_used, TransitionType.SLIDE_TO_REVEAL);
      // 2130903090 is a raw layout id used as is; it also appears in shouldHideSnack and
      // onSceneChange, so all three places must change together.
      this.mTransitionMap.setTransition(R.layout.skeleton, 2130903090, TransitionType.SLIDE_TO_REVEAL);
      this.mTransitionMap.setTransition(R.layout.cartridges_used, R.layout.skeleton, TransitionType.SLIDE_TO_COVER);
      this.mTransitionMap.setTransition(2130903090, R.layout.skeleton, TransitionType.SLIDE_TO_COVER);
      this.mTransitionMap.setTransition(R.layout.screen_faq_container, R.layout.skeleton, TransitionType.SLIDE_TO_COVER);
      this.mTransitionMap.setTransition(R.layout.skeleton, R.layout.screen_faq_container, TransitionType.SLIDE_TO_REVEAL);
  }

  @Override
  protected Screen getFirstScreen() {
      // With no active devices the user starts at onboarding. Otherwise the first device the
      // repository returns becomes preferred before Skeleton loads; for example, [A, B] makes A
      // preferred.
      List<VuseDevice> vuses = this.mVuseRepository.getAllActiveDevices();
      if (vuses.isEmpty()) {
          return new Onboard();
      }
      this.mPreferredDeviceService.setPreferredVuse(vuses.get(0));
      return new Skeleton();
  }

  @Override
  public void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // Followed before the first screen shows, since its presenter may already publish the
      // outcome of its connection.
      subscribeToConnectionEvents();
      ((MainView) getView()).showScreen((Screen) getDirector().getCurrent(), getDirector().getCurrentBackstackContents(), getDirector().getCurrentBackstackContents(), Direction.FORWARD, this);
      this.mNotificationRegistrar.registerListener(this);
      this.mPreferences.edit().putBoolean("showError", true).apply();
      // Registration goes through the view's context, so the view must still be attached here;
      // dropView later unregisters through the same context.
      registerConnectionReceiver();
  }

  private void registerConnectionReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("VUSE_CONNECTION");
      intentFilter.addCategory("android.intent.category.DEFAULT");
      ((MainView) getView()).getContext().registerReceiver(this.mConnectionReceiver, intentFilter);
  }

  /**
   * True unless the current screen's layout is one of the three in shouldHideSnack; both the
   * broadcast receiver and the event subscriber check it before touching the snackbar.
   */
  final boolean shouldShowSnack() {
      return !shouldHideSnack(((Screen) getDirector().getCurrent()).getLayoutResourceId());
  }

  /**
   * Must list the same layouts as the check in onSceneChange, or a screen could hide the snackbar
   * on entry and still receive it from later events.
   */
  private boolean shouldHideSnack(int layoutResourceId) {
      return layoutResourceId == 2130903090 || layoutResourceId == R.layout.new_device || layoutResourceId == R.layout.onboard;
  }

  private void subscribeToConnectionEvents() {
      // The guard makes the call idempotent. onLoad and every onSceneChange to a snackbar screen
      // call it, and without the check each call would add another subscriber.
      if (this.mDeviceConnectionSubscription == null || this.mDeviceConnectionSubscription.isUnsubscribed()) {
          // Events arrive on the Android main thread because the subscriber updates views, and
          // SerializedSubscriber keeps its onNext calls from overlapping.
          this.mDeviceConnectionSubscription = this.mConnectionService.getConnectionEventStream().observeOn(AndroidSchedulers.mainThread()).subscribe(new SerializedSubscriber(new Main$Presenter$ConnectionEventSubscriber(this)));
      }
  }

  public void connectToPreferredDevice() {
      // The reconnect result is not used; ReconnectSubscriber only ends the subscription at the
      // first signal.
      this.mConnectionService.reconnect(this.mPreferredDeviceService.getPreferredDevice()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Main$Presenter$ReconnectSubscriber(this));
  }

  public void dropView(MainView view) {
      if (this.mNotificationRegistrar != null) {
          this.mNotificationRegistrar.removeListener(this);
      }
      // All cleanup reaches the context through getView(), so it runs before super.dropView.
      this.mDeviceConnectionSubscription.unsubscribe();
      if (this.mConnectionReceiver != null) {
          ((MainView) getView()).getContext().unregisterReceiver(this.mConnectionReceiver);
      }
      super.dropView(view);
  }

  @Override
  public void dropView(Object view) {
      // Overrides the untyped dropView and forwards to the MainView overload, so every drop goes
      // through the cleanup above.
      dropView((MainView) view);
  }

  @Override
  public void onOnboardComplete() {
      // Onboarding pushes the new-device screen with goTo; onAddNewDeviceComplete later moves to
      // Skeleton with replaceTo.
      getDirector().goTo(new NewDevice());
  }

  @Override
  public void onAddNewDeviceComplete(VuseDevice vuse) {
      // The chosen device becomes preferred before Skeleton is shown, so the snackbar step in
      // onSceneChange can read its state.
      this.mPreferredDeviceService.setPreferredVuse(vuse);
      getDirector().replaceTo(new Skeleton());
  }

  @Override
  public void onSceneChange(List newHistory, List previousHistory, Direction direction, Callback flowCallback) {
      boolean shouldHide = false;
      // Flow passes the full new history, and its last element is the screen being entered; for
      // example, [Skeleton, FaqContainer] enters FaqContainer.
      Screen nextScreen = (Screen) newHistory.get(newHistory.size() - 1);
      showScreen(nextScreen, newHistory, previousHistory, direction, this);
      int layoutResourceId = nextScreen.getLayoutResourceId();
      // These are the same three layouts as shouldHideSnack. On them the subscription is cancelled
      // and any snackbar is dismissed; on every other screen the preferred device's current state
      // is shown at once and event tracking resumes.
      if (layoutResourceId == 2130903090 || layoutResourceId == R.layout.new_device || layoutResourceId == R.layout.onboard) {
          shouldHide = true;
      }
      if (shouldHide) {
          this.mDeviceConnectionSubscription.unsubscribe();
          ((MainView) getView()).dismissSnackbar();
      } else {
          // Show the last known connection state of the preferred device
          VuseDevice preferredDevice = this.mPreferredDeviceService.getPreferredDevice();
          if (preferredDevice != null) {
              ((MainView) getView()).showSnackbar(this.mConnectionService.getConnectionState(preferredDevice.getAddress()));
          }
          subscribeToConnectionEvents();
      }
      // Flow holds further navigation until this callback completes, so it runs on both branches,
      // after the view swap and the snackbar update.
      flowCallback.onComplete();
  }

  @Override
  public Transition getTransition(int from, int to, View fromView, View toView, Direction direction) {
      // With no outgoing view there is nothing to animate from, so the first screen enters
      // directly.
      if (fromView == null) {
          return null;
      }
      // A pair with no entry in the table falls back to CROSSFADE, for example a move between
      // cartridges_used and screen_faq_container, which have no entry in either order.
      TransitionType transition = this.mTransitionMap.getTransition(to, from);
      return transition != null ? TransitionFactory.create(transition, toView, fromView) : TransitionFactory.create(TransitionType.CROSSFADE, toView, fromView);
  }

  @Override
  public void openedFromNotification() {
      // Go back until the screen with the skeleton layout is on top
      Director director = getDirector();
      List<Screen> backstack = director.getCurrentBackstackContents();
      // Walks from the top of the backstack down to index 1, calling goBack for each screen whose
      // layout isn't skeleton and stopping at the first skeleton. Index 0 is never checked, so the
      // root stays. For example, with [S, A, B] where only S is a skeleton, i=2 and i=1 each go
      // back, which leaves S on top.
      for (int i = backstack.size() - 1; i > 0; i--) {
          if (backstack.get(i).getLayoutResourceId() != R.layout.skeleton) {
              director.goBack();
          } else {
              return;
          }
      }
  }
}
