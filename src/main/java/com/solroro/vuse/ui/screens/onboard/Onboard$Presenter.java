/*
 * Runs a nested Flow for the onboarding pages and animates the swap between them. The FlowOwner
 * base is given FLOW_KEY and starts at getFirstScreen. onLoad draws whatever screen the director
 * holds now, and each later move arrives in onSceneChange, which redraws the top screen and then
 * completes Flow's callback.
 */
package com.solroro.vuse.ui.screens.onboard;

import android.os.Bundle;
import android.view.View;

import com.solroro.vuse.ui.transition.TransitionFactory;
import com.solroro.vuse.ui.transition.TransitionType;
import com.solroro.vuse.ui.views.onboard.OnboardView;
import com.solroro.vuse.wiring.FlowOwner;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.TransitionHolder;
import com.transitionseverywhere.Transition;

import flow.Flow.Callback;
import flow.Flow.Direction;
import flow.Parcer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Owns the onboarding flow, which starts at Welcome.
 */
@Singleton
public class Onboard$Presenter extends FlowOwner<OnboardView> implements TransitionHolder {
    private static final String FLOW_KEY = "onboard_flow";

    @Inject
    public Onboard$Presenter(Parcer<Object> parcer) {
        super(parcer, FLOW_KEY);
    }

    @Override
    protected Screen getFirstScreen() {
        return new Welcome();
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The backstack is passed as both the screen list and the scope list.
        getView().showScreen((Screen) getDirector().getCurrent(), getDirector().getCurrentBackstackContents(),
                getDirector().getCurrentBackstackContents(), Direction.FORWARD, this);
    }

    @Override
    public Transition getTransition(int newScreen, int oldScreen, View outgoing, View incoming, Direction direction) {
        // When nothing is leaving, a null transition shows the incoming screen with no animation.
        if (outgoing == null) {
            return null;
        }
        // Going back slides right; any other direction slides left.
        return TransitionFactory.create(direction == Direction.BACKWARD ? TransitionType.SLIDE_RIGHT : TransitionType.SLIDE_LEFT,
                incoming, outgoing);
    }

    @Override
    public void onSceneChange(List screenList, List mortarList, Direction direction, Callback callback) {
        // The last list entry is the top screen; onComplete comes after showScreen, and Flow waits
        // for it before the move ends.
        showScreen((Screen) screenList.get(screenList.size() - 1), screenList, mortarList, direction, this);
        callback.onComplete();
    }
}
