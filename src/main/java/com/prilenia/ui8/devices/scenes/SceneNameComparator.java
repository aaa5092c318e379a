/*
 * Orders HttpSceneData by scene name using compareValues, which sorts null names first; an element
 * of any other type fails the cast when compared.
 */
package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.Comparator;

public final class SceneNameComparator<T> implements Comparator<T>
{
  @Override
  public final int compare(T first, T second)
  {
    return kotlin.comparisons.ComparisonsKt.compareValues(
      ((HttpSceneData)first).scene.name, 
      ((HttpSceneData)second).scene.name);
  }
}
