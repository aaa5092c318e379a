package com.prilenia.ui8.addcontroller.qr.devicename;

import androidx.databinding.ObservableField;

/**
 * State of the QR device name screen: the device name it shows, observed by the screen's binding.
 */
public class QrDeviceNameViewModel {

    public final ObservableField<String> name = new ObservableField<>();
}
