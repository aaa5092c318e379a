/*
 * Base dialog fragment for setup steps. finishStep hides the soft keyboard and tells the nearest
 * parent Callback2 which fragment class finished. The callback is looked up on attach and dropped
 * on detach, so a finish after detach only hides the keyboard.
 */
package com.prilenia.ui8.register.account;

import android.content.Context;
import android.view.View;

import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.base.BaseActionDialogFragment;

public abstract class SetupAccountFragment<T extends StepView, Y extends Enum> extends BaseActionDialogFragment<T, Y> implements DeferredFinishView {

    private Callback2 callback;

    @Override
    public void finishStep() {
        View view = getView();
        if (view != null) {
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(view);
        }
        if (callback != null) {
            callback.onDetached(getClass());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Inside SetupAccountActivity, the presenter's auto-advance is switched off on every
        // attach.
        if ((getActivity() instanceof SetupAccountActivity) && getPresenter() != null) {
            getPresenter().setAutoAdvance(false);
        }
        this.callback = FragmentUtils.findParent(this, Callback2.class);
    }

    @Override
    public void onDetach() {
        this.callback = null;
        super.onDetach();
    }

    public interface Callback2 {

        void onDetached(Class<? extends SetupAccountFragment> listener);
    }
}
