/*
 * Kotlin function reference to ObjectUtils.nonNull that boxes its boolean result. DeviceUseCases
 * wraps it to filter out null user data.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.utils.ObjectUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NonNullPredicate extends FunctionReferenceImpl implements Function1 {
    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    NonNullPredicate() {
        // Arity 1 plus the owner class, name and JVM signature describe the referenced method for
        // Kotlin's reference metadata.
        super(1, ObjectUtils.class, "nonNull", "nonNull(Ljava/lang/Object;)Z", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(isNonNull(obj));
    }

    public final boolean isNonNull(Object obj) {
        return ObjectUtils.nonNull(obj);
    }
}
