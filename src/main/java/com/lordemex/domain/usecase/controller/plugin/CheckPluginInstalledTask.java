/*
 * Reads the installed plugin list once from InstalledPluginsSource and emits whether any entry's
 * id matches the given plugin id.
 */
package com.lordemex.domain.usecase.controller.plugin;

import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.domain.device.source.InstalledPluginsSource;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Whether the plugin with the given id is among the plugins installed on the current controller.
 */
public class CheckPluginInstalledTask implements UseCase<Boolean> {

    private final int pluginId;

    public CheckPluginInstalledTask(int pluginId) {
        this.pluginId = pluginId;
    }

    @Override
    public Observable<Boolean> execute() {
        // take(1) makes the answer a single value even if the source keeps emitting updated lists.
        return new InstalledPluginsSource()
                .execute()
                .take(1)
                .map(plugins -> {
                    if (plugins != null) {
                        for (InstalledPlugin plugin : plugins) {
                            // Both ids are compared as strings, so the match does not depend on
                            // the type of plugin.id; for example, 42 matches an id that prints as
                            // "42".
                            if (String.valueOf(pluginId).equals(String.valueOf(plugin.id))) {
                                return true;
                            }
                        }
                    }
                    // A null list is treated like an empty one and gives false.
                    return false;
                });
    }
}
