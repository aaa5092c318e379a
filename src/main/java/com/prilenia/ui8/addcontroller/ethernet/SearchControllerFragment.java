/*
 * Screen that searches for controllers and switches between three sections: the searching
 * indicator, a list of found controllers, and a cable/wireless fallback. Each resume starts a
 * search through the presenter, which calls back into one of the show methods. A chosen
 * controller, whether picked from the list, picked automatically by the presenter, or returned
 * from the QR scan screen, is passed to the nearest ControllerDetectedListener found by
 * FragmentUtils.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.EthernetFormBinding;
import com.prilenia.databinding.SearchControllerHeaderBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.addcontroller.qr.QrScanActivity;
import com.prilenia.utils.addcontroller.DetectedControllerData;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import java.util.List;

public class SearchControllerFragment extends BasePresenterFragment<SearchControllerPresenter> implements SearchControllerView {

	/**
	 * Set in onCreateView; the show methods use it, so they must run only after the view exists.
	 */
	private EthernetFormBinding binding;

	@Override
	protected SearchControllerPresenter createPresenter() {
		return new SearchControllerPresenterImpl(this);
	}

	@Override
	public void showCableOption() {
		setTitle(R.string.ui8_m_cable);
		binding.secondSection.cableLayout.setVisibility(View.VISIBLE);
		binding.thirdSection.searchingLayout.setVisibility(View.GONE);
		binding.firstSection.controllerList.setVisibility(View.GONE);
	}

	@Override
	public void showSearching() {
		binding.secondSection.cableLayout.setVisibility(View.GONE);
		binding.thirdSection.searchingLayout.setVisibility(View.VISIBLE);
		binding.firstSection.controllerList.setVisibility(View.GONE);
		setTitle(R.string.ui8_m_searching);
	}

	@Override
	public void showControllers(List<ControllerWifi> controllersWifi) {
		setTitle(R.string.ui8_m_choose);
		binding.secondSection.cableLayout.setVisibility(View.GONE);
		binding.thirdSection.searchingLayout.setVisibility(View.GONE);
		binding.firstSection.controllerList.setVisibility(View.VISIBLE);

		// The list widget outlives repeated searches, so the header is added only the first time.
		// It is added as not selectable.
		if (binding.firstSection.controllerList.getHeaderViewsCount() == 0) {
			final SearchControllerHeaderBinding headerBinding = SearchControllerHeaderBinding.inflate(getLayoutInflater());
			binding.firstSection.controllerList.addHeaderView(headerBinding.getRoot(), null, false);
		}

		// The adapter is set only while attached to an activity. When detached, the list becomes
		// visible but gets no new data.
		if (getActivity() != null) {
			ControllerWifiAdapter adapter = new ControllerWifiAdapter(controllersWifi);
			binding.firstSection.controllerList.setAdapter(adapter);
			// getItemAtPosition accounts for the header row, so the position maps to the right
			// controller even though the header takes position 0.
			binding.firstSection.controllerList.setOnItemClickListener((parent, v, position, id) -> onControllerSelected((ControllerWifi) parent.getItemAtPosition(position)));
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 1000 is the request code used when the wireless button starts the QR scan screen.
			case 1000:
				if (resultCode == Activity.RESULT_OK && data != null) {
					DetectedControllerData detectedControllerData = data.getParcelableExtra("detectedControllerData");

					if (detectedControllerData != null) {
						// If no listener is found in the parents or the context, the scanned
						// controller is silently dropped.
						ControllerDetectedListener listener = FragmentUtils.findParentOrContext(this, ControllerDetectedListener.class, false);
						if (listener != null) {
							listener.onControllerDetected(detectedControllerData);
						}
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_controller_ui8, container, false);
		binding.setEthernetPresenter(getPresenter());
		// Searching again shows the searching state right away, before the presenter answers.
		binding.secondSection.searchAgainButton.setOnClickListener(v -> {
			showSearching();
			getPresenter().searchControllers();
		});
		// The QR screen's title is passed as the "title" extra, and its result comes back through
		// onActivityResult.
		binding.secondSection.wirelessButton.setOnClickListener(v -> {
			Intent intent = new Intent(getActivity(), QrScanActivity.class);
			intent.putExtra("title", getString(R.string.ui8_m_wireless));
			startActivityForResult(intent, 1000);
		});
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume starts a fresh search, including a return from the QR scan screen.
		showSearching();
		getPresenter().searchControllers();
	}

	@Override
	public void onControllerSelected(ControllerWifi controller) {
		ControllerDetectedListener listener = FragmentUtils.findParentOrContext(this, ControllerDetectedListener.class, false);
		if (listener != null) {
			// Wraps the controller's device id, MAC and platform in a DetectedControllerData for
			// the host.
			listener.onControllerDetected(new DetectedControllerData(controller.pK_Device, controller.macAddress, controller.platform));
		}
	}
}
