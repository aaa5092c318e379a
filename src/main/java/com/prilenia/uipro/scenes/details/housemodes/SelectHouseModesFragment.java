/*
 * Lists house modes with their checked state and reports each change. onAttach finds a
 * SelectHouseModesListener. onCreateView inflates the layout that holds the RecyclerView.
 * onViewCreated parses the argument string with HouseModeUtils into the initial selection, and
 * only then builds the HouseModeAdapter and attaches it. getValue reads the live selection from
 * the adapter, so it works only after onViewCreated has run. Each toggle in the adapter reaches
 * the listener through a small Function1 wrapper.
 */
package com.prilenia.uipro.scenes.details.housemodes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SelectHouseModesBinding;
import com.prilenia.fragments.generic.ValueFragment;
import com.prilenia.scene.validation.HouseModeUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectHouseModesFragment extends ValueFragment<Set<? extends ModeType>> {
    /**
     * The initial selection parsed from the arguments. Later toggles live in the adapter, not
     * here.
     */
    private Set<? extends ModeType> selectedModes;

    /**
     * May be null, in which case toggles are not reported to anyone.
     */
    private SelectHouseModesListener listener;

    /**
     * The adapter is set by initAdapter; getValue throws the uninitialized-property error before
     * then.
     */
    private HouseModeAdapter houseModesAdapter;        private String modeStatus;
    /**
     * Set in onCreateView; initAdapter needs it to reach contentRV.
     */
    private SelectHouseModesBinding binding;

    
    /**
     * Needs selectedModes and binding to be set already. Each missing one throws an
     * uninitialized-property error that names the field, so this must run after both onCreateView
     * and the parsing step.
     */
    private void initAdapter() {
        Set<? extends ModeType> set = this.selectedModes;
        if (set != null) {
            // Forwards every selection change to the listener.
            class SelectionObserver extends Lambda implements Function1 {
                SelectionObserver() {
                    super(1);
                }

                public final void onSelectionChanged(Set<? extends ModeType> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The listener field is read on each call, so a listener assigned by a later
                    // attach is still used.
                    SelectHouseModesFragment.SelectHouseModesListener listener = SelectHouseModesFragment.this.listener;
                    if (listener != null) {
                        listener.onSelectedModesChanged(it);
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    onSelectionChanged((Set) obj);
                    return Unit.INSTANCE;
                }
            }
            SelectionObserver observer = new SelectionObserver();
            // The adapter receives the parsed set, and any parsed mode that is not selectable is
            // dropped here.
            this.houseModesAdapter = new HouseModeAdapter(set, observer);
            SelectHouseModesBinding selectHouseModesBinding = this.binding;
            if (selectHouseModesBinding != null) {
                RecyclerView recyclerView = selectHouseModesBinding.contentRV;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.contentRV");
                HouseModeAdapter houseModeAdapter = this.houseModesAdapter;
                if (houseModeAdapter != null) {
                    recyclerView.setAdapter(houseModeAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("houseModesAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedModes");
            throw null;
        }
    }

    @Override
    public Set<? extends ModeType> getValue() {
        HouseModeAdapter adapter = this.houseModesAdapter;
        if (adapter != null) {
            // A new set is built from the adapter's rows on each call, reflecting every toggle so
            // far.
            return (Set<? extends ModeType>) adapter.getSelectedModes();
        }
        Intrinsics.throwUninitializedPropertyAccessException("houseModesAdapter");
        throw null;
    }

    @Override   
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The listener is the host context, the target fragment or the parent fragment, in that order.
        Context attachedContext = getContext();
        SelectHouseModesListener listener;
        if (attachedContext != null && SelectHouseModesListener.class.isAssignableFrom(attachedContext.getClass())) {
            listener = (SelectHouseModesListener) attachedContext;
        } else {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null && SelectHouseModesListener.class.isAssignableFrom(targetFragment.getClass())) {
                listener = (SelectHouseModesListener) targetFragment;
            } else {
                Fragment parentFragment = getParentFragment();
                listener = parentFragment != null && SelectHouseModesListener.class.isAssignableFrom(parentFragment.getClass()) ? (SelectHouseModesListener) parentFragment : null;
            }
        }
        this.listener = listener;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The superclass's returned view is discarded; this fragment's view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so layout params from a container are not applied.
        SelectHouseModesBinding binding = SelectHouseModesBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "SelectHouseModesBinding.inflate(inflater)");
        this.binding = binding;
        if (binding != null) {
            return binding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        Bundle arguments = getArguments();
        String selectedModesArgument = arguments != null ? arguments.getString("IN_SELECTED_MODES_KEY") : null;
        if (selectedModesArgument != null) {
            this.modeStatus = selectedModesArgument;
            HouseModeUtils houseModeUtils = HouseModeUtils.INSTANCE;
            String str = this.modeStatus;
            if (str != null) {
                // The second parameter keeps its default value.
                this.selectedModes = HouseModeUtils.parseModesWithDefaults(houseModeUtils, str, null, 2, null);
                // Called only after selectedModes is assigned, because initAdapter throws when it
                // is missing.
                initAdapter();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("modeStatus");
            throw null;
        }
        // Missing arguments and a missing key both land here.
        throw new IllegalArgumentException("Selected house modes argument is required");
    }

    public static final class SelectHouseModesFactory {
        private SelectHouseModesFactory() {
        }

        /**
         * Uses the same IN_SELECTED_MODES_KEY that onViewCreated reads.
         */
        public final SelectHouseModesFragment newInstance(String modeStatus) {
            Intrinsics.checkNotNullParameter(modeStatus, "modeStatus");
            SelectHouseModesFragment fragment = new SelectHouseModesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("IN_SELECTED_MODES_KEY", modeStatus);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }

        public SelectHouseModesFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared factory instance; HouseModesFragment uses it to build its content.
     */
    public static final SelectHouseModesFactory FACTORY = new SelectHouseModesFactory(null);

    /**
     * HouseModesFragment implements this to switch its save action on and off.
     */
    public interface SelectHouseModesListener {
        void onSelectedModesChanged(Set<? extends ModeType> selectedModes);
    }
}
