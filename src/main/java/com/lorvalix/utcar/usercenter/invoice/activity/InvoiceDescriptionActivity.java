/*
 * Shows the invoice notes held by BaseDataConfig as a list under a title. onCreate first creates
 * the adapter and list view, then copies the remarks into descriptions, then passes the count and
 * the array to the adapter. When the first remark starts with either of the two heading strings,
 * that remark is left out. If the remarks are null, no adapter is set and the list stays empty.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvalix.base.activity.BaseActivity;

import unnamed.BaseDataConfig;
import unnamed.InvoiceDescriptionAdapter;
import com.ixratia.ucar.pilot.R;

/**
 * 开票说明
 */
public class InvoiceDescriptionActivity extends BaseActivity {
    private ImageView backButton = null;

    /**
     * Starts as an empty array, so the adapter gets a valid array even when there are no remarks.
     */
    private String[] descriptions = new String[0];
    private int descriptionCount;

    private InvoiceDescriptionAdapter adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_description_layout);

        initViews();
        parseDescriptions();
        bindDescriptionList();
    }

    /**
     * Example: three remarks whose first starts with a heading give descriptions of the last two
     * and a descriptionCount of 3; with no heading, two remarks are copied as they are and the
     * count is 2.
     */
    private void parseDescriptions() {
        if (BaseDataConfig.getInstance().getInvoiceRemarks() != null &&
                BaseDataConfig.getInstance().getInvoiceRemarks().length != 0) {
            descriptionCount = BaseDataConfig.getInstance().getInvoiceRemarks().length;
            // A single heading remark leaves descriptions as the empty array.
            if (descriptionCount == 0) {
                return;
            }

            // Either heading prefix counts, so the same skip applies under both resource strings.
            if (BaseDataConfig.getInstance().getInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration)) ||
                    BaseDataConfig.getInstance().getInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration2))) {
                descriptions = new String[descriptionCount - 1];

                for (int i = 1; i < descriptionCount; i++) {
                    descriptions[i - 1] = BaseDataConfig.getInstance().getInvoiceRemarks()[i];
                }
                return;
            }

            descriptions = new String[descriptionCount];

            for (int i = 0; i < descriptionCount; i++) {
                descriptions[i] = BaseDataConfig.getInstance().getInvoiceRemarks()[i];
            }
        }
    }

    /**
     * Depends on parseDescriptions having run first, and on initViews having created the adapter
     * and found listView.
     */
    private void bindDescriptionList() {
        // 检测开票说明信息是否为空
        if (BaseDataConfig.getInstance().getInvoiceRemarks() != null) {
            // Recomputes the count with the heading removed, so in the three-remark example the
            // adapter gets a count of 2 that matches the two-element array.
            if (BaseDataConfig.getInstance().getInvoiceRemarks().length != 0 &&
                    (BaseDataConfig.getInstance().getInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration)) ||
                    BaseDataConfig.getInstance().getInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration2))))
                // 删除"开票说明"这一条数据
                descriptionCount = BaseDataConfig.getInstance().getInvoiceRemarks().length - 1;

            adapter.setItems(descriptionCount, descriptions);

            listView.setAdapter(adapter);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        initTitle(R.string.invoice_illustration);

        adapter = new InvoiceDescriptionAdapter(this);
        listView = (ListView) findViewById(R.id.description_list);

    }
}
