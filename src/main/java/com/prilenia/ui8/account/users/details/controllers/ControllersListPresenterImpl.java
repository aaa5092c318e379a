/*
 * Keeps the set of selected controller ids for the picker and drives its view. Construction seeds
 * the set from the caller's ids and starts loading controllers. When they arrive, ids for unknown
 * controllers are dropped and the list is pushed if the view is attached; resume pushes it again
 * along with the Done state. Each tap toggles one id, updates that row and re-evaluates Done, and
 * the manual-setup request returns the set only when it is non-empty.
 */
package com.prilenia.ui8.account.users.details.controllers;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.domain.usecases.controller.GetControllersUseCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ControllersListPresenterImpl
    extends BasePresenter<ControllersListView>
    implements ControllersListPresenter
{
    private List<Controller.Simple> controllers;
    /**
     * Holds pKDevice ids, not controller objects; as a HashSet it collapses duplicate ids from the
     * input into one.
     */
    private final Set<String> selectedDevices = new HashSet<>();

    ControllersListPresenterImpl(ControllersListView view, ArrayList<String> selectedControllers)
    {
        super(view);

        if(selectedControllers != null)
        {
            selectedDevices.addAll(selectedControllers);
        }

        // errors are turned into null and ignored below
        addLegacySubscription(executeUseCaseWithProgress(new GetControllersUseCase(), true)
            .onErrorReturn(error -> null)
            .subscribe
            (
                selectedControllers1 ->
                {
                    if(selectedControllers1 != null)
                    {
                        controllers = selectedControllers1;
                        retainKnownSelections(controllers);
                        pushControllers();
                    }
                }
            ));
    }

    /**
     * Removes selected ids that match no loaded controller. For example, selected {A, B} with
     * controllers A and C leaves {A}.
     */
    private void retainKnownSelections(List<Controller.Simple> currentControllers)
    {
        Set<String> idList = new HashSet<>();

        for(Controller.Simple controller : currentControllers)
        {
            idList.add( controller.pKDevice );
        }

        // Removing through the iterator prunes the set in place without a
        // ConcurrentModificationException.
        for(Iterator<String> it = selectedDevices.iterator(); it.hasNext();)
        {
            if(!idList.contains(it.next()))
            {
                it.remove();
            }
        }
    }

    private void pushControllers()
    {
        // Before the load finishes, or while detached, this does nothing; resume calls it again.
        if(isAttached() && controllers != null)
        {
            view.showControllers(controllers, selectedDevices);
        }
    }

    private void updateDoneState()
    {
        if(isAttached())
        {
            view.setDoneEnabled(selectedDevices.size() > 0);
        }
    }

    @Override
    public void onManualSetupRequested()
    {
        // With nothing selected the request is ignored, matching updateDoneState disabling Done
        // for an empty set.
        if(selectedDevices.size() > 0)
        {
            view.returnResult(selectedDevices);
        }
    }

    @Override
    public void resume()
    {
        super.resume();

        pushControllers();
        updateDoneState();
    }

    @Override
    public void onReceived(Controller.Simple controller)
    {
        boolean checked = selectedDevices.contains(controller.pKDevice);

        if(checked)
        {
            selectedDevices.remove(controller.pKDevice);
        }
        else
        {
            selectedDevices.add(controller.pKDevice);
        }

        // Reports the new state, the inverse of what was found before the toggle.
        view.setControllerChecked(controller, !checked);

        updateDoneState();
    }
}
