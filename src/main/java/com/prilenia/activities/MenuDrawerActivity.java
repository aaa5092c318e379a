/*
 * Activity with a start-edge navigation drawer and one content fragment. onCreate sets a fixed
 * layout, adds the subclass's content fragment only on first creation, and wires the menu, help
 * and info buttons. Back closes an open drawer before normal back handling runs, and both setTitle
 * overloads mirror the title into the toolbar text view. The help and info buttons appear only
 * when a subclass returns a listener.
 */
package com.prilenia.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.drawer.contract.MenuNavigator;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

@SuppressWarnings("PMD.ShortMethodName")
public abstract class MenuDrawerActivity extends BaseActivity implements MenuNavigator {

	private DrawerLayout drawerLayout;
	private TextView titleTextView;

	/**
	 * The listener is read again on each click, so a subclass can change it later; the button
	 * stays hidden if no listener exists at creation.
	 */
	private void initHelpButton() {
		if (getHelpListener() != null) {
			View helpButton = findViewById(R.id.helpButton);
			if (helpButton != null) {
				helpButton.setVisibility(View.VISIBLE);
				helpButton.setOnClickListener(view -> {
					if (getHelpListener() != null) {
						getHelpListener().onHelpButtonClick(view);
					}
				});
			}
		}
	}

	private void initInfoButton() {
		if (getInfoListener() != null) {
			View infoButton = findViewById(R.id.infoButton);
			if (infoButton != null) {
				infoButton.setVisibility(View.VISIBLE);
				infoButton.setOnClickListener(view -> {
					if (getInfoListener() != null) {
						getInfoListener().onInfoButtonClick(view);
					}
				});
			}

		}
	}

	/**
	 * Called only when there is no saved state; after recreation the fragment manager restores the
	 * earlier fragment instead.
	 */
	protected abstract Fragment createContentFragment();

	/**
	 * Subclasses override this to add the content fragment under a tag they can look up.
	 */
	protected String getFragmentTag() {
		return "";
	}

	@Override
	protected Presenter createPresenter() {
		return null;
	}

	@Override
	public void closeMenu() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawers();
		}
	}

	protected HelpButtonListener getHelpListener() {
		return null;
	}

	protected InfoButtonListener getInfoListener() {
		return null;
	}

	/**
	 * Returns null when the layout holds no fragment with that id.
	 */
	public MenuFragment getMenuFragment() {
		return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
	}

	@Override
	public void onBackPressed() {
		// When the drawer is open at the start edge, back only closes the menu. Otherwise
		// default back handling runs.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_fragment_with_old_menu_activity);

		titleTextView = findViewById(R.id.titleTextView);

		if (savedInstanceState == null) {
			FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
			fragmentManager.replace(
				R.id.fragmentContentFrame,
				createContentFragment(),
				getFragmentTag()
			);
			fragmentManager.commit();
		}

		// Looked up after setContentView; the drawer methods check it for null, so a layout
		// without a drawer still works.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		View menuButton = findViewById(R.id.menuButton);
		if (menuButton != null) {
			menuButton.setOnClickListener(view -> openMenu());
		}

		initHelpButton();
		initInfoButton();
	}

	@Override
	public void openMenu() {
		if (drawerLayout != null) {
			drawerLayout.openDrawer(Gravity.START);
		}
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		if (titleTextView != null) {
			titleTextView.setText(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	public interface HelpButtonListener {

		void onHelpButtonClick(View v);
	}

	public interface InfoButtonListener {

		void onInfoButtonClick(View v);
	}
}
