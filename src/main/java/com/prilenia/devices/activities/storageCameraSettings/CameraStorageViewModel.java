/*
 * Bindable values of the card screen; the fragment writes them and the bound layout follows each
 * set. All fields start empty, false or 0, so a new screen shows no title, buttons or progress
 * until the presenter first draws a state.
 */
package com.prilenia.devices.activities.storageCameraSettings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class CameraStorageViewModel
{
	/**
	 * Can hold two lines, the status text and the capacity, joined by a line break in setTitle2.
	 */
	private final ObservableField<String> title;
	private final ObservableField<String> message;
	private final ObservableField<String> positiveText;
	private final ObservableBoolean actionVisible;
	private final ObservableBoolean cancelVisible;
	private final ObservableBoolean progressVisible;
	private final ObservableBoolean positiveVisible;
	/**
	 * Drawable resource id from the fragment arguments, 0 when none was passed.
	 */
	private final ObservableField<Integer> imageResource;

	public final ObservableField<String> getPositiveText() {
		return this.positiveText;
	}

	public final ObservableField<Integer> getImageResource() {
		return this.imageResource;
	}

	public final ObservableField<String> getMessage() {
		return this.message;
	}

	public final ObservableBoolean getPositiveVisible() {
		return this.positiveVisible;
	}

	public final ObservableBoolean getProgressVisible() {
		return this.progressVisible;
	}

	public final ObservableField<String> getTitle() {
		return this.title;
	}

	public final ObservableBoolean getCancelVisible() {
		return this.cancelVisible;
	}

	public final ObservableBoolean getActionVisible() {
		return this.actionVisible;
	}

	public CameraStorageViewModel() {
		this.title = new ObservableField("");
		this.message = new ObservableField("");
		this.positiveText = new ObservableField("");
		this.actionVisible = new ObservableBoolean(false);
		this.cancelVisible = new ObservableBoolean(false);
		this.progressVisible = new ObservableBoolean(false);
		this.positiveVisible = new ObservableBoolean(false);
		this.imageResource = new ObservableField<>(0);
	}
}
