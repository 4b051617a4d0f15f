/*
 * Tracks the Bluetooth adapter's state and fans it out to one parent listener and then to a list
 * of other listeners. A state arrives in two ways. onReceive takes it from an ACTION_STATE_CHANGED
 * broadcast and notifies with forceUpdate false, while checkStateAndNotify polls the adapter and
 * notifies with forceUpdate true. The latest value is kept for getLastState.
 */
package com.solroro.vuse.vuseapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import javax.inject.Inject;

public class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Single slot: addParentListener replaces any earlier parent, and notifyListeners calls the
     * parent before the list.
     */
    private BluetoothStateReceiver$BluetoothStateListener mParentListener;
    /**
     * Created on the first addListener call; until then it is null, which notifyListeners and
     * removeListener check for.
     */
    private ArrayList<BluetoothStateReceiver$BluetoothStateListener> mListeners;
    /**
     * Reads OFF until a broadcast or checkStateAndNotify sets it.
     */
    private int mLastReceivedState = BluetoothAdapter.STATE_OFF;
    BluetoothManager mBluetoothManager;

    @Inject
    public BluetoothStateReceiver(BluetoothManager bluetoothManager) {
        mBluetoothManager = bluetoothManager;
    }

    private void notifyListeners(Boolean forceUpdate) {
        if (null != mParentListener) {
            mParentListener.onBluetoothStateChange(mLastReceivedState, forceUpdate);
        }

        if (null != mListeners) {
            for (BluetoothStateReceiver$BluetoothStateListener listener : mListeners) {
                listener.onBluetoothStateChange(mLastReceivedState, forceUpdate);
            }
        }
    }

    public void addListener(BluetoothStateReceiver$BluetoothStateListener listener) {
        if (null == mListeners) {
            mListeners = new ArrayList<BluetoothStateReceiver$BluetoothStateListener>();
        }
        mListeners.add(listener);
    }

    public void addParentListener(BluetoothStateReceiver$BluetoothStateListener listener) {
        mParentListener = listener;
    }

    public void checkStateAndNotify() {
        BluetoothAdapter bluetoothAdapter = mBluetoothManager.getAdapter();
        // A missing adapter counts as off, and this path only ever yields STATE_ON or STATE_OFF.
        if (null != bluetoothAdapter && bluetoothAdapter.isEnabled()) {
            mLastReceivedState = BluetoothAdapter.STATE_ON;
        } else {
            mLastReceivedState = BluetoothAdapter.STATE_OFF;
        }
        notifyListeners(true);
    }

    public int getLastState() {
        return mLastReceivedState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent && BluetoothAdapter.ACTION_STATE_CHANGED.equalsIgnoreCase(intent.getAction())) {
            // Stores whatever state the broadcast carries, including the transitional turning
            // states; it is -1 when the extra is absent.
            mLastReceivedState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            notifyListeners(false);
        }
    }

    public void removeListener(BluetoothStateReceiver$BluetoothStateListener listener) {
        if (null != mListeners) {
            mListeners.remove(listener);
        }
    }

    public void removeParentListener() {
        mParentListener = null;
    }

}
