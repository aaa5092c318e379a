// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

/**
 * The component that supplies instances of non-static binding adapters. The app implements it and
 * hands it to DataBindingUtil; the runtime only passes it on.
 */
public interface DataBindingComponent {
}
