/*
 * Runs a feedback dialog that zips the app's log files and uploads the zip. Building the view
 * creates a LogFileLoader and starts a log load; when the files arrive, onFilesLoaded checks
 * storage permission and either zips the selected logs or asks for permission through a confirm
 * dialog, whose confirm leads to a permission request with code 100. onZipReady stores the zip and
 * enables the send button, which posts it as multipart form data through the upload service;
 * success closes the dialog with a toast and failure shows an error.
 */
package com.prilenia.support.fragments;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.logs.listener.LogFileListener;
import com.prilenia.logs.model.LogFileItem;
import com.prilenia.logs.view.LogFileLoader;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.upload.UploadServiceFactory;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends DialogFragment implements ConfirmDialogListener,LogFileListener
{
    /**
     * Shown while the upload is in flight and hidden on both success and failure; it is also
     * handed to the LogFileLoader.
     */
    protected View progressLayout;
    private Button sendFileButton;
    private BoldCheckBox logFileCheckBox;

    /**
     * Set only by onZipReady with a non-null file; the send button stays disabled until then, so
     * the click listener finds it set.
     */
    private File attachedFile;
    private LogFileLoader presenter;
    /**
     * At most one message dialog is kept: showDialog dismisses a showing one before replacing it.
     */
    private ConfirmDialog messageDialog;
    /**
     * Kept from onCreateDialog so a finished upload can close the feedback dialog.
     */
    private Dialog dialog;

    private void requestStoragePermission() {

        // Request code 100 is what onRequestPermissionsResult matches to reload the logs.
        requestPermissions(PermissionFlowManager.storagePermissions, 100);
    }

    private final View.OnClickListener uploadClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A zip that has disappeared since it was built makes the click do nothing, with no
            // spinner and no request.
            if(attachedFile.exists())
            {
                progressLayout.setVisibility(View.VISIBLE);

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        attachedFile
                );

                // The server receives the zip under the form field uploaded_file, keeping the
                // file's own name.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploaded_file",
                        attachedFile.getName(), requestBody);

                Call<Object> fileUpload = UploadServiceFactory.getService().uploadTestZipFile(filePart);
                // enqueue returns at once and the result arrives later through the callback, when
                // the fragment may already be gone, so the handlers check getActivity before using
                // it.
                fileUpload.enqueue(new Callback<Object>() {
                    @Override
                    public void onFailure(Call<Object> call, Throwable t)
                    {
                        // On failure the spinner hides, an error shows and the dialog stays open.
                        onUploadFailed(t.toString());
                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response)
                    {
                        if(response.isSuccessful())
                        {
                            onUploadFinished();
                        }
                        else
                        {
                            // A non-2xx reply is reported as its status code and message, for
                            // example 500 Internal Server Error.
                            onUploadFailed(response.code() + " " + response.message());
                        }
                    }
                });
            }
        }
    };

    private void onUploadFailed(String msg)
    {
        progressLayout.setVisibility(View.GONE);
        if(getActivity() != null) {
            showDialog(getString(R.string.ui7_error), msg, false);
        }
    }

    private void onUploadFinished()
    {
        progressLayout.setVisibility(View.GONE);
        if(getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.feed_back_sent), Toast.LENGTH_SHORT).show();
        }
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showDialog(String title, String msg, boolean isConfirmRequest)
    {
        if (!isDetached() && (messageDialog != null && messageDialog.isShowing()))
        {
            messageDialog.dismiss();
            messageDialog = null;
        }

        messageDialog = new ConfirmDialog(getActivity());
        messageDialog.setCancelable(false);
        // Only the permission prompt passes true, so only its confirm button reaches confirmAction
        // and the permission request.
        if (isConfirmRequest)
            messageDialog.setConfirmListener(this);
        messageDialog.show();
        messageDialog.setTitleAndMessage(title, msg);
    }


    @Override
    public void onFilesLoaded(ArrayList<LogFileItem> listitems) {

        // A null list does nothing; otherwise the load doubles as the trigger to zip, so a reload
        // after permission is granted leads straight into zipping.
        if (listitems != null) {
            if (PermissionFlowManager.arePermissionsGranted(PermissionFlowManager.storagePermissions)) {
                if (presenter.getSelectedPaths().size() > 0) {
                    presenter.zipLogs();
                } else {
                    // No selected log paths means nothing to zip, so an error dialog is shown
                    // instead.
                    showDialog(getActivity().getString(R.string.ui7_error), getActivity().getString(R.string.ui7_selectRecordError), false);
                }

            } else {
                showDialog(
                        getResources().getString(R.string.ui7_android_permission_storage),
                        getResources().getString(R.string.ui7_android_permission_storage_attachment), true
                );
            }
        }
    }

    @Override
    public void confirmAction() {
        requestStoragePermission();
    }

    @Override
    public void onZipReady(File file) {

        // A null zip leaves the send button disabled and the checkbox as it was.
        if (file!=null) {
            this.attachedFile = file;
            logFileCheckBox.setChecked(true);
            sendFileButton.setEnabled(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    protected void initViews(View rootView)
    {
        progressLayout = rootView.findViewById(R.id.progressLayout);
        // The screen-capture option is looked up only to hide it, so this dialog attaches logs
        // alone.
        CheckBox screenCaptureCheckBox = (BoldCheckBox) rootView.findViewById(R.id.screenCaptureCheckBox);
        logFileCheckBox = (BoldCheckBox) rootView.findViewById(R.id.logFileCheckBox);
        sendFileButton = (Button) rootView.findViewById(R.id.sendFileButton);
        // Send stays off until onZipReady supplies a file.
        sendFileButton.setEnabled(false);
        screenCaptureCheckBox.setVisibility(View.GONE);

        // The loader reports back through onFilesLoaded and onZipReady, so the listener is set
        // before loadLogs starts it.
        presenter = new LogFileLoader(progressLayout, getContext(),true);
        presenter.setListener(this);
        presenter.loadLogs();

        sendFileButton.setOnClickListener(uploadClickListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.dialog_feedback_layout, container, false);
        setCancelable(true);
        // getDialog() is used without a null check, so the fragment has to be shown as a dialog,
        // not embedded.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setTitle(getString(R.string.ui7_lang_subscription_required));

        initViews(rootView);

        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return rootView;
    }


    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100)
        {

            // An interrupted request delivers no results and is treated as denied
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Reloading rather than zipping directly sends the flow back through
                // onFilesLoaded, which now finds the permission and zips.
                presenter.loadLogs();
            } else {
                // Refusal closes the whole feedback dialog.
                dismiss();
            }
        }
    }
}
