/*
 * Shows, as a dialog, the IP addresses the controller reports and lets the user pick one or enter
 * one by hand. The presenter loads the list and drives the view through setLoading, submitIps and
 * showEmpty; submitIps maps each address to a labelled AddDeviceItem and applies the presenter's
 * precomputed diff to the bound list. Tapping an item reaches the presenter, which calls selectIp
 * back, and selectIp hands the address to an IpSelectedListener host. The options menu opens a
 * manual entry dialog whose validated input takes the same selectIp path, and swipe-to-refresh
 * asks the presenter to reload.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.AddDeviceListBindingBase;
import com.prilenia.databinding.DialogAddCameraDataManuallyBinding;
import com.prilenia.support.ResultListener;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.utils.addcontroller.AddressValidator;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class IpListFragment extends BasePresenterDialogFragment<IpListPresenter> implements IpListView
{
    private final IpListViewModel viewModel = new IpListViewModel();
    public static final String TAG = IpListFragment.class.getName();

    private AddDeviceItem toItem(ControllerReportedIp ip)
    {
        // Each line reads "label: value"; an empty or null name shows the not-available text
        // instead, so a nameless entry reads as the name label followed by that text.
        String name = String.format("%s: %s",
                                    getString(R.string.ui7_name),
                                    TextUtils.isEmpty(ip.name) ?
                                            getString(R.string.ui7_general_short_not_available) :
                                            ip.name);

        String ipText = String.format("%s: %s", getString(R.string.ui7_ip), ip.ip);
        String macText = String.format("%s: %s", getString(R.string.ui7_mac_address), ip.mac);

        // The presenter is the item's listener, so a tap goes to its onReceived.
        return new AddDeviceItem(name, ipText, macText, ip, (ResultListener<ControllerReportedIp>) getPresenter());
    }

    private List<AddDeviceItem> toItems(Iterable<ControllerReportedIp> ips)
    {
        // Converts synchronously on the calling thread and keeps the input order, which the diff
        // result relies on to match positions.
        return Observable.from(ips)
                               .map(this::toItem)
                               .filter(item -> item != null)
                               .toList()
                               .toBlocking()
                               .first();

    }

    public static IpListFragment newInstance()
    {
        return new IpListFragment();
    }

    /**
     * Implemented by whichever parent fragment or context hosts this dialog; it receives the
     * chosen address.
     */
    public interface IpSelectedListener { void onIpSelected(ControllerReportedIp ip); }

    @Override
    public void setLoading(boolean loading)
    {
        viewModel.loading.set(loading);
    }

    public void showAddManuallyDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog hosts the view.
        DialogAddCameraDataManuallyBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                                                   R.layout.dialog_add_camera_data_manually,
                                                                   null,
                                                                   false);
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        // The save button belongs to the custom layout, so the dialog stays open until both fields
        // pass validation.
        dialogBinding.saveButton.setOnClickListener(v ->
                              {
                                  String name = dialogBinding.nameEditText.getText().toString();
                                  name = String.format("%s: %s",
                                                       getString(R.string.ui7_name),
                                                       TextUtils.isEmpty(name) ? getString(R.string.ui7_general_short_not_available) : name);

                                  String ip = dialogBinding.ipEditText.getText().toString();
                                  String mac = dialogBinding.macEditText.getText().toString();

                                  // Clears earlier errors first so a corrected field stops showing
                                  // its old message.
                                  dialogBinding.ipTextInputLayout.setErrorEnabled(false);
                                  dialogBinding.ipTextInputLayout.setError(null);
                                  dialogBinding.macTextInputLayout.setErrorEnabled(false);
                                  dialogBinding.macTextInputLayout.setError(null);

                                  Boolean valid = true;

                                  // Both checks always run, so an invalid IP and an invalid MAC
                                  // are flagged together in one attempt.
                                  if (!AddressValidator.isValidIp(ip))
                                  {
                                      dialogBinding.ipTextInputLayout.setErrorEnabled(true);
                                      dialogBinding.ipTextInputLayout.setError(this.getString(R.string.ui8_error_format));
                                      valid = false;
                                  }

                                  if (!AddressValidator.isValidMac(mac))
                                  {
                                      dialogBinding.macTextInputLayout.setErrorEnabled(true);
                                      dialogBinding.macTextInputLayout.setError(this.getString(R.string.ui8_error_format));
                                      valid = false;
                                  }

                                  if (valid)
                                  {
                                      // A manual entry goes straight to selectIp; it is not added
                                      // to the shown list.
                                      ControllerReportedIp reportedIp = new ControllerReportedIp();
                                      reportedIp.ip = ip;
                                      reportedIp.mac = mac;
                                      reportedIp.name = name;
                                      selectIp(reportedIp);
                                      dialog.dismiss();
                                  }
                              });

        dialog.show();
    }

    /**
     * Push an empty list of IPs into the list.
     */
    @Override
    public void showEmpty()
    {
        viewModel.adapter.update(new ArrayList<>());
    }

    /**
     * Pass the selected IP on to the listener hosting this fragment.
     */
    @Override
    public void selectIp(ControllerReportedIp ip)
    {
        // If neither a parent fragment nor the context implements the listener, the selection is
        // dropped.
        IpSelectedListener listener = FragmentUtils.findParentOrContext(this, IpSelectedListener.class, false);
        if (listener != null)
        {
            listener.onIpSelected(ip);
        }
    }

    @Override
    public void submitIps(ListDiffCallback.DiffResultHolder<ControllerReportedIp> ips)
    {
        // The diff was computed by the presenter against its previous list, so it applies only
        // while the bound list still holds that previous list.
        if (ips.diffResult != null && ips.items != null)
        {
            final List<AddDeviceItem> mappedIps = toItems(ips.items);
            viewModel.adapter.update(mappedIps, ips.diffResult);
        }

        // Attaches the item list to the recycler adapter while the adapter shows nothing; once
        // items are shown this step is skipped.
        if (viewModel.items.getItemCount() == 0)
        {
            viewModel.items.setItems(viewModel.adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Style 0 is the normal dialog style, themed with Dialog95.
        setStyle(0, R.style.Dialog95);
        setCancelable(true);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_add_camera_data_manually, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        AddDeviceListBindingBase binding = AddDeviceListBindingBase.inflate(inflater);
        // A pull to refresh makes the presenter load the list again.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().refresh());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the manual entry item is handled here; other items go to the default handling.
        if (item.getItemId() == R.id.action_add_camera_data)
        {
            showAddManuallyDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected IpListPresenter createPresenter()
    {
        return new IpListPresenterImpl(this);
    }
}
