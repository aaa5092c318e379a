/*
 * Links three text views (room, type and list) to the controller's display mode. bind adopts a
 * given mode, attaches one click listener to all three views and marks the current mode as
 * selected. Clicking another view switches the mode through changeMode, which asks for a full
 * refresh, and then moves the selection.
 */
package com.prilenia.devicehelpers;

import android.view.View;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.cards.types.DisplayMode;

/**
 * Control for the view mode selector (room, type or list)
 */
public class ViewModeSelector {

	private final DeviceListController presenter;
	private final TextView roomTextView;
	private final TextView typeTextView;
	private final TextView listTextView;

	/**
	 * One listener serves all three views and identifies the clicked view by reference.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			DisplayMode mode;
			if(view == roomTextView) {
				mode = DisplayMode.ROOM;
			} else if (view == typeTextView) {
				mode = DisplayMode.TYPE;
			} else if (view == listTextView) {
				mode = DisplayMode.LIST;
			} else {
				mode = null;
			}

			// Clicking the mode that is already active does nothing, so no refresh is requested.
			if (presenter != null && mode != presenter.getMode()) {
				presenter.changeMode(mode);
				updateSelection();
			}
		}
	};

	public ViewModeSelector(DeviceListController presenter, View parent) {
		this.presenter      = presenter;
		roomTextView        = (TextView  )parent.findViewById(R.id.roomTextView);
		typeTextView        = (TextView  )parent.findViewById(R.id.typeTextView);
		listTextView        = (TextView  )parent.findViewById(R.id.listTextView);
	}

	private void updateSelection() {
		// Deselect all
		roomTextView.setSelected(false);
		typeTextView.setSelected(false);
		listTextView.setSelected(false);

		// Select current
		if(presenter != null) {
			switch (presenter.getMode()) {
				case ROOM:
					roomTextView.setSelected(true);
					break;
				case TYPE:
					typeTextView.setSelected(true);
					break;
				case LIST:
					listTextView.setSelected(true);
					break;
				default:
					break;
			}
		}
	}

	public void bind(DisplayMode mode) {
		// setMode changes the mode without a refresh, unlike a click, which goes through
		// changeMode. A null mode keeps the controller's current mode.
		if (mode != null && presenter.getMode() != mode) {
			presenter.setMode( mode );
		}

		roomTextView.setOnClickListener(clickListener);
		typeTextView.setOnClickListener(clickListener);
		listTextView.setOnClickListener(clickListener);

		updateSelection();
	}
}
