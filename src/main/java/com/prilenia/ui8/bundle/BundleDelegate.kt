/*
 * Property delegates that keep one Bundle entry under a fixed key, so a property declared on a
 * Bundle reads and writes that entry directly. Each subclass pairs a typed getter with a setter
 * that ignores null.
 */
package com.prilenia.ui8.bundle

import android.os.Bundle
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

sealed class BundleDelegate<T>(protected val key: String) :
	ReadWriteProperty<Bundle, T> {

	class StringBundleDelegate(key: String) : BundleDelegate<String?>(key) {
		override fun getValue(thisRef: Bundle, property: KProperty<*>): String? {
			return thisRef.getString(key)
		}

		override fun setValue(thisRef: Bundle, property: KProperty<*>, value: String?) {
			// A null value leaves any existing entry in place and does not remove it.
			if (value != null) {
				thisRef.putString(key, value)
			}
		}
	}

	class SerializableBundleDelegate<S>(key: String) : BundleDelegate<S?>(key) {
		@Suppress("UNCHECKED_CAST")
		override fun getValue(thisRef: Bundle, property: KProperty<*>): S? {
			return thisRef.getSerializable(key) as? S
		}

		override fun setValue(thisRef: Bundle, property: KProperty<*>, value: S?) {
			if (value != null) {
				thisRef.putSerializable(key, value as Serializable)
			}
		}
	}
}
