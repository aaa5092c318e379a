/*
 * Abstract data-binding base for a volume control row with an icon and a SeekBar, built from the
 * volume_control layout by the static inflate methods.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class VolumeControlBinding extends ViewDataBinding {
  public final ImageView icon;

  public final SeekBar volumeSeekBar;

  protected VolumeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Passes the app-wide default DataBindingComponent to the four-argument overload.
   */
  public static VolumeControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static VolumeControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root supplies the layout params for the inflated view; when attachToRoot is true the view is
    // also added to root, and when it is false the caller must add it.
    return ViewDataBinding.<VolumeControlBinding>inflateInternal(inflater, R.layout.volume_control, root, attachToRoot, component);
  }
}
