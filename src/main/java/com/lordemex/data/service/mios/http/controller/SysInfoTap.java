/*
 * A shared, stateless Func1 that casts each value to SysInfoModel, passes it to
 * ControllerRequestsHandler.access$2500, and emits the same object unchanged.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.models.account.SysInfoModel;

import rx.functions.Func1;

public final class SysInfoTap implements Func1 {
    public static final SysInfoTap INSTANCE = new SysInfoTap();

    @Override
    public final Object call(Object value) {
        SysInfoModel model = (SysInfoModel) value;
        ControllerRequestsHandler.access$2500(model);
        return model;
    }

    private SysInfoTap() {
    }
}
