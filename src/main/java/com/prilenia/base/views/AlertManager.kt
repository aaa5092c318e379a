/*
 * Shows one banner alert at the top of the screen by adding an AlertView directly to the current
 * activity's decor view. Each show* helper builds an alert, passes it to createManager, which
 * hides AlertViews already in that activity and stores the activity, then calls showWithTitle to
 * set the text and attach the view. The activity is held in a companion-level weak reference, so
 * every manager shares it and a finished activity is not kept alive. The helpers differ only in
 * the view type, the delay and the callback the delayed task runs.
 */
package com.prilenia.base.views

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

class AlertManager private constructor() {
    private var alertView: AlertView? = null

    /**
     * This is null when no activity was stored or it has been garbage-collected; otherwise it is
     * the window's decor view cast to ViewGroup.
     */
    private val decorContainer: ViewGroup?
        private get() {
            val activity = currentActivity?.get() ?: return null
            val window = activity.window
            val decorView = window.decorView
            return decorView as ViewGroup
        }

    private fun storeActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    /**
     * With no stored activity the view is returned without being attached, and callers still post
     * delayed work on it.
     */
    fun showWithTitle(title: String): AlertView? {
        val activity = currentActivity?.get()
        if (activity != null) {
            val decorContainer = decorContainer
            if (decorContainer != null) {
                alertView?.setTitle(title)
                decorContainer.addView(alertView)
            }
        }
        return alertView
    }

    companion object {
        private var currentActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun hideAll(activity: Activity?) {
            val view = activity?.window?.decorView
            val container = view as? ViewGroup ?: return
            val childCount = container.childCount
            // Only attached AlertViews (non-null window token) are hidden; hide() removes a view
            // only after its exit animation and a further delay, so child indices stay stable
            // during this loop.
            for (i in 0..childCount) {
                val v = container.getChildAt(i)
                if (v is AlertView) {
                    if (v.windowToken != null) {
                        v.hide()
                    }
                }
            }
        }

        @JvmStatic
        fun createManager(
            activity: Activity, alertView: AlertView
        ): AlertManager {
            val manager = AlertManager()
            // Earlier alerts start their exit animation before the new one is attached.
            hideAll(activity)
            manager.storeActivity(activity)
            manager.alertView = alertView
            return manager
        }

        @JvmStatic
        fun dismissCurrent() {
            currentActivity?.get()?.let { activity ->
                hideAll(activity)
            }
        }

        @JvmStatic
        fun showDoorbell(activity: Activity?, cameraId: String, clickable: Boolean) {
            requireNotNull(activity) { "Activity cannot be null!" }
            DoorbellAlertView(activity).apply {
                this.cameraId = cameraId
                setAlertClickable(clickable)
            }.also { alertView ->
                val view = createManager(activity, alertView).showWithTitle("Doorbell Rings...")
                // After 10 s the doorbell alert runs the full hide(), including the exit animation
                // and removal.
                view?.postDelayed({
                    view.hide()
                }, 10000)
            }
        }

        @JvmStatic
        fun showTimedAlert(activity: Activity?, titleRes: Int, withAutoDismiss: Boolean) {
            requireNotNull(activity) { "Activity cannot be null!" }
            val messageText = activity.getString(titleRes) ?: ""
            val timedAlert = LocalModeAlertView(activity)
            val manager = createManager(activity, timedAlert)
            val view = manager.showWithTitle(messageText)
            if (view != null && withAutoDismiss) {
                // After 5 s only the subclass's onHiding runs; hide() is not called here.
                view.postDelayed({
                    view.onHiding()
                }, 5000)
            }
        }

        @JvmStatic
        fun showQuickAlert(activity: Activity?, titleRes: Int, withAutoDismiss: Boolean = false) {
            requireNotNull(activity) { "Activity cannot be null!" }
            val messageText = activity.getString(titleRes) ?: ""
            val timedAlert = AlerterAlertView(activity)
            val manager = createManager(activity, timedAlert)
            val view = manager.showWithTitle(messageText)
            if (view != null && withAutoDismiss) {
                // After 2 s only the subclass's onTimedOut runs; hide() is not called here.
                view.postDelayed({
                    view.onTimedOut()
                }, 2000)
            }
        }
    }
}
