/*
 * Binds a tech-support screen to a TechSupportBindings state object and a TechSupportPresenter.
 * Six observable members of the state (phone-number flag, app version, support code, enabled flag,
 * firmware text and interactive flag) are registered as local fields 0 to 5. A change in any of
 * them marks one dirty bit through onFieldChange, and executeBindings then reads only the members
 * whose bits are set and updates their views. The switch and the copy button report back through
 * checked and click callbacks that call the presenter, which is read at event time and not bound
 * to any view. The whole tree is found through layout tags into nine slots, with the swipe-refresh
 * layout in slot 0.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.callbacks2.CheckedChangeBinding;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.techsupport.TechSupportBindings;
import com.prilenia.techsupport.TechSupportPresenter;

public class FragmentTechSupportBinding extends TechSupportRefreshBinding implements CheckedChangeBinding.CheckedChangeCallback, ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 1; shown only while the interactive flag is true.
     */
    private final LinearLayout interactiveLayout;
    /**
     * Slot 2; its checked state and the visibility of techSupportLayout both follow the enabled
     * flag.
     */
    private final Switch techSupportSwitch;
    private final LinearLayout techSupportLayout;
    private final TextView supportCodeText;
    private final Button copyKeyButton;
    private final LinearLayout phoneNumberLayout;
    private final TextView appVersionText;
    private final TextView firmwareTextView;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final android.view.View.OnClickListener clickListener;
    // Bits 1..32: observable fields 0..5, bit 64: view model, bit 128: presenter, bit 256: full rebind.
    private long dirtyFlags;

    public FragmentTechSupportBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Field 2, the support code, maps to bit 4. As in the other handlers, only change id 0 counts,
     * and a true return makes the base class request a rebind.
     */
    private boolean onChangeHint(ObservableField<String> supportCode, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Field 1, the app version, maps to bit 2.
     */
    private boolean onChangeSubtitle(ObservableField<String> appVersion, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Field 4, the firmware text, maps to bit 16.
     */
    private boolean onChangeTitle(ObservableField<String> firmwareText, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Field 0, the phone-number flag, maps to bit 1.
     */
    private boolean onChangeSwitchEnabled(ObservableBoolean showPhoneNumber, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field 5, the interactive flag, maps to bit 32.
     */
    private boolean onChangeVisibility(ObservableBoolean interactive, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Field 3, the enabled flag, maps to bit 8.
     */
    private boolean onChangeChecked(ObservableBoolean techSupportEnabled, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock. Replacing it sets bit 64, which is in every mask below, so a swap
        // during a pass causes a later refresh of all six members.
        TechSupportBindings techSupportBindings = this.viewModel;
        boolean showPhoneNumber;
        String appVersion;
        boolean techSupportEnabled;
        String firmwareText;
        boolean interactive;
        String supportCode;
        // 383 is bits 1 to 32 plus view model (64) and full rebind (256); only the presenter bit
        // 128 is left out, because no view reads the presenter.
        if ((383 & j) != 0) {
            // Each member block uses its own bit plus 64 and 256; for the phone-number flag that
            // is 321 = 256 + 64 + 1. A change to the app version alone (bit 2) skips this block.
            if ((j & 321) != 0) {
                ObservableBoolean visibility;
                if (techSupportBindings != null) {
                    visibility = techSupportBindings.showPhoneNumber;
                } else {
                    visibility = null;
                }
                // Moves the field-0 listener to the current member, or unregisters it when there
                // is no state object.
                updateRegistration(0, visibility);
                if (visibility != null) {
                    showPhoneNumber = visibility.get();
                } else {
                    // Missing state defaults to hidden layouts and null text.
                    showPhoneNumber = false;
                }
            } else {
                showPhoneNumber = false;
            }
            if ((j & 322) != 0) {
                ObservableField<String> appVersionField;
                if (techSupportBindings != null) {
                    appVersionField = techSupportBindings.appVersion;
                } else {
                    appVersionField = null;
                }
                updateRegistration(1, appVersionField);
                if (appVersionField != null) {
                    appVersion = appVersionField.get();
                } else {
                    appVersion = null;
                }
            } else {
                appVersion = null;
            }
            if ((j & 324) != 0) {
                ObservableField<String> supportCodeField;
                if (techSupportBindings != null) {
                    supportCodeField = techSupportBindings.supportCode;
                } else {
                    supportCodeField = null;
                }
                updateRegistration(2, supportCodeField);
                if (supportCodeField != null) {
                    supportCode = supportCodeField.get();
                } else {
                    supportCode = null;
                }
            } else {
                supportCode = null;
            }
            if ((j & 328) != 0) {
                ObservableBoolean switchEnabled;
                if (techSupportBindings != null) {
                    switchEnabled = techSupportBindings.techSupportEnabled;
                } else {
                    switchEnabled = null;
                }
                updateRegistration(3, switchEnabled);
                if (switchEnabled != null) {
                    techSupportEnabled = switchEnabled.get();
                } else {
                    techSupportEnabled = false;
                }
            } else {
                techSupportEnabled = false;
            }
            if ((j & 336) != 0) {
                ObservableField<String> firmwareTextField;
                if (techSupportBindings != null) {
                    firmwareTextField = techSupportBindings.firmwareText;
                } else {
                    firmwareTextField = null;
                }
                updateRegistration(4, firmwareTextField);
                if (firmwareTextField != null) {
                    firmwareText = firmwareTextField.get();
                } else {
                    firmwareText = null;
                }
            } else {
                firmwareText = null;
            }
            if ((j & 352) != 0) {
                ObservableBoolean interactiveField;
                if (techSupportBindings != null) {
                    interactiveField = techSupportBindings.interactive;
                } else {
                    interactiveField = null;
                }
                updateRegistration(5, interactiveField);
                if (interactiveField != null) {
                    interactive = interactiveField.get();
                } else {
                    interactive = false;
                }
            } else {
                interactive = false;
            }
        } else {
            // No member bit is set, and these defaults are never written to views, because each
            // view update below is guarded by the same mask.
            supportCode = null;
            appVersion = null;
            firmwareText = null;
            showPhoneNumber = false;
            interactive = false;
            techSupportEnabled = false;
        }
        if ((j & 352) != 0) {
            ViewBindingAdapters.setVisible(this.interactiveLayout, interactive);
        }
        if ((j & 328) != 0) {
            // The switch and its detail layout share one value, so turning support off both
            // unchecks the switch and hides the layout.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.techSupportSwitch, techSupportEnabled);
            ViewBindingAdapters.setVisible(this.techSupportLayout, techSupportEnabled);
        }
        // The listeners stay the same for the binding's whole life, so they are attached only when
        // the full-rebind bit 256 is set; no setter sets that bit.
        if ((256 & j) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.techSupportSwitch, this.checkedChangeListener, null);
            this.copyKeyButton.setOnClickListener(this.clickListener);
        }
        if ((324 & j) != 0) {
            // Null text from a missing state object or field is passed through to the TextView
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportCodeText, supportCode);
        }
        if ((j & 321) != 0) {
            ViewBindingAdapters.setVisible(this.phoneNumberLayout, showPhoneNumber);
        }
        if ((322 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, appVersion);
        }
        if ((j & 336) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firmwareTextView, firmwareText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The slot numbers match those used in updateRegistration; an unknown slot returns false
        // and requests nothing.
        if (i == 0) {
            return onChangeSwitchEnabled((ObservableBoolean) obj, i2);
        }
        if (i == 1) {
            return onChangeSubtitle((ObservableField) obj, i2);
        }
        if (i == 2) {
            return onChangeHint((ObservableField) obj, i2);
        }
        if (i == 3) {
            return onChangeChecked((ObservableBoolean) obj, i2);
        }
        if (i == 4) {
            return onChangeTitle((ObservableField) obj, i2);
        }
        if (i != 5) {
            return false;
        }
        return onChangeVisibility((ObservableBoolean) obj, i2);
    }

    @Override
    public final void onItemClicked(int i, android.view.View view) {
        // Read at click time; with no presenter the click is dropped. The callback id is not
        // checked because there is only one click listener.
        TechSupportPresenter techSupportPresenter = this.presenter;
        if ((techSupportPresenter != null ? 1 : 0) != 0) {
            techSupportPresenter.copySshKey();
        }
    }

    @Override
    public final void onItemChecked(int i, CompoundButton compoundButton, boolean z) {
        // z is the switch's new checked state, passed on as the requested support status; with no
        // presenter the change is not reported.
        TechSupportPresenter techSupportPresenter = this.presenter;
        if ((techSupportPresenter != null ? 1 : 0) != 0) {
            techSupportPresenter.changeTechSupportStatus(z);
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 13 is the state object and id 15 the presenter; any other id returns false.
        if (13 == i) {
            setViewState((TechSupportBindings) obj);
        } else if (15 != i) {
            return false;
        } else {
            setPresenter((TechSupportPresenter) obj);
        }
        return true;
    }

    @Override
    public void setViewState(TechSupportBindings techSupportBindings) {
        this.viewModel = techSupportBindings;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    private FragmentTechSupportBinding(DataBindingComponent component, View view, Object[] objectItems) {
        // Six observable fields, matching slots 0 to 5 in onFieldChange; slot 0 of the view array
        // is the swipe-refresh layout held by the superclass.
        super(component, view, 6, (SwipeRefreshLayout) objectItems[0]);
        this.dirtyFlags = -1;
        this.interactiveLayout = (LinearLayout) objectItems[1];
        this.interactiveLayout.setTag(null);
        this.techSupportSwitch = (Switch) objectItems[2];
        this.techSupportSwitch.setTag(null);
        this.techSupportLayout = (LinearLayout) objectItems[3];
        this.techSupportLayout.setTag(null);
        this.supportCodeText = (TextView) objectItems[4];
        this.supportCodeText.setTag(null);
        this.copyKeyButton = (Button) objectItems[5];
        this.copyKeyButton.setTag(null);
        this.phoneNumberLayout = (LinearLayout) objectItems[6];
        this.phoneNumberLayout.setTag(null);
        this.appVersionText = (TextView) objectItems[7];
        this.appVersionText.setTag(null);
        this.firmwareTextView = (TextView) objectItems[8];
        this.firmwareTextView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(view);
        // Both listeners are assigned here, before invalidateAll schedules the full-rebind pass
        // that attaches them to the switch and the button.
        this.checkedChangeListener = new CheckedChangeBinding(this, 1);
        this.clickListener = new ClickBinding(this, 2);
        invalidateAll();
    }

    @Override
    public void setPresenter(TechSupportPresenter techSupportPresenter) {
        // Only bit 128 is set, and no mask in executeBindings includes it. The requested rebind
        // therefore updates no view, and the new presenter is used on the next click or check.
        this.presenter = techSupportPresenter;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
