/*
 * Shows the account's controllers as checkable rows, followed by a Done row, all held in one
 * observable list that the layout binds to. The presenter built in createPresenter loads the
 * controllers and calls showControllers. That method rebuilds the rows only when the list has
 * changed, then sets every row's checked flag from the selected ids. Row taps go to the presenter,
 * which answers through setControllerChecked and setDoneEnabled. The Done row is built around the
 * same presenter, and returnResult hands the final ids to the parent that implements
 * ControllersSelectionListener.
 */
package com.prilenia.ui8.account.users.details.controllers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.databinding.UsersDetailsListBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.register.RegisterState;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;

public class ControllersListFragment extends
        BasePresenterFragment<ControllersListPresenter>
        implements
        ControllersListView
{
    /**
     * Implemented by the host that receives the chosen controller ids when returnResult runs.
     */
    public interface ControllersSelectionListener
    {
        void onControllersSelected(Collection<String> selectedControllers);
    }

    private final ControllersListViewModel items = new ControllersListViewModel();

    /**
     * The list last shown; showControllers compares against it so an unchanged list keeps its
     * existing rows.
     */
    private List<Controller.Simple> controllers;
    private RegisterState doneButton;

    /**
     * Creates the Done row once with the done label and appends it only if it is absent. Calling
     * it after each rebuild therefore leaves exactly one Done row, placed after the controller
     * rows.
     */
    private void ensureDoneButton()
    {
        if (doneButton == null)
        {
            doneButton = new RegisterState(getPresenter());
            doneButton.email.set(getString(R.string.ui8_m_done));
        }

        if(!items.items.contains(doneButton))
        {
            items.items.add(doneButton);
        }
    }

    public static ControllersListFragment newInstance(ArrayList<String> selectedControllers)
    {
        ControllersListFragment fragment = new ControllersListFragment();

        Bundle args = new Bundle();
        args.putStringArrayList( "selectedControllers", selectedControllers );
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setDoneEnabled(boolean enabled)
    {
        if(null != doneButton)
        {
            doneButton.isEnabled.set(enabled);
        }
    }

    @Override
    public void setControllerChecked(Controller.Simple controller, boolean checked)
    {
        // Matches rows by Controller.Simple equality rather than by device id.
        getControllerItems()
            .filter(item -> controller.equals(item.controller ))
            .forEach(item -> item.checked.set(checked));
    }

    protected ControllerItemViewModel createItem(
        Collection<Controller.Simple> selectedControllers,
        Controller.Simple controller,
        int index)
    {
        // Falls back to a name built from the platform and device fields when the controller's own
        // name is null or empty.
        CharSequence name = TextUtils.isEmpty(controller.name) ? ControllerModels.getControllerName(getContext(), controller.platform, controller.pKDevice, controller.pKDeviceSubType) : controller.name;
        String serialNumber = controller.pKDevice;
        String macAddress = controller.macAddress;
        boolean hasDivider = index < selectedControllers.size();

        // Example: serial "S1" and MAC "M1" give the serial-number label followed by " S1 (M1)".
        CharSequence subtitle = String.format("%s %s (%s)", getString(R.string.ui8_m_serial_number), serialNumber, macAddress);
        int image = ControllerModels.getControllerImage(controller.platform, controller.pKDevice, controller.pKDeviceSubType);

        return new ControllerItemViewModel(controller, getPresenter(), name, subtitle, image, hasDivider );
    }

    @Override
    protected ControllersListPresenter createPresenter()
    {
        ArrayList<String> selected = getArguments().getStringArrayList("selectedControllers");

        return new ControllersListPresenterImpl(this, selected);
    }

    @Override
    public void showControllers(List<Controller.Simple> selectedControllers, Collection<String> selectedIds)
    {
        // Uses List.equals, so a new list with equal elements in the same order keeps the current
        // rows and only refreshes the checks.
        if(!selectedControllers.equals(controllers))
        {
            controllers = selectedControllers;

            items.items.clear();
            // Pairs each controller with its position and builds the rows in order, blocking until
            // the synchronous Observable completes; an empty input gives an empty list.
            items.items.addAll(
                Observable.from(selectedControllers)
                    .compose(RxUtils.mapWithIndex())
                    .map(v -> createItem(selectedControllers, v.first, v.second))
                    .toList().toBlocking()
                    .firstOrDefault(new ArrayList<>())
            );

            // Clearing also removed the Done row, so it is added back after the controller rows.
            ensureDoneButton();
        }

        // Runs on every call, even when the rows were kept, so the checks always mirror the
        // presenter's current selection.
        getControllerItems().forEach(
            item ->
            {
                boolean checked = selectedIds.contains(item.controller.pKDevice);
                item.checked.set(checked);
            }
        );
    }

    protected Observable<ControllerItemViewModel> getControllerItems()
    {
        return Observable.from(items.items)
            .filter(view -> view instanceof ControllerItemViewModel).cast(ControllerItemViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_controller_access);

        // Puts the Done row in the list before any controllers arrive.
        ensureDoneButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binds the shared view model into the layout under variable id 23, the same id the item
        // binding uses for the rows.
        UsersDetailsListBinding binding = (UsersDetailsListBinding) FragmentUtils.inflateBinding(inflater, R.layout.account_controllers_list_fragment, container, 23, items );

        return binding.getRoot();
    }

    @Override
    public void returnResult(Collection<String> selectedIds)
    {
        FragmentUtils.findParent(this, ControllersSelectionListener.class).onControllersSelected(selectedIds);
    }
}
