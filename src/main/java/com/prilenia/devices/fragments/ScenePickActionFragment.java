/*
 * Dialog in which the user picks actions for a scene from lists of modes and scenes. The caller
 * sets the shortcut, both lists and the listener before the dialog is shown; onCreateView builds
 * the adapter from them, and the positive button sends the adapter's selection string to the
 * listener. The same four values are written to the saved-state bundle and read back in onCreate,
 * which runs before onCreateView, so a recreated dialog builds its adapter from restored values.
 * The list is sized to three quarters of the screen.
 */
package com.prilenia.devices.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.devices.adapters.ScenePickActionAdapter;
import com.prilenia.listeners.TextInputListener;
import com.prilenia.model.StringPair;

import java.util.ArrayList;

public class ScenePickActionFragment extends DialogFragment {

    /**
     * Receives the selection text; it is saved and restored with the other values, which is why it
     * goes through putSerializable.
     */
    private TextInputListener pickActionListener;
    private RecyclerView recyclerView;
    private ScenePickActionAdapter adapter;
    private String sceneShortcut;
    private TextView titleView;
    private TextView positiveButton;
    private TextView negativeButton;
    private ArrayList<StringPair> componentModes;
    private ArrayList<StringPair> componentScenes;
    /**
     * Screen size in pixels, read in readScreenSize and used only to size the list.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; on first creation the values set through the
        // setters are kept.
        if (savedInstanceState != null) {
            sceneShortcut = savedInstanceState.getString("sceneShortcut");
            componentModes = (ArrayList<StringPair>)savedInstanceState.getSerializable("keyValueComponentModes");
            componentScenes = (ArrayList<StringPair>)savedInstanceState.getSerializable("keyValueComponentScenes");
            pickActionListener = (TextInputListener)savedInstanceState.getSerializable("pickActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the app's DialogTheme, has no title bar and is centered horizontally.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_pick_action, container, false);

        initViews(view);
        bindClickListeners();
        return view;
    }

    @Override
    public void onPause() {
        // The dialog closes whenever its host pauses, for example when the app goes to the
        // background.
        dismiss();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("sceneShortcut", sceneShortcut);
        outState.putSerializable("keyValueComponentModes", componentModes);
        outState.putSerializable("keyValueComponentScenes", componentScenes);
        outState.putSerializable("pickActionListener", pickActionListener);
        super.onSaveInstanceState(outState);
    }

    protected void initViews(View view) {
        titleView   = (TextView)view.findViewById(R.id.tVPickActionTitle);
        recyclerView    = (RecyclerView)view.findViewById(R.id.rVPickAction);
        positiveButton  = (TextView)view.findViewById(R.id.tVPickActionButtonPositive);
        negativeButton  = (TextView)view.findViewById(R.id.tVPickActionButtonNegative);
        // The layout's title view is hidden, so the dialog shows only the list and the two
        // buttons.
        hideView(titleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter copies nothing back: the fields as they stand when the view is created are
        // what it shows, and setters called later do not reach it.
        adapter = new ScenePickActionAdapter(sceneShortcut, componentModes, componentScenes);
        recyclerView.setAdapter(adapter);

        // The screen size must be read first, because resizeDialogView uses these fields.
        readScreenSize(getContext());
        resizeDialogView();
    }

    protected void bindClickListeners() {
        positiveButton.setOnClickListener(view -> {
            // The selection string is passed to the listener before the dialog closes.
            pickActionListener.onValueEntered(adapter.buildSelectionString());
            dismiss();
        });

        // The negative button closes the dialog without calling the listener.
        negativeButton.setOnClickListener(view -> dismiss());
    }

    public void setSceneShortcut(String sceneShortcut) {
        this.sceneShortcut = sceneShortcut;
    }

    private void hideView(TextView view) {
        view.setVisibility(View.GONE);
    }

    public void setPickActionListener(TextInputListener pickActionListener) {
        this.pickActionListener = pickActionListener;
    }

    private void readScreenSize(Context context) {
        // Uses the default display's metrics, so the sizes are full-screen pixel counts.
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    // The list takes three quarters of the screen in each direction
    private void resizeDialogView() {
        // Multiplying before dividing keeps integer precision: a 1080 by 1920 screen gives a width
        // of 810 and a height of 1440.
        recyclerView.getLayoutParams().height = screenHeight * 75/100;
        recyclerView.getLayoutParams().width = screenWidth * 75/100;
        recyclerView.invalidate();
    }

    public void setComponentModes(ArrayList<StringPair> componentModes) {
        this.componentModes = componentModes;
    }

    public void setComponentScenes(ArrayList<StringPair> componentScenes) {
        this.componentScenes = componentScenes;
    }
}
