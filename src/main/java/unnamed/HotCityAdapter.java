/*
 * Adapter that shows a list of cities as buttons. The constructor sorts the given list in place by
 * citySpell and, if asked, drops hidden cities. That same list then backs getCount, getItem and
 * getView. Views are recycled through a ViewHolder stored in the view's tag. Each button carries
 * its current position in a keyed tag, so the one click handler made per inflated view looks up
 * the right city at tap time. Each click is wrapped in an AspectJ join point that
 * ClickEventTracker receives after the listener runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.invoke.MethodHandles;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HotCityAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * This is the caller's own list, so the sort and the removals below change it for the caller
     * as well.
     */
    private List<CityInfo> list;
    private OnCityClickListener listener;
    private boolean excludeHidden;

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public HotCityAdapter(Context context, List<CityInfo> list, boolean excludeHidden) {
        this.context = context;
        this.list = list;
        this.excludeHidden = excludeHidden;
        // Sorting and filtering happen only here, so items added to the list later are not
        // re-sorted.
        sortAndFilter(this.list);
    }

    private void sortAndFilter(List<CityInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9375, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Comparing collation keys of upper-cased spellings under an English collator orders
        // cities alphabetically regardless of case.
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        Collections.sort(list, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compareCities(CityInfo cityInfo, CityInfo other) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo, other}, this, changeQuickRedirect, false, 9379, new Class[]{CityInfo.class, CityInfo.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                int dValue = 0;
                // If the comparison throws, for example on a null citySpell, the error is printed
                // and 0 is returned, so the pair counts as equal and the sort goes on.
                try {
                    dValue = collator.getCollationKey(cityInfo.citySpell.toUpperCase()).compareTo(collator.getCollationKey(other.citySpell.toUpperCase()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dValue;
            }

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareCities((CityInfo) lhs, (CityInfo) rhs);
            }
        });
        if (this.excludeHidden) {
            // After a removal, i is stepped back so the element that moved into slot i is checked
            // too. For example, [hidden A, hidden B, C] removes A at i=0, then B at i=0 again, and
            // keeps C. Null entries are kept.
            for (int i = 0; i < list.size(); i++) {
                CityInfo cityInfo = list.get(i);
                if (cityInfo != null && cityInfo.hidden) {
                    list.remove(i);
                    i--;
                }
            }
        }
    }

    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9376, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.list.size();
    }

    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9377, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return this.list.get(position);
    }

    public long getItemId(int position) {
        // The row id is just its position.
        return (long) position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9378, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // A layout is inflated only when there is no recycled view. Its holder is stored in the
        // view's tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_hot_city, null);
            holder = new ViewHolder();
            holder.cityButton = (Button) view.findViewById(R.id.hot_city_name);
            // Each button gets a fixed width and height taken from dimension resources.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_196px), context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_80px));
            holder.cityButton.setLayoutParams(layoutParams);
            // This handler is attached once per inflated view and outlives rebinds. It reads the
            // position from the button's tag instead of the position parameter, which would be
            // stale after recycling.
            holder.cityButton.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                // Prepares the static join point used to trace this click handler
                private static void ajc$preClinit() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9381, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory factory = new Factory("HotCityAdapter.java", MethodHandles.lookup().lookupClass());
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.adapter.HotCityAdapter$2", "android.view.View", "v", "", "void"), 104);
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9380, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        // The position comes from the tag set in getView. setOnCityClickListener
                        // must have been called before a tap.
                        int tappedPosition = (Integer) v.getTag(R.id.hot_city_name);
                        listener.onCityClick(tappedPosition, list.get(tappedPosition));
                    } finally {
                        ClickEventTracker.getInstance().afterClick(joinPoint);
                    }
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.cityButton.setText(this.list.get(position).showCityName);
        // The tag is refreshed on every bind because a recycled button may now show another row.
        holder.cityButton.setTag(R.id.hot_city_name, position);
        return view;
    }

    public interface OnCityClickListener {
        /**
         * The listener receives the tapped position and the city from the sorted, filtered list.
         */
        void onCityClick(int i, CityInfo city);
    }

    public static class ViewHolder {
        Button cityButton;

        ViewHolder() {
        }
    }
}
