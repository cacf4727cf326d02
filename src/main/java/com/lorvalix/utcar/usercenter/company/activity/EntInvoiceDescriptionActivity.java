/*
 * Shows company invoice description lines, taken from the advanced invoice remarks in
 * BaseDataConfig, in a list. onCreate builds the views and adapter, copies the remarks into
 * descriptionTexts, then hands a count and that array to the adapter. A first remark that starts
 * with either illustration heading string is treated as a heading and left out of both the array
 * and the count.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import java.lang.invoke.MethodHandles;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.ClickEventTracker;
import unnamed.BaseDataConfig;
import com.ixratia.ucar.pilot.R;
import unnamed.InvoiceDescriptionAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EntInvoiceDescriptionActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton = null;

    /**
     * Starts as an empty array, so the adapter gets a non-null array when no remarks are copied.
     */
    private String[] descriptionTexts = new String[0];

    private InvoiceDescriptionAdapter descriptionAdapter;

    private ListView descriptionList;

    /**
     * Number of items handed to the adapter. It is set from the remark count and lowered by one in
     * showDescriptions when the first remark is a heading.
     */
    private int illustrationCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15829, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_invoice_description_layout);
        // Order matters: the adapter and the list exist only after initViews, and descriptionTexts
        // must be filled before showDescriptions passes it on.
        initViews();
        loadDescriptionItems();
        showDescriptions();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15834, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("EntInvoiceDescriptionActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.activity.EntInvoiceDescriptionActivity$1", "android.view.View", "arg0", "", "void"), 45);
            }

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 15833, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    finish();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // This is the same heading string that the remark filter compares against.
        initTitle(R.string.invoice_illustration);
        descriptionList = (ListView) findViewById(R.id.description_list);
        descriptionAdapter = new InvoiceDescriptionAdapter(this);
    }

    /**
     * 加载说明项
     */
    private void loadDescriptionItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null or empty remarks leave descriptionTexts empty and illustrationCount at zero.
        if (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks() == null) {
            return;
        }
        if (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks().length == 0) {
            return;
        }
        illustrationCount = BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks().length;
        if (illustrationCount == 0) {
            return;
        }
        // If the first remark starts with either heading, it is skipped. With 4 remarks the array
        // gets 3 entries, remarks 1 to 3, while illustrationCount stays 4 until showDescriptions
        // lowers it.
        if (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration)) ||
                BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration2))) {
            // 当第一项为说明时， 不显示
            descriptionTexts = new String[illustrationCount - 1];
            for (int i = 1; i < illustrationCount; i++) {
                descriptionTexts[i - 1] = BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[i];
            }
        } else {
            // Otherwise every remark is copied in order.
            descriptionTexts = new String[illustrationCount];
            for (int i = 0; i < illustrationCount; i++) {
                descriptionTexts[i] = BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[i];
            }
        }
    }


    /**
     * 显示说明项
     */
    private void showDescriptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With null remarks the adapter is never set, so the list stays empty.
        if (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks() == null) {
            return;
        }
        // Repeats the heading test so the count matches the shortened array; 4 remarks with a
        // heading give a count of 3 for 3 texts. With no heading, the count from
        // loadDescriptionItems stands.
        if (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks().length > 0
                && (BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration)) ||
                BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks()[0].startsWith(getResources().getString(R.string.invoice_illustration2)))) {
            // 当第一项为说明时， 不显示
            illustrationCount = BaseDataConfig.getInstance().getEntAdvancedInvoiceRemarks().length - 1;
        }
        // An empty remark array reaches here with a count of 0 and an empty text array.
        descriptionAdapter.setItems(illustrationCount, descriptionTexts);
        descriptionList.setAdapter(descriptionAdapter);
    }
}
