/*
 * Shows countries in a list with sticky section headers and a side letter index, loaded from
 * CountryLoader's primary or secondary list. The sections the adapter builds feed both the index
 * letters and scrollToSection, which jumps the list to a section when the index is touched. An
 * empty list shows a tip view instead, and tapping that tip runs the load again.
 */
package com.ixratia.ucar.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.ixratia.ucar.widget.RightFastIndexView;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.CountryAdapter;
import unnamed.CountryInfo;
import unnamed.CountryItemClickListener;
import unnamed.CountryLoader;
import unnamed.IndexTouchListener;
import unnamed.StickyHeaderListener;

public class SelectPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView noDataTip;
    private StickyListHeadersListView listView;
    private RightFastIndexView sideIndexView;

    private CountryAdapter adapter;
    
    CountryLoader countryLoader;

    public static StickyListHeadersListView getListView(SelectPhoneActivity activity) {
        return activity.listView;
    }

    // Scrolls the list to the first item of the given index section.
    public static void scrollToSection(SelectPhoneActivity activity, String section) {
        if (activity.adapter != null) {
            CountryAdapter countryAdapter = activity.adapter;
            int position;
            if (countryAdapter.sectionPositions.containsKey(section)) {
                position = countryAdapter.sectionPositions.get(section).intValue();
            } else {
                position = -1;
            }
            if (position != -1) {
                StickyListHeadersListView view = activity.listView;
                int offset;
                if (view.adapter == null) {
                    offset = 0;
                } else {
                    offset = view.getHeaderOffset(position);
                }
                int top = offset - (!view.clipToPadding ? view.topPadding : 0);
                view.wrappedList.setSelectionFromTop(position, top);
            }
        }
    }

    public static CountryAdapter getAdapter(SelectPhoneActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryLoader = new CountryLoader(context);
        setContentView(R.layout.activity_select_city_layout);
        initTitle(getString(R.string.select_country));
        ImageView backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setImageResource(R.drawable.btn_x);
        backTitle.setVisibility(View.VISIBLE);
        backTitle.setOnClickListener(new BackClickListener(this));
        listView = (StickyListHeadersListView) findViewById(R.id.sticky_list);
        noDataTip = (TextView) findViewById(R.id.no_data_tip);
        noDataTip.setOnClickListener(this);
        // A transparent selector removes the highlight when a row is pressed.
        listView.wrappedList.setSelector(android.R.color.transparent);
        listView.setStickyHeaderListener(new StickyHeaderListener(this));
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        // The same list_index TextView is given both to the index view and to its touch listener.
        TextView ic = (TextView) findViewById(R.id.list_index);
        sideIndexView = (RightFastIndexView) findViewById(R.id.sideIndex);
        sideIndexView.highlighted = true;
        sideIndexView.hintView = ic;
        sideIndexView.listener = new IndexTouchListener(this, ic);

        loadCountries();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_data_tip:
                loadCountries();
                break;

            default:
                break;
        }
    }

    private void loadCountries() {
        ArrayList<CountryInfo> list = null;
        // useSecondaryList decides which of the loader's two lists is shown.
        if (countryLoader.useSecondaryList) {
            list = countryLoader.secondaryList;
        } else {
            list = countryLoader.primaryList;
        }

        if(list.isEmpty() || list.size() == 0){
            noDataTip.setVisibility(View.VISIBLE);
        } else {
            noDataTip.setVisibility(View.GONE);
            sideIndexView.setVisibility(View.VISIBLE);
            // Each successful load builds a new adapter; if it has no sections, the index keeps
            // its earlier letters. The side index is made visible only on this path.
            adapter = new CountryAdapter(context, list);
            String[] sections = adapter.getSections();
            if (sections != null) {
                sideIndexView.setLetters(sections);
                sideIndexView.requestLayout();
            }
            listView.setAdapter(adapter);
        }
    }
}
