/*
 * Lists OptionData entries, held in the ArrayAdapter's list, for a CompanyOptionsMngActivity. Each
 * row shows a name or code with its leading characters colored by the filter text, plus a collect
 * toggle. setType, setCollectMode and setFilterText store the settings that getView reads on the
 * next bind. The collect mode also picks between two row layouts. Clicks on the collect text go
 * back to the activity's toggleCollect, and each click is reported to ClickEventTracker with a
 * join point built once per listener class.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.companyoptions.activity.CompanyOptionsMngActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OptionCommonAdapter extends ArrayAdapter<OptionData> {
  /**
   * Passed to every PatchProxy.proxy call in this class. A supported result is returned in place
   * of the method's own behavior.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private Context mContext;
  /**
   * Prefix to color in the shown text; null or empty disables highlighting.
   */
  private String filterText;
  /**
   * 1 shows each option's name; any other value shows its code.
   */
  private int type;
  /**
   * When true, rows use company_option_item with a right-hand name column.
   */
  private boolean collectMode;

  public OptionCommonAdapter(Context context) {
    super(context, 0);
    mContext = context;
  }

  /**
   * Appends each entry through ArrayAdapter.add in order, keeping duplicates. A null list is
   * ignored.
   */
  public synchronized void addAllOptions(ArrayList<OptionData> datas) {
    if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 11403, new Class[]{ArrayList.class},
        void.class).isSupported) {
      return;
    }
    if (datas == null) {
      return;
    }
    for (OptionData o : datas) {
      add(o);
    }
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setCollectMode(boolean collectMode) {
    this.collectMode = collectMode;
  }

  public void setFilterText(String filterText) {
    this.filterText = filterText;
  }

  /**
   * The type depends only on collectMode, not on position, so all rows share one type. Changing
   * the mode makes the list recycle from the other pool.
   */
  @Override
  public int getItemViewType(int position) {
    if (this.collectMode) {
      return 0;
    } else {
      return 1;
    }
  }

  /**
   * Two matches the 0 and 1 values returned by getItemViewType. ListView requires every type to be
   * below this count.
   */
  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
        changeQuickRedirect, false, 11404, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    final OptionData optionData = getItem(position);
    if (optionData == null) {
      return null;
    }
    int rowType = getItemViewType(position);
    OptionViewHolder holder;
    if (convertView == null) {
      holder = new OptionViewHolder();
      // Only the type-0 layout has a right text view, so rightText stays null for type-1 rows and
      // is touched below only when rowType is 0.
      if (rowType == 0) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.company_option_item, null);
        holder.rightText = (TextView) convertView.findViewById(R.id.right);
      } else if (rowType == 1) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.company_option_item2, null);
      } else {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.company_option_item2, null);
      }
      holder.leftText = (TextView) convertView.findViewById(R.id.left);
      holder.collectText = (TextView) convertView.findViewById(R.id.collect_text);
      holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.company_option_item_layout);
      holder.dividerView = convertView.findViewById(R.id.divider_line);
      convertView.setTag(holder);
    } else {
      holder = (OptionViewHolder) convertView.getTag();
    }
    // The first row's view is handed to the activity on every bind of position 0. mContext must be
    // a CompanyOptionsMngActivity here, or the cast throws ClassCastException.
    if (position == 0) {
      CompanyOptionsMngActivity activity = (CompanyOptionsMngActivity) mContext;
      activity.setFirstItemView(convertView);
    }

    // Hides the divider under the last row only. With 5 items, position 4 has none and positions 0
    // to 3 show one.
    if (position == getCount() - 1) {
      holder.dividerView.setVisibility(View.GONE);
    } else {
      holder.dividerView.setVisibility(View.VISIBLE);
    }
    if (type == 1) {
      setHighlightedText(holder.leftText, optionData.getName());
    } else {
      setHighlightedText(holder.leftText, optionData.getCode());
    }
    if (rowType == 0) {
      holder.rightText.setVisibility(View.VISIBLE);
      holder.rightText.setText(optionData.getName());
    }
    // Status 0 offers collect_project on a white background. Any other status offers
    // cancel_collect on color_fff9f1.
    if (optionData.getCollectStatus() == 0) {
      holder.collectText.setText(mContext.getString(R.string.collect_project));
      holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    } else {
      holder.collectText.setText(mContext.getString(R.string.cancel_collect));
      holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff9f1));
    }
    // A new listener is set on every bind and captures the current optionData, so a recycled row
    // always toggles the entry it now shows.
    holder.collectText.setOnClickListener(new View.OnClickListener() {

        private static JoinPoint.StaticPart onClickJoinPoint = null;

        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            initJoinPoints();
        }

        // Builds the static join point once, from the class initializer, describing this
        // listener's onClick.
        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11407, new Class[0], void.class).isSupported) {
                return;
            }
            // the listener's own class is the declaring type of the join point
            Factory factory = new Factory("OptionCommonAdapter.java", MethodHandles.lookup().lookupClass());
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.companyoptions.adapter.OptionCommonAdapter$1", "android.view.View", "view", "", "void"), 177);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11406, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // Ignored when DeviceUtils.isFastClick() reports a fast click, or when the context
                // is not the options activity.
                if (!DeviceUtils.isFastClick() && mContext instanceof CompanyOptionsMngActivity) {
                    ((CompanyOptionsMngActivity) mContext).toggleCollect(optionData);
                }
            } finally {
                // Runs in finally, so the click is tracked even if toggleCollect throws.
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }

    });
    return convertView;
  }

  /**
   * Colors characters 0 to filter length - 1 in color_ffa200 without comparing them to the filter.
   * For example, filter "ab" on "abcd" colors "ab", and on "a" colors the whole text.
   */
  private void setHighlightedText(TextView tv, String text) {
    if (PatchProxy.proxy(new Object[]{tv, text}, this, changeQuickRedirect, false, 11405,
        new Class[]{TextView.class, String.class}, void.class).isSupported) {
      return;
    }
    if (tv == null) {
      return;
    }
    // An empty filter or text is shown plain.
    if (TextUtils.isEmpty(filterText)
        || TextUtils.isEmpty(text)) {
      tv.setText(text);
      return;
    }
    SpannableString spannableString = new SpannableString(text);
    int color = mContext.getResources().getColor(R.color.color_ffa200);
    // The span end is capped at the text length so setSpan stays within the string.
    if (text.length() >= filterText.length()) {
      ForegroundColorSpan what = new ForegroundColorSpan(color);
      spannableString.setSpan(what, 0, filterText.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      tv.setText(spannableString);
    } else {
      ForegroundColorSpan what = new ForegroundColorSpan(color);
      spannableString
          .setSpan(what, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      tv.setText(spannableString);
    }
  }

  public static class OptionViewHolder {
    public TextView leftText;
    public TextView rightText;
    public TextView collectText;
    public LinearLayout itemLayout;
    public View dividerView;
  }
}
