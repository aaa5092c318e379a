/*
 * Shows SelectHouseModesFragment inside a toolbar dialog whose title is the "run scene when"
 * string. The mode string passed to the factory is required. onCreateView builds the content
 * fragment from it before the superclass view is made, so getContentFragment can return it. Save
 * is enabled only while the latest reported selection is non-empty. On close, the content's
 * current set goes to a HouseModesCallback, which is looked up when the fragment attaches.
 */
package com.prilenia.uipro.scenes.details.housemodes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.fragments.generic.ToolbarDialogFragment;
import com.prilenia.fragments.generic.ValueFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HouseModesFragment extends ToolbarDialogFragment implements SelectHouseModesFragment.SelectHouseModesListener {
    /**
     * Set in onCreateView; getContentFragment and onCloseClicked throw the uninitialized-property
     * error if they run before that.
     */
    private ValueFragment<Set<ModeType>> contentFragment;
    /**
     * The raw argument string, passed on unchanged to the content fragment.
     */
    private String modeStatus;
    /**
     * Stays null when none of the context, target fragment or parent fragment implements the
     * callback; closing then reports nothing.
     */
    private HouseModesCallback callback;

    @Override protected String getTitle() {
        String string = getString(R.string.ui8_run_scene_when);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ui8_run_scene_when)");
        return string;
    }

    
    @Override
    protected ValueFragment<?> getContentFragment() {
        ValueFragment<Set<ModeType>> valueFragment = this.contentFragment;
        if (valueFragment != null) {
            return valueFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
        throw null;
    }

    @Override
    protected void onCloseClicked() {
        super.onCloseClicked();
        // The selection is read only when a callback exists, and only after super.onCloseClicked
        // has returned.
        if (this.callback != null) {
            ValueFragment<Set<ModeType>> valueFragment = this.contentFragment;
            if (valueFragment != null) {
                Set<? extends ModeType> value = (Set<? extends ModeType>) valueFragment.getValue();
                HouseModesCallback callback = this.callback;
                callback.setSelectedModes(value);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
            throw null;
        }
    }

    @Override
    public void onSelectedModesChanged(Set<? extends ModeType> selectedModes) {
        Intrinsics.checkNotNullParameter(selectedModes, "selectedModes");
        // Runs on each toggle reported by the content. Until the first toggle, the save state is
        // whatever the superclass set.
        if (selectedModes.isEmpty()) {
            setSaveEnabled(false);
        } else {
            setSaveEnabled(true);
        }
    }

    @Override        
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback is the host context, the target fragment or the parent fragment, in that order.
        Context attachedContext = getContext();
        HouseModesCallback callback;
        // The lookup runs on every attach, so a re-attached dialog picks up its new host.
        if (attachedContext != null && HouseModesCallback.class.isAssignableFrom(attachedContext.getClass())) {
            callback = (HouseModesCallback) attachedContext;
        } else {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null && HouseModesCallback.class.isAssignableFrom(targetFragment.getClass())) {
                callback = (HouseModesCallback) targetFragment;
            } else {
                Fragment parentFragment = getParentFragment();
                callback = parentFragment != null && HouseModesCallback.class.isAssignableFrom(parentFragment.getClass()) ? (HouseModesCallback) parentFragment : null;
            }
        }
        this.callback = callback;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both end in the IllegalArgumentException below.
        String selectedModesArgument = arguments != null ? arguments.getString("IN_SELECTED_MODES_KEY") : null;
        if (selectedModesArgument != null) {
            this.modeStatus = selectedModesArgument;
            SelectHouseModesFragment.SelectHouseModesFactory factory = SelectHouseModesFragment.FACTORY;
            String status = this.modeStatus;
            if (status != null) {
                // A new content fragment is built from the original argument string each time this
                // view is created.
                this.contentFragment = (ValueFragment) factory.newInstance(status);
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            Intrinsics.throwUninitializedPropertyAccessException("modeStatus");
            throw null;
        }
        throw new IllegalArgumentException("Selected house modes argument is required");
    }

    public static final class HouseModesFragmentFactory {
        private HouseModesFragmentFactory() {
        }

        /**
         * Stores modeStatus under IN_SELECTED_MODES_KEY, the key that onCreateView reads back.
         */
        public final HouseModesFragment newInstance(String modeStatus) {
            Intrinsics.checkNotNullParameter(modeStatus, "modeStatus");
            HouseModesFragment fragment = new HouseModesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("IN_SELECTED_MODES_KEY", modeStatus);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }

        public HouseModesFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared factory instance; the marker constructor just calls the private one.
     */
    public static final HouseModesFragmentFactory FACTORY = new HouseModesFragmentFactory(null);

    /**
     * Receives the chosen set when the dialog closes and its content fragment has been created.
     */
    public interface HouseModesCallback {
        void setSelectedModes(Set<? extends ModeType> selectedModes);
    }
}
