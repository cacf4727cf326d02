/*
 * Shows a grid of electronic invoice images from a list that the starting Intent passes under the
 * "list" extra. onCreate reads that list before it builds the views, because initViews creates the
 * grid adapter from it. A null or empty list leaves the grid without an adapter, so it shows
 * nothing. The nested adapter maps each item's imgSmallId to an image resource and reuses cell
 * views through a holder.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceImgItemInfo;

import java.util.List;

import com.ixratia.ucar.pilot.R;

/**
 * 电子发票多图标页
 */
public class EletronicMultiplyIconActivity extends BaseActivity {
    private ImageView backButton;

    private List<InvoiceImgItemInfo> invoiceImgList;

    private GridView gridView; // 电子发票图标容器

    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_account_record_electronic_gridview);

        // Must come before initViews, or invoiceImgList would still be null when the adapter is
        // built.
        loadInvoiceList();
        initViews();
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = (TextView) findViewById(R.id.base_title);
        titleView.setText(getResources().getText(R.string.invoice_view_person_electron_invoice));

        gridView = (GridView) findViewById(R.id.gv_electronic_invoice_gridview);

        if (invoiceImgList != null && invoiceImgList.size() > 0) {
            InvoiceImgAdapter adapter = new InvoiceImgAdapter(this, invoiceImgList);
            gridView.setAdapter(adapter);
        }
    }

    private void loadInvoiceList() {
        // The cast is unchecked, so an extra of another Serializable type fails only when an
        // element is used as InvoiceImgItemInfo.
        invoiceImgList = (List<InvoiceImgItemInfo>) this.getIntent().getSerializableExtra("list");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static class InvoiceImgAdapter extends BaseAdapter {
        private Context context;
        private List<InvoiceImgItemInfo> list;

        public InvoiceImgAdapter(Context context, List<InvoiceImgItemInfo> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Treats a null list as zero items, so the grid stays empty instead of failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Items have no stable ids, so the position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no view to recycle; a recycled view brings
            // its holder back through its tag, which saves repeating findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_invoice_img_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (getCount() > 0) {
                InvoiceImgItemInfo itemInfo = (InvoiceImgItemInfo) getItem(position);
                // An imgSmallId of 0 clears the image, so a reused cell does not keep the image it
                // last showed.
                if (itemInfo != null && holder != null && holder.imageView != null) {
                    if (itemInfo.imgSmallId != 0) {
                        holder.imageView.setImageResource(itemInfo.imgSmallId);
                    } else {
                        holder.imageView.setImageDrawable(null);
                    }
                }
            }

            return convertView;
        }

        public static class ViewHolder {
            ImageView imageView;

            ViewHolder() {}
        }
    }

}
