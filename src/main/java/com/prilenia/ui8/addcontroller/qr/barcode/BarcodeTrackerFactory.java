/*
 * Connects the barcode detector's multi-processor to the overlay. Each new barcode gets its own
 * tracker and graphic. The tracker adds the graphic and feeds it detections while the barcode is
 * seen, and removes it when the barcode goes missing or tracking ends. The callback, if given,
 * hears of every update.
 */
package com.prilenia.ui8.addcontroller.qr.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.prilenia.ui8.addcontroller.qr.QrCallback;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

/**
 * Gives each barcode the detector finds a tracker that keeps its graphic on the overlay while the
 * barcode is in view, and tells the callback each time a barcode is seen.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final QrCallback callback;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> overlay, QrCallback callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // The barcode passed in is not used here; the graphic only receives it on the first
        // onUpdate.
        return new GraphicTracker(overlay, new BarcodeGraphic(overlay), callback);
    }

    private static class GraphicTracker extends Tracker<Barcode> {
        private final GraphicOverlay<BarcodeGraphic> overlay;
        private final BarcodeGraphic graphic;
        private final QrCallback callback;

        GraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic, QrCallback callback) {
            this.overlay = overlay;
            this.graphic = graphic;
            this.callback = callback;
        }

        @Override
        public void onNewItem(int id, Barcode item) {
            graphic.setId(id);
        }

        @Override
        public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
            // Added on each update because onMissing takes the graphic off the overlay, and a
            // barcode seen again needs it back.
            overlay.add(graphic);
            graphic.updateItem(item);
            // Runs on every update of every tracked barcode, so the callback may hear of the same
            // barcode many times.
            if (callback != null) {
                callback.onResult();
            }
        }

        @Override
        public void onMissing(Detector.Detections<Barcode> detections) {
            overlay.remove(graphic);
        }

        @Override
        public void onDone() {
            overlay.remove(graphic);
        }
    }
}
