/*
 * Declares the screen operations that ScenesFragment implements and its presenter drives. They
 * fill the list from diffed ListItem rows and update one scene's progress or paused state. They
 * also open screens and dialogs and gate actions behind checkRestrictionsThen.
 */
package com.prilenia.ui8.scenes.list;

import com.prilenia.messaging.BaseView;
import com.prilenia.util.ListDiffCallback;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import rx.functions.Action0;

public interface ScenesPresenter extends BaseView
{
    void checkRestrictionsThen(Action0 action);
    void scrollToTop();
    void requestDelete(Action0 action);
    void setItems(ListDiffCallback.DiffResultHolder<ListItem> items);
    void setScenePaused(String id, boolean paused);
    void showLocationDialog();
    void openNewScene();
    void openBilling();
    void setLoading(boolean loading);
    void updateSceneProgress(String id, int progress);
    void openScene(HttpSceneData scene);
    void showLoading();
}
