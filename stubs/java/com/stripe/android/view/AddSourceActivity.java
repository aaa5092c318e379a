// Stand-in for com.stripe.android.view.AddSourceActivity (stripe-android): the screen where the user enters a
// card. Save has Stripe (StripeServers) create the card source and, when the intent says the customer is
// updated, attaches it to the CustomerSession's customer; the screen then finishes with RESULT_OK. A card Stripe
// refuses shows Stripe's message.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.StripeServers;
import com.stripe.android.model.Source;

public class AddSourceActivity extends Activity {

    public static final String EXTRA_NEW_SOURCE = "new_source";
    static final String EXTRA_SHOW_ZIP = "show_zip";
    static final String EXTRA_UPDATE_CUSTOMER = "update_customer";

    private EditText number;
    private EditText expiry;
    private EditText cvc;
    private TextView error;

    /**
     * The requirePostalField flag is put in the intent, but onCreate never reads EXTRA_SHOW_ZIP,
     * so this stub never shows a postal code field, unlike the library's screen, which adds one
     * when the flag is true.
     */
    public static Intent newIntent(Context context, boolean requirePostalField, boolean updatesCustomer) {
        return new Intent(context, AddSourceActivity.class)
                .putExtra(EXTRA_SHOW_ZIP, requirePostalField)
                .putExtra(EXTRA_UPDATE_CUSTOMER, updatesCustomer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add a card");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        number = field(form, "Card number");
        expiry = field(form, "MM/YY");
        cvc = field(form, "CVC");
        error = new TextView(this);
        form.addView(error);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(view -> save());
        form.addView(save);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(field);
        return field;
    }

    private void save() {
        Source source;
        try {
            String[] monthYear = expiry.getText().toString().split("/");
            source = StripeServers.createCardSource(number.getText().toString(), Integer.parseInt(monthYear[0].trim()),
                    monthYear.length > 1 ? Integer.parseInt(monthYear[1].trim()) : 0, cvc.getText().toString());
        } catch (NumberFormatException notAnExpiry) {
            error.setText("Your card's expiration date is incomplete.");
            return;
        } catch (IllegalArgumentException refused) {
            error.setText(refused.getMessage());
            return;
        }
        if (!getIntent().getBooleanExtra(EXTRA_UPDATE_CUSTOMER, false)) {
            finishWith(source);
            return;
        }
        CustomerSession.getInstance().addCustomerSource(this, source.getId(), source.getType(), new CustomerSession.SourceRetrievalListener() {
            @Override
            public void onSourceRetrieved(Source attached) {
                finishWith(attached);
            }

            @Override
            public void onError(int errorCode, String errorMessage, StripeError stripeError) {
                error.setText(errorMessage);
            }
        });
    }

    private void finishWith(Source source) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NEW_SOURCE, source.getId()));
        finish();
    }
}
