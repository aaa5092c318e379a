/*
 * Shows a non-cancelable dialog for one voice assistant device, built from an id and a name that
 * the factory passes as arguments. The dialog's view model is scoped to this fragment's own store
 * and receives the device in onViewCreated. After that, three LiveData streams drive the dialog: a
 * redirect URL closes it and opens the enrollment screen, a done signal closes it, and a removed
 * signal notifies the dismiss listener found in onAttach. The observers are tied to the view
 * lifecycle, so they stop with the view.
 */
package com.prilenia.ui8.voiceassistants.details;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DialogVoiceAssistantDetailsBinding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui.callbacks.DismissListener;
import com.prilenia.ui8.dialog.BaseDialogFragment;
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceAssistantEnrollmentActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class VoiceAssistantDetailsFragment extends BaseDialogFragment {
    /**
     * Shared factory behind newInstance; the marker argument only selects its public constructor.
     */
    public static final VoiceAssistantDetailsFragment.VoiceAssistantDetailsFactory factory = new VoiceAssistantDetailsFragment.VoiceAssistantDetailsFactory((DefaultConstructorMarker)null);
    private final Lazy viewModel$delegate;
    /**
     * Starts as an empty string and is replaced only when the arguments carry a non-null name. It
     * is passed on to the enrollment screen.
     */
    private String deviceName;
    /**
     * Null when none of the context, target fragment or parent fragment implements
     * DismissListener; removal then goes unreported.
     */
    private DismissListener listener;
    private HashMap viewCache;

    private final RemoveVoiceAssistantViewModel getViewModel() {
        // The lazy creates the view model on first access and returns the same instance
        // afterwards.
        return (RemoveVoiceAssistantViewModel)this.viewModel$delegate.getValue();
    }

    private final void observeViewModel() {
        // Uses the view lifecycle owner, so these observers are removed when the view is destroyed
        // and added once more for each new view.
        this.getViewModel().getRedirectUrl().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String link) {
                VoiceAssistantDetailsFragment fragment = VoiceAssistantDetailsFragment.this;
                fragment.launchEnrollment(link);
            }
        });
        this.getViewModel().getActionDone().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                VoiceAssistantDetailsFragment.this.dismissDialog();
            }
        });
        this.getViewModel().getRemoved().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean value) {
                // This observer only notifies the listener and does not dismiss the dialog itself.
                DismissListener dismissListener = VoiceAssistantDetailsFragment.this.listener;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

            }
        });
    }

    private final void launchEnrollment(String link) {
        // Closes this dialog before starting the enrollment activity with the device name, the
        // link and a false flag.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

        this.startActivity(VoiceAssistantEnrollmentActivity.Companion.createIntent(this.getContext(), this.deviceName, link, false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the listener may be the host context, the target fragment or the parent fragment
        Context hostContext = this.getContext();
        DismissListener dismissListener;
        // The checks run in that order and the first match wins. For example, a host activity that
        // implements DismissListener is chosen even when the parent fragment implements it too.
        if (hostContext != null && DismissListener.class.isAssignableFrom(hostContext.getClass())) {
            dismissListener = (DismissListener)hostContext;
        } else {
            Fragment target = this.getTargetFragment();
            if (target != null && DismissListener.class.isAssignableFrom(target.getClass())) {
                dismissListener = (DismissListener)target;
            } else {
                Fragment parent = this.getParentFragment();
                dismissListener = parent != null && DismissListener.class.isAssignableFrom(parent.getClass())
                        ? (DismissListener)parent : null;
            }
        }

        this.listener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the custom dialog theme.
        this.setStyle(0, R.style.CustomDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 23 is the binding variable id of the view model
        ViewDataBinding inflated = FragmentUtils.inflateBinding(inflater, R.layout.dialog_voice_assistant_details, (ViewGroup)null, 23, this.getViewModel());
        ViewDataBinding binding = (DialogVoiceAssistantDetailsBinding)inflated;
        // Back presses and outside touches do not close the dialog; it closes through
        // dismissDialog or the enrollment redirect.
        this.setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reads back the keys the factory wrote; a missing bundle or name keeps the empty default.
        Bundle deviceNameBundle = this.getArguments();
        if (deviceNameBundle != null) {
            String extra = deviceNameBundle.getString("DEVICE_NAME_KEY");
            if (extra != null) {
                this.deviceName = extra;
            }
        }

        RemoveVoiceAssistantViewModel viewModel = this.getViewModel();
        Bundle arguments = this.getArguments();
        String deviceId;
        if (arguments != null) {
            deviceId = arguments.getString("DEVICE_ID_KEY");
        } else {
            deviceId = null;
        }

        // Passes the id, which is null when there are no arguments, together with the name to the
        // view model before the observers are attached.
        viewModel.setDevice(deviceId, this.deviceName);
        this.observeViewModel();
    }

    public final void dismissDialog() {
        // The null check lets this run when no dialog exists.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public VoiceAssistantDetailsFragment() {
        super();
        FragmentProvider provider = new FragmentProvider(this);
        // Scopes the view model to this fragment: FragmentProvider returns this fragment and
        // ViewModelStoreProvider reads its store. The null factory argument leaves the fragment's
        // default factory in place.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RemoveVoiceAssistantViewModel.class), new ViewModelStoreProvider(provider), null);
        this.deviceName = "";
    }

    @JvmStatic
    public static final VoiceAssistantDetailsFragment newInstance(String deviceId, String deviceName) {
        return VoiceAssistantDetailsFragment.factory.create(deviceId, deviceName);
    }

    public static final class VoiceAssistantDetailsFactory {
        @JvmStatic
        public final VoiceAssistantDetailsFragment create(String deviceId, String deviceName) {
            VoiceAssistantDetailsFragment fragment = new VoiceAssistantDetailsFragment();
            // Stores the id and name under the keys onViewCreated reads. Either may be null, and a
            // null name leaves the fragment's empty default.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("DEVICE_ID_KEY", deviceId), TuplesKt.to("DEVICE_NAME_KEY", deviceName)));
            return fragment;
        }

        /**
         * Instances come through the public marker constructor, which delegates here.
         */
        private VoiceAssistantDetailsFactory() {
        }

        public VoiceAssistantDetailsFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
