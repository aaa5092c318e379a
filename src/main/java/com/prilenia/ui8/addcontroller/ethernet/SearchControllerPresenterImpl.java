/*
 * Presenter that asks for the list of controllers and decides what the search screen shows. It
 * drops controllers already tied to an account and Linux hubs. It then shows the cable option when
 * none are left, selects the controller directly when exactly one is left, and shows the list
 * otherwise.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.extensions.ControllerExtensionsKt;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.domain.controller.actions.ControllersListRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public final class SearchControllerPresenterImpl extends BasePresenter<SearchControllerView> implements SearchControllerPresenter{
	public SearchControllerPresenterImpl(SearchControllerView view) {
		super(view);
		// The screen uses its own searching section, so the base loading indicator stays hidden.
		setLoadingVisible(false);
	}

	// Keeps only the controllers that are not yet linked to an account
	private ArrayList<ControllerWifi> filterAccountless(Iterable<? extends ControllerWifi> controllers) {
		// Returns a new list and leaves the input untouched. A null pK_Account is the test for
		// "not linked".
		List accountLess = new ArrayList();
		Collection filtered = new ArrayList();
		for (Object element : controllers) {
			if (((ControllerWifi) element).pK_Account == null) {
				filtered.add(element);
			}
		}

		accountLess.addAll((List) filtered);
		return (ArrayList<ControllerWifi>) accountLess;

	}

	@Override
	public void searchControllers() {
		// Switches to the searching section before the request, so the UI is consistent even when
		// called without going through the fragment.
		view.showSearching();
		addLegacySubscription(new ControllersListRequest().execute().subscribe(new Action1<ControllersWifiArray>() {
			@Override
			public final void call(ControllersWifiArray controllersWifiArray) {
				// A null response is handled the same way as finding nothing: the cable option is
				// shown.
				if (controllersWifiArray != null) {
					final List<ControllerWifi> controllers = SearchControllerPresenterImpl.this.filterAccountless(controllersWifiArray.devices);

					final List mmiosControllers = new ArrayList();
					for (final Object element : controllers) {
						// Linux hubs are left out of what this flow offers.
						if (!ControllerExtensionsKt.isLinuxHub((ControllerWifi) element)) {
							mmiosControllers.add(element);
						}
					}

					// For example, if 4 devices come back, 2 already have an account and 1 is a
					// Linux hub, then size is 1 and that controller is selected with no list
					// shown.
					final int size = mmiosControllers.size();
					if (size != 0) {
						if (size != 1) {
							SearchControllerPresenterImpl.this.view.showControllers((List<ControllerWifi>) mmiosControllers);
						} else {
							SearchControllerPresenterImpl.this.view.onControllerSelected((ControllerWifi) mmiosControllers.get(0));
						}
					} else {
						SearchControllerPresenterImpl.this.view.showCableOption();
					}
				} else {
					SearchControllerPresenterImpl.this.view.showCableOption();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public final void call(final Throwable error) {
				// Any request error falls back to the cable option, and the error itself is not
				// reported.
				SearchControllerPresenterImpl.this.view.showCableOption();
			}
		}));
	}
}
