/*
 * Lets the user choose an invoice title for a company and returns the choice to the caller. On
 * start it reads the "id" and "companyId" extras, builds an EntInvoiceTitleRequest filtered by
 * audit status 2 and the company id, and hands it to an EntInvoiceTitleLoader that fills the list.
 * Tapping a row puts that title into the result under "entTitleInfo" with RESULT_OK and closes the
 * screen. The loader switches between the list and the empty layout, and tapping the empty layout
 * reloads.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceTitleInfo;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceTitleRequest;
import com.lorvalix.utcar.usercenter.company.response.EntInvoiceTitleResponse;

import unnamed.InvoiceTitleAdapter;
import unnamed.PagedListLoader;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;

/**
 * 公司开票页，开票抬头选择.
 */
public class EntInvoiceTitleActivity extends BaseActivity {

    private ImageView backButton;
    private PullToRefreshListView listView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    private EntInvoiceTitleLoader loader;
    private InvoiceTitleAdapter adapter;
    private EntInvoiceTitleRequest request;

    /**
     * Both fields start as "", but getStringExtra returns null when the extra is missing, so
     * either can become null after initViews.
     */
    private String invoiceId = "";
    private String entId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_invoice_title_layout);

        initViews();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.title_list);

        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyLayout = (RelativeLayout) findViewById(R.id.no_message_id);
        emptyLayout.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(R.id.no_item_image);
        emptyText.setText(getString(R.string.no_invoice_title));

        initTitle(R.string.myuser_invoice_title);

        if(getIntent() != null){
            invoiceId = getIntent().getStringExtra("id");
            entId = getIntent().getStringExtra("companyId");
        }

        request = new EntInvoiceTitleRequest();
        request.setAuditStatus(2);
        request.setEntId(entId);

        // The adapter receives the incoming invoiceId alongside the loaded titles.
        adapter = new InvoiceTitleAdapter(this, invoiceId);
        loader = new EntInvoiceTitleLoader(listView, adapter, request, EntInvoiceTitleResponse.class, this);
        // Starts the first load as soon as the loader exists, before the click listeners are
        // attached.
        loader.refresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // Subtracts one because the code treats list position 1 as the first adapter
                    // item.
                    EntInvoiceTitleInfo titleInfo = adapter.getItem(position - 1);
                    Intent intent = new Intent();
                    intent.putExtra("entTitleInfo", titleInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                // Tapping the empty placeholder retries the whole load through the loader.
                loader.refresh();
            }
        });
    }

    /**
     * Binds the generic paged loader to this screen. The two callbacks show exactly one of the
     * list and the empty layout, and isSameItem defines title identity.
     */
    public class EntInvoiceTitleLoader extends PagedListLoader<EntInvoiceTitleInfo> {

        public EntInvoiceTitleLoader(PullToRefreshAdapterViewBase contentListView, ArrayAdapter<EntInvoiceTitleInfo> listAdapter, BaseListHttpRequest request, Class responseClz, RequestContext context) {
            super(contentListView, listAdapter, request, responseClz, context);
        }

        @Override
        public void onDataLoaded() {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadEmpty() {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean isSameItem(EntInvoiceTitleInfo item1, EntInvoiceTitleInfo item2) {
            // A missing item or a missing title id never counts as a match, so such entries are
            // not treated as duplicates of each other.
            if (item1 == null || item2 == null
                    || item1.getTitleId() == null || item2.getTitleId() == null) {
                return false;
            }
            // Ids are compared case-insensitively, so "ab12" and "AB12" count as the same title.
            return item1.getTitleId().equalsIgnoreCase(item2.getTitleId());
        }
    }
}
