/*
 * Shows one recorded camera alert, either as an image loaded with Glide or as a video that is
 * downloaded to a cache folder and then played through LibVLC on a surface view. Callers pass the
 * record and device data through the setters before the fragment resumes. onCreateView builds the
 * views and the player, and each onResume picks image or video from the alert type and builds the
 * URL from the record's fields. For video, the download drives a progress dialog, and then
 * playMedia attaches the VLC output to the surface and starts playback; player events then drive
 * the spinner and the controller. Pausing stops playback and cancels the download, and destroying
 * the view releases the player and LibVLC.
 */
package com.prilenia.cameras.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.homeautomation.signature.R
import com.prilenia.cameras.components.LibVlcOptions
import com.prilenia.cameras.components.MediaPlayerControlImpl
import com.prilenia.cameras.constants.CamerasConstants
import com.prilenia.cameras.models.Alert
import com.prilenia.cameras.models.CameraEvent
import com.prilenia.cameras.views.CameraSurfaceView
import com.lordemex.data.application.ConfigurationHolder
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import timber.log.Timber

import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task

class CameraRecordsPlayFragment : Fragment(), SurfaceHolder.Callback,
    MediaPlayer.EventListener, DialogInterface.OnCancelListener {

    /**
     * Created in setupStreamPlayer and anchored to videoView; it drives the player through
     * MediaPlayerControlImpl.
     */
    private var mediaController: MediaController? = null
    private var record: Alert? = null
    private var cameraEvent: CameraEvent? = null
    private var deviceWithStaticData: DeviceWithStaticData? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the running download subscription; it is disposed in onPause, onDestroyView and
     * onCancel.
     */
    private var disposable: Disposable? = null
    private var cameraM_sPK_Device: String? = null
    private var videoView: CameraSurfaceView? = null
    private var titleTextView: TextView? = null
    private var imageView: ImageView? = null
    private var loadingSpinner: ProgressBar? = null
    private var parentLayout: LinearLayout? = null
    private var downloadProgressDialog: ProgressDialog? = null
    private var libvlc: LibVLC? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var isNetatmoCamera: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_camera_records_play, container, false)
        initViews(root)
        // Must run after initViews, because it needs videoView's surface holder and anchors the
        // controller to videoView.
        setupStreamPlayer()
        return root
    }

    override fun onPause() {
        // Detaching the VLC output here is undone by playMedia, which attaches the views again
        // whenever they are not attached.
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        disposable?.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: a download that onPause cancelled starts again, while a file
        // already complete in the cache plays with no download.
        initLoading()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        downloadProgressDialog?.dismiss()
        // Releases the media, then the player, then LibVLC, after the dialog and download are
        // closed.
        releasePlayer()
        super.onDestroyView()
    }

    /**
     * Also stores the device id and the camera-type flag; getRecordsURL reads this device data
     * when no Alert record is set.
     */
    fun setDeviceWithStaticData(deviceWithStaticData: DeviceWithStaticData) {
        this.deviceWithStaticData = deviceWithStaticData
        cameraM_sPK_Device = deviceWithStaticData.device.idPK
        isNetatmoCamera = checkNetatmoCamera()
    }

    fun setCameraM_sPK_Device(cameraM_sPK_Device: String?) {
        this.cameraM_sPK_Device = cameraM_sPK_Device
    }

    fun setRecord(record: Alert?) {
        this.record = record
    }

    /**
     * Overload for CameraEvent; its video id goes into the stream URL built by getRecordsURL.
     */
    fun setRecord(record: CameraEvent?) {
        cameraEvent = record
    }

    /**
     * Returns true only when the device type matches the URN below, ignoring case; it returns
     * false with no device data or a null type.
     */
    private fun checkNetatmoCamera(): Boolean {
        deviceWithStaticData?.let {
            val type = it.device?.deviceType ?: return false
            val netAtmo = "urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1"
            return type.equals(netAtmo, ignoreCase = true)
        } ?: run {
            return false
        }
    }

    /**
     * Built once per view from initViews and shown by the download subscription. Cancelling goes
     * to onCancel, which stops the download, and DownloadingDialogKeyListener handles the Back
     * key.
     */
    private fun createDownloadingDialog() {
        downloadProgressDialog = ProgressDialog(context)?.apply {
            setMessage(this@CameraRecordsPlayFragment.resources.getString(R.string.ui7_wait_until_download_is_completed))
            isIndeterminate = true
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(true)
            setProgressNumberFormat(null)
            setOnCancelListener(this@CameraRecordsPlayFragment)
            setOnKeyListener(DownloadingDialogKeyListener(this, this@CameraRecordsPlayFragment))
        }
    }

    /**
     * The Task resolves its target file under the cache path, so a file already at that place
     * plays at once, with no network access.
     */
    private fun downloadVideoRecord(url: String) {
        val fileRequest = Task(url, savePath = getDownloadFilePath())

        if (fileRequest.file().isFile) {
            playMedia(fileRequest.file())
        } else {
            val downloadViewObservable = fileRequest.download()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        downloadProgressDialog?.show()
                        downloadProgressDialog?.isIndeterminate = false
                        downloadProgressDialog?.max = 100
                    }

            disposable = downloadViewObservable.subscribeBy(
                onError = {
                    downloadProgressDialog?.hide()
                    Toast.makeText(context, "Download error: ${it.message}", Toast.LENGTH_LONG)
                        .show()
                },
                onComplete = {
                    downloadProgressDialog?.hide()
                    playMedia(fileRequest.file())
                },
                onNext = {
                    downloadProgressDialog?.progress = it.percent().toInt()
                }
            )
        }
    }

    /**
     * Prefers the external cache folder, then the internal one; it gives an empty string when the
     * fragment has no activity or both folders are null.
     */
    private fun getDownloadFilePath(): String {
        val activity = activity ?: return ""

        val cache = activity.cacheDir
        val appCache = activity.externalCacheDir

        return appCache?.toString() ?: cache?.toString() ?: ""
    }

    /**
     * With an Alert, a set pkStore selects the archive URL; otherwise storageKey and storageUUID
     * select the cloud URL, where alertType 2 adds the encoding parameters, 1 uses the plain form
     * and any other type keeps the archive template. Without an Alert, the device's stream URL is
     * used.
     */
    private fun getRecordsURL(): String {
        record?.let {
            var url = ConfigurationHolder.getSchemaProtocols().httpProtocol + "/storage/storage/store/%s/archive?Key=%s"

            if (it.pkStore != null) {
                return String.format(url, it.storageServer, it.pkStore, it.publicKey)
            } else if (it.storageKey != null && it.storageUUID != null) {
                if (it.alertType == 2) {
                    url =
                        "https://%s/?uuid=%s&key=%s&storage_related=encode-mp4&related_or_original=1"
                }
                if (it.alertType == 1) {
                    url = "https://%s/?uuid=%s&key=%s"
                }
                return String.format(
                    url,
                    CamerasConstants.CLOUD_DOWNLOAD_SERVER,
                    it.storageUUID,
                    it.storageKey
                )
            }

            /**
             * An Alert with no pkStore and without both storage fields yields an empty URL.
             */
            return ""
        } ?: run {

            var imageUrl: String? = null

            // Only a device of the type checked in checkNetatmoCamera supplies a stream URL, read
            // from the StreamURL entry of its information state.
            deviceWithStaticData?.let {
                val deviceType = it.device?.deviceType

                if (deviceType != null) {
                    val netAtmo = "urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1"

                    if (deviceType.equals(netAtmo, ignoreCase = true)) {
                        val netAtmoCameraLinkDetail =
                            it.device?.states?.get("urn:orangelabs-com:NetatmoCamera:Informations1")
                        imageUrl = netAtmoCameraLinkDetail?.get("StreamURL")?.value
                    }
                }
            }

            // The live stream URL is turned into the recorded event's stream URL
            imageUrl?.let {
                // For example, ".../live/index.m3u8" becomes ".../vod/<videoId>/index.m3u8"; the
                // match is case-sensitive, so other spellings stay unchanged.
                return it.replace(
                    "live/index.m3u8",
                    "vod/${cameraEvent?.getVideoId()}/index.m3u8",
                    false
                )
            }

            // Empty when the device has no stream URL.
            return ""
        }
    }

    /**
     * Acts only when an Alert record is set; alertType 2 means video and any other value means
     * image.
     */
    private fun initLoading() {
        record?.let {
            if (it.alertType == 2) {
                titleTextView?.text = getString(R.string.ui7_viewVideo)
                imageView?.visibility = View.GONE
                videoView?.visibility = View.VISIBLE
                downloadVideoRecord(getRecordsURL())
            } else {
                titleTextView?.text = getString(R.string.ui7_viewImage)
                imageView?.visibility = View.VISIBLE
                videoView?.visibility = View.GONE
                loadImageRecord(getRecordsURL())
            }
        }
    }

    private fun initViews(root: View) {
        titleTextView = root.findViewById(R.id.titleTextView)
        videoView = root.findViewById(R.id.videoView)
        imageView = root.findViewById(R.id.imageView)
        loadingSpinner = root.findViewById(R.id.videoBuffer)
        parentLayout = root.findViewById(R.id.records_holder)

        // Created here so that the dialog exists before onResume calls initLoading.
        createDownloadingDialog()

        videoView?.bringToFront()
        mediaController?.bringToFront()
        loadingSpinner?.bringToFront()
        parentLayout?.invalidate()

        // A one-shot layout listener: after the first layout, videoView has its real size, which
        // is passed to the VLC output; the listener then removes itself.
        videoView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (libvlc != null && !libvlc!!.isReleased) {
                    mediaPlayer?.getVLCVout()?.apply {
                        setWindowSize(videoView?.width ?: 0, videoView?.height ?: 0)
                    }
                }

                videoView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun loadImageRecord(url: String) {
        val image = imageView ?: return

        loadingSpinner?.visibility = View.VISIBLE

        // DiskCacheStrategy.NONE fetches the image afresh on each load. Both callbacks return
        // false, so Glide still puts the bitmap or the error into the view; they only hide the
        // spinner.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    loadingSpinner?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    loadingSpinner?.visibility = View.GONE
                    return false
                }
            })
            .into(image)

        videoView?.visibility = View.GONE
        image.visibility = View.VISIBLE
    }

    private fun onStreamingLibraryLoadingFailed() {
        Toast.makeText(
            context,
            "Failed to initialize camera records view, device type is not supported!",
            Toast.LENGTH_SHORT
        )
            .show()
        // The host is finished only when the context is an Activity.
        when (val context = context) {
            is Activity -> context.finish()
        }
    }

    /**
     * Does nothing when the player was never created. It stops any current playback and attaches
     * the output views once, then plays the file. The local Media reference is released after it
     * is handed to the player.
     */
    private fun playMedia(mediaFile: File) {
        val player = mediaPlayer ?: return

        player.stop()
        val vout = player.vlcVout

        videoView?.let {
            if (!vout.areViewsAttached()) {
                vout.setVideoView(videoView)
                vout.setWindowSize(videoView!!.width, videoView!!.height)
                vout.attachViews()
            }
        }
        val media = Media(libvlc, Uri.fromFile(mediaFile))
        player.media = media
        media.release()
        player.play()
    }

    /**
     * Removing the callback stops surfaceChanged from reaching the player. The isReleased checks
     * keep a second call from releasing the player or LibVLC again.
     */
    private fun releasePlayer() {
        surfaceHolder?.removeCallback(this)
        val player = mediaPlayer
        player?.let {
            val media = it.media
            media?.release()
            if (!it.isReleased) {
                it.release()
            }
        }
        libvlc?.let {
            if (!it.isReleased) {
                it.release()
            }
        }
    }

    /**
     * Rewinds position and time to zero before stopping; it runs after an error and at the end of
     * playback.
     */
    private fun resetMediaPlayer() {
        mediaPlayer?.position = 0f
        mediaPlayer?.time = 0

        mediaPlayer?.stop()
    }

    /**
     * LibVLC is created first because the MediaPlayer is built on it. Native-library or
     * class-loading errors are logged, shown as a toast and close the host activity; other
     * exceptions are not caught here.
     */
    private fun setupStreamPlayer() {
        try {
            libvlc = LibVLC(context, LibVlcOptions().defaultOptions)
            surfaceHolder = videoView?.holder
            surfaceHolder?.addCallback(this)
            surfaceHolder?.setKeepScreenOn(true)
            mediaPlayer = MediaPlayer(libvlc)
            mediaPlayer?.setEventListener(this)
            mediaController = MediaController(context)
            mediaController?.setMediaPlayer(MediaPlayerControlImpl(mediaPlayer!!))
            mediaController?.setAnchorView(videoView)

            videoView?.setOnClickListener {
                // A timeout of 0 keeps the controller visible until it is hidden.
                mediaController?.show(0)
            }
        } catch (e: UnsatisfiedLinkError) {
            Timber.e(e, "error while initializing RTSPPlayer!")
            onStreamingLibraryLoadingFailed()
        } catch (e: NoClassDefFoundError) {
            Timber.e(e, "error while initializing RTSPPlayer!")
            onStreamingLibraryLoadingFailed()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        videoView?.setWillNotDraw(false)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
        // The surface can change before the player exists or after it is released, so sizing is
        // skipped then.
        if (libvlc == null || libvlc!!.isReleased || mediaPlayer == null) {
            return
        }

        mediaPlayer?.getVLCVout()?.setWindowSize(width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Buffering -> {
                // The buffering value is a percentage: 45.0 shows the spinner, and 100.0 hides it.
                if (event.getBuffering() < 100.0f) {
                    loadingSpinner?.visibility = View.VISIBLE
                } else {
                    loadingSpinner?.visibility = View.GONE
                }
            }

            MediaPlayer.Event.EncounteredError -> {
                Toast.makeText(context, "Error playing", Toast.LENGTH_SHORT).show()
                loadingSpinner?.visibility = View.GONE
                resetMediaPlayer()
            }
            MediaPlayer.Event.EndReached -> {
                Toast.makeText(context, "Finished playing", Toast.LENGTH_SHORT).show()
                loadingSpinner?.visibility = View.GONE
                resetMediaPlayer()
            }
            MediaPlayer.Event.Playing -> {
                // Shows the controller, with no timeout, once playback starts.
                mediaController?.show(0)
            }

        }
    }

    /**
     * Disposing the download means onComplete never runs, so nothing plays after a cancel.
     */
    override fun onCancel(dialog: DialogInterface?) {
        downloadProgressDialog?.hide()
        disposable?.dispose()
    }
}
