// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

import java.io.Serializable;

/** An observable boolean field: set() tells the callbacks when the value changes. */
public class ObservableBoolean extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    /** A field that changes whenever one of the dependencies does; subclasses override get(). */
    public ObservableBoolean(Observable... dependencies) {
        super(dependencies);
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
