/*
 * Exposes the onboarding presenter's own Director as the Director of this scope.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.wiring.Director;

import javax.inject.Singleton;

public class Onboard$Module {
    @Singleton
    public Director provideDirector(Onboard$Presenter presenter) {
        return presenter.getDirector();
    }
}
