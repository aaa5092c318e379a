/*
 * Hosts SceneStepFragment from its layout and routes activity results and back presses to it. Back
 * never closes the screen directly; it asks the fragment to show a cancel confirmation instead.
 */
package com.prilenia.scenes.activities;

import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.scenes.fragments.SceneStepFragment;

public class SceneStepActivity extends BaseContractActivity {

	private SceneStepFragment sceneStepFragment;

	private void initViews() {
		sceneStepFragment = (SceneStepFragment) getSupportFragmentManager().findFragmentById(R.id.addSceneStepOneFragment);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// An OK result for any of request codes 1 to 4 refreshes the fragment's steps; other
			// codes and non-OK results are ignored.
			switch(requestCode) {
				case 1:
				case 2:
				case 3:
				case 4:
					sceneStepFragment.updateSteps();
					break;
			}
		}
	}

	public SceneStepFragment getSceneStepFragment() {
		return sceneStepFragment;
	}

	@Override
	public void onBackPressed() {
		sceneStepFragment.showCancelConfirmation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_step);
		initViews();
	}
}
