/*
 * A binding for a tutorial list screen that exposes the RecyclerView and takes a nullable
 * VideoLinksData handler through setHandler.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.videotutorial.VideoLinksData;

public abstract class VideoTutorialBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView tutorialList;
	@Nullable
	protected VideoLinksData handler;
	protected VideoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView tutorialList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tutorialList = tutorialList;
	}

	/**
	 * Abstract; a concrete subclass decides how the links data reaches the list.
	 */
	public abstract void setHandler(@Nullable VideoLinksData handler);
}
