/*
 * Loads the controller-reported addresses, diffs each new list against the previous one and pushes
 * the result to the view. loadIps runs on resume and on refresh; it marks the view as loading,
 * fetches the addresses, turns a missing response into an empty list, computes the diff and then
 * either submits the list or shows it as empty. The ips field is the base for the next diff and is
 * replaced on every successful fetch.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.ListDiffCallback;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.domain.controller.ControllerIpsUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IpListPresenterImpl extends BasePresenter<IpListView> implements IpListPresenter
{
    /**
     * Last list handed out with a diff; it must match what the view holds for the next diff to
     * line up.
     */
    private List<ControllerReportedIp> ips = new ArrayList<>();

    private ListDiffCallback.DiffResultHolder<ControllerReportedIp> computeDiff(List<ControllerReportedIp> newIps)
    {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<ControllerReportedIp>(ips,
                                                                                          newIps)
            {
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    // Same contents means the whole objects are equal or both null.
                    return CollectionUtils.isEqualOrBothNull(oldList.get(oldItemPosition),
                                                             newList.get(newItemPosition));
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    // Items count as the same only when they share a class and have equal ip, name
                    // and mac, each compared null-safely.
                    boolean same = oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
                    if (same)
                    {
                        ControllerReportedIp oldIp = oldList.get(oldItemPosition);
                        ControllerReportedIp newIp = newList.get(newItemPosition);
                        same = Objects.equals(oldIp.ip, newIp.ip)
                            && Objects.equals(oldIp.name, newIp.name)
                            && Objects.equals(oldIp.mac, newIp.mac);
                    }

                    return same;
                }
            });
        // Replaced before the subscriber runs, so the base moves on even if the view has detached
        // and never receives this list.
        ips = newIps;
        return new ListDiffCallback.DiffResultHolder<>(diffResult, newIps);
    }

    private static List<ControllerReportedIp> extractIps(ControllerReportedIps ips)
    {
        // A null response or null list becomes an empty list, so computeDiff never receives null.
        if (ips != null && ips.controllerIps != null)
        {
            return ips.controllerIps;
        }
        return new ArrayList<>();
    }

    public IpListPresenterImpl(IpListView view)
    {
        super(view);
    }

    private void loadIps()
    {
        if (isAttached())
        {
            view.setLoading(true);
        }

        addNetworkSubscription(new ControllerIpsUseCase().execute()
                                                         .map(IpListPresenterImpl::extractIps)
                                                         .map(this::computeDiff)
                                                         .subscribe(result ->
            {
                // The fetch finishes later, so the view may have gone by then.
                if(!isAttached())
                {
                    return;
                }

                // An empty list goes to showEmpty instead of submitIps; ips is then also empty, so
                // presenter and view agree.
                if (result != null && result.items != null && result.items.size() > 0)
                {
                    view.submitIps(result);
                }
                else
                {
                    view.showEmpty();
                }
                view.setLoading(false);
            }, e ->
                               {
                                   view.showEmpty();
                                   view.setLoading(false);
                               }));
    }

    @Override
    public void resume()
    {
        super.resume();
        loadIps();
    }

    @Override
    public void refresh()
    {
        loadIps();
    }

    @Override
    public void onReceived(ControllerReportedIp ip)
    {
        view.selectIp(ip);
    }
}
