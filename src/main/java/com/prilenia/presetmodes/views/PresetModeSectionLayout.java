/*
 * Shows a section heading in the preset mode list: a String payload becomes the name text, and any
 * other entry hides the row.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;

public class PresetModeSectionLayout extends LinearLayout
{
	protected TextView nameText;

	public PresetModeSectionLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	protected void initViews()
	{
		nameText = findViewById(R.id.nameTextView);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		initViews();
	}

	/**
	 * Must run after inflation, since nameText is found in onFinishInflate; a null entry also
	 * hides the row.
	 */
	public void setupValues(ListItemComponent entry)
	{
		boolean recognized = entry != null && entry.getPayload() != null && entry.getPayload() instanceof String;
		if (!recognized)
		{
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		nameText.setText((String) entry.getPayload());
	}
}
