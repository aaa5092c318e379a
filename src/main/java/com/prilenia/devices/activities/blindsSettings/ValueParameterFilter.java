/*
 * Predicate that setValueParameter hands to removeAll to drop command parameters named "Value".
 * invoke casts its argument to ControlStateCommandParametersItem and delegates to
 * isValueParameter, and the static block creates the shared instance.
 */
package com.prilenia.devices.activities.blindsSettings;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueParameterFilter extends Lambda implements Function1 {
   public static final ValueParameterFilter instance;

   public final boolean isValueParameter(ControlStateCommandParametersItem it) {
      // Intrinsics.areEqual handles null, so a parameter whose name is null is not removed.
      return Intrinsics.areEqual(it.name, "Value");
   }

   @Override
   public Object invoke(Object p1) {
      return isValueParameter((ControlStateCommandParametersItem) p1);
   }

   ValueParameterFilter() {
      super(1);
   }

   static {
      instance = new ValueParameterFilter();
   }
}
