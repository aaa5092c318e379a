/*
 * Null-tolerant wrapper around one value. Emptiness is read through isEmpty/isPresent, and
 * getValue returns the value or throws NoSuchElementException. Equality, hash and text form all
 * follow the wrapped value. Instances are created directly or through FACTORY.of, which also
 * accepts null and so yields an empty wrapper.
 */
package com.lordemex.domain.util;

import com.lordemex.data.utils.ObjectUtils;

import java.util.Arrays;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Optional<M> {
    /**
     * Companion-style factory. The marker argument only selects the public constructor and is
     * passed as null.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    private final M me;

    public enum ErrorCode {
        OBJECT_IS_NULL
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @kotlin.jvm.JvmStatic
        public final <T> Optional<T> of(T me) {
            return new Optional<>(me);
        }
    }

    public Optional(M me) {
        this.me = me;
    }

    public final M getValue() {
        M m = this.me;
        if (m != null) {
            return m;
        }
        // The message is the enum constant's name, "OBJECT_IS_NULL", so callers should check
        // isPresent before calling getValue.
        throw new NoSuchElementException(ErrorCode.OBJECT_IS_NULL.name());
    }

    public final boolean isEmpty() {
        return this.me == null;
    }

    public final boolean isPresent() {
        return this.me != null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Optional)) {
            return false;
        }
        return ObjectUtils.equals(this.me, ((Optional) other).me);
    }

    @Override
    public int hashCode() {
        M m = this.me;
        if (m != null) {
            return m.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        String result;
        M m = this.me;
        if (m != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Arrays.copyOf on a one-element array only supplies the varargs for String.format;
            // for example, a value of 5 prints "Optional[5]".
            result = String.format("Optional[%s]", Arrays.copyOf(new Object[]{m}, 1));
            Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        } else {
            result = "Optional.empty";
        }
        return result;
    }
}
