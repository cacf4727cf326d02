/*
 * Shows country codes grouped under sticky letter headers, lets the user pick one, and returns it
 * to the calling screen as the activity result. onCreate creates the data source, inflates the
 * layout, wires the views and then loads the list. Item clicks, header taps and the side letter
 * bar all work through the adapter built by the last successful load. Tapping the empty-data tip
 * loads again.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.view.RightFastIndexView;

import java.util.ArrayList;

import unnamed.CountryCodeAdapter;
import unnamed.CountryCodeRepository;
import com.ixratia.ucar.pilot.R;

/**
 * 选择国家
 */
public class SelectPhoneActivity extends BaseActivity implements View.OnClickListener {

    private StickyListHeadersListView stickyListView;

    private TextView noDataTipView;
    private RightFastIndexView fastIndexView;
    /**
     * Stays null until a load returns a non-empty list, so scrollToLetter checks it before use.
     */
    private CountryCodeAdapter countryAdapter;

    CountryCodeRepository countryDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        countryDataSource = new CountryCodeRepository();

        setContentView(R.layout.activity_select_city_layout);

        initTitle(getString(R.string.select_country));
        // initViews must run after setContentView so findViewById finds the views, and before
        // loadCountries, which writes to the tip view, index bar and list set up here.
        initViews();
        loadCountries();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no_data_tip) {
            // 重试
            loadCountries();
        }
    }

    /**
     * A null array leaves the bar's current letters unchanged; requestLayout has the bar measured
     * again for the new letters.
     */
    private void setIndexLetters(String[] letters) {
        if (null != letters) {
            fastIndexView.setLetters(letters);
            fastIndexView.requestLayout();
        }
    }

    private void initViews() {
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setImageResource(R.drawable.yellow_close);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        stickyListView = (StickyListHeadersListView) findViewById(R.id.sticky_list);

        noDataTipView = (TextView) findViewById(R.id.no_data_tip);
        noDataTipView.setOnClickListener(this);

        stickyListView.setSelector(android.R.color.transparent);
        stickyListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                                   boolean currentlySticky) {
                // Tapping a header scrolls smoothly to the item under it, while the letter bar
                // jumps with setSelection.
                stickyListView.smoothScrollToPosition(itemPosition);
            }
        });
        stickyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UCarCountryCode countryCode = countryAdapter.getCountry(position);
                finishWithCountry(countryCode);
            }
        });

        final TextView hintView = (TextView) findViewById(R.id.list_index);
        fastIndexView = (RightFastIndexView) findViewById(R.id.sideIndex);
        fastIndexView.setHighlighted(true);
        fastIndexView.setHintView(hintView);
        fastIndexView.setOnLetterChangeListener(new RightFastIndexView.LetterChangeListener() {

            @Override
            public void onLetterSelected(String substring) {
                hintView.setText(substring);
                String indexLetter = substring;
                // The hot-city label from resources is looked up under the key "#", so picking it
                // jumps to the "#" section; every other letter is looked up as shown.
                if (substring.equals(getString(R.string.flight_hot_city))) {
                    indexLetter = "#";
                }
                scrollToLetter(indexLetter);
            }

        });
    }

    /**
     * Does nothing before any list has loaded, or when the adapter returns -1 because the letter
     * has no section.
     */
    private void scrollToLetter(String letter) {
        if (countryAdapter != null) {
            int position = countryAdapter.getPositionForKey(letter);
            if (position != -1) {
                stickyListView.setSelection(position);
            }
        }
    }

    /**
     * Puts the picked code under the extra key "country" with RESULT_OK, so the screen that
     * started this one reads it from the result intent.
     */
    public void finishWithCountry(UCarCountryCode countryCode) {
        Intent data = new Intent();
        data.putExtra("country", countryCode);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadCountries() {
        ArrayList<UCarCountryCode> countries;
        // The repository's enabled flag chooses between its full list and its normal list.
        if (countryDataSource.enabled) {
            countries = countryDataSource.getAllCountries();
        } else {
            countries = countryDataSource.getNormalCountries();
        }

        // An empty list shows the tap-to-retry tip and leaves any earlier adapter and index
        // letters in place; the list itself must not be null.
        if (countries.isEmpty()) {
            noDataTipView.setVisibility(View.VISIBLE);
        } else {
            noDataTipView.setVisibility(View.GONE);
            fastIndexView.setVisibility(View.VISIBLE);
            // Each successful load builds a fresh adapter whose header array supplies the side-bar
            // letters, so the bar and the list sections come from one source.
            countryAdapter = new CountryCodeAdapter(context, countries);
            setIndexLetters(countryAdapter.getHeaderArray());
            stickyListView.setAdapter(countryAdapter);
        }
    }
}
