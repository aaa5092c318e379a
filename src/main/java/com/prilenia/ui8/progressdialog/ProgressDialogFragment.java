/*
 * Shows a progress dialog whose single message lives in a ProgressViewModel bound to the layout.
 * setMessage creates the model on demand, so a message can be set before the view exists, and
 * onCreateView reuses it. A message saved under DISPLAYED_MESSAGE is restored after recreation.
 * Cancelling notifies the parent or context that implements the dismiss listener. Destroying the
 * view or the fragment unbinds and drops both the binding and the model.
 */
package com.prilenia.ui8.progressdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SelectionItemBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.util.FragmentUtils;

public class ProgressDialogFragment extends DialogFragment
{
	/**
	 * Default tag to pass to show.
	 */
	public static final String TAG = ProgressDialogFragment.class.getSimpleName();

	private SelectionItemBinding binding;
	private ProgressViewModel viewModel;

	@Override
	public void show( FragmentManager fragmentManager, String tag )
	{
		// FragmentTransaction.commit throws IllegalStateException once the host's state has been
		// saved. The exception is caught and printed, so in that case the dialog is simply not
		// shown.
		try
		{
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add( this, tag );
			ft.commit();
		}
		catch ( IllegalStateException e )
		{
			e.printStackTrace();
		}
	}

	public void setMessage( String message )
	{
		if( viewModel == null ) viewModel = new ProgressViewModel();

		viewModel.message.set( message );
	}

	@Override
	public void onCancel( DialogInterface dialog )
	{
		super.onCancel( dialog );
		MessageDisplay.DismissListener parent = FragmentUtils.findParentOrContext( this, MessageDisplay.DismissListener.class, false );
		// If no parent or context implements the listener, cancelling only closes the dialog.
		if ( parent != null )
		{
			parent.onDismissed();
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		Dialog dialog = getDialog();
		if( viewModel == null ) viewModel = new ProgressViewModel();

		if( dialog != null && dialog.getWindow() != null )
		{
			// The window is configured before the view is returned, ahead of the dialog receiving
			// its content.
			dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ) );
		}

		// Inflated with no parent; the dialog attaches the returned root itself.
		binding = DataBindingUtil.inflate( inflater, R.layout.dialog_progress_ui8, null, false );
		binding.setViewModel( viewModel );

		// A saved message overrides any text set through setMessage before recreation.
		if ( savedInstanceState != null && savedInstanceState.containsKey( "DISPLAYED_MESSAGE" ) )
		{
			String message = savedInstanceState.getString( "DISPLAYED_MESSAGE", "" );
			viewModel.message.set( message );
		}

		return binding.getRoot();
	}

	@Override
	public void onDestroy()
	{
		if( binding != null ) binding.unbind();
		binding = null;

		// Dropping the model means a later setMessage or onCreateView starts over from an empty
		// message.
		viewModel = null;

		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		if( binding != null ) binding.unbind();
		binding = null;

		// The same teardown as onDestroy runs here, so whichever callback comes first releases the
		// binding.
		viewModel = null;

		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		// Saves the current text so onCreateView can restore it.
		outState.putString( "DISPLAYED_MESSAGE", viewModel.message.get() );
	}
}
