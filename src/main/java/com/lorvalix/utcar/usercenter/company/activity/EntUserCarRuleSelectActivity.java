/*
 * Shows the car-use rules of one company in a list and returns the rule the user picks to the
 * caller as an activity result. onCreate reads the company id from the launching intent and sets
 * up the title, the confirm and back buttons and the RecyclerView. It then sends two separate
 * network requests: one fills the list with rules, the other adds city tips to the explanation
 * text. The static selectedIndex is written by item taps and by the rules response, and
 * UseCarAdapter reads it when binding, so the checked row and selectedRule stay in step. Confirm
 * copies the selected rule's lists into string lists, puts the rule in the result intent under
 * "selectedRule" and finishes; back finishes with RESULT_CANCELED.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.mode.EntUseCarRule;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarRuleRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarRuleTipRequest;
import com.lorvalix.utcar.usercenter.company.response.EntUseCarRuleTipResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.ItemDividerDecoration;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ResourceIds;

public class EntUserCarRuleSelectActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title-bar text button used as the confirm action; initViews makes it visible and sets its
     * label.
     */
    TextView confirmButton;
    /**
     * Rules from the last non-empty response; null until then. The item click listener indexes
     * into it, which works because rows only exist after the same callback has set both the
     * adapter data and this field.
     */
    private List<EntUseCarRule> rules;
    private EntUserCarRuleSelectActivity.UseCarAdapter adapter;
    // Static, so the chosen position is shared with the adapter and kept between openings
    protected static int selectedIndex = 0;
    /**
     * Company id from the "companyId" extra, or -1 when the extra is absent; both loaders log and
     * send nothing when it is -1.
     */
    long entId;
    /**
     * Rule handed back on confirm; replaced by the rule at selectedIndex when rules load and again
     * on each item tap.
     */
    private EntUseCarRule selectedRule = new EntUseCarRule();
    private TextView explanationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method here begins with this PatchProxy check: when the returned result reports
        // isSupported, the method returns at once and its own body does not run.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16129, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ent_user_car_rule_select);
        this.entId = this.getIntent().getLongExtra("companyId", -1L);
        this.initTitle(R.string.ent_select_user_rule);
        // initViews must come before initData, because the callbacks started there use adapter and
        // explanationView, which initViews assigns.
        this.initViews();
        this.initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both requests are sent without waiting on each other; their callbacks may arrive in
        // either order, since they touch different views.
        this.loadUseCarRules();
        this.loadUseCarRuleTips();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.explanationView = (TextView) this.findViewById(R.id.ent_user_car_rule_explanation);
        this.confirmButton = (TextView) this.findViewById(R.id.text_btn);
        // The shared title button is hidden by default in the layout, so it is shown and
        // relabelled here.
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setText(this.getString(R.string.action_sure));
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16135, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Rebuilds the five string lists on selectedRule from fresh empty lists, so a
                // repeated confirm does not add to lists filled earlier.
                Intent intent = new Intent();
                EntUserCarRuleSelectActivity.this.selectedRule.carRuleWeekStrs = new ArrayList<>();
                EntUserCarRuleSelectActivity.this.selectedRule.carRuleBoardStrs = new ArrayList<>();
                EntUserCarRuleSelectActivity.this.selectedRule.carRuleDebusStrs = new ArrayList<>();
                EntUserCarRuleSelectActivity.this.selectedRule.carTypeStrs = new ArrayList<>();
                EntUserCarRuleSelectActivity.this.selectedRule.serviceTypeStrs = new ArrayList<>();
                EntUserCarRuleSelectActivity.this.selectedRule.name = EntUserCarRuleSelectActivity.this.selectedRule.name;
                // Week, boarding and drop-off entries are copied one by one in iteration order
                // into their Strs lists; for example, week entries [a, b] give carRuleWeekStrs [a,
                // b].
                Iterator iterator = EntUserCarRuleSelectActivity.this.selectedRule.carRuleWeekVos.iterator();

                String carRuleWeekVo;
                while (iterator.hasNext()) {
                    carRuleWeekVo = (String) iterator.next();
                    EntUserCarRuleSelectActivity.this.selectedRule.carRuleWeekStrs.add(carRuleWeekVo);
                }

                iterator = EntUserCarRuleSelectActivity.this.selectedRule.carRuleBoardVos.iterator();

                while (iterator.hasNext()) {
                    carRuleWeekVo = (String) iterator.next();
                    EntUserCarRuleSelectActivity.this.selectedRule.carRuleBoardStrs.add(carRuleWeekVo);
                }

                iterator = EntUserCarRuleSelectActivity.this.selectedRule.carRuleDebusVos.iterator();

                while (iterator.hasNext()) {
                    carRuleWeekVo = (String) iterator.next();
                    EntUserCarRuleSelectActivity.this.selectedRule.carRuleDebusStrs.add(carRuleWeekVo);
                }

                EntUseCarRule.IdNameVo vo;
                // The for update clause appends vo.name after the body has assigned vo, so each
                // IdNameVo adds its name exactly once, in order.
                for (iterator = EntUserCarRuleSelectActivity.this.selectedRule.carTypeIdNameVos.iterator(); iterator.hasNext(); EntUserCarRuleSelectActivity.this.selectedRule.carTypeStrs.add(vo.name)) {
                    vo = (EntUseCarRule.IdNameVo) iterator.next();
                }

                // Service types reuse the same vo variable and copy only the name of each entry
                // into serviceTypeStrs.
                for (iterator = EntUserCarRuleSelectActivity.this.selectedRule.serviceTypeIdNameVos.iterator(); iterator.hasNext(); EntUserCarRuleSelectActivity.this.selectedRule.serviceTypeStrs.add(vo.name)) {
                    vo = (EntUseCarRule.IdNameVo) iterator.next();
                }

                // The rule object itself goes into the intent under "selectedRule", which compiles
                // only because EntUseCarRule is Parcelable or Serializable; the caller reads it
                // back with that key.
                intent.putExtra("selectedRule", EntUserCarRuleSelectActivity.this.selectedRule);
                EntUserCarRuleSelectActivity.this.setResult(RESULT_OK, intent);
                EntUserCarRuleSelectActivity.this.finish();
            }
        });
        this.findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16137, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back returns RESULT_CANCELED with no data, so the caller keeps whatever rule it
                // had before.
                EntUserCarRuleSelectActivity.this.setResult(RESULT_CANCELED);
                EntUserCarRuleSelectActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new EntUserCarRuleSelectActivity.UseCarAdapter();
        recyclerView.setAdapter(this.adapter);
        // Stores the tapped position in the shared static index and points selectedRule at that
        // rule. It then rebinds every row, so the old check mark clears and the new one appears.
        this.adapter.setOnItemClickListener(new UseCarAdapter.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16139, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                selectedIndex = position;
                selectedRule = EntUserCarRuleSelectActivity.this.rules.get(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        });
        // Adds a gap between rule cards, using the colour and size resources set on the builder.
        ItemDividerDecoration.Builder decorationBuilder = new ItemDividerDecoration.Builder(this);
        decorationBuilder.setColorResource(R.color.color_f8f8f8);
        decorationBuilder.setSizeResource(R.dimen.dd_dimen_20px);
        recyclerView.addItemDecoration(decorationBuilder.build());
    }

    @Override
    public void initTitle(int titleResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleResId)}, this, changeQuickRedirect, false, 16132, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Writes the given string resource into the base_title view; onCreate calls it with the
        // rule-selection title.
        TextView titleTextView = (TextView) this.findViewById(R.id.base_title);
        titleTextView.setText(this.getString(titleResId));
    }

    private void loadUseCarRules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no valid company id nothing is requested, the list stays empty and confirm still
        // returns the default selectedRule.
        if (this.entId == -1L) {
            Log.e("EntUserCarRuleSelect", "loadUseCarRule failed entId is invalid :" + this.entId);
        } else {
            // The loading indicator is hidden again as the first step of both onSuccess and
            // onFailure, so each reply clears it.
            this.showLoading(true);
            EntUseCarRuleRequest request = new EntUseCarRuleRequest();
            request.setEntId(this.entId);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<List<EntUseCarRule>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<List<EntUseCarRule>> response) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16141, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    } else {
                        EntUserCarRuleSelectActivity.this.showLoading(false);
                        // A null response or null content leaves the adapter and selectedRule
                        // unchanged.
                        if (response != null && response.getContent() != null) {
                            List<EntUseCarRule> rules = response.getContent();
                            // An empty list is only logged; the adapter gets no data and
                            // getItemCount stays 0.
                            if (rules.isEmpty()) {
                                Log.d("EntUserCarRuleSelect", "No rule found");
                                return false;
                            } else {
                                // Because selectedIndex is static, it may hold a position from an
                                // earlier opening that had a longer list; for example, index 4
                                // with 3 rules is reset to 0 so the get call below stays in range.
                                if (EntUserCarRuleSelectActivity.selectedIndex >= rules.size()) {
                                    EntUserCarRuleSelectActivity.selectedIndex = 0;
                                }
                                // setData does not notify by itself, so the notifyDataSetChanged
                                // call after it is what draws the new rows.
                                EntUserCarRuleSelectActivity.this.adapter.setData(rules);
                                EntUserCarRuleSelectActivity.this.rules = rules;
                                EntUserCarRuleSelectActivity.this.adapter.notifyDataSetChanged();
                                // selectedRule is taken from the new list, so confirm returns the
                                // row shown as checked even if the user never taps.
                                EntUserCarRuleSelectActivity.this.selectedRule = EntUserCarRuleSelectActivity.this.rules.get(EntUserCarRuleSelectActivity.selectedIndex);
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                }

                @Override
                public boolean onFailure(boolean isNetOk, Object resp) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(isNetOk ? (byte) 1 : (byte) 0), resp}, this, changeQuickRedirect, false, 16142, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    } else {
                        EntUserCarRuleSelectActivity.this.showLoading(false);
                        return false;
                    }
                }

                @Override
                public boolean shouldShowError() {
                    return true;
                }

                @Override
                public boolean shouldShowNetworkError() {
                    return true;
                }
            });
        }
    }

    /**
     * Fetches city tips for the same company. It shows no loading indicator and ignores failures,
     * because it only adds extra lines to the explanation text.
     */
    private void loadUseCarRuleTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.entId == -1L) {
            Log.e("EntUserCarRuleSelect", "loadUseCarRuleTip failed entId is invalid :" + this.entId);
        } else {
            EntUseCarRuleTipRequest request = new EntUseCarRuleTipRequest();
            request.setEntId(this.entId);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EntUseCarRuleTipResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<EntUseCarRuleTipResponse> entUseCarRuleTipResponse) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{entUseCarRuleTipResponse}, this, changeQuickRedirect, false, 16143, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    } else {
                        if (entUseCarRuleTipResponse != null && entUseCarRuleTipResponse.getContent() != null) {
                            EntUseCarRuleTipResponse response = entUseCarRuleTipResponse.getContent();
                            String usableCarCityTips = response.getUsableCarCityTips();
                            String usableCarCityNames = response.getUsableCarCityNames();
                            // Only a non-empty tip adds text: a blank line, the tip in bold black,
                            // a newline, then the city names in bold black. All of it is appended
                            // after the text already in the view.
                            if (!TextUtils.isEmpty(usableCarCityTips)) {
                                // append keeps the explanation text that the layout already holds
                                // instead of replacing it.
                                EntUserCarRuleSelectActivity.this.explanationView.append("\n\n");
                                String title = "<strong><font color=\"#000000\">" + usableCarCityTips + "</font></strong>";
                                EntUserCarRuleSelectActivity.this.explanationView.append(Html.fromHtml(title));
                                EntUserCarRuleSelectActivity.this.explanationView.append("\n");
                                String body = "<strong><font color=\"#000000\">" + usableCarCityNames + "</font></strong>";
                                EntUserCarRuleSelectActivity.this.explanationView.append(Html.fromHtml(body));
                            }

                        }

                        return false;
                    }
                }

                @Override
                public boolean onFailure(boolean isNetOk, Object resp) {
                    return false;
                }

                @Override
                public boolean shouldShowError() {
                    return false;
                }

                @Override
                public boolean shouldShowNetworkError() {
                    return false;
                }
            });
        }
    }

    /**
     * Adapter over the rules list. It checks the row whose position equals the activity's static
     * selectedIndex and reports row taps through itemClickListener; changing the selection is left
     * to the listener.
     */
    public static class UseCarAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setData is called; getItemCount returns 0 in that case, so no row is bound
         * before data arrives.
         */
        private List<EntUseCarRule> rules;

        public EntUserCarRuleSelectActivity.UseCarAdapter.OnItemClickListener itemClickListener;

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * Stores the list reference as given and does not refresh; the caller must call
         * notifyDataSetChanged afterwards, as the rules callback does.
         */
        public void setData(@NonNull List<EntUseCarRule> rules) {
            this.rules = rules;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Inflates one row using parent for layout params but without attaching it, and stores all
         * nine child views in the holder so binding needs no lookups.
         */
        public EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16144, new Class[]{ViewGroup.class, Integer.TYPE}, EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder.class);
            if (patchResult.isSupported) {
                return (EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder) patchResult.result;
            } else {
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ent_user_car_rule_select_item, parent, false);
                EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder holder = new EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder(rootView);
                holder.titleView = (TextView) rootView.findViewById(R.id.title);
                holder.timeValue = (TextView) rootView.findViewById(R.id.time_value);
                holder.upAddressValue = (TextView) rootView.findViewById(R.id.up_address_value);
                holder.downAddressValue = (TextView) rootView.findViewById(R.id.down_address_value);
                holder.carTypeValue = (TextView) rootView.findViewById(R.id.car_type_value);
                holder.serviceTypeValue = (TextView) rootView.findViewById(R.id.service_type_value);
                holder.checkImage = (ImageView) rootView.findViewById(R.id.check_img);
                holder.passengerAuthTypeKey = (TextView) rootView.findViewById(R.id.passenger_auth_type_key);
                holder.passengerAuthTypeValue = (TextView) rootView.findViewById(R.id.passenger_auth_type_value);
                return holder;
            }
        }

        /**
         * Fills one row from the rule at position; rules must be non-null here, which holds
         * because getItemCount is 0 until setData.
         */
        public void bindHolder(EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16145, new Class[]{EntUserCarRuleSelectActivity.UseCarAdapter.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            EntUseCarRule rule = this.rules.get(position);
            holder.titleView.setText(rule.name);
            // Each list field is shown through joinNames, so an empty or null list reads as the
            // no_limit text instead of a blank.
            holder.timeValue.setText(this.joinNames(rule.carRuleWeekVos));
            holder.upAddressValue.setText(this.joinNames(rule.carRuleBoardVos));
            holder.downAddressValue.setText(this.joinNames(rule.carRuleDebusVos));
            holder.carTypeValue.setText(this.joinNames(rule.carType));
            holder.serviceTypeValue.setText(this.joinNames(rule.serviceType));
            // The check box is set in both branches because holders are recycled and would
            // otherwise keep a stale checked state.
            if (EntUserCarRuleSelectActivity.selectedIndex == position) {
                holder.checkImage.setImageResource(R.drawable.ic_check_box);
            } else {
                holder.checkImage.setImageResource(R.drawable.ic_uncheck_box);
            }
            // A null or empty passenger auth name hides both the key and the value. Both are made
            // visible again otherwise, because a recycled holder may carry the GONE state from an
            // earlier row.
            if (TextUtils.isEmpty(rule.passengerAuthName)) {
                holder.passengerAuthTypeKey.setVisibility(View.GONE);
                holder.passengerAuthTypeValue.setVisibility(View.GONE);
            } else {
                holder.passengerAuthTypeKey.setVisibility(View.VISIBLE);
                holder.passengerAuthTypeValue.setVisibility(View.VISIBLE);
                holder.passengerAuthTypeValue.setText(rule.passengerAuthName);
            }
        }

        /**
         * Returns the app's no_limit string for a null or empty list; otherwise it joins the
         * entries with " | " and adds no separator after the last, so [a, b, c] gives "a | b | c"
         * and [a] gives "a".
         */
        private String joinNames(@NonNull List<String> names) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{names}, this, changeQuickRedirect, false, 16146, new Class[]{List.class}, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
            String result;
            if (names == null || names.size() == 0) {
                result = PilotApp.getInstance().getString(R.string.no_limit);
            } else {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < names.size(); ++i) {
                    sb.append(names.get(i)).append(i == names.size() - 1 ? "" : " | ");
                }

                result = sb.toString();
            }

            return result;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16147, new Class[0], Integer.TYPE);
            // Counts 0 while rules is null, so the list stays empty until the first non-empty
            // response.
            return patchResult.isSupported ? (Integer) patchResult.result : (this.rules != null ? this.rules.size() : 0);
        }

        /**
         * Both framework callbacks only delegate to createHolder and bindHolder, so row logic
         * lives in those two methods.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return this.createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            this.bindHolder((UseCarAdapter.ViewHolder) viewHolder, i);
        }

        /**
         * Row holder that takes clicks on its whole item view and forwards them, with its
         * position, to the adapter's listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private static JoinPoint.StaticPart staticPart = null;
            public static ChangeQuickRedirect changeQuickRedirect;
            public TextView titleView;
            public TextView timeValue;
            public TextView upAddressValue;
            public TextView downAddressValue;
            public TextView carTypeValue;
            public TextView serviceTypeValue;
            public ImageView checkImage;
            public TextView passengerAuthTypeKey;
            public TextView passengerAuthTypeValue;

            static {
                initStaticPart();
            }

            /**
             * Runs once, during class initialisation, to build the static join point that
             * describes onClick; each click passes it to ClickEventTracker.
             */
            private static void initStaticPart() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16149, new Class[0],Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("EntUserCarRuleSelectActivity.java",ViewHolder.class);
                staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.lorvalix.utcar.usercenter.company.activity.EntUserCarRuleSelectActivity$UseCarAdapter$ViewHolder","android.view.View","view","","void"),336);
            }

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The whole row is clickable, not just the check image, and the holder itself is
                // the listener.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16148, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is made before the listener runs, and tracking sits in finally,
                // so the click is recorded even when the listener throws or no listener is set.
                JoinPoint joinPoint = Factory.makeJP(staticPart,this,this,view);
                try {
                    if (UseCarAdapter.this.itemClickListener != null) {
                        // Passes the holder's current position from getPosition; the activity uses
                        // it directly as an index into its rules list.
                        UseCarAdapter.this.itemClickListener.onItemClick(view, this.getPosition());
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        }
    }
}
