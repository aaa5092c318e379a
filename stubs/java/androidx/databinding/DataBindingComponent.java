// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

import com.prilenia.ui8.common.mvvm.binding.binders.ActionButtonBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ActivatedBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ImageBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.RecyclerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.SpinnerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ValidatorBinder;

/**
 * The component that supplies instances of non-static binding adapters. The app implements it and
 * hands it to DataBindingUtil; the runtime only passes it on. As the data-binding compiler writes it,
 * it has one getter for each adapter class with instance adapter methods.
 */
public interface DataBindingComponent {

    ActionButtonBinder getActionButtonBinder();

    ActivatedBinder getActivatedBinder();

    RecyclerBinder getRecyclerBinder();

    StatusBinder getStatusBinder();

    ValidatorBinder getValidatorBinder();

    SpinnerBinder getSpinnerBinder();

    ImageBinder getImageBinder();
}
