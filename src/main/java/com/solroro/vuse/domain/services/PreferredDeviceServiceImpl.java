package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Keeps the preferred device. Its stream hands the current device to late subscribers, then each
 * new one.
 */
public class PreferredDeviceServiceImpl implements PreferredDeviceService {
    private final VuseRepository mRepository;
    private final Subject<VuseDevice, VuseDevice> mStream = new SerializedSubject<>(BehaviorSubject.<VuseDevice>create());
    private volatile VuseDevice mPreferredDevice;

    public PreferredDeviceServiceImpl(VuseRepository repository) {
        mRepository = repository;
    }

    /**
     * Until one is set, the first active device is preferred; null when there is none.
     */
    @Override
    public VuseDevice getPreferredDevice() {
        if (mPreferredDevice == null) {
            List<VuseDevice> devices = mRepository.getAllActiveDevices();
            if (!devices.isEmpty()) {
                setPreferredVuse(devices.get(0));
            }
        }
        return mPreferredDevice;
    }

    @Override
    public void setPreferredVuse(VuseDevice vuse) {
        mPreferredDevice = vuse;
        mStream.onNext(vuse);
    }

    @Override
    public boolean isPreferredDevice(VuseDevice device) {
        VuseDevice preferred = getPreferredDevice();
        return preferred != null && device != null && preferred.getAddress().equals(device.getAddress());
    }

    @Override
    public Observable getStream() {
        return mStream.asObservable();
    }
}
