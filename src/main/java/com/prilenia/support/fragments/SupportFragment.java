/*
 * Shows a refreshable list of the app's log files from which the user picks some to share as a
 * zip. setAdapter starts with an empty adapter and a LogFileLoader whose onFilesLoaded fills the
 * list; taps toggle single items and the select-all box sets every item. The share button checks
 * storage permission, zipping the selected logs or asking for permission first, and onZipReady
 * hands the zip to a share chooser and reloads the list. Pull to refresh and a granted permission
 * both go back through the loader.
 */
package com.prilenia.support.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.logs.adapter.LogFileAdapter;
import com.prilenia.logs.listener.LogFileListener;
import com.prilenia.logs.model.LogFileItem;
import com.prilenia.logs.view.LogFileLoader;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.util2.FileUris;

import java.io.File;
import java.util.ArrayList;

public class SupportFragment extends Fragment implements ConfirmDialogListener,SwipeRefreshLayout.OnRefreshListener,LogFileListener {
    /**
     * Toggles one item's selection in place; the adapter is then notified so the row shows the new
     * state.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            LogFileItem itm =(LogFileItem) adapterView.getAdapter().getItem(i);
            itm.setSelected(!itm.isSelected());
            adapter.notifyDataSetChanged();



        }
    };
    /**
     * Select-all copies the box's state to every item in the adapter, so unchecking clears all
     * selections, including ones picked by hand.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            for(int i=0;i<adapter.getCount();i++){
                LogFileItem itm = (LogFileItem)adapter.getItem(i);
                itm.setSelected(b);
            }

            // Listeners are notified once, after all items are updated.
            adapter.notifyDataSetInvalidated();
        }
    };
    private LogFileAdapter adapter;
    private LogFileLoader presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CheckBox selectAllCheckBox;
    private View progressLayout;
    /**
     * Made visible only when the loader reports a null zip.
     */
    private View deleteAllItemsView;
    private ListView listView;
    private ConfirmDialog messageDialog;

    private void requestStoragePermission() {

        // Request code 100 is what onRequestPermissionsResult matches to continue the zip.
        requestPermissions(PermissionFlowManager.storagePermissions, 100);
    }

    /**
     * Bound to the share button; with permission it zips the selected logs when any are selected,
     * else shows an error; without permission it shows a confirm dialog that leads to the
     * permission request.
     */
    View.OnClickListener deleteSelectedClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            if (PermissionFlowManager.arePermissionsGranted(PermissionFlowManager.storagePermissions)) {
                if (presenter.getSelectedPaths().size() > 0) {
                    presenter.zipLogs();
                } else {
                    showDialog(getActivity().getString(R.string.ui7_error), getActivity().getString(R.string.ui7_selectRecordError), false);
                }

            }
            else
            {
                showDialog(
                        getResources().getString(R.string.ui7_android_permission_storage),
                        getResources().getString(R.string.ui7_android_permission_storage_attachment), true
                );
            }
        }
    };

    private void showDialog(String title, String msg, boolean isConfirmRequest)
    {
        // Only one message dialog is kept: a showing one is dismissed before the new,
        // non-cancelable one replaces it.
        if (!isDetached() && (messageDialog != null && messageDialog.isShowing()))
        {
            messageDialog.dismiss();
            messageDialog = null;
        }

        messageDialog = new ConfirmDialog(getActivity());
        messageDialog.setCancelable(false);
        // Only the permission prompt passes true, so only its confirm reaches confirmAction.
        if (isConfirmRequest)
            messageDialog.setConfirmListener(this);
        messageDialog.show();
        messageDialog.setTitleAndMessage(title, msg);
    }

    @Override
    public void onFilesLoaded(ArrayList<LogFileItem> listitems) {

        // A null list hides the list view, and a later successful load shows it again.
        if (listitems != null) {
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(listitems);
            adapter.notifyDataSetChanged();
        }
        else{
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmAction()
    {
        requestStoragePermission();
    }

    @Override
    public void onZipReady(File file) {
        // The share needs the activity for the URI and the chooser, so a result arriving after the
        // fragment has left does nothing.
        if (getActivity() == null || isDetached())
            return;

        // A null zip shows deleteAllItemsView instead of sharing.
        if (file != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/zip");
            // Another app reads the zip through the app's file provider, with read access granted.
            Uri uri = FileUris.getFileUri(file, getActivity());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick the receiving app, titled with the share string.
            getActivity().startActivity(Intent.createChooser(shareIntent, getActivity().getString(R.string.ui7_share_file)));
            // The list is reloaded right after the chooser is started, without waiting for the
            // share to finish.
            presenter.loadLogs();
        } else
            deleteAllItemsView.setVisibility(View.VISIBLE);
    }

    protected void initViews(View rootView)
    {
        TextView titleView = (TextView) rootView.findViewById(R.id.titleTextView);
        progressLayout = rootView.findViewById(R.id.progressLayout);
        listView = (ListView) rootView.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        selectAllCheckBox = (BoldCheckBox) rootView.findViewById(R.id.selectAllCheckBox);
        deleteAllItemsView = rootView.findViewById(R.id.deleteAllItemsView);
        Button deleteSelectedButton = (Button) rootView.findViewById(R.id.deleteSelectedButton);
        // The button's label and the screen title are both set to the share string in code,
        // replacing whatever the layout gave them.
        deleteSelectedButton.setText(R.string.ui7_share_file);
        deleteSelectedButton.setOnClickListener(deleteSelectedClickListener);

        swipeRefreshLayout.setOnRefreshListener(this);

        selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        titleView.setText(R.string.ui7_share_file);

        listView.setOnItemClickListener(itemClickListener);



        // setAdapter runs last, after listView is found, because it attaches the adapter to
        // listView and starts the first load.
        setAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_support, container, false);
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onRefresh() {

        presenter.loadLogs();
        // The refresh indicator is cleared right after loadLogs is called, not when onFilesLoaded
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100)
        {

            // An interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Granting continues the share the user asked for; refusal does nothing here,
                // unlike the feedback dialog, which closes.
                if (presenter.getSelectedPaths().size() > 0) {
                    presenter.zipLogs();
                }
                else{
                    showDialog(getActivity().getString(R.string.ui7_error), getActivity().getString(R.string.ui7_selectRecordError), false);
                }

            }
        }
    }

    protected void setAdapter() {
        adapter = new LogFileAdapter(getActivity());
        // Starting with an empty list gives listView an adapter before onFilesLoaded supplies
        // items.
        adapter.setItems(new ArrayList<>(0));
        listView.setAdapter(adapter);

        // The loader reports to this fragment, so the listener is set before loadLogs starts the
        // first load.
        presenter = new LogFileLoader(progressLayout, getActivity(),false);
        presenter.setListener(this);
        presenter.loadLogs();
    }
}
