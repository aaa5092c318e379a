/*
 * Gives the dashboard screen typed access to its app bar, title and subtitle texts, alerts and
 * sections views, drawer and toolbar containers, menu and toolbar images, and a bottom container,
 * plus a nullable DashboardViewModel. The constructor builds the ViewDataBinding base first and
 * then stores the view arguments. Callers attach the model through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prilenia.uipro.dashboard.DashboardViewModel;
import com.prilenia.uipro.dashboard.sections.DashboardSectionsView;
import com.prilenia.uipro.dashboard.sections.generalalerts.DashboardGeneralAlertsSectionView;
import com.prilenia.uipro.dashboard.utils.DashboardAppBarTitleLayout;

public abstract class DashboardBinding extends ViewDataBinding {
	@NonNull
	public final RelativeLayout alertsLayout;
	@Nullable
	public final TextView titleText;
	@NonNull
	public final AppBarLayout appBar;
	@Nullable
	public final TextView subtitleText;
	@NonNull
	public final DashboardGeneralAlertsSectionView generalAlerts;
	/**
	 * menuButton has no nullness annotation, so nothing here promises a view; check it before use.
	 */
	public final ImageView menuButton;
	@NonNull
	public final ImageView menuImage;
	@NonNull
	public final RelativeLayout contentRoot;
	@NonNull
	public final FrameLayout drawerContainer;
	@NonNull
	public final LinearLayout sectionsRoot;
	@NonNull
	public final DashboardSectionsView sectionsView;
	@NonNull
	public final FrameLayout settingsFL;
	@NonNull
	public final ImageView toolbarImage;
	@NonNull
	public final LinearLayout toolbarContainer;
	@NonNull
	public final DashboardAppBarTitleLayout appBarTitle;
	@NonNull
	public final FrameLayout bottomContainer;
	/**
	 * Starts null and stays null until assigned, so any reader must allow for that.
	 */
	@Nullable
	protected DashboardViewModel viewModel;
	/**
	 * The alertsLayout field is the RelativeLayout argument. It is distinct from the binding's own alertsLayout
	 * view, which is passed as _root.
	 */
	protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView addImage, RelativeLayout alertsLayout, CollapsingToolbarLayout collapsingHeader,
			TextView titleText, AppBarLayout appBar, TextView subtitleText, DrawerLayout drawerLayout,
			DashboardGeneralAlertsSectionView generalAlerts, ImageView menuButton, ImageView menuImage,
			RelativeLayout contentRoot, FrameLayout drawerContainer, LinearLayout sectionsRoot,
			DashboardSectionsView sectionsView, FrameLayout settingsFL, ImageView toolbarImage,
			LinearLayout toolbarContainer, DashboardAppBarTitleLayout appBarTitle, Toolbar toolbar,
			ImageView optionsImage, FrameLayout bottomContainer) {
		// The superclass constructor has to run first. Because the view fields are final, each one
		// must be assigned exactly once in this constructor.
		super(_bindingComponent, _root, _localFieldCount);
		this.alertsLayout = alertsLayout;
		this.titleText = titleText;
		this.appBar = appBar;
		this.subtitleText = subtitleText;
		this.generalAlerts = generalAlerts;
		this.menuButton = menuButton;
		this.menuImage = menuImage;
		this.contentRoot = contentRoot;
		this.drawerContainer = drawerContainer;
		this.sectionsRoot = sectionsRoot;
		this.sectionsView = sectionsView;
		this.settingsFL = settingsFL;
		this.toolbarImage = toolbarImage;
		this.toolbarContainer = toolbarContainer;
		this.appBarTitle = appBarTitle;
		this.bottomContainer = bottomContainer;
	}

	/**
	 * Abstract; a concrete subclass decides how the model reaches the views. The annotation
	 * permits null.
	 */
	public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
}
