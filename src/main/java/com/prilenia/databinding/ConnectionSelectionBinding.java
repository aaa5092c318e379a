/*
 * Binds a layout with a description text, a controller list and a LinearLayout container, and
 * observes no data. The constructor has mapBindings fill three view slots, passes them to the base
 * class and marks the binding dirty. executeBindings then only clears the dirty mask, so
 * hasPendingBindings turns false after the first rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class ConnectionSelectionBinding extends LinearListBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        /**
         * Starts at -1, but the constructor's invalidateAll replaces it with 0x2, so after
         * construction it only ever holds 0x2 or 0.
         */
        private long dirtyFlags = -1L;

	static {
        sIncludes = null;
        // Slots 1 and 2 are found by view id; slot 0, the root container, is not listed here and
        // comes from the layout's binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.descriptionTV, 1);
        sViewsWithIds.put(R.id.mainControllerList, 2);
                }

public ConnectionSelectionBinding(androidx.databinding.DataBindingComponent component, View view) {
		// Three slots cover indexes 0 to 2: the two listed above plus the root.
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
		}
private ConnectionSelectionBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
		// The local field count of 0 means no observable is ever registered, which is why
		// onFieldChange always returns false.
		super(component, view, 0
            , (TextView) bindings[1], (ListView) bindings[2], (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
        }

@Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

	@Override
public boolean hasPendingBindings() {
		synchronized(this) {
	            if (dirtyFlags != 0) {
	                return true;
	            }
	        }
	        return false;
	        }

@Override
public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
	     // Any other variable id returns false without touching state, so the caller can tell the
	     // variable was not handled here.
	     if (24 == variableId) {
			setConnectionSelectionViewModel((com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.ConnectionSelectionFragment) variable);
		}
		else {
			variableSet = false;
			}
		return variableSet;
	     }

    public void setConnectionSelectionViewModel(com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection.ConnectionSelectionFragment ViewModel) {
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
		}
@Override
protected void executeBindings() {
		synchronized(this) {
				this.dirtyFlags = 0;
		}
}
	}
