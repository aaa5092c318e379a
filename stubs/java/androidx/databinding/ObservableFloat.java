// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

import java.io.Serializable;

/** An observable float field: set() tells the callbacks when the value changes. */
public class ObservableFloat extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    /** A field that changes whenever one of the dependencies does; subclasses override get(). */
    public ObservableFloat(Observable... dependencies) {
        super(dependencies);
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
