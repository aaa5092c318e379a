/*
 * Adapts a Kotlin Function1 to an RxJava 1 Func1 by forwarding each call and returning the result
 * unchanged. DeviceUseCases uses it for filter.
 */
package com.prilenia.ui.pincode;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

final class FunctionWrapper implements Func1 {
    private final Function1 function;

    FunctionWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj) {
        return this.function.invoke(obj);
    }
}
