/*
 * View model for the info dialog, holding the title and message that its layout reads through the
 * getters. On start it fills both from the fragment's arguments. If the isError flag is set, the
 * title becomes the fixed string SOMETHING_WENT_WRONG; otherwise it comes from the title argument,
 * or is empty if that argument is missing. For example, arguments of isError=true with no msg give
 * that fixed title and an empty message. closeDialog runs the finish action that the fragment
 * handed in and then dismisses the dialog.
 */
package com.prilenia.ui.dialog.info;

import android.app.DialogFragment;
import android.os.Bundle;

import com.prilenia.ui8.bundle.BundleKey;
import com.prilenia.ui.dialog.base.BaseViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class InfoViewModel extends BaseViewModel<InfoDialog> {
    /**
     * Both fields start empty, so the layout shows empty text until start reads the arguments, or
     * permanently if the fragment has no arguments.
     */
    private String title = "";

    private String message = "";
    
    // Reads the title and message from the dialog arguments.
    @Override
    public void start() {
        super.start();
        final DialogFragment dialogFragment = (DialogFragment)this.getFragment();
        if (dialogFragment != null) {
            final Bundle arguments = dialogFragment.getArguments();
            if (arguments != null) {
                // A missing isError key reads as false, so the title argument is then used.
                final boolean isError = arguments.getBoolean(BundleKey.isError.name());
                String title;
                if (isError) {
                    title = "SOMETHING_WENT_WRONG";
                }
                else {
                    if (isError) {
                        throw new NoWhenBranchMatchedException();
                    }
                    title = arguments.getString(BundleKey.title.name());
                    if (title == null) {
                        title = "";
                    }
                    Intrinsics.checkNotNullExpressionValue((Object)title, "getString(BundleKey.title.name) ?: \"\"");
                }
                this.title = title;
                // A missing msg argument gives an empty message rather than null.
                final String string = arguments.getString(BundleKey.msg.name());
                String message;
                if (string != null) {
                    message = string;
                }
                else {
                    message = "";
                }
                this.message = message;
                // Notifies every bound property at once, so the layout reads both getters again.
                this.notifyChange();
            }
        }
    }
    
    public final String getMessage() {
        return this.message;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void closeDialog() {
        (this.getFinishAction()).invoke();
        final DialogFragment dialogFragment = (DialogFragment)this.getFragment();
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
