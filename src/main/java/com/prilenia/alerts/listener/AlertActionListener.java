/*
 * Callback for taps on an alert row's detail and delete icons, passing that row's alert.
 */
package com.prilenia.alerts.listener;

import com.lordemex.data.service.mios.models.controller.alerts.Alert;

public interface AlertActionListener {

	void onDetailClicked(Alert alert);

	void onDeleteClicked(Alert alert);
}
