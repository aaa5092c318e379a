/*
 * Dialog that lets the user pick one of the offered dashboard section types, type a name, and hand
 * both to the host. factory.newInstance stores the offered types as enum ordinals in the
 * arguments. When the view is created, setupListeners builds the SectionTypeAdapter on first use
 * from getAvailableSectionTypes, which maps those ordinals back to DashboardSection2 constants.
 * The Add button reads the name field and the adapter's selected type key and passes them to the
 * listener captured in onAttach, if there is one. Add then dismisses the dialog, and Cancel only
 * dismisses it.
 */
package com.prilenia.uipro.dashboard.configuredashboard.addsection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.AddDashboardSectionDialogFragmentBinding;
import com.prilenia.dialog.BaseDialogFragment;
import com.prilenia.uipro.dashboard.utils.DashboardSection2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class extending {@link BaseDialogFragment} that allows adding new sections to the dashboard. Shows a list of possible {@link DashboardSection2}
 * that can be added
 */
public final class AddSectionFragment extends BaseDialogFragment {

    /**
     * Bundle key under which newInstance stores the ordinal list and getAvailableSectionTypes
     * reads it back, so both sides must use this same constant.
     */
    private static final String SECTION_TYPES_KEY = "IN_SECTION_TYPES_KEY";

    public static final AddSectionFragmentFactory factory;

    /**
     * Built on the first getAdapter call, which happens in setupListeners once the view exists, so
     * the arguments are read at that point. The adapter then lives as long as this fragment
     * instance, so its selection is kept if the view is recreated.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<SectionTypeAdapter>() {
        @Override
        public final SectionTypeAdapter invoke() {
            return new SectionTypeAdapter(getAvailableSectionTypes());
        }
    });

    private AddDashboardSectionDialogFragmentBinding binding;
    /**
     * Set only in onAttach when the host context implements AddSectionListener. Otherwise it stays
     * null and Add just closes the dialog.
     */
    private AddSectionListener listener;
    private HashMap _$_findViewCache;

    private final void setupListeners() {
        // Relies on binding having been assigned in onCreateView, which runs before onViewCreated
        // calls this method.
        RecyclerView rv = binding.sectionTypesRV;
        Intrinsics.checkNotNullExpressionValue(rv, "binding.sectionTypesRV");
        rv.setAdapter((RecyclerView.Adapter)getAdapter());
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AddSectionFragment.this.dismiss();
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editText = binding.nameET;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.nameET");
                // The name is passed as typed, without trimming or an emptiness check, so an empty
                // field yields an empty name.
                String name = editText.getText().toString();
                // Uses the adapter's current selection, which is the first offered type if the
                // user tapped none.
                String type = getAdapter().getSelectedSectionType().getKey();
                AddSectionFragment.AddSectionListener currentListener = AddSectionFragment.this.listener;
                if (currentListener != null) {
                    currentListener.onSectionAdded(name, type);
                }
                // Dismisses whether or not a listener was there to receive the result.
                AddSectionFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof AddSectionListener) {
            this.listener = (AddSectionListener)context;
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        ViewDataBinding binding2 = DataBindingUtil.inflate(inflater, R.layout.add_dashboard_section_dialog_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(binding2, "DataBindingUtil.inflate(\u2026agment, container, false)");
        this.binding = (AddDashboardSectionDialogFragmentBinding)binding2;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupListeners();
    }

    /**
     * Turns the ordinal list from the arguments back into DashboardSection2 constants. The result
     * follows the enum's declaration order, not the order passed in, and duplicates collapse:
     * ordinals [2, 0, 2] give values()[0] and then values()[2]. Ordinals that match no constant
     * are simply never hit. An empty list offers no types at all.
     */
    private final List<DashboardSection2> getAvailableSectionTypes() {
        List inSectionTypes;
        Bundle args = this.getArguments();
        if (args != null) {
            inSectionTypes = args.getIntegerArrayList(SECTION_TYPES_KEY);
        } else {
            inSectionTypes = null;
        }

        final List selectedTypes = inSectionTypes;
        final DashboardSection2[] allTypes = DashboardSection2.values();
        final ArrayList elements;
        int i;
        Object element;
        elements = new ArrayList();

        // Without given types every section type is offered
        for(i = 0; i < allTypes.length; ++i) {
            element = allTypes[i];
            // The int from ordinal() is boxed to Integer, so contains compares it by value against
            // the boxed entries of the argument list.
            if (selectedTypes != null ? selectedTypes.contains(((DashboardSection2)element).ordinal()) : true) {
                elements.add(element);
            }
        }

        return (List)elements;
    }

    private final SectionTypeAdapter getAdapter() {
        return (SectionTypeAdapter)this.adapter$delegate.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap object = this._$_findViewCache;
        if(object != null) {
            object.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    static {
        // Callers create the dialog through this static instance's newInstance.
        factory = new AddSectionFragment.AddSectionFragmentFactory((DefaultConstructorMarker)null);
    }

    public static final class AddSectionFragmentFactory {
        public AddSectionFragmentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Stores the given types as a list of ordinals under SECTION_TYPES_KEY. Passing an empty
         * list makes the dialog offer nothing, while a fragment created without these arguments
         * offers every type.
         */
        public final AddSectionFragment newInstance(List<? extends DashboardSection2> sectionTypes) {
            Intrinsics.checkNotNullParameter(sectionTypes, "sectionTypes");
            AddSectionFragment dialog = new AddSectionFragment();
            Pair[] pairs = new Pair[1];
            // The section types are passed as their ordinals
            Collection ordinals = new ArrayList(CollectionsKt.collectionSizeOrDefault(sectionTypes, 10));
            Iterator<? extends DashboardSection2> iterator = sectionTypes.iterator();
            while (iterator.hasNext()) {
                ordinals.add(iterator.next().ordinal());
            }
            pairs[0] = TuplesKt.to(SECTION_TYPES_KEY, ordinals);
            dialog.setArguments(BundleKt.bundleOf(pairs));
            return dialog;
        }

        private AddSectionFragmentFactory() {
        }
    }

    /**
     * Receives the name the user typed and the key of the chosen DashboardSection2 when Add is
     * pressed.
     */
    public interface AddSectionListener {
        void onSectionAdded(String name, String type);
    }
}
