/*
 * Binds DeviceSettingsView's thirteen child-view fields to their layout ids and is reached through
 * ButterKnife.inject in the view's onFinishInflate. inject looks up each id in the source through
 * the Finder and casts it to the field's type, and reset sets the same fields back to null.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.solroro.vuse.R;

public class DeviceSettingsView$$ViewInjector {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is absent, so every
     * one of these ids must exist in the inflated layout; a view of the wrong type fails at the
     * cast instead.
     */
    public static void inject(Finder finder, final DeviceSettingsView target, Object source) {
        target.mNameIdLabel = (TextView) finder.findRequiredView(source, R.id.device_name_id_label, "field 'mNameIdLabel'");
        target.mStealthModeLabel = (TextView) finder.findRequiredView(source, R.id.stealth_mode_label, "field 'mStealthModeLabel'");
        target.mChildLockLabel = (TextView) finder.findRequiredView(source, R.id.child_lock_label, "field 'mChildLockLabel'");
        target.mProximityLockLabel = (TextView) finder.findRequiredView(source, R.id.proximity_lock_label, "field 'mProximityLockLabel'");
        target.mDeviceName = (EditText) finder.findRequiredView(source, R.id.device_settings_name, "field 'mDeviceName'");
        target.mRemoveDevice = (TextView) finder.findRequiredView(source, R.id.remove_device_text, "field 'mRemoveDevice'");
        target.mDeviceId = (TextView) finder.findRequiredView(source, R.id.device_settings_id, "field 'mDeviceId'");
        target.mStealthSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.stealth_switch, "field 'mStealthSwitch'");
        target.mChildLockSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.child_lock_switch, "field 'mChildLockSwitch'");
        target.mProximityLockSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.proximity_lock_switch, "field 'mProximityLockSwitch'");
        target.mAppVersion = (TextView) finder.findRequiredView(source, R.id.app_version_number, "field 'mAppVersion'");
        target.mAppVersionLabel = (TextView) finder.findRequiredView(source, R.id.app_version_label, "field 'mAppVersionLabel'");
        // Kept as a plain View because DeviceSettingsView only changes its visibility and reads
        // its bottom edge.
        target.mSnackbarView = finder.findRequiredView(source, R.id.snackbar_spacer_view, "field 'mSnackbarView'");
    }

    /**
     * After reset, any DeviceSettingsView method that touches these fields fails, except
     * setEnableRemoveDeviceButton, the only setter that checks its field for null.
     */
    public static void reset(DeviceSettingsView target) {
        target.mNameIdLabel = null;
        target.mStealthModeLabel = null;
        target.mChildLockLabel = null;
        target.mProximityLockLabel = null;
        target.mDeviceName = null;
        target.mRemoveDevice = null;
        target.mDeviceId = null;
        target.mStealthSwitch = null;
        target.mChildLockSwitch = null;
        target.mProximityLockSwitch = null;
        target.mAppVersion = null;
        target.mAppVersionLabel = null;
        target.mSnackbarView = null;
    }
}
