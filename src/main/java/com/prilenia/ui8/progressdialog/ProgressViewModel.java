/*
 * Holds the one observable progress message, starting empty, that the progress dialog layout binds
 * to.
 */
package com.prilenia.ui8.progressdialog;

import androidx.databinding.ObservableField;

public class ProgressViewModel
{
	public final ObservableField< String > message = new ObservableField<>( "" );
}
