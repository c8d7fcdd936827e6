// Stand-in for androidx.databinding.ObservableField (not served); own code written from the callers.
package androidx.databinding;

import java.io.Serializable;

/** A value that tells its callbacks when it is set to a different one. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;

    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
