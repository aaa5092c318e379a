/*
 * Binds a wifi points screen: an image, a RecyclerView for the list of points and a title text,
 * laid out against guidelines. It also holds a slot for a WifiPointsOfAtomViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;

public abstract class WifiPointsBinding4 extends ViewDataBinding {

    public final ImageView wifiImage;

    public final RecyclerView pointsList;

    public final TextView titleText;

    protected WifiPointsOfAtomViewModel viewModel;

    /**
     * The constructor receives the layout's views in order, including four guidelines and a
     * subtitle text, and keeps three of them as fields.
     */
    protected WifiPointsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                 Guideline vLine, Guideline vLine2, ImageView wifiImage,
                                 RecyclerView pointsList, Guideline hLine, Guideline hLine2,
                                 TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiImage = wifiImage;
        this.pointsList = pointsList;
        this.titleText = titleText;
    }
}
