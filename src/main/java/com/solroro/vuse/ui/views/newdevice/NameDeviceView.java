/*
 * Collects a name for a device that was just paired and passes it to the injected NameDevice
 * presenter. Injection happens in the constructor, so the presenter is there before inflation
 * ends. The view hands itself to the presenter once its children are found, and withdraws on
 * detach. Done sends the trimmed text of the name field.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.newdevice.NameDevice;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * A name field and a done button for the device just paired.
 */
public class NameDeviceView extends LinearLayout {
    @Inject
    NameDevice.Presenter mPresenter;
    EditText mName;

    public NameDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mName = (EditText) findViewById(R.id.name_device_name);
        Button done = (Button) findViewById(R.id.name_device_done);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means "  Kitchen " reaches the presenter as "Kitchen", and a field
                // holding only blanks arrives as an empty string.
                mPresenter.onDone(mName.getText().toString().trim());
            }
        });
        // Runs after the field lookup and the listener, so the presenter receives a view that is
        // already wired.
        mPresenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }
}
