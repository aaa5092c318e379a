package com.prilenia.cameras.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.cameras.enums.CamerasViewByCategory;

/**
 * The two view-by tabs of the cameras screen. The selected tab is highlighted and made
 * unclickable, so tapping it again lays nothing out again.
 */
public class CamerasCategoryManager {

	private final CamerasDataManager camerasDataManager;
	private final TextView smallTextView;
	private final TextView largeTextView;

	public CamerasCategoryManager(CamerasDataManager camerasDataManager, View view) {
		this.camerasDataManager = camerasDataManager;
		this.smallTextView = (TextView) view.findViewById(R.id.smallTextView);
		this.largeTextView = (TextView) view.findViewById(R.id.largeTextView);
	}

	private void setupValues() {
		smallTextView.setBackgroundColor(Color.TRANSPARENT);
		largeTextView.setBackgroundColor(Color.TRANSPARENT);

		final TextView selected = camerasDataManager.getCurrentCategory() == CamerasViewByCategory.SMALL ? smallTextView : largeTextView;
		smallTextView.setClickable(selected != smallTextView);
		largeTextView.setClickable(selected != largeTextView);
		selected.setBackgroundResource(R.drawable.selected_category_background);
	}

	private InternetCheckClickListener viewByClickListener = new InternetCheckClickListener() {
		@Override
		protected void clickEvent(View view) {
			camerasDataManager.setCurrentCategory(view == smallTextView ? CamerasViewByCategory.SMALL : CamerasViewByCategory.LARGE);
			setupValues();
		}
	};

	/**
	 * Must be called after construction to wire the listeners and paint the current category.
	 */
	public void setupViews() {
		smallTextView.setOnClickListener(viewByClickListener);
		largeTextView.setOnClickListener(viewByClickListener);

		setupValues();
	}
}
