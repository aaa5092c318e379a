/*
 * A text field that reports the back key to an optional callback before the soft keyboard handles
 * it.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.prilenia.ui.callbacks.SimpleCallback;

public class GeofenceSliderEditText extends EditText {
    private SimpleCallback backInterface;

    public GeofenceSliderEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Only the key release fires the callback, so one press calls it once; returning false
        // lets the back key go on to the keyboard and window as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.backInterface != null) {
                this.backInterface.execute();
            }

            return false;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setBackInterface(final SimpleCallback backInterface) {
        this.backInterface = backInterface;
    }
}
