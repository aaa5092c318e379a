/*
 * Fragment for the learning-mode screen: it injects its view-model factory, binds the layout to a
 * lazily resolved LearningModeViewModel and observes two LiveData streams. Any learningModeStarted
 * value opens the loading activity, while dialogRequested shows a confirm dialog on true and
 * dismisses it on false. Dialog choices and dismissal flow back to the view model, so its flag
 * decides what is on screen.
 */
package com.prilenia.uipro.learningmode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.databinding.LearningModeBinding;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingActivity;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LearningModeFragment extends Fragment implements ChoiceDialogListener {
  public static final Companion companion = new Companion(null);

  private LearningModeBinding binding;

  /**
   * Filled by the injector call in onCreateView; FactoryProvider reads it when the view model is
   * first resolved, so it must be set before then.
   */
  @Inject public LearningModeViewModelFactory learningModeViewModelFactory;

  /**
   * Built in the constructor; every getViewModel call returns the same view model from this
   * fragment's ViewModelStore.
   */
  private final Lazy viewModelLazy;

  public final LearningModeViewModelFactory getLearningModeViewModelFactory() {
    return learningModeViewModelFactory;
  }

  private HashMap viewCache;

  public void _$_clearFindViewByIdCache() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Dialog most recently shown, kept so the dialogRequested observer can dismiss it on false.
   */
  private ChooseDialog dialog;

  /**
   * The transfer code is ignored; posting false lets the observer dismiss the dialog.
   */
  @Override public void chooseNo(int transfer) {
    getViewModel().setDialogRequested(false);
  }

  /**
   * Forwards the confirmation to the view model and shows a long toast; the transfer code is
   * ignored.
   */
  @Override public void chooseYes(int transfer) {
    getViewModel().onDeleteConfirmed();
    Toast.makeText(getContext(), "Deleting Controller", Toast.LENGTH_LONG).show();
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // Must run before getViewModel below, since the view-model lazy reads the injected factory.
    ComponentHolder.getLearningModeInjector().inject(this);
    final LearningModeBinding inflatedBinding =
        LearningModeBinding.inflate(inflater);
    binding = inflatedBinding;
    final LearningModeBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_learning_mode, container, false);
    this.binding = binding;
    binding.setLifecycleOwner(this);
    this.binding.setViewModel(getViewModel());
    final LearningModeBinding be = this.binding;
    return be.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Observers use getViewLifecycleOwner, which exists only once a view has been created.
    observeViewModel();
  }

  private final LearningModeViewModel getViewModel() {
    return (LearningModeViewModel) this.viewModelLazy.getValue();
  }

  private void observeViewModel() {
    // The emitted value is not inspected: true or false both open the loading activity.
    getViewModel().getLearningModeStarted().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override public final void onChanged(Boolean it) {
        LearningModeFragment.this.startActivity(LearningModeLoadingActivity.createIntent(getContext()));
      }
    });
    getViewModel().getDialogRequested().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override public final void onChanged(Boolean it) {
        // Only true opens a new dialog; false dismisses the stored one, or does nothing if none
        // was shown yet.
        if (it) {
          LearningModeFragment.this.showDisableDialog();
        } else {
          if (dialog != null) {
            dialog.dismiss();
          }
        }
      }
    });
  }

  private void showDisableDialog() {
    final ChooseDialog dialog = new ChooseDialog(getContext());
    dialog.show();
    dialog.setNoButtonText(getString(R.string.kCancel));
    dialog.setYesButtonText(getString(R.string.ui7_general_ucase_disable));
    // Registers this fragment as listener with request code 0, so chooseYes and chooseNo receive
    // the user's choice.
    dialog.setupValues(this, 0,
        getString(R.string.ui8_disable_learning_mode_question),
        getString(R.string.ui8_leave_current_network_remove_primary_controller));
    // Any dismissal posts false, keeping the flag in step with the screen so a later true opens
    // the dialog again.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public final void onDismiss(DialogInterface it) {
        getViewModel().setDialogRequested(false);
      }
    });
    Unit unit = Unit.INSTANCE;
    this.dialog = dialog;
    if (dialog != null) {
      dialog.show();
    }
  }

  public LearningModeFragment() {
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    FactoryProvider factoryProvider = new FactoryProvider();
    viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LearningModeViewModel.class), new ViewModelStoreProvider(fragmentProvider), factoryProvider);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  public static final class Companion {
    public final LearningModeFragment newInstance() {
      return new LearningModeFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  private static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    private final Fragment fragment;

    FragmentProvider(Fragment fragment1) {
      super(0);
      fragment = fragment1;
    }

    @Override public final Fragment invoke() {
      return fragment;
    }
  }

  private static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    private final Function0 ownerProducer;

    ViewModelStoreProvider(Function0 firstProducer) {
      super(0);
      ownerProducer = firstProducer;
    }

    @Override public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    }
  }

  /**
   * An inner class so it can read the outer fragment's injected factory at the moment the view
   * model is first requested.
   */
  private final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    FactoryProvider() {
      super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
      return getLearningModeViewModelFactory();
    }
  }
}
