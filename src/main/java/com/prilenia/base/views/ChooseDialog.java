/*
 * Shows a yes/no dialog with a title and message, picking one of two layouts from the constructor
 * flag and stretching the window to 90% of the display width. onCreate inflates the layout and
 * binds the views, so the setup and button-text methods only work once the dialog has been
 * created, for example after show(). Each button dismisses the dialog first and then reports the
 * stored choose index to the listener, so one listener can tell several dialogs apart.
 */
package com.prilenia.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

public class ChooseDialog extends Dialog {

    /**
     * Fraction of the display width the dialog takes: on a 1080 px display the window becomes
     * (int)(1080 * 0.9) = 972 px.
     */
    private final float WINDOW_PERCENTAGE_WIDTH = 0.9f;
    protected TextView titleTextView;
    protected TextView messageTextView;
    protected Button yesButton;
    protected Button noButton;
    // general data
    private ChoiceDialogListener chooseInterface;
    /**
     * Caller-supplied tag that is passed back unchanged to chooseYes or chooseNo.
     */
    protected int chooseIndex;
    private boolean isUi8Layout;

    public ChooseDialog(Context context) {
        super(context);
    }

    private void setWidth(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        // set new width
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps height, gravity and other settings, so only
        // the width changes.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = (int) (displayWidth * WINDOW_PERCENTAGE_WIDTH);
        getWindow().setAttributes(layoutParams);
    }

    protected void initViews() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        yesButton = (Button) findViewById(R.id.yesButton);
        noButton = (Button) findViewById(R.id.noButton);

        yesButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and with no listener set the tap
            // only closes it.
            dismiss();

            if (chooseInterface != null)
                chooseInterface.chooseYes(chooseIndex);
        });

        noButton.setOnClickListener(v -> {
            dismiss();

            if (chooseInterface != null)
                chooseInterface.chooseNo(chooseIndex);
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove background color
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // requestWindowFeature has to come before setContentView, because feature requests are
        // rejected once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(isUi8Layout){
            setContentView(R.layout.dialog_choose_ui8);
        }
        else{
            setContentView(R.layout.dialog_choose);
        }

        setWidth();
        initViews();
    }

    public void setNoButtonText(String text) {
        noButton.setText(text);
    }

    public void setYesButtonText(String text) {
        yesButton.setText(text);
    }

    public void setupButtons(String yesText, String noText) {
        yesButton.setText(yesText);
        noButton.setText(noText);
    }

    public void setupValues(ChoiceDialogListener chooseInterface, int chooseIndex, String title, String message) {
        this.chooseInterface = chooseInterface;
        this.chooseIndex = chooseIndex;
        titleTextView.setText(title);
        messageTextView.setText(message);
    }

    public void setupValuesWithoutTitle(ChoiceDialogListener chooseInterface, int chooseIndex, String message) {
        this.chooseInterface = chooseInterface;
        this.chooseIndex = chooseIndex;
        // Only the title view is hidden, and any title text from an earlier setupValues call stays
        // in it.
        titleTextView.setVisibility(View.GONE);
        messageTextView.setText(message);
    }

    public ChooseDialog(final Context context, boolean isUi8Layout) {
        super(context);
        // The flag is only read in onCreate, so the layout choice is fixed by the constructor.
        if (isUi8Layout) this.isUi8Layout = true;
        else this.isUi8Layout = false;
    }

}
