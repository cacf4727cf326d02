/*
 * Backs an indexed, sectioned list of country dialing codes. The constructor sorts the given list
 * in place by each entry's extraFlag key, ignoring case. It then scans the list once to record
 * each key's first row and a display header, so the sort must come before that scan. The
 * SectionIndexer methods convert between section indexes and row positions through that header
 * list and position map, while getHeaderView and getHeaderId group rows by the first character of
 * their key. Row and header views reuse recycled views through holder objects kept in the view
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.biz.basedata.UCarCountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryCodeAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider{
    /**
     * Section key that marks the hot group; its header shows a localized name instead of the
     * symbol.
     */
    private final String SYMBOL = "#";
    private ArrayList<UCarCountryCode> list;
    private List<String> headers;
    // First list position of each section key
    private Map<String, Integer> positionMap;
    private Context context;

    public CountryCodeAdapter(Context context, ArrayList<UCarCountryCode> list){
        this.context = context;
        this.list = list;
        sortByExtraFlag(this.list);
        buildSectionHeaders();
    }

    /**
     * Looks up the first row of a key in positionMap and returns -1 when no row carries that key,
     * e.g. a letter with no countries.
     */
    public int getPositionForKey(String extraFlag){
        int position = -1;
        if(positionMap.containsKey(extraFlag)){
            position = positionMap.get(extraFlag);
        }
        return position;
    }

    private void buildSectionHeaders(){
        headers = new ArrayList<>();
        positionMap = new HashMap<>(16);

        // Scanning starts at index 0, so the row at 0 starts the first section. Headers
        // follow first appearance, so section indexes and start positions rise together.
        for(int i = 0; i < list.size(); i++){
            UCarCountryCode countryCode = list.get(i);
            String extraFlag = countryCode.extraFlag;
            if(!positionMap.containsKey(extraFlag)){
                positionMap.put(extraFlag, i);
                // The hot key "#" shows a string resource as its header, and every other key is
                // shown as it is, so headers and keys keep the same indexes.
                headers.add(SYMBOL.equals(extraFlag) ?
                        context.getString(R.string.flight_hot_city) : extraFlag);
            }
        }
    }

    private void sortByExtraFlag(ArrayList<UCarCountryCode> list){
        // Keys that differ only in case compare equal, and '#' compares lower than any letter, so
        // the hot group ends up first.
        Collections.sort(list, new Comparator(){
            public int compare(Object obj1, Object obj2){
                UCarCountryCode countryCode1 = (UCarCountryCode)obj1;
                UCarCountryCode countryCode2 = (UCarCountryCode)obj2;
                return countryCode1.extraFlag.compareToIgnoreCase(countryCode2.extraFlag);
            }
        });
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getCountry(position);
    }

    public UCarCountryCode getCountry(int position){
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            // Inflated with no parent; the holder saves the three child lookups so recycled rows
            // skip findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_info_layout,null);
            holder = new ItemViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.phone_name);
            holder.phoneNumberView = (TextView)view.findViewById(R.id.phone_number);
            holder.checkBox = (CheckBox)view.findViewById(R.id.city_cb);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder)view.getTag();
        }

        UCarCountryCode countryCode = list.get(position);
        if (countryCode != null) {
            holder.nameView.setText(countryCode.countryName);
            // The dialing code is shown with a leading plus, so 86 becomes +86, aligned to the
            // right edge.
            holder.phoneNumberView.setText("+"+countryCode.countryCode);
            holder.phoneNumberView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }

        return view;
    }

    public static class ItemViewHolder {
        TextView nameView;
        TextView phoneNumberView;
        CheckBox checkBox;
    }

    public String[] getHeaderArray(){
        String[] headerArray = new String[headers.size()];
        headers.toArray(headerArray);
        return headerArray;
    }

    @Override
    public int getPositionForSection(int position) {
        // Clamps an out-of-range section index to the first or last section before reading its
        // start row.
        if(position >= headers.size()){
            position = headers.size() - 1;
        }else if(position < 0){
            position = 0;
        }
        return positionMap.get(headers.get(position));
    }

    @Override
    public int getSectionForPosition(int position) {
        for(int index = 0; index < headers.size(); index++){
            // Returns the section before the first one that starts after position. With starts 0,
            // 5 and 9, position 6 gives 1, position 0 gives 0, and position 12 gives 2.
            if(position < positionMap.get(headers.get(index))){
                return (index - 1);
            }
        }
        return headers.size() - 1;
    }

    @Override
    public Object[] getSections() {
        return this.getHeaderArray();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_header_layout, null);
            HeaderViewHolder holder = new HeaderViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.header_name);
            view.setTag(holder);
        }
        // The tag holds a HeaderViewHolder for both freshly inflated and recycled header views.
        HeaderViewHolder header = (HeaderViewHolder)view.getTag();
        UCarCountryCode countryCode = list.get(position);
        // Only the first character of the key is read; when it is "#" a fixed label is shown in
        // place of the symbol, which is a different text source from the string resource used by
        // buildSectionHeaders.
        CharSequence extraFlag = countryCode.extraFlag.subSequence(0, 1);
        if(SYMBOL.contentEquals(extraFlag)){
            header.nameView.setText("热门国家或地区");
        }else{
            header.nameView.setText(extraFlag);
        }

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        UCarCountryCode countryCode = list.get(position);
        // Rows share a header id when their keys start with the same letter in any case: "a" and
        // "A" both give 65, and "#" gives 35.
        char key = countryCode.extraFlag.toUpperCase().charAt(0);
        return key;
    }

    public static class HeaderViewHolder {
        TextView nameView;
    }
}
