/*
 * Hosts the camera screen that scans codes during device setup and acts as the view for
 * ScannerPresenterImpl. A QrCameraController built in onCreateView drives the preview and overlay
 * and follows the fragment's pause, resume and permission results. It reports detections through
 * onDetected, which hands them to the presenter. The presenter decides when to open a dialog for
 * confirming or typing a code, and a confirmed code goes out through sendCodeToParent to the
 * enclosing CodeListener. A menu action opens the same dialog for manual entry without a scan.
 */
package com.prilenia.ui8.adddevice.qrscan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.GoogleApiAvailability;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.CameraPreviewBinding;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;
import com.prilenia.ui8.utils.QrCameraController;

import java.util.Set;

import rx.functions.Action0;
import rx.functions.Action1;

public class ScannerFragment extends BasePresenterFragment<ScannerPresenter> implements ScannerView, QrCameraController.ScannerListener
{
    /**
     * Implemented by an enclosing component found through FragmentUtils.findParent. It receives
     * the code the user confirmed in the dialog.
     */
    public interface CodeListener
    {
        void onCodeEntered(String code);
    }

    /**
     * Replaced in every onCreateView and null before the first one, so each use is guarded by a
     * null check.
     */
    private QrCameraController scanHelper;

    /**
     * Called by the presenter just before it opens the code dialog. Here it runs the controller's
     * onStop, while stopScanning below runs onStart.
     */
    @Override
    public void startScanning()
    {
        if (scanHelper != null)
        {
            scanHelper.onStop();
        }
    }

    /**
     * Passed to the dialog as its Rescan callback, so pressing Rescan runs the controller's
     * onStart.
     */
    @Override
    public void stopScanning()
    {
        if (scanHelper != null)
        {
            scanHelper.onStart();
        }
    }

    /**
     * Forwards the whole detected set. The presenter does the filtering and throttling.
     */
    @Override
    public void onDetected(Set<BarcodeGraphic> barcodes)
    {
        getPresenter().onBarcodesDetected(barcodes);
    }

    @Override
    protected ScannerPresenter createPresenter()
    {
        return new ScannerPresenterImpl(this);
    }

    /**
     * Request code 2 is matched again in onRequestPermissionsResult.
     */
    @Override
    public void onCameraPermissionMissing()
    {
        requestPermissions(new String[] {Manifest.permission.CAMERA}, 2);
    }

    /**
     * Prefills the field with existingCode. Next passes the field's current text, edited or even
     * empty, to onEntered, and Rescan calls onCanceled. Without a context nothing is shown and
     * neither callback runs.
     */
    @Override
    public void showCodeInputDialog(String existingCode, Action1<String> onEntered, Action0 onCanceled)
    {
        Context context = getContext();
        if (context != null)
        {
            EditText editText = new EditText(getContext());
            editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            editText.setText(existingCode);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.ui7_tx_id);
            builder.setView(editText);
            // Back presses and outside taps don't dismiss it, so the dialog closes only through
            // one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ui7_next, (dialog, which) -> {
                String c = editText.getText().toString();
                onEntered.call(c);
            });
            builder.setNegativeButton(R.string.ui7_rescan, (dialog, which) -> {
                onCanceled.call();
            });
            builder.show();
        }
    }

    @Override
    public void sendCodeToParent(String code)
    {
        // The listener is looked up on every call rather than cached.
        FragmentUtils.findParent(this, CodeListener.class).onCodeEntered(code);
    }

    @Override
    public void onPlayServicesError(int errorCode)
    {
        // Request code 1 tags any result the Play services resolution dialog sends back to the
        // activity.
        Dialog dlg =
                GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, 1);
        dlg.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed for the system to call onCreateOptionsMenu and onOptionsItemSelected for the
        // manual-entry action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_add_manually, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        CameraPreviewBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_add_device_step_template9_scanner,
                container,
                false
        );

        // A controller from an earlier view has its preview stopped before its reference is
        // overwritten.
        if (scanHelper != null)
        {
            scanHelper.stopPreview();
        }
        // The fragment itself is the ScannerListener, which is how detections reach onDetected.
        scanHelper = new QrCameraController(inflater.getContext(), binding.preview, binding.overlay, this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (scanHelper != null)
        {
            // Stops the preview of the most recent controller when the fragment goes away.
            scanHelper.stopPreview();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Opens the dialog with an empty field through the presenter. Returning true marks the
        // item handled, and other items go to the superclass.
        if (item.getItemId() == R.id.action_add)
        {
            getPresenter().onManualEntryRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (scanHelper != null)
        {
            // Forwards the pause to the controller, as onResume below forwards resume.
            scanHelper.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers the request made in onCameraPermissionMissing.
        if (requestCode != 2)
        {
            return;
        }

        // An empty result array, which Android delivers when a request is interrupted, and a
        // denial both get no action here. The controller hears only about a grant.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            // We have camera permission granted -> start the camera
            if (scanHelper != null)
            {
                scanHelper.onCameraPermissionGranted();
            }
        }
    } // onRequestPermissionsResult

    @Override
    public void onResume()
    {
        super.onResume();
        if (scanHelper != null)
        {
            scanHelper.onResume();
        }
    }
}
