/*
 * Shows a dialog with one text field for a new name, bound to a form state. Save is rewired after
 * the dialog appears, so a click runs the validator found at attach time. A non-empty error is
 * shown on the form and the dialog stays open; otherwise the name goes to the listener and the
 * dialog closes. Cancel just dismisses.
 */
package com.prilenia.ui8.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.homeautomation.signature.R;
import com.prilenia.databinding.TextInputBinding;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.messaging.Presenter;
import com.prilenia.util.FragmentUtils;

/**
 * Rename dialog
 */
public class RenameDialogFragment extends BasePresenterDialogFragment
{
    public interface RenameListener
    {
        void onNameChanged( String newName );
    }

    public interface NameValidator
    {
        String validateName( String newName );
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        // Without an activity there is no inflater, so the binding and the dialog's content view
        // stay null.
        LayoutInflater inflater = getActivity() == null ? null : getActivity().getLayoutInflater();
        binding = inflater == null ? null :
            (TextInputBinding) FragmentUtils.inflateBinding(
            inflater,
            R.layout.dialog_change_name_ui8,
            null,
                23,
            viewModel );

        return new AlertDialog.Builder( getContext(), R.style.DialogTheme )
            .setTitle(R.string.ui7_general_new_room)
            .setView( binding == null ? null : binding.getRoot() )
            .setCancelable( true )
            .setPositiveButton( R.string.ui7_general_ucase_save, null )
            .setNeutralButton(R.string.ui7_general_ucase_cancel, ( dialog, which ) -> dismiss())
            .create();
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        // Needs the inflated binding for the field's window token.
        imm.hideSoftInputFromWindow( binding.inputText.getWindowToken(), 0 );
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        // Looked up on each attach; the save handler skips a null validator or listener.
        this.validator = FragmentUtils.findParentOrContext( this, NameValidator.class, false );
        this.listener = FragmentUtils.findParentOrContext( this, RenameListener.class, false );
    }

    @Override
    public void onResume()
    {
        super.onResume();

        AlertDialog dialog = (AlertDialog) getDialog();
        if ( dialog != null )
        {
            // Buttons exist only once the dialog is shown, which DialogFragment does in onStart.
            // Setting the click listener directly replaces the builder's button handling, which
            // would dismiss the dialog even on a validation error.
            dialog.getButton( android.app.AlertDialog.BUTTON_POSITIVE ).setOnClickListener( saveClickListener );
        }
    }

    @Override
    protected Presenter createPresenter()
    {
        return null;
    }

    private final View.OnClickListener saveClickListener = view ->
    {
        if ( this.validator == null )
        {
            return;
        }

        String newName = this.viewModel.form.valueObservable.get();
        String error = this.validator.validateName( newName );
        // A null or empty error means the name is valid, so "" clears the error while a message
        // such as "Too long" is shown on the form.
        if ( TextUtils.isEmpty( error ) )
        {
            this.viewModel.form.errorObservable.set( null );
            // Without a listener, a valid name clears the error but leaves the dialog open.
            if ( this.listener != null )
            {
                this.listener.onNameChanged( newName );
                dismiss();
            }
        }
        else
        {
            this.viewModel.form.errorObservable.set( error );
        }
    };

    private final RenameFormState viewModel = new RenameFormState();

    private TextInputBinding binding;
    private RenameListener listener;
    private NameValidator validator;
}
