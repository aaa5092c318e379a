/*
 * Click handler that commits the clicked DeviceButtonControl's button component state, if it has
 * one.
 */
package com.prilenia.devices.views

import android.view.View

object ButtonComponentClickListener: View.OnClickListener {

    override fun onClick(view: View?) {
        (view as DeviceButtonControl).buttonComponent?.commitState()
    }
}
