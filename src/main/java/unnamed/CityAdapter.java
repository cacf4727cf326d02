/*
 * Backs a sectioned, sticky-header city list. The constructor sorts the given list in place by its
 * key (extra_flag when useExtraFlag is set, otherwise the upper-cased cityEn) using an English
 * Collator. It then records where each run of equal first characters starts, and what that
 * character is. These two arrays serve the SectionIndexer methods and the letter lookup, while
 * getHeaderId and getHeaderView group rows by the same first character. Rows whose extra_flag
 * contains "#" collapse into one cached view listing every hot city, and taps on it go back to the
 * hosting ActivitySelectCity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixratia.base.widget.ItemContainer;
import com.ixratia.model.BaseCityInfo;
import com.ixratia.selectcity.activity.ActivitySelectCity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 地理选城列表展示
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider {

    private Context context;

    /**
     * Picks the sort and section key: extra_flag when true, the upper-cased cityEn otherwise.
     */
    private boolean useExtraFlag = false;

    /**
     * Sorted in place by the constructor, so the caller's list object is reordered too.
     */
    private ArrayList<BaseCityInfo> list;

    private List<BaseCityInfo> hotCities = null;

    /**
     * Index in list where each section starts, in ascending order; the first entry is always 0.
     */
    private int[] sectionPositions;

    /**
     * First key character of each section, parallel to sectionPositions.
     */
    private Character[] sectionTitles;

    /**
     * Built on the first request for a hot-city row and returned for every later one.
     */
    private View cachedHotCityView;

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    /**
     * Sorting must run before the section arrays are built, and titles are read from the computed
     * positions, so these three steps must stay in this order. The list must not be empty, because
     * computeSectionPositions reads element 0.
     */
    public CityAdapter(Context context, ArrayList<BaseCityInfo> list, boolean isUseExtraFlg,
                       List<BaseCityInfo> hotCities) {

        this.context = context;
        this.list = list;
        this.useExtraFlag = isUseExtraFlg;
        sortCities(this.list);

        setHotCities(hotCities);

        this.sectionPositions = computeSectionPositions();

        this.sectionTitles = computeSectionTitles();
    }

    /**
     * 通过字母获得该字母对应的分组索引
     *
     * @param section 字母
     */
    public int getPositionByLetter(String section) {

        // Returns a section index, not a list position; pass it to getPositionForSection to get
        // the row. The match ignores case, so "b" finds 'B', and an unknown letter gives -1.
        int size = this.sectionTitles.length;
        for (int i = 0; i < size; i++) {
            if (section.equalsIgnoreCase(this.sectionTitles[i].toString())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Walks the sorted list once and records each index whose first key character differs from the
     * previous row's. Example: keys starting A, A, B, C, C give [0, 2, 3]. This relies on the sort
     * having made equal first characters contiguous.
     */
    private int[] computeSectionPositions() {

        int[] indexArray;
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        char lastSection = useExtraFlag ? list.get(0).extra_flag.charAt(0)
                : list.get(0).cityEn.toUpperCase().charAt(0);
        indexList.add(0);

        int size = this.list.size();
        for (int i = 1; i < size; i++) {
            char sectionTitle;
            if (useExtraFlag) {
                sectionTitle = list.get(i).extra_flag.charAt(0);
            } else {
                sectionTitle = list.get(i).cityEn.toUpperCase().charAt(0);
            }
            if (sectionTitle != lastSection) {
                indexList.add(i);
                lastSection = sectionTitle;
            }
        }

        indexArray = new int[indexList.size()];
        for (int i = 0; i < indexList.size(); i++) {
            indexArray[i] = indexList.get(i);
        }

        return indexArray;
    }

    /**
     * Reads the first key character at each section start; with the positions [0, 2, 3] above this
     * yields ['A', 'B', 'C'].
     */
    private Character[] computeSectionTitles() {

        Character[] sectionTempTitles = new Character[this.sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            sectionTempTitles[i] = useExtraFlag ? list.get(this.sectionPositions[i]).extra_flag.charAt(0)
                    : list.get(this.sectionPositions[i]).cityEn.toUpperCase().charAt(0);
        }

        return sectionTempTitles;

    }

    /**
     * Sorts by the full key string, compared through English collation keys, so rows sharing a
     * first character end up adjacent.
     */
    private void sortCities(final ArrayList<BaseCityInfo> data) {
        // sort names
        ArrayList<Character> sectionHeaders = new ArrayList<Character>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BaseCityInfo name = data.get(i);
            char h;
            if (useExtraFlag) {
                h = name.extra_flag.charAt(0);
            } else {
                h = name.cityEn.toUpperCase().charAt(0);
            }
            if (!sectionHeaders.contains(h)) {
                sectionHeaders.add(h);
            }
        }
        final Collator collator = Collator.getInstance(Locale.ENGLISH);
        Collections.sort(data, new Comparator<BaseCityInfo>() {
            @Override
            public int compare(BaseCityInfo lhs, BaseCityInfo rhs) {
                String left = useExtraFlag ? lhs.extra_flag : lhs.cityEn.toUpperCase();
                String right = useExtraFlag ? rhs.extra_flag : rhs.cityEn.toUpperCase();
                return collator.getCollationKey(left).compareTo(collator.getCollationKey(right));
            }
        });
        Collections.sort(sectionHeaders, new Comparator<Character>() {
            @Override
            public int compare(Character lhs, Character rhs) {
                return collator.getCollationKey(lhs.toString()).compareTo(collator.getCollationKey(rhs.toString()));
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public BaseCityInfo getCity(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A hot row is any row whose extra_flag contains "#". This is checked regardless of
        // useExtraFlag, so extra_flag must be set on every city. All such rows share the single
        // cached hot-city view, which is reused once built.
        if (list.get(position).extra_flag.contains("#") && hotCities != null) {
            if (cachedHotCityView != null) {
                return cachedHotCityView;
            }
            cachedHotCityView = createHotCityView(getHotCities());

            return cachedHotCityView;
        }

        ItemViewHolder holder;
        // The hot-city view carries no tag, so when it comes back as convertView it is not reused
        // as a city row; a fresh item layout is inflated instead.
        if ((convertView == null) || (convertView.getTag() == null)) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceIds.Layout.item_rcar_city_info_layout,
                    parent, false);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.city_name);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.Id.city_cb);
            convertView.setTag(holder);
        }

        holder = (ItemViewHolder) convertView.getTag();
        holder.nameView.setText(list.get(position).cityName);
        // The check box is hidden on every row.
        holder.checkBox.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public Object[] getSections() {

        return sectionTitles;
    }

    @Override
    public int getPositionForSection(int section) {

        // Clamps out-of-range sections: with three sections, 5 maps to section 2 and -1 maps to
        // section 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;

        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {

        // Returns the section just before the first start that lies beyond position. With starts
        // [0, 2, 3], position 1 gives 0, position 2 gives 1, and position 5 falls through to 2; a
        // negative position gives -1.
        for (int i = 0; i < this.sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceIds.Layout.item_rcar_city_image_header_layout,
                    parent,
                    false);
            holder = new HeaderViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.header_name);
            holder.starView = (ImageView) convertView.findViewById(ResourceIds.Id.gray_star);
            convertView.setTag(holder);
        }
        holder = (HeaderViewHolder) convertView.getTag();
        CharSequence headerName;
        // The header label is the first upper-cased key character, the same character getHeaderId
        // groups by.
        if (useExtraFlag) {
            headerName = list.get(position).extra_flag.toUpperCase().subSequence(0, 1);
        } else {
            headerName = list.get(position).cityEn.toUpperCase().subSequence(0, 1);
        }
        // The "#" group is the hot-city block, labelled with the hot_city string and shown with a
        // visible star.
        if ("#".equals(headerName)) {
            holder.nameView.setText(context.getString(ResourceIds.String.hot_city));
            holder.starView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setText(headerName);
            holder.starView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // Uses the code of the first upper-cased key character as the header id, so every row
        // sharing that character shares one header; for example 'B' gives 66.
        if (useExtraFlag) {
            return list.get(position).extra_flag.toUpperCase().charAt(0); // first char of header name
        } else {
            return list.get(position).cityEn.toUpperCase().charAt(0); // first char of header name
        }
    }

    /**
     * Held in a city row's tag so its name and check box views are looked up only once.
     */
    public class ItemViewHolder {
        TextView nameView;
        CheckBox checkBox;

        ItemViewHolder() {
        }
    }

    /**
     * Held in a header view's tag so its label and star views are looked up only once.
     */
    public class HeaderViewHolder {
        TextView nameView;
        ImageView starView;

        HeaderViewHolder() {
        }
    }


    /**
     * Inflates a container with no parent and adds one item per hot city, in list order.
     */
    public View createHotCityView(List<BaseCityInfo> hotCities) {
        View view = View.inflate(context, ResourceIds.Layout.item_container_layout, null);
        ItemContainer container = (ItemContainer) view.findViewById(ResourceIds.Id.item_container_add);

        for (int i = 0; i < hotCities.size(); i++) {
            container.addView(createHotCityItem(hotCities.get(i)));
        }

        return view;
    }

    private View createHotCityItem(final BaseCityInfo cityInfo) {
        View item = View.inflate(context, ResourceIds.Layout.hot_city_item, null);
        TextView tv = (TextView) item.findViewById(ResourceIds.Id.text_view);
        tv.setText(cityInfo.cityName);
        // Tapping a hot city logs a count event and then selects that city; context must be an
        // ActivitySelectCity, or the cast fails.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivitySelectCity) context).addCount(context, "XZCS_xuanze");
                ((ActivitySelectCity) context).selectCity(cityInfo);
            }
        });

        return item;
    }

    public List<BaseCityInfo> getHotCities() {
        return hotCities;
    }

    /**
     * Replaces only the list; a hot-city view that is already cached keeps its old entries.
     */
    public void setHotCities(List<BaseCityInfo> hotCities) {
        this.hotCities = hotCities;
    }
}
