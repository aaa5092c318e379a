/*
 * Scans codes with the camera to collect a controller's serial and MAC, then returns them as the
 * activity result. Each detected code is sorted by length and format into serial, MAC, or a value
 * saved as the selected SSID or Wi-Fi password. Once a new serial/MAC pair is complete, it goes to
 * the presenter, which answers with returnResult or showError. A manual-entry screen can be opened
 * instead, and its result is passed straight through. Camera permission, Play services errors and
 * the scanner's lifecycle are handled here too.
 */
package com.prilenia.ui8.addcontroller.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.barcode.Barcode;
import com.homeautomation.signature.R;
import com.prilenia.databinding.QrScanBinding;
import com.prilenia.ui8.addcontroller.manual.SNMacActivity;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;
import com.prilenia.ui8.addcontroller.qr.permission.PermissionDialog;
import com.prilenia.ui8.addcontroller.qr.permission.PermissionListener;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.utils.QrCameraController;
import com.prilenia.utils.addcontroller.AddressValidator;
import com.prilenia.utils.addcontroller.DetectedControllerData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QrScanActivity extends BaseActivity<QrScanPresenterContract> implements QrScanViewContract, QrCameraController.ScannerListener, PermissionListener {

    /**
     * Requested when the scanner reports that the permission is missing.
     */
    private final String[] permissions = new String[]{"android.permission.CAMERA"};
    /**
     * Last MAC seen for each serial; a serial maps to one MAC, so a new MAC replaces the old one.
     */
    private final Map<String, String> seenCodes = new HashMap<>();
    private QrScanBinding binding;
    private QrCameraController scanner;
    /**
     * True from the moment a pair is sent to the presenter until showError clears it, and blocks
     * further validations in the meantime.
     */
    private boolean isProcessing;
    /**
     * Serial and MAC persist across detection callbacks, so they can come from different codes or
     * frames; a later code of the same kind replaces the earlier one.
     */
    private String serial;
    private String mac;

    // Remembers each serial/MAC pair so the same pair is validated only once
    private boolean isDuplicate(String serial, String mac) {
        // The MAC is compared ignoring case. For example, if serial S is stored with MAC m,
        // scanning S with m again returns true, while S with a new MAC records it and returns
        // false. Because the pair is recorded on its first check, a pair that failed validation is
        // not resent unless another MAC for that serial is seen in between.
        if (seenCodes.containsKey(serial) && seenCodes.get(serial).equalsIgnoreCase(mac)) {
            return true;
        }
        seenCodes.put(serial, mac);
        return false;
    }

    private void showPermissionDialog() {
        // Shown after the camera permission is refused, with the text explaining why scanning
        // needs it.
        PermissionDialog.newInstance(getString(R.string.ui8_camera_scanning_permission))
                        .show(getSupportFragmentManager(), PermissionDialog.class.getSimpleName());
    }

    @Override
    public void onDetected(Set<BarcodeGraphic> barcodes) {
        for (BarcodeGraphic barcode : barcodes) {
            Barcode code = barcode.getBarcode();
            // Barcodes without a decoded code are skipped.
            if (code != null) {
                String value = code.rawValue;
                int len = value.length();
                // Length is checked first, then format: an 8-character code becomes the serial and
                // a 12-character code the MAC.
                if (len == 8 && AddressValidator.isEightDigitCode(value)) {
                    serial = value;
                } else if (len == 12 && AddressValidator.isValidMac(value)) {
                    mac = value;
                } else if (AddressValidator.isMiosName(value)) {
                    SelectedControllerStore.saveSelectedSsid(value);
                } else if (AddressValidator.isLetterDigitLetter(value)) {
                    SelectedControllerStore.saveSelectedWifiPassword(value);
                }
                // Checked after every barcode. Because of short-circuiting, isDuplicate records
                // the pair only when both values exist and no validation is pending.
                if (serial != null && mac != null && !isProcessing && !isDuplicate(serial, mac)) {
                    // The raw 12-character MAC is formatted before the lookup.
                    getPresenter().validateBarcode(serial, AddressValidator.formatMacAddress(mac));
                    isProcessing = true;
                }
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        // Unblocks detection so the next new pair can be validated.
        isProcessing = false;
    }

    @Override
    public void returnResult(String serial, String mac, String controllerDescription) {
        Intent intent = new Intent();
        // Uses the same extra key as the manual screen, so the caller reads one result shape from
        // both paths.
        intent.putExtra("detectedControllerData", new DetectedControllerData(serial, mac, controllerDescription));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraPermissionMissing() {
        // Requests the permission only when it is not granted; request code 2 is matched in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
    }

    @Override
    protected QrScanPresenterContract createPresenter() {
        // The activity serves as both the view and the FragmentActivity for the presenter.
        return new QrScanPresenter(this, this);
    }

    @Override
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Points the settings intent at this package's details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onPlayServicesError(int errorCode) {
        // 9001 is the request code passed to the Play services error dialog.
        GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 9001).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 matches openManualEntry. An OK result with data is forwarded as this activity's
        // result and the activity finishes; otherwise it stays open.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leaves with the slide opposite to the one used when opening manual entry.
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_scan_ui8);
        // The controller draws into the preview and overlay and reports back to this activity as
        // its ScannerListener.
        scanner = new QrCameraController(this, binding.preview, binding.overlay, this);
        setTitle(getString(R.string.ui8_m_cable));
        // The layout is bound to the presenter, whose openScanner opens manual entry.
        binding.setScanner(getPresenter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera preview when the activity is destroyed.
        if (scanner != null) scanner.stopPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanner != null) scanner.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Empty results and a refusal both count as denial: the result is logged, then the
        // explanation dialog is shown.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            timber.log.Timber.e("Permission not granted: results len = " + grantResults.length + " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
            showPermissionDialog();
            return;
        }
        // On a grant, the scanner is told so it can go on.
        if (scanner != null) scanner.onCameraPermissionGranted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanner != null) scanner.onResume();
    }

    @Override
    public void onPermissionDenied() {
        // Routed through showError, which also clears isProcessing.
        showError(getString(R.string.ui8_camera_scanning_permission_reason));
    }

    @Override
    public void openManualEntry() {
        // Request code 1001 is checked in onActivityResult.
        this.startActivityForResult(new Intent(this, SNMacActivity.class), 1001);
        this.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }
}
