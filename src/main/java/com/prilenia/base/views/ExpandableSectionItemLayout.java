/*
 * Section header whose arrow icon rotates between 0 and 45 degrees to show a collapsed or expanded
 * state. The starting state is read from a boolean resource once inflation finishes.
 */
package com.prilenia.base.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;

public class ExpandableSectionItemLayout extends LinearLayout {
	private ImageView sectionImageView;

	public ExpandableSectionItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void rotateArrow(boolean areCollapsed) {
		// Collapsed animates from 45 to 0 degrees and expanded from 0 to 45, over 500 ms;
		// sectionImageView must already be bound.
		float startRotation = areCollapsed ? 45.0f : 0.0f;
		float endRotation = areCollapsed ? 0.0f : 45.0f;
		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(sectionImageView, "rotation",
				new float[] { startRotation, endRotation });
		rotationAnim.setDuration(500L);

		rotationAnim.start();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		sectionImageView = (ImageView) findViewById(R.id.showSectionImageView);
		boolean areCollapsed = getResources().getBoolean(R.bool.areGeneralAlertsCollapsed);
		rotateArrow(areCollapsed);
	}
}
