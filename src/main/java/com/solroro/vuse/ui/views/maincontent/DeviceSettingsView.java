/*
 * Scrolling device-settings screen that the Presenter drives through its setters. The constructor
 * injects the Presenter through Mortar and sets a radial-gradient background. onFinishInflate then
 * binds the child views, wires the name editor, the remove button and the label toggle, and hands
 * the view to the presenter with takeView. onAttachedToWindow connects the three switches and
 * three help buttons to listener classes that forward to the presenter, and onDetachedFromWindow
 * calls dropView. The toggling progress dialog is created lazily and reused.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.maincontent.DeviceSettings.Presenter;
import com.solroro.vuse.ui.util.BackgroundFactory;
import com.solroro.vuse.ui.util.CenteredRadialGradient;
import com.solroro.vuse.ui.util.DialogFactory;
import com.solroro.vuse.vuseapi.model.DeviceState;

import javax.inject.Inject;

import mortar.Mortar;

public class DeviceSettingsView extends ScrollView {
    TextView mNameIdLabel;
    TextView mStealthModeLabel;
    TextView mChildLockLabel;
    TextView mProximityLockLabel;
    EditText mDeviceName;
    TextView mRemoveDevice;
    TextView mDeviceId;

    SwitchCompat mStealthSwitch;
    SwitchCompat mChildLockSwitch;
    SwitchCompat mProximityLockSwitch;
    TextView mAppVersion;
    TextView mAppVersionLabel;

    @Inject
    Presenter mPresenter;

    /**
     * Stays null until the first showTogglingDialog call and is reused after that.
     */
    private Dialog mTogglingDialog;

    /**
     * Spacer whose visibility scrollRemoveButtonUp switches.
     */
    View mSnackbarView;

    public DeviceSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mPresenter must be filled here, because onFinishInflate calls into the presenter.
        Mortar.inject(context, this);
        setBackground(BackgroundFactory.create(ContextCompat.getColor(getContext(), R.color.app_background),
                new CenteredRadialGradient(Color.WHITE, 0)));
    }

    public void dismissTogglingDialog() {
        // The null check lets this run before the dialog was ever created.
        if (mTogglingDialog != null && mTogglingDialog.isShowing()) {
            mTogglingDialog.dismiss();
        }
    }

    public EditText getDeviceNameEditText() {
        return mDeviceName;
    }

    /**
     * Valid only after onFinishInflate has bound mDeviceName.
     */
    public String getDeviceNameText() {
        return mDeviceName.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // setChecked calls made before this point reach no listener; each attach installs fresh
        // listener instances in place of the old ones.
        mStealthSwitch.setOnCheckedChangeListener(new StealthModeCheckedListener(this));
        mChildLockSwitch.setOnCheckedChangeListener(new HardLockCheckedListener(this));
        mProximityLockSwitch.setOnCheckedChangeListener(new ProximityLockCheckedListener(this));

        View smartLightHelpButton = ButterKnife.findById(this, R.id.smart_light_question);
        smartLightHelpButton.setOnClickListener(new SmartLightHelpClickListener(this));
        View hardLockHelpButton = ButterKnife.findById(this, R.id.manual_lock_question);
        hardLockHelpButton.setOnClickListener(new HardLockHelpClickListener(this));
        View proximityLockHelpButton = ButterKnife.findById(this, R.id.auto_lock_question);
        proximityLockHelpButton.setOnClickListener(new ProximityLockHelpClickListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with takeView in onFinishInflate, so the presenter stops holding this view once it
        // leaves the window.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because every line below uses a bound field.
        ButterKnife.inject(this);

        mDeviceName.setOnEditorActionListener(new EditorActionListener(this));
        mRemoveDevice.setOnClickListener(new RemoveDeviceClickListener(this));

        IntentFilter intentFilter = new IntentFilter("SNACK_BAR");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        mNameIdLabel.setOnClickListener(new ToggleListener(this));

        mPresenter.setAppVersion(mAppVersion);
        // takeView comes last, after all fields and listeners are in place.
        mPresenter.takeView(this);
    }

    public void scrollRemoveButtonUp(boolean shouldSnackbarBeVisible) {
        if (shouldSnackbarBeVisible) {
            mSnackbarView.setVisibility(VISIBLE);
            // The view scrolls vertically to the spacer's bottom edge; for example, a spacer
            // ending at 1800 px scrolls the content to y = 1800, clamped to the scroll range.
            smoothScrollTo(mSnackbarView.getBottom(), mSnackbarView.getBottom());
        } else {
            mSnackbarView.setVisibility(GONE);
        }
    }

    public void setDeviceId(String id) {
        mDeviceId.setText(id);
    }

    public void setDeviceIdTextColor(int color) {
        mDeviceId.setTextColor(color);
    }

    public void setDeviceNameError(boolean isInvalid) {
        if (isInvalid) {
            String error = getContext().getString(R.string.settings_device_name_invalid_characters);
            mDeviceName.setError(error);
        } else {
            mDeviceName.setError(null);
        }
    }

    public void setDeviceNameText(String name) {
        mDeviceName.setText(name);
    }

    public void setEnableRemoveDeviceButton(boolean enable) {
        // The null check lets this be called before binding or after reset.
        if (mRemoveDevice != null) {
            mRemoveDevice.setEnabled(enable);
        }
    }

    public void setEnabledNameEditing(boolean enabled) {
        mDeviceName.setEnabled(enabled);

        // Enabled text is black; disabled text takes the main_text_dark color. The same pair is
        // used for the name field and its label.
        if (enabled) {
            mDeviceName.setTextColor(Color.BLACK);
            mNameIdLabel.setTextColor(Color.BLACK);
    } else {
            int textColor = ContextCompat.getColor(getContext(), R.color.main_text_dark);
            mDeviceName.setTextColor(textColor);
            mNameIdLabel.setTextColor(textColor);
        }
    }

    public void setEnabledSwitches(boolean enabled) {
        mStealthSwitch.setEnabled(enabled);
        mChildLockSwitch.setEnabled(enabled);
        mProximityLockSwitch.setEnabled(enabled);

        // The app version texts are recolored together with the switch labels, so the whole block
        // reads as enabled or disabled.
        if (enabled) {
            mStealthModeLabel.setTextColor(Color.BLACK);
            mChildLockLabel.setTextColor(Color.BLACK);
            mProximityLockLabel.setTextColor(Color.BLACK);
            mAppVersion.setTextColor(Color.BLACK);
            mAppVersionLabel.setTextColor(Color.BLACK);
        } else {
            int textColor = ContextCompat.getColor(getContext(), R.color.main_text_dark);
            mStealthModeLabel.setTextColor(textColor);
            mChildLockLabel.setTextColor(textColor);
            mProximityLockLabel.setTextColor(textColor);
            mAppVersion.setTextColor(textColor);
            mAppVersionLabel.setTextColor(textColor);
        }
    }

    public void setStealthModeLabel(String text) {
        mStealthModeLabel.setText(text);
    }

    public void setSwitchesUIState(DeviceState deviceState) {
        // A CompoundButton notifies its checked listener when setChecked changes its state, so
        // after onAttachedToWindow each changed switch also calls the matching presenter onToggle
        // method.
        mStealthSwitch.setChecked(deviceState.isStealthModeEnabled());
        mChildLockSwitch.setChecked(deviceState.isManualLockEnabled());
        mProximityLockSwitch.setChecked(deviceState.isAutoLockEnabled());
    }
    
    public void showTogglingDialog() {
        // The dialog is created once, and later calls reuse it.
        if (mTogglingDialog == null) {
            mTogglingDialog = DialogFactory.createIndeterminateProgressDialog(getContext(),
                    getContext().getString(R.string.dialog_toggling_message));
        }

        // Checking isShowing keeps repeated calls from showing the dialog again while it is
        // already up.
        if (!mTogglingDialog.isShowing()) {
            mTogglingDialog.show();
        }
    }
}
