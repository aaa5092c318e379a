/*
 * Lists a camera's image and video records, fetched as alerts for one device, and lets the user
 * select and delete them. initViews builds the adapter and starts the first load. refreshRecords
 * queries AlertsUseCase, and onAlertsReceived sets thumbnail URLs and hands the list to the
 * adapter. Selection is kept in selectedAlerts, which is shared with the adapter and changed by
 * row taps and the select-all box. Deleting stages ids in alertsIdsToDelete, asks for confirmation
 * through ChooseDialog, and chooseYes then runs DeleteAlertsUseCase, which drops the deleted items
 * from the selection and reloads. Both subscriptions are cancelled in onDestroyView.
 */
package com.prilenia.cameras.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.alerts.enums.AlertType;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.cameras.adapters.CameraRecordsAdapter;
import com.prilenia.cameras.constants.CamerasConstants;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.alerts.AlertQuery;
import com.lordemex.domain.alerts.AlertsUseCase;
import com.lordemex.domain.alerts.DeleteAlertsUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import rx.Subscription;

import timber.log.Timber;

public class CameraRecordsFragment extends Fragment implements ConfirmDialogListener, SwipeRefreshLayout.OnRefreshListener, ChoiceDialogListener {

	/**
	 * Request codes passed to ChooseDialog and returned to chooseYes; both lead to the same
	 * deletion of whatever ids are staged.
	 */
	private static final int DELETE_ALERT = 1;
	private static final int DELETE_MULTIPLE_ALERTS_DIALOG = 2;

	private ConfirmDialog alertDialog;
	private CameraRecordsAdapter adapter;
	private ListView cameraListView;
	private String deviceId;
	private View progressLayout;
	private CheckBox selectAllCheckBox;
	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Holds the controller's pKDevice, or an empty string when no controller is provided; it is
	 * used as the controller id in the alert query.
	 */
	private String unitM_sPK_Device;

	private Subscription loadAlertsSubscription;
	private Subscription deleteAlertsSubscription;

	/**
	 * Holds the ids staged for the pending deletion. Each delete path clears it before the dialog
	 * is shown, so chooseYes deletes only the most recently staged ids.
	 */
	private final List<String> alertsIdsToDelete = new ArrayList<>();
	/**
	 * A HashSet, so an alert is held at most once. The adapter receives this same collection
	 * through setRecordsList, so changes here show in its rows after a notify.
	 */
	private final Collection<Alert> selectedAlerts = new HashSet<>();
	private View deleteAllItemsView;

	private static final String DEVICE_ID_KEY ="DEVICE_ID_KEY";

