/*
 * Click listener holding a CartridgeDisclaimerView, which creates one and installs it on itself
 * through its init method.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;

class CartridgeDisclaimerClickListener implements View.OnClickListener {

    final CartridgeDisclaimerView view;

    CartridgeDisclaimerClickListener(CartridgeDisclaimerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

    }
}
