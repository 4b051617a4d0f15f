/*
 * Runs the FAQ container's inner navigation flow and its toolbar. As a FlowOwner created with the
 * faq_flow key, it starts on FaqContent. onLoad and onSceneChange pass the target screen and the
 * backstack lists to showScreen, and each time they hand this presenter over as the
 * TransitionHolder. getTransition builds a 350 ms cross-fade. The toolbar back button tries the
 * inner director first and falls back to the root director. Toolbar methods cast getView() to
 * FaqContainerView, so the attached view has to be one.
 */
package com.solroro.vuse.ui.screens.faq;

import static flow.Flow.Direction.BACKWARD;
import static flow.Flow.Direction.FORWARD;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.ui.views.faq.FaqContainerView;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.FlowOwner;
import com.solroro.vuse.wiring.RootDirector;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Callback;
import flow.Flow.Direction;
import flow.Parcer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FaqContainer$Presenter extends FlowOwner
        implements FaqContainer$ToolbarController, TransitionHolder {

    /**
     * Key passed to FlowOwner along with the parcer for this inner flow.
     */
    private static final String FLOW_KEY = "faq_flow";
    private final Director mRootDirector;
    private final Faq mFaqItem;

    @Inject
    public FaqContainer$Presenter(Parcer<Object> parcer, @RootDirector Director rootDirector, Faq faqItem) {
        super(parcer, FLOW_KEY);
        mRootDirector = rootDirector;
        mFaqItem = faqItem;
    }

    @Override
    protected Screen getFirstScreen() {
        // A new FaqContent is created on each call, so onLoad shows a fresh instance every time.
        return new FaqContent();
    }

    @Override
    public void clearMenu() {
        ((FaqContainerView) getView()).getToolbar().getMenu().clear();
    }

    @Override
    public void setTitle(int titleRes) {
        // getView() is null when no view is attached, and the call then does nothing. Each title
        // set also applies black text and the back icon.
        FaqContainerView view = (FaqContainerView) getView();
        if(view!=null) {
            view.getToolbar().setTitle(titleRes);
            view.getToolbar().setTitleTextColor(Color.BLACK);
            view.getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        }
    }

    public void onToolbarBackClicked() {
        // If the inner director cannot go back, meaning goBack returns false, the press goes to
        // the root director, which moves back out of the FAQ container.
        if (!getDirector().goBack()) {
            mRootDirector.goBack();
        }
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // super.onLoad runs first so FlowOwner's own load step comes before the use of
        // getDirector(). Then the first screen is shown, with the current backstack given as both
        // the in and out lists and the direction set to FORWARD.
        super.onLoad(savedInstanceState);
        ((FaqContainerView) getView()).showScreen(getFirstScreen(), getDirector().getCurrentBackstackContents(),
                getDirector().getCurrentBackstackContents(), FORWARD, this);
    }

    @Override
    public void onSceneChange(List inContents, List outContents,
                              Direction direction, final Callback onDispatchingComplete) {

        // The last element of inContents is the screen to show. For example, with inContents
        // [FaqContent, X] it shows X; an empty list would throw.
        showScreen((Screen) inContents.get(inContents.size() - 1), inContents, outContents, direction, this);
        // Completion is reported right after showScreen returns, so the flow can dispatch its next
        // change without waiting for the fade.
        onDispatchingComplete.onComplete();
    }

    @Override
    public void setMenu(int menuRes, OnMenuItemClickListener onItemClickListener) {
        ((FaqContainerView) getView()).getToolbar().inflateMenu(menuRes);
        ((FaqContainerView) getView()).getToolbar().setOnMenuItemClickListener(onItemClickListener);
    }

    @Override
    public Transition getTransition(int inStartIndex, int outStartIndex,
                                    View inView, View outView,
                                    Direction direction) {
        // In both directions the fade-out targets inView and the fade-in outView, each excluding
        // the other view; BACKWARD differs only in also passing a LinearInterpolator to the set.
        TransitionSet transitionSet = new TransitionSet();
        Transition in =  new Fade(Fade.IN);
        Transition out = new Fade(Fade.OUT);

        // A duration set on the TransitionSet applies to both child fades, so each lasts 350 ms.
        transitionSet.setDuration(350L);

        if(direction == BACKWARD) {
            out.addTarget(inView).excludeTarget(outView, true);
            in.addTarget(outView).excludeTarget(inView, true);
            transitionSet.setInterpolator(new LinearInterpolator());

            // TransitionSet plays its children together by default, so the fade-out and the
            // fade-in overlap and do not run one after the other.
            transitionSet.addTransition(out).addTransition(in);
        } else {
            in.addTarget(outView).excludeTarget(inView, true);
            out.addTarget(inView).excludeTarget(outView, true);
            transitionSet.addTransition(out).addTransition(in);
        }
        return transitionSet;
    }
}
