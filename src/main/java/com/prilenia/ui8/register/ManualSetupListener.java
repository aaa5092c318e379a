/*
 * Single-method callback for asking to start account setup without a social login; the register
 * contract extends it and the presenter implements it.
 */
package com.prilenia.ui8.register;

public interface ManualSetupListener
{
	void onManualSetupRequested();
}
