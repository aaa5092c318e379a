/*
 * Wraps one device for scene lists, working out its icon type and SVG render parameters once in
 * the constructor, so the getters only read fields.
 */
package com.prilenia.scene.model;

import com.prilenia.helpers.ImageLoader;
import com.prilenia.glide.svg.SvgRenderer;
import com.prilenia.devicehelpers.DeviceIconResolver;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class SceneDeviceItem {
    public final DeviceWithStaticData device;
    private int deviceType;
    private SvgRenderer.SvgTuple[] components;

    public SceneDeviceItem(DeviceWithStaticData data) {
        device = data;
        deviceType = new DeviceIconResolver(data).getIcon();
        ArrayList<SvgRenderer.SvgTuple> comp = ImageLoader.buildSvgParameters(data);
        // The list built by ImageLoader is copied into an array of exactly its size. getComponents
        // then returns that array itself, not a copy.
        components = new SvgRenderer.SvgTuple[comp.size()];
        comp.toArray(components);
    }

    public DeviceWithStaticData getDevice() {
        return device;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public SvgRenderer.SvgTuple[] getComponents() {
        return components;
    }
}