	public static CameraRecordsFragment newInstance(String deviceId) {
		Bundle bundle = new Bundle();
		bundle.putString(DEVICE_ID_KEY, deviceId);
		CameraRecordsFragment recordsFragment = new CameraRecordsFragment();
		recordsFragment.setArguments(bundle);
		return recordsFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceId = getArguments().getString(DEVICE_ID_KEY);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_camera_records, container, false);
		initViews(view);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Cancelling here stops the load and delete callbacks from touching views after they are
		// destroyed.
		if (loadAlertsSubscription != null) {
			loadAlertsSubscription.unsubscribe();
		}
		if (deleteAlertsSubscription != null) {
			deleteAlertsSubscription.unsubscribe();
		}
		super.onDestroyView();
	}

	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	@Override
	public void chooseYes(int requestCode) {
		if (requestCode == DELETE_ALERT || requestCode == DELETE_MULTIPLE_ALERTS_DIALOG) {
			executeDeleteAlert();
		}
	}

	@Override
	public void chooseNo(int resultCode) {
	}

	@Override
	public void confirmAction() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * Replaces any staged ids with this single id, whatever rows are checked.
	 */
	public void confirmDeleteAlert(String alertId) {
		alertsIdsToDelete.clear();
		alertsIdsToDelete.add(alertId);

		String message = getString(R.string.ui7_camera_confirmation_remove_video);
		showDeleteAlertDialog(DELETE_ALERT, message);
	}

	public void disableCamera() {
		String title = getString(R.string.ui7_warning);
		String cameraDisabled = getString(R.string.ui7_general_ucase_camera)
				+ " " + getString(R.string.ui7_disabled);

		showDialog(title, cameraDisabled, true);
	}

	protected void initViews(View view) {
		cameraListView = (ListView) view.findViewById(R.id.cameraListView);
		progressLayout = view.findViewById(R.id.progressLayout);
		View noRecordsTextView = view.findViewById(R.id.noRecordsTextView);
		cameraListView.setEmptyView(noRecordsTextView);

		selectAllCheckBox = (CheckBox) view.findViewById(R.id.selectAllCheckBox);
		Button deleteButton = (Button) view.findViewById(R.id.deleteSelectedButton);
		deleteAllItemsView = view.findViewById(R.id.deleteAllItemsView);
		deleteAllItemsView.setVisibility(View.GONE);

		deleteButton.setOnClickListener(deleteOnClickListener);
		selectAllCheckBox.setOnCheckedChangeListener(selectAllClickListener);

		// Evaluated once, when the views are built.
		unitM_sPK_Device = Injection.provideController() != null ?
				Injection.provideController().getController().pKDevice : "";

		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);

		setAdapter();

		progressLayout.setVisibility(View.GONE);
		cameraListView.setVisibility(View.VISIBLE);

		cameraListView.setOnItemClickListener(recordClickListener);

		// The first load starts as soon as the views exist.
		refreshRecords();
	}

	@Override
	public void onRefresh() {
		refreshRecords();
		progressLayout.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setRefreshing(false);
	}

	public void refreshRecords() {
		// A new load starts only when there is no earlier subscription or it has been
		// unsubscribed, so repeated refreshes do not overlap.
		if (RxJavaUtils.isUnSubscribed(loadAlertsSubscription)) {
			progressLayout.setVisibility(View.VISIBLE);

			// The device id is used both as the device id and as the device filter. The types
			// become "<image code>,<video code>" through strJoin, and at most 1000 alerts are
			// fetched from offset 0, newest first.
			AlertQuery.Builder builder = new AlertQuery.Builder();
			builder.setControllerId(unitM_sPK_Device);
			builder.setDeviceId(deviceId);
			builder.setDeviceFilter(deviceId);
			List<String> recordTypeList = Arrays.asList(
					String.valueOf(AlertType.TYPE_IMAGE.getCode()),
					String.valueOf(AlertType.TYPE_VIDEO.getCode()));
			builder.setTypes(strJoin(recordTypeList));
			builder.setOffset(0);
			builder.setLimit(1000);
			builder.setOrder("Desc");

			loadAlertsSubscription = new AlertsUseCase(builder.build()).execute().subscribe(
					alerts -> {
						progressLayout.setVisibility(View.GONE);
						// Unsubscribing marks the load as finished, which reopens the
						// isUnSubscribed gate for the next refresh.
						loadAlertsSubscription.unsubscribe();
						onAlertsReceived(alerts);
					},
					throwable -> {
						Timber.e(throwable, "AlertsUseCase error: %s", throwable.getMessage());
						progressLayout.setVisibility(View.GONE);
						// A null list makes onAlertsReceived return without changes, so the rows
						// already shown remain.
						onAlertsReceived(null);
						loadAlertsSubscription.unsubscribe();
					});
		}
	}

	/**
	 * Sets an adapter for the camera records list.
	 */
	protected void setAdapter() {
		adapter = new CameraRecordsAdapter(getLayoutInflater(), deviceId, getActivity(), this);
		// The list starts empty until the first load returns; the selection set is shared from the
		// start.
		adapter.setRecordsList(new ArrayList<>(), selectedAlerts);
		cameraListView.setAdapter(adapter);
	}

	private void executeDeleteAlert() {
		progressLayout.setVisibility(View.VISIBLE);
		DeleteAlertsUseCase deleteAlertsUseCase = new DeleteAlertsUseCase(strJoin(alertsIdsToDelete));
		// The ids are copied now, so the success handler matches against the ids that were
		// actually sent, even if alertsIdsToDelete is restaged before the response arrives.
		final List<String> deletedIds = new ArrayList<>(alertsIdsToDelete);

		deleteAlertsSubscription = deleteAlertsUseCase.execute().subscribe(
				responseBody -> {
					progressLayout.setVisibility(View.GONE);
					// Iterates over a copy, because removing from selectedAlerts while iterating
					// over it would throw ConcurrentModificationException. Each pKEvent is
					// converted to a String to match the staged ids.
					for (Alert alert : new ArrayList<>(selectedAlerts)) {
						if (deletedIds.contains(String.valueOf(alert.pKEvent))) {
							selectedAlerts.remove(alert);
						}
					}
					onRefresh();
				},
				throwable -> {
					Timber.e(throwable, "DeleteAlertsUseCase error: %s", throwable.getMessage());
					progressLayout.setVisibility(View.GONE);
				});
	}

	private void onAlertsReceived(List<Alert> alerts) {
		if (alerts != null) {
			// An empty list hides the bulk-delete bar. Otherwise the bar is shown and select-all
			// is unchecked. If the box was checked, unchecking it fires selectAllClickListener,
			// which removes the items still held by the adapter from the selection.
			if (alerts.size() == 0) {
				deleteAllItemsView.setVisibility(View.GONE);
			} else {
				deleteAllItemsView.setVisibility(View.VISIBLE);
				selectAllCheckBox.setChecked(false);
				setupThumbnailUrls(alerts);
			}
			// The adapter gets its own copy of the list.
			adapter.setRecordsList(new ArrayList<>(alerts), selectedAlerts);
			adapter.notifyDataSetChanged();
		}
	}

	private final AdapterView.OnItemClickListener recordClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			Alert alert = (Alert) adapterView.getAdapter().getItem(position);
			// A tap toggles the alert's membership in the selection.
			if (selectedAlerts.contains(alert)) {
				selectedAlerts.remove(alert);
			} else {
				selectedAlerts.add(alert);
			}
			adapter.notifyDataSetChanged();
		}
	};

	private final CompoundButton.OnCheckedChangeListener selectAllClickListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			Alert alert;
			// Select-all only adds or removes the items the adapter currently holds; selected
			// alerts outside that list are left as they are.
			for (int i = 0; i < adapter.getCount(); i++) {
				alert = (Alert) adapter.getItem(i);
				if (isChecked) {
					selectedAlerts.add(alert);
				} else {
					selectedAlerts.remove(alert);
				}
			}

			adapter.notifyDataSetInvalidated();
		}
	};

	private final View.OnClickListener deleteOnClickListener = v -> {
		// Stages the ids of every selected alert. With none selected, an error dialog without a
		// confirm listener is shown instead of the confirmation.
		alertsIdsToDelete.clear();

		for (Alert alert : selectedAlerts) {
			alertsIdsToDelete.add(String.valueOf(alert.pKEvent));
		}

		if (alertsIdsToDelete.size() > 0){
			showDeleteAlertDialog(DELETE_MULTIPLE_ALERTS_DIALOG, getString(R.string.ui7_deleteSelectedAlertsConfirm));
		}else{
			showDialog(getActivity().getString(R.string.ui7_error),
					getActivity().getString(R.string.ui7_selectRecordError), false);
		}
	};

	/**
	 * Joins the items with commas and no spaces: for example ["12", "15"] gives "12,15", and an
	 * empty list gives "".
	 */
	private static String strJoin(List<String> lst) {
		StringBuilder buf = new StringBuilder();
		int n = lst.size();
		for (int i = 0; i < n; i++) {
			if (i > 0) {
				buf.append(",");
			}
			buf.append(lst.get(i));
		}
		return buf.toString();
	}

	private static void setupThumbnailUrls(Iterable<Alert> alerts) {
		for (Alert alert : alerts) {
			Long fileId = alert.pk_Store;
			// An alert with a store id gets a storage-store URL built from its own server, store
			// id and key. Otherwise it gets a cloud URL built from CLOUD_DOWNLOAD_SERVER,
			// storage_uuid and storage_key.
			if (fileId != null) {
				alert.thumbnail = String.format(CamerasConstants.CYPHRE_FORMAT_URL_THUMBNAIL_REQUEST,
						alert.server_Storage, fileId, alert.key);
			} else {
				alert.thumbnail = String.format(CamerasConstants.CLOUD_FORMAT_URL_THUMBNAIL_REQUEST,
						CamerasConstants.CLOUD_DOWNLOAD_SERVER, alert.storage_uuid, alert.storage_key);
			}
		}
	}

	private void showDialog(String title, String message, boolean confirmAction) {
		if (!isDetached()) {
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
				alertDialog = null;
			}
		}

		alertDialog = new ConfirmDialog(getActivity());
		alertDialog.setCancelable(false);

		if (confirmAction) {
			alertDialog.setConfirmListener(this);
		}

		alertDialog.show();

		alertDialog.setTitleAndMessage(title, message);
	}

	/**
	 * The dialog is shown first and then configured; its yes or no answer returns to chooseYes or
	 * chooseNo with requestCode.
	 */
	protected void showDeleteAlertDialog(int requestCode, String message) {
		ChooseDialog dialog = new ChooseDialog(getActivity());
		dialog.show();
		dialog.setupValues(this, requestCode,
				getString(R.string.ui7_ConfirmationRequired), message);
	}

}
