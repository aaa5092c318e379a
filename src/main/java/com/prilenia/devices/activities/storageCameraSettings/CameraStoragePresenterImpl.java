/*
 * Drives the camera card screen from one status string plus a capacity string. loadSdCardStatus
 * fetches all devices, picks the one with this presenter's id, copies its card status and capacity
 * from the camera service states and, unless a format is running, calls updateViewForState, which
 * maps the status to one of four layouts drawn through the view. formatSdCard sends the format
 * command, shows the formatting layout at subscription, and keeps the formatting flag set for ten
 * seconds after success so status results cannot redraw over it, then reloads. Each show method
 * does nothing while the view is detached, and resume redraws from the stored state.
 */
package com.prilenia.devices.activities.storageCameraSettings;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.camera.FormatSdCardCommand;
import com.lordemex.domain.device.source.HttpDevicesSource;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CameraStoragePresenterImpl extends BasePresenter<CameraStorageView> implements CameraStoragePresenter
{
	private final String deviceId;
	/**
	 * True from a format request until ten seconds after success or until failure; while set,
	 * loadSdCardStatus stores new values without redrawing.
	 */
	private boolean formatting;
	/**
	 * Starts empty, which updateViewForState shows as not present.
	 */
	private String cardState;
	private String cardCapacity;

	public CameraStoragePresenterImpl(CameraStorageView view, String deviceId) {
		super(view);
		this.deviceId = deviceId;
		this.cardState = "";
		this.cardCapacity = "";
		// The first result may arrive before the view is attached; the show methods then skip
		// drawing, and resume draws the stored state later.
		this.loadSdCardStatus();
	}

	/**
	 * page is the capacity in megabytes as text; an empty, null or non-numeric value leaves
	 * cardCapacityStr empty.
	 */
	private void showOkState(String page) {
		if (this.isAttached()) {
			String cardCapacityStr = "";
			if (page != null && !TextUtils.isEmpty(page)) {
				// Capacity is given in megabytes; a non-numeric value leaves the text empty
				Number capacityNumber = StringsKt.toFloatOrNull(page);
				if (capacityNumber != null) {
					float capacity = capacityNumber.floatValue();
					// Only values strictly above 1024 switch to gigabytes: "2048" gives 2048 /
					// 1024 as "2.00 GB", while "1024" stays "1024.0 MB" because float
					// concatenation keeps one decimal.
					if (capacity > 1024) {
						String formatted = String.format("%.2f GB",
								Arrays.copyOf(new Object[]{Float.valueOf(capacity / 1024.0F)}, 1));
						cardCapacityStr = cardCapacityStr + formatted;
					} else {
						cardCapacityStr = capacity + " MB";
					}
				}
			}

			this.view.setActionVisible(true);
			this.view.setCancelVisible(false);
			this.view.setProgressVisible(false);
			this.view.setPositiveVisible(true);
			this.view.setPositiveText(R.string.ui7_camera_card_reformat);
			// An empty capacity string is still non-null, so the title gets a line break with
			// nothing under it.
			this.view.setTitle2(R.string.ui7_controls_ok, cardCapacityStr);
		}
	}

	private void showFormattingState() {
		if (this.isAttached()) {
			this.view.setActionVisible(true);
			this.view.setProgressVisible(true);
			this.view.setPositiveVisible(false);
			this.view.setCancelVisible(false);
			this.view.setTitle2(R.string.ui7_formatting, null);
			this.view.setMessage(R.string.ui7_camera_card_unformatted_message);
			this.view.setPositiveText(R.string.ui7_camera_card_format);
		}
	}

	private void showNotPresentState() {
		if (this.isAttached()) {
			this.view.setActionVisible(false);
			this.view.setCancelVisible(true);
			this.view.setProgressVisible(false);
			this.view.setPositiveVisible(false);
			this.view.setTitle2(R.string.ui7_not_present, null);
			this.view.setMessage(R.string.ui7_camera_card_not_present_message);
		}
	}

	private void showUnformattedState() {
		if (this.isAttached()) {
			this.view.setActionVisible(true);
			this.view.setProgressVisible(false);
			this.view.setPositiveVisible(true);
			this.view.setCancelVisible(true);
			this.view.setTitle2(R.string.ui7_unformatted, null);
			this.view.setMessage(R.string.ui7_camera_card_unformatted_message);
			this.view.setPositiveText(R.string.ui7_camera_card_format);
		}
	}

	@Override
	public void formatSdCard() {
		// Set before the command runs so status results arriving meanwhile do not replace the
		// formatting layout.
		this.formatting = true;
		// With a null or empty device id no command is sent.
		if (!TextUtils.isEmpty(this.deviceId)) {
			FormatSdCardCommand command = new FormatSdCardCommand(deviceId);
			addLegacySubscription(this.executeUseCaseWithProgress(command, true)
					.doOnSubscribe(new rx.functions.Action0() {
						@Override
						public final void call() {
							CameraStoragePresenterImpl.this.setCardState("formatting");
							CameraStoragePresenterImpl.this.setCardCapacity("");
							CameraStoragePresenterImpl.this.updateViewForState();
						}
					})
					.subscribe(new rx.functions.Action1<Object>() {
						@Override
						public final void call(Object it) {
							// Keep the formatting state for a while before status updates may replace it
							addLegacySubscription(rx.Observable.timer(10L, TimeUnit.SECONDS)
									.subscribe(new rx.functions.Action1<Long>() {
										@Override
										public final void call(Long timer) {
											// The flag is cleared before the reload so its result
											// is drawn.
											CameraStoragePresenterImpl.this.setFormatting(false);
											CameraStoragePresenterImpl.this.loadSdCardStatus();
										}
									}));
						}
					}, new rx.functions.Action1<Throwable>() {
						@Override
						public final void call(Throwable throwable) {
							// On failure the flag drops at once and the status is loaded again
							// to redraw the screen.
							CameraStoragePresenterImpl.this.setFormatting(false);
							CameraStoragePresenterImpl.this.showMessage(R.string.error_message_connecting_to_server);
							CameraStoragePresenterImpl.this.loadSdCardStatus();
						}
					}));
		}
	}

	@Override
	public void resume() {
		super.resume();
		this.updateViewForState();
	}

	public final String getDeviceId() {
		return this.deviceId;
	}

	public final boolean isFormatting() {
		return this.formatting;
	}

	public final void loadSdCardStatus() {
		HttpDevicesSource httpDevicesSource = new HttpDevicesSource();
		addLegacySubscription(this.execute(httpDevicesSource)
				.subscribe(new rx.functions.Action1<List<HttpDevice>>() {
					@Override
					public final void call(List<HttpDevice> devices) {
						// The first device whose id equals deviceId is used; a missing status or
						// capacity keeps the previous value.
						for (HttpDevice device : devices) {
							if (Intrinsics.areEqual(device.id, CameraStoragePresenterImpl.this.getDeviceId())) {
								Map<String, Map<String, HttpDeviceState>> states = device.states;
								Map<String, HttpDeviceState> cameraStates = states.get("urn:micasaverde-com:serviceId:Camera1");
								if (cameraStates != null) {
									DeviceState state = cameraStates.get("SDCardStatus");
									if (state != null) {
										CameraStoragePresenterImpl.this.setCardState(state.value);
									}
								}

								cameraStates = states.get("urn:micasaverde-com:serviceId:Camera1");
								if (cameraStates != null) {
									DeviceState state = cameraStates.get("SDCardCapacity");
									if (state != null) {
										CameraStoragePresenterImpl.this.setCardCapacity(state.value);
									}
								}

								// While formatting, the values are stored but the screen keeps the
								// formatting layout.
								if (!CameraStoragePresenterImpl.this.isFormatting()) {
									CameraStoragePresenterImpl.this.updateViewForState();
								}
								return;
							}
						}
						// Reached only when no device has this id.
						throw new NoSuchElementException("Collection contains no element matching the predicate.");
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public final void call(Throwable it) {
						// A failed fetch only shows a message; stored values and the screen stay
						// as they were.
						CameraStoragePresenterImpl.this.showMessage(R.string.error_message_connecting_to_server);
					}
				}));
	}

	public final void updateViewForState() {
		// cardState must be non-null here, since hashCode is called on it.
		String state = this.cardState;
		// The switch picks a case by string hash and each case confirms with equals; "ok" draws
		// the capacity, "formatting" and "unformatted" their own layouts, and any other value,
		// including a different string with a matching hash, shows not present.
		switch (state.hashCode()) {
			case -28558226:
				if (state.equals("not present")) {
					this.showNotPresentState();
				} else {
					this.showNotPresentState();
				}
				break;
			case 3548:
				if (state.equals("ok")) {
					this.showOkState(this.cardCapacity);
				} else {
					this.showNotPresentState();
				}
				break;
			case 324761445:
				if (state.equals("formatting")) {
					this.showFormattingState();
				} else {
					this.showNotPresentState();
				}
				break;
			case 1880030787:
				if (state.equals("unformatted")) {
					this.showUnformattedState();
				} else {
					this.showNotPresentState();
				}
				break;
			default:
				this.showNotPresentState();
		}

	}

	public final void setCardCapacity(String cardCapacity) {
		this.cardCapacity = cardCapacity;
	}

	public final void setFormatting(boolean formatting) {
		this.formatting = formatting;
	}

	public final void setCardState(String cardState) {
		this.cardState = cardState;
	}

	@Override
	public void requestFormatConfirmation() {
		// Only opens the dialog; formatting starts when the view passes the user's yes to
		// formatSdCard.
		this.view.showFormatConfirmDialog();
	}
}
