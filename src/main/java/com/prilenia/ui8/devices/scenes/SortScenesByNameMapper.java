package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import i.a.h0.n_2;

import java.util.List;

/**
 * Sorting happens before rows are built, so each section lists its scenes in name order.
 */
final class SortScenesByNameMapper<T, R> implements n_2<List<? extends HttpSceneData>, List<? extends HttpSceneData>>
{
  public static final SortScenesByNameMapper INSTANCE = new SortScenesByNameMapper<>();

  @Override
  public final List<HttpSceneData> apply(List<? extends HttpSceneData> scenes)
  {
    return kotlin.y.n_2.B0(scenes, new SceneNameComparator<>());
  }
}
