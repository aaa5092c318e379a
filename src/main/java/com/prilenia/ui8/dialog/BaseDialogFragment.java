/*
 * Base for dialog fragments that replaces an earlier dialog with the same tag, applies an alert
 * dialog theme and gives the window a transparent background. show dismisses any
 * BaseDialogFragment already under the tag before showing. onCreate sets the style before
 * onCreateDialog builds the dialog. onDestroyView empties the lookup map.
 */
package com.prilenia.ui8.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lordemex.data.R;

import java.util.HashMap;

public abstract class BaseDialogFragment extends DialogFragment {
  private HashMap viewCache;

  @Override
  public void show(FragmentManager manager, String tag) {
    Fragment fragment = manager.findFragmentByTag(tag);
    // A fragment of another type under this tag casts to null and is left alone.
    BaseDialogFragment baseDialog = (BaseDialogFragment) (!(fragment instanceof BaseDialogFragment) ? null : fragment);
    // If a dialog with the same tag is already shown, dismiss it first.
    if (baseDialog != null) {
      baseDialog.dismissIfAdded();
    }
    super.show(manager, tag);
  }

  /**
   * Dismisses only while added and not detached, so it can run on an instance found by tag that is
   * no longer active.
   */
  public final void dismissIfAdded() {
    if (isAdded() && !isDetached()) {
      dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = super.onCreateDialog(bundle);
    // Make the dialog's window background transparent.
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
    }
    return dialog;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // setStyle has to run before onCreateDialog builds the dialog, and onCreate comes first in the
    // fragment lifecycle.
    setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert);
  }

  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    // Does nothing while the map has never been created.
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
}
