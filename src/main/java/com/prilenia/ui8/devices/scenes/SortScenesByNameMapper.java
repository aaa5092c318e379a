/*
 * Rx map step that returns a new list of the emitted scenes sorted by name with
 * SceneNameComparator, leaving the input list as it is. sortedWith is stable, so scenes with equal
 * names keep their incoming order.
 */
package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.functions.Function;

import java.util.List;

final class SortScenesByNameMapper<T, R> implements Function<List<? extends HttpSceneData>, List<? extends HttpSceneData>>
{
  public static final SortScenesByNameMapper INSTANCE = new SortScenesByNameMapper<>();

  @Override
  public final List<HttpSceneData> apply(List<? extends HttpSceneData> scenes)
  {
    return kotlin.collections.CollectionsKt.sortedWith(scenes, new SceneNameComparator<>());
  }
}
