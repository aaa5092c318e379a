/*
 * Draws one tracked barcode as a white four-pixel outline on the camera overlay. Each new
 * detection is stored and a redraw is requested, and the draw pass maps the barcode's bounding box
 * from camera coordinates to view coordinates.
 */
package com.prilenia.ui8.addcontroller.qr.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

/**
 * A barcode the detector tracks, drawn as a box around it on the preview.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint rectPaint;
    private int id;
    /**
     * volatile because updateItem and draw may run on different threads, and each must see the
     * latest reference.
     */
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /** Takes the latest detection of this barcode and redraws it. */
    public void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local, so the null check and the box both use the same detection even
        // if updateItem replaces it in between.
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        RectF rect = new RectF(current.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }
}
