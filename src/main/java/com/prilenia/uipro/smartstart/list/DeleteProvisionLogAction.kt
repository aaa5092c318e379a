/*
 * Logs that the delete-provisioning command was sent; used as a success callback.
 */
package com.prilenia.uipro.smartstart.list

object DeleteProvisionLogAction: Function0<Unit> {
	override fun invoke() {
		timber.log.Timber.d("Delete device provisioning command sent.")
	}
}
