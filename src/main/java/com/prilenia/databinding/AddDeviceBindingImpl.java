package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.h.f.template20.OAuthStepItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class AddDeviceBindingImpl extends DeviceListBinding {

    /**
     * No included layouts and no id-only views; every bound view is found by its binding tag,
     * three slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-change bits: one per observed field, then the view model and a full rebind.
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public AddDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private AddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: 0 is the root LinearLayout, 1 the WebView, 2 the RecyclerView.
        // The 3 passed to super is the number of observed fields.
        super(bindingComponent, root, 3, (RecyclerView) bindings[2], (WebView) bindings[1]);
        dirtyFlags = -1;
        // Binding tags are cleared once each view is captured.
        deviceList.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit. It falls inside every mask in executeBindings, so the
            // next pass rebinds all three targets.
            dirtyFlags = 0X10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 loading flag, 2 button
        // list. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField)object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean)object, fieldId);
            case 2:
                return onChangeItems((ObservableList)object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observable, int fieldId) {
        // fieldId 0 means the whole observable changed. Only that sets the bit; other property ids
        // are not handled.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<KitButtonItem> observablelist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long l = 0;
        // Flags are read and cleared under the lock. A change that arrives during binding sets a
        // fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }

        ObservableBoolean observable = null;
        ObservableList<KitButtonItem> list = null;
        me.tatarka.bindingcollectionadapter2.m.a<KitButtonItem> itemBinding = null;
        String obsFieldStr_2 = null;
        boolean s = false;
        // Example: a title change alone leaves l = 0x1. 0x1 & 0x19 is set but 0x1a and 0x1c are
        // not, so only the HTML is redrawn.
        if ((0x1fL & l) != 0L) {
            OAuthStepItemViewModel vm = this.viewModel;
            if ((l & 0x19L) != 0L) {
                ObservableField<String> obsFieldStr_3 = vm != null ? vm.getTitle() : null;
                // Registration runs even with a null view model, which drops the listener on the
                // previous observable.
                updateRegistration(0, obsFieldStr_3);
                if (obsFieldStr_3 != null) {
                    obsFieldStr_2 = obsFieldStr_3.get();
                }
            }

            if ((l & 0x1aL) != 0L) {
                observable = vm != null ? vm.isLoading() : null;
                updateRegistration(1, observable);
                if (observable != null) {
                    s = observable.get();
                }
            }

            // List and item binding are read together because the adapter needs both. With no view
            // model both stay null.
            if ((l & 0x1cL) != 0L) {
                if (vm != null) {
                    list = vm.getButtons();
                    itemBinding = vm.getButtonBinding();
                }
                updateRegistration(2, list);
            }

        }

        if ((0x1aL & l) != 0L) {
            ViewBindingAdapters.setViewState(deviceList, s);
        }

        if ((l & 0x1cL) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(deviceList, BindingCollectionAdapters.toItemBinding(itemBinding), list,
                    null, null, null, null);
        }

        if ((l & 0x19L) != 0L) {
            ViewBindingAdapters.setHtml(webView, obsFieldStr_2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        if (13 == variableId) {
            setViewModel((OAuthStepItemViewModel)value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setViewModel(OAuthStepItemViewModel vm) {
        viewModel = vm;
        synchronized(this) {
            // Bit 8 marks a new view model and is part of all three masks, so every target is read
            // again.
            dirtyFlags |= 8L;
        }
        // 13 must stay equal to the id accepted in setVariable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

}
