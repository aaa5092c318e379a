// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

import com.prilenia.ui8.common.mvvm.binding.binders.ActionButtonBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ActivatedBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.RecyclerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;

/**
 * The component that supplies instances of non-static binding adapters. The app implements it and
 * hands it to DataBindingUtil; the runtime only passes it on. As the data-binding compiler writes it,
 * it has one getter for each adapter class with instance adapter methods. getValidatorBinder(),
 * getSpinnerBinder() and getImageBinder() join once ValidatorBinder, SpinnerBinder and ImageBinder
 * build.
 */
public interface DataBindingComponent {

    ActionButtonBinder getActionButtonBinder();

    ActivatedBinder getActivatedBinder();

    RecyclerBinder getRecyclerBinder();

    StatusBinder getStatusBinder();
}
