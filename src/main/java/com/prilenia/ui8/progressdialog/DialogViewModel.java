/*
 * Bindable text and click handling for a message dialog. The title, message and three button
 * labels are observable strings that start empty. Each click handler forwards its own button type
 * to one registered listener.
 */
package com.prilenia.ui8.progressdialog;

import android.view.View;

import androidx.databinding.ObservableField;

import com.prilenia.support.MessageDisplay;

public class DialogViewModel
{
	private final ObservableField< String > title = new ObservableField<>( "" );
	
	private final ObservableField< String > message = new ObservableField<>("");
	
	private final ObservableField< String > positiveLabel = new ObservableField< String >( "" );
	
	private final ObservableField< String > negativeLabel = new ObservableField< String >( "" );
	
	private final ObservableField< String > neutralLabel = new ObservableField<>( "" );
	
	/**
	 * Only one listener is held. Clicks are dropped before setListener is called or while it is
	 * null.
	 */
	private MessageDisplay.ButtonClickListener listener;
	
	public final ObservableField< String > getTitle()
	{
		return title;
	}
	
	public final ObservableField<String> getMessage()
	{
		return message;
	}
	
	public final ObservableField< String > getNegativeLabel()
	{
		return negativeLabel;
	}
	
	public final ObservableField< String > getNeutralLabel()
	{
		return neutralLabel;
	}
	
	public final ObservableField< String > getPositiveLabel()
	{
		return positiveLabel;
	}
	
	/**
	 * The View argument is ignored; each handler only reports its fixed button type.
	 */
	public void onNegativeClick( View view )
	{
		if ( listener != null )
			listener.onButtonClick( MessageDisplay.ButtonType.NEGATIVE );
		
	}
	
	public void onNeutralClick( View view )
	{
		if ( listener != null )
			listener.onButtonClick( MessageDisplay.ButtonType.NEUTRAL );
	}
	
	public void onPositiveClick( View view )
	{
		if ( listener != null )
			listener.onButtonClick( MessageDisplay.ButtonType.POSITIVE );
	}
	
	/**
	 * Replaces any earlier listener. Passing null silences all three buttons.
	 */
	public final void setListener( MessageDisplay.ButtonClickListener listener )
	{
		this.listener = listener;
	}
}
