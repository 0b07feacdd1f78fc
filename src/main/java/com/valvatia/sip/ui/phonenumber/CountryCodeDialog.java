/*
 * Shows a searchable list of countries in a dialog and reports the picked one to a listener. The
 * constructor inflates the layout and wires three things: a text watcher that filters the adapter
 * as the user types, a clear button that empties the filter, and a vertical RecyclerView. The row
 * callback in that RecyclerView first dismisses the dialog and then notifies the listener. The
 * watcher reads the package-visible adapter and clear-button fields, so both must be assigned
 * before the filter field receives any text. onStop detaches the watcher again.
 */
package com.valvatia.sip.ui.phonenumber;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.Country;

import java.util.List;

public class CountryCodeDialog extends Dialog
{
    private static final String TAG = "CountryList";

    private OnChooseCountryListener chooseCountryListener;
    private boolean showCodeWithPrompt = true;

    private EditText filterEditText = null;
    CountryCodeAdapter countryAdapter = null;
    Button clearButton;
    private List<Country> countries;

    /**
     * The watcher keeps this dialog and later reads its clearButton and countryAdapter fields,
     * which are only assigned further down in the constructor.
     */
    private TextWatcher filterWatcher = new CountryFilterTextWatcher(this);

    public interface OnChooseCountryListener
    {
        void onCountrySelected(Country Country);
    }

    public CountryCodeDialog(@NonNull Context context, OnChooseCountryListener listener, List<Country> countries, boolean showCodeWithPrompt)
    {
        super(context);

        this.showCodeWithPrompt = showCodeWithPrompt;
        chooseCountryListener = listener;

        setContentView(R.layout.dialog_country_code);
        setTitle(R.string.country_code_dialog_title);

        this.countries = countries;

        setCanceledOnTouchOutside(true);

        filterEditText = (EditText)findViewById(R.id.etCountryFilter);
        filterEditText.addTextChangedListener(filterWatcher);

        // The hint resource depends on showCodeWithPrompt; a false value, as the verification
        // screen passes, selects the with-code prompt.
        filterEditText.setHint(showCodeWithPrompt ? R.string.country_code_dialog_search_prompt : R.string.country_code_dialog_search_prompt_with_code);

        clearButton = (Button)findViewById(R.id.btnClear);
        clearButton.setOnClickListener(createClearListener());

        RecyclerView rv = (RecyclerView)findViewById(R.id.rvCountries);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.row_divider, null));
        rv.addItemDecoration(dividerItemDecoration);
        // The row callback dismisses the dialog before notifying the listener, so the listener
        // runs with the dialog already closed.
        countryAdapter = new CountryCodeAdapter(this.countries,
                country -> {
                    CountryCodeDialog.this.dismiss();
                    CountryCodeDialog.this.chooseCountryListener.onCountrySelected(country);
                    // The adapter takes a function with a result, so the lambda has to return
                    // something; null is returned and not used.
                    return null;
                },
                showCodeWithPrompt);
        rv.setAdapter(countryAdapter);
        // Keeps the soft keyboard shown while the dialog is open, so a filter can be typed at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onStop()
    {
        // Removing the watcher on stop keeps later text changes from reaching the adapter once the
        // dialog has closed.
        filterEditText.removeTextChangedListener(filterWatcher);
        return;
    }

    private View.OnClickListener createClearListener()
    {
        // Setting empty text fires the watcher, which hides the clear button and filters with an
        // empty query.
        return view -> CountryCodeDialog.this.filterEditText.setText("");
    }

}
