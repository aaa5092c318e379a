/*
 * Hosts a continuous barcode scanner view and hands each decoded text to a ScanResultListener
 * found when the fragment attaches. The view binding is inflated in onCreateView, and
 * onViewCreated then sets up continuous decoding and starts the camera, first asking for camera
 * permission if it is missing. onResume and onPause start and stop the camera along with the
 * fragment. A refused permission shows a toast instead of starting the scanner.
 */
package com.prilenia.uipro.scancode

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.databinding.ScanCodeBinding
import com.prilenia.view.extensions.AndroidUtils
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

internal class ScanCodeFragment : Fragment(), BarcodeCallback {

    /**
     * Null when no candidate implements the interface; scan results are then dropped.
     */
    private var listener: ScanResultListener? = null
    /**
     * Assigned in onCreateView; every later lifecycle method reads it, so none may run before the
     * view exists.
     */
    private lateinit var binding: ScanCodeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val hostContext = this.context
        // Precedence is host activity, then target fragment, then parent fragment; the first match
        // wins even if several implement the listener.
        listener = when {
            hostContext is ScanResultListener -> hostContext
            targetFragment is ScanResultListener -> targetFragment as ScanResultListener
            parentFragment is ScanResultListener -> parentFragment as ScanResultListener
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ScanCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.scanCodeView.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only index 0 is read because only the camera permission is requested. An empty array, as
        // after an interrupted request, counts as refused.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.scanCodeView.resume()
        } else {
            showPermissionMessage()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.scanCodeView.resume()
    }

    /**
     * With continuous decoding this runs for every decoded frame, so the listener can get the same
     * code many times.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        if (result?.text == null) return
        listener?.onCodeScanned(result.text ?: return)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScanner()
        startScanningWithPermission()
    }

    private fun setUpScanner() {
        binding.scanCodeView.statusView.text = ""
        // Continuous mode keeps calling barcodeResult on this fragment until the view is paused.
        binding.scanCodeView.decodeContinuous(this)
        binding.scanCodeView.requestFocus()
        // Forward key events from the root view to the scanner view
        binding.root.setOnKeyListener { _, keyCode, event ->
            binding.scanCodeView.onKeyDown(keyCode, event)
        }
    }

    private fun startScanningWithPermission() {
        context?.also {
            if (AndroidUtils.hasPermission(it, Manifest.permission.CAMERA)) {
                binding.scanCodeView.resume()
            } else {
                // Request code 0 is not checked on return; onRequestPermissionsResult handles any
                // result.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
            }
        }
    }

    private fun showPermissionMessage() {
        Toast.makeText(
            context,
            getString(R.string.ui8_camera_scanning_permission),
            Toast.LENGTH_LONG,
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by whichever host onAttach picks; it receives only non-null decoded text.
     */
    interface ScanResultListener {
        fun onCodeScanned(code: String)
    }
}
