/*
 * Asks the presenter for the country list when created and shows one row per country; tapping a
 * row returns that country's dialling code and closes the screen.
 */
package com.cyrolia.show.ui.presentation.ui.login.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries the server knows; picking one answers result code 200 with its dialling
 * code in {@link LoginSelectActivity#COUNTRY_ID}.
 */
public class CountrySelectActivity extends BaseActivity implements QueryCountryInterface {

    public static final int RESULT_COUNTRY = 200;

    private QueryCountryPresenter presenter;
    private ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes the country
     * directly.
     */
    private final List<CityEntity> countries = new ArrayList<CityEntity>();

    public static Intent createIntent(Context context) {
        return new Intent(context, CountrySelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        ListView list = (ListView) findViewById(R.id.lv_country);
        // Starts empty; rows appear only once QueryAllCountry answers, so nothing can be tapped
        // before then.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(LoginSelectActivity.COUNTRY_ID, countries.get(position).getAreacode());
                // Callers check both this code and their own request code; a back press gives a
                // different code, and their earlier choice stays.
                setResult(RESULT_COUNTRY, data);
                finish();
            }
        });
        presenter = new QueryCountryPresenter(this);
        presenter.QueryCountry();
    }

    @Override
    public void QueryAllCountry(List<CityEntity> list) {
        // Both lists are cleared first, so a repeated answer replaces the rows instead of adding
        // to them; a null list leaves the screen empty.
        countries.clear();
        adapter.clear();
        if (list == null) {
            return;
        }
        countries.addAll(list);
        for (CityEntity country : list) {
            // Each row is the formatted string resource filled with the country's name and
            // dialling code.
            adapter.add(getString(R.string.login_country_item, country.getCity(), country.getAreacode()));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are unsubscribed before the activity is destroyed.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
