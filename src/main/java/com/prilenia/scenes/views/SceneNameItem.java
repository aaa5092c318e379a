/*
 * Binds the scene name field to the shared SceneEditSession. updateName fills the field from the
 * session's label, or from the scene's own name when no label is set. It then attaches a watcher
 * that writes every edit, trimmed, back to the session label.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;

public class SceneNameItem extends LinearLayout {

    private EditText nameEditText;

    TextWatcher nameWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each text change and drops leading and trailing spaces, so typing " Kitchen
            // " stores "Kitchen".
            SceneEditSession.getInstance().setLabel(s.toString().trim());
        }

    };

    public SceneNameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        nameEditText = (EditText) findViewById(R.id.nameSceneEditText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void updateName() {
        SceneEditSession session = SceneEditSession.getInstance();
        if (session.getLabel() != null && session.getLabel().length() > 0) {
            nameEditText.setText(session.getLabel());
        } else {
            // Requires the session to hold a scene whenever the label is null or empty.
            Scene scene = session.getScene();
            nameEditText.setText(scene.name);
        }
        // Attached only after setText, so filling the field does not write back to the session.
        nameEditText.addTextChangedListener(nameWatcher);
    }
}
