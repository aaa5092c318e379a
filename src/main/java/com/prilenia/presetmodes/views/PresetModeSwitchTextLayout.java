package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;

public class PresetModeSwitchTextLayout extends LinearLayout {

  protected ImageView switchBackground;
  protected ImageView leftToggleImage;
  protected ImageView rightToggleImage;
  protected PresetModesFragment modesFragment;
  protected TextView nameText;
  protected TextView switchText;
  private OnClickListener clickListener = new InternetCheckClickListener() {
    @Override protected void clickEvent(final View v) {
      onToggleClick();
    }
  };

  public PresetModeSwitchTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  protected void onToggleClick() {
  }

  protected void findViews() {
    // modesFragment stays null in any other context, so subclasses test it before use.
    if (getContext() instanceof PresetModesActivity) {
      modesFragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
    }
    // The layout must contain a toggleButton view, since the listener is set on the lookup result
    // directly.
    findViewById(R.id.toggleButton).setOnClickListener(clickListener);
    nameText = findViewById(R.id.nameTextView);
    switchBackground = findViewById(R.id.switchBackground);
    switchText = findViewById(R.id.switchTextView);
    leftToggleImage = findViewById(R.id.leftToggleImageView);
    rightToggleImage = findViewById(R.id.rightToggleImageView);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    findViews();
  }

  public void setupValues(final ListItemComponent component) {
  }
}
