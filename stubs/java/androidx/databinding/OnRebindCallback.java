// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

/** Listener for the phases of a binding's rebind. */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Called before the bindings run; returning false cancels this rebind. */
    public boolean onPreBind(T binding) {
        return true;
    }

    /** Called when onPreBind of some callback returned false. */
    public void onCanceled(T binding) {
    }

    /** Called after the bindings ran. */
    public void onBound(T binding) {
    }
}
