/*
 * Injects the Resources and AddControllerHolder fields of ConnectionSelectionFragment through
 * static helpers that assign its public fields.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection;

import android.content.res.Resources;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerHolder;

import dagger.MembersInjector;

public final class ConnectionSelectionFragment_MembersInjector implements MembersInjector<ConnectionSelectionFragment> {
  @Override
  public void injectMembers(ConnectionSelectionFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectResources(ConnectionSelectionFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectControllerHolder(ConnectionSelectionFragment instance,
      AddControllerHolder controllerHolder) {
    // The holder is stored by reference, so changes made through it show wherever that same
    // instance is injected.
    instance.controllerHolder = controllerHolder;
  }
}
