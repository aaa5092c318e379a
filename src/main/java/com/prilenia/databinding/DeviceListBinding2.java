/*
 * A binding for a pull-to-refresh device list. It exposes the RecyclerView and the
 * SwipeRefreshLayout and takes a WifiSetupViewModel as its handler.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.adddevice.wifisetup.WifiSetupViewModel;

public abstract class DeviceListBinding2 extends ViewDataBinding {
	@NonNull
	public final RecyclerView deviceList;
	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;
	protected WifiSetupViewModel handler;
	protected DeviceListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView deviceList, FrameLayout loadingLayout, SwipeRefreshLayout swipeRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deviceList = deviceList;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	/**
	 * Abstract, so a concrete subclass decides how the handler reaches the list and refresh views;
	 * null is permitted.
	 */
	public abstract void setHandler(@Nullable WifiSetupViewModel handler);
}
