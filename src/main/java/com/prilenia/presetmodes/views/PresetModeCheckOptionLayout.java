/*
 * Shows a checkbox row labelled with a String payload. Its checked and enabled states are asked of
 * the hosting context, which must implement CheckOptionListener, or the row stays hidden. A user's
 * change is passed back to that listener with the component's item id.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.model.ListItemComponent;

public class PresetModeCheckOptionLayout extends LinearLayout {

    private BoldCheckBox checkBox;
    private CheckOptionListener listener;

    public PresetModeCheckOptionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void bindViews() {
        checkBox = (BoldCheckBox) findViewById(R.id.checkOptionTextView);
        // The listener is taken only from the context, so a host that does not implement the
        // interface leaves every row of this type hidden.
        if (getContext() instanceof CheckOptionListener) listener = (CheckOptionListener) getContext();
    }

    public void setChecked(boolean checked) {
        if (checkBox.isChecked() != checked) checkBox.setChecked(checked);
    }

    public boolean getCurrentState() {
        return checkBox.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setupValues(ListItemComponent component) {
        String text = null;
        Integer id = null;
        if (component != null && component.getPayload() != null && component.getPayload() instanceof String) {
            text = (String) component.getPayload();
            id = component.getItemId();
        }

        if (text == null || listener == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        checkBox.setText(text);
        final Integer finalId = id;
        // The change listener is removed before the stored state is applied, so restoring
        // isCheckedFor is not reported back as a user edit. It is attached again afterwards.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(listener.isCheckedFor(finalId));
        boolean enabled = listener.isEnabledFor(finalId);
        checkBox.setEnabled(enabled);
        // Disabled options are dimmed to 40% opacity as well as made unclickable.
        setAlpha(enabled ? 1.0f : 0.4f);
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> listener.onCheckChanged(finalId, b));
    }

    public interface CheckOptionListener {
        void onCheckChanged(int id, boolean checked);
        boolean isEnabledFor(int id);
        boolean isCheckedFor(int id);
    }
}
