package com.lordemex.data.service.mios.models.controller.userdata.scene;

import java.util.Objects;

/**
 * What every controller scene has, whatever the transport it came from: its id and name.
 */
public abstract class Scene {

    public String id;
    public String name;

    protected Scene() {
    }

    protected Scene(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Scene))
            return false;
        Scene scene = (Scene) o;
        return Objects.equals(id, scene.id) && Objects.equals(name, scene.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
