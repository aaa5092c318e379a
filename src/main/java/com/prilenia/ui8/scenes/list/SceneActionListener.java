/*
 * Callbacks for acting on one scene of the list: run it, delete it by id, open it for editing, or
 * switch its paused state.
 */
package com.prilenia.ui8.scenes.list;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

public interface SceneActionListener {
    void onRunScene(HttpSceneData sceneData);

    void onDeleteScene(String sceneId);

    void onEditScene(HttpSceneData sceneData);

    void onToggleScene(HttpScene httpScene);
}
