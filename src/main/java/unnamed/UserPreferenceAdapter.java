/*
 * Shows user preference options as rows with a name, an optional remark, an optional description
 * and a checkbox, and sends each checkbox change to the server. setItems fills the adapter,
 * dropping entries whose id is already present. getView binds a row and sets the checkbox from the
 * item's option value while the item's isFirst flag is true, so binding does not trigger a
 * request. A user toggle stores the new option on the item, sends an update request through the
 * RequestContext, and on success or failure asks the hosting UserPreferenceActivity to reload its
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.setting.activity.UserPreferenceActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.userpreference.UserPreferenceInfo;
import com.lorvalix.utcar.usercenter.setting.mapi.userpreference.UserPreferenceUpdateHttpResquest;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;

public class UserPreferenceAdapter extends ArrayAdapter<UserPreferenceInfo> {
    /**
     * Passed to MapiClient.sendRequest as the request context; it also supplies the Context used
     * for inflation and casts.
     */
    private RequestContext host;
    private final Context context;
    /**
     * Shared by every getView call and overwritten on each bind, so it only holds the item most
     * recently bound.
     */
    private UserPreferenceInfo currentItem;

    public UserPreferenceAdapter(RequestContext host) {
        super(host.getMContext(), 0);
        this.host = host;
        this.context = host.getMContext();
    }

    /**
     * Clears first, then adds each item whose id is not yet in the adapter, so ids A, B, A give
     * two rows, A and B, with the first A kept.
     */
    public void setItems(ArrayList<UserPreferenceInfo> items) {
        clear();
        for (UserPreferenceInfo item : items) {
            if (!containsItem(item)) {
                add(item);
            }
        }
    }

    /**
     * Linear scan comparing ids with equals, so filling n items costs about n²/2 comparisons, and
     * a null id on an adapter item would throw.
     */
    private boolean containsItem(UserPreferenceInfo targetItem) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            UserPreferenceInfo item = getItem(i);
            if (item.getId().equals(targetItem.getId())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_preference_list_item_show, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_preference_name);
            holder.nameRemarkText = (TextView) convertView.findViewById(R.id.tv_preference_name_tip);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_preference_tip);
            holder.tipLayout = convertView.findViewById(R.id.ll_preference_tip);
            holder.divider = convertView.findViewById(R.id.iv_ge);
            holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_is_user_select);
            holder.selectCheckBox.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        currentItem = getItem(position);
        // While isFirst is true, the checkbox listener returns early, which marks the setChecked
        // calls below as binding rather than user input.
        currentItem.setIsFirst(true);
        holder.nameText.setText(currentItem.getNameV4());

        if (!TextUtils.isEmpty(currentItem.getDescriptionV4())) {
            holder.tipLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            holder.descriptionText.setText(currentItem.getDescriptionV4());
        } else {
            holder.tipLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.descriptionText.setText("");
        }


        if (!TextUtils.isEmpty(currentItem.getNameRemarkV4())) {
            holder.nameRemarkText.setVisibility(View.VISIBLE);
            holder.nameRemarkText.setText(currentItem.getNameRemarkV4());
        } else {
            holder.nameRemarkText.setVisibility(View.GONE);
            holder.nameRemarkText.setText("");
        }

        // The old listener is removed before setChecked, so a recycled row's listener, which is
        // bound to another position, cannot fire for this programmatic change.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        // An option value of 1 means selected; any other value shows the box unchecked.
        if (currentItem.getOption() == 1) {
            holder.selectCheckBox.setChecked(true);
        } else {
            holder.selectCheckBox.setChecked(false);
        }
        // Once isFirst is cleared, later checkbox changes on this item go through to the update
        // logic.
        currentItem.setIsFirst(false);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is looked up again by the captured position rather than reusing
                // currentItem, which may by now hold a different row's item.
                UserPreferenceInfo userPreferenceInfo = getItem(position);
                if (userPreferenceInfo.getIsFirst()) {
                    return;
                }
                // The local option is updated before the request is sent, so the row already shows
                // the new state while the reload is still pending.
                if (isChecked) {
                    userPreferenceInfo.setOption(1);
                } else {
                    userPreferenceInfo.setOption(0);
                }
                UserPreferenceUpdateHttpResquest userPreferenceUpdateHttpResquest = new UserPreferenceUpdateHttpResquest();
                // The string id is parsed with Long.valueOf, which throws NumberFormatException if
                // it is not numeric.
                userPreferenceUpdateHttpResquest.setHobbyId(Long.valueOf(userPreferenceInfo.getId()));
                userPreferenceUpdateHttpResquest.setIsChoose(userPreferenceInfo.getOption());
                Logger.d("\u8fdb\u5165\u66f4\u65b0\u903b\u8f91");
                // Both outcomes reload the list from the activity, so the shown state is refreshed
                // from the server either way; this requires the adapter's Context to be a
                // UserPreferenceActivity, or the casts fail.
                MapiClient.sendRequest(host, userPreferenceUpdateHttpResquest, new MapiCallback<HttpMapiResponse<?>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<?> response) {
                        ((UserPreferenceActivity) context).loadPreferences();
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isSuccess, Object tag) {
                        ((UserPreferenceActivity) context).loadPreferences();
                        ((UserPreferenceActivity) context).showToast(context.getString(R.string.set_false));
                        return false;
                    }

                    @Override
                    public boolean isEnabled() {
                        return true;
                    }
                });

            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row does not repeat the findViewById lookups.
     */
    public static class ViewHolder {
        TextView nameText;
        TextView nameRemarkText;
        TextView descriptionText;
        CheckBox selectCheckBox;
        View tipLayout;
        View divider;
    }
}
