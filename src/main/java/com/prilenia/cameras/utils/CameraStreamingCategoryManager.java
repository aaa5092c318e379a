/*
 * Keeps three category tabs (live, recorded and settings) in step with currentCategory: the
 * selected tab gets the highlight background and stops taking clicks, while the others are
 * transparent and clickable. A click sets the category, repaints the tabs and calls
 * refreshAll(true) on the listener. setupViews must run once after construction to attach the
 * listener and paint the starting LIVE state; setCurrentCategory alone does not repaint.
 */
package com.prilenia.cameras.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.cameras.enums.CameraStreamingCategory;

public class CameraStreamingCategoryManager {

	private TextView liveTextView;
	private TextView recordedTextView;
	private TextView settingsTextView;
	private FavoritesFilterListener refreshInterface;

	private CameraStreamingCategory currentCategory;

	public CameraStreamingCategoryManager(View view, FavoritesFilterListener refreshInterface) {
		this.liveTextView = (TextView) view.findViewById(R.id.liveTextView);
		this.recordedTextView = (TextView) view.findViewById(R.id.recordedTextView);
		this.settingsTextView = (TextView) view.findViewById(R.id.settingsTextView);
		this.refreshInterface = refreshInterface;
		currentCategory = CameraStreamingCategory.LIVE;
	}

	/**
	 * Every tab is reset first, so only one highlight is ever shown; EVENTS shares the recorded
	 * tab's highlight.
	 */
	private void setupValues() {
		liveTextView.setBackgroundColor(Color.TRANSPARENT);
		recordedTextView.setBackgroundColor(Color.TRANSPARENT);
		settingsTextView.setBackgroundColor(Color.TRANSPARENT);

		liveTextView.setClickable(true);
		recordedTextView.setClickable(true);
		settingsTextView.setClickable(true);

		switch (currentCategory) {
			case LIVE:
				liveTextView.setBackgroundResource(R.drawable.selected_category_background);
				liveTextView.setClickable(false);
				break;
			case RECORDED:
			case EVENTS:
				recordedTextView.setBackgroundResource(R.drawable.selected_category_background);
				recordedTextView.setClickable(false);
				break;
			case SETTINGS:
				settingsTextView.setBackgroundResource(R.drawable.selected_category_background);
				settingsTextView.setClickable(false);
				break;
		}
	}

	public CameraStreamingCategory getCurrentCategory() {
		return currentCategory;
	}

	public void setCurrentCategory(
			CameraStreamingCategory currentCategory) {
		this.currentCategory = currentCategory;
	}

	/**
	 * Views are matched by identity; since the selected tab is made non-clickable, clicks normally
	 * come only from the other two tabs.
	 */
	private InternetCheckClickListener viewByClickListener = new InternetCheckClickListener() {
		@Override
		protected void clickEvent(View view) {
			if (view == liveTextView) {
				currentCategory = CameraStreamingCategory.LIVE;
			} else if (view == recordedTextView) {
				currentCategory = CameraStreamingCategory.RECORDED;
			} else if (view == settingsTextView) {
				currentCategory = CameraStreamingCategory.SETTINGS;
			}

			setupValues();
			refreshInterface.refreshAll(true);
		}
	};

	public void setupViews() {
		liveTextView.setOnClickListener(viewByClickListener);
		recordedTextView.setOnClickListener(viewByClickListener);
		settingsTextView.setOnClickListener(viewByClickListener);

		// Runs after the listeners are attached because setOnClickListener makes a view clickable
		// again, and setupValues then disables the selected tab.
		setupValues();
	}
}
