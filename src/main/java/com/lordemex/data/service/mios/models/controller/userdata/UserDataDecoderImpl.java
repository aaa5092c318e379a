package com.lordemex.data.service.mios.models.controller.userdata;

import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl;

/**
 * Decoder of the controller's user data (devices, rooms, scenes...) into its model.
 */
public class UserDataDecoderImpl<T> extends DataDecoderImpl<T> {

    public UserDataDecoderImpl(Class<T> dataClass) {
        super(dataClass);
    }
}
