/*
 * Sorts a list of cities in place and serves it to a list view grouped into sections, each keyed
 * by one character, with a header view per section and fast-scroll indexing. The constructor sorts
 * and filters the list, then finds where each section starts and, from those starts, each
 * section's key character; both arrays are fixed after that, so the list must not be changed from
 * outside. The key is the first character of extraFlag when useExtraFlag is set, otherwise of the
 * uppercased citySpell, and '#' when that field is empty. Most methods first pass the call to
 * PatchProxy and, when it reports the call as supported, return its result instead of running
 * their own body.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class CityListAdapter extends BaseAdapter
    implements SectionIndexer, SectionHeaderProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Key used for cities whose key field is null or empty; its header shows the hot-city string
   * resource.
   */
  private final String headerHotKey = "#";
  /**
   * Key that makes the header show a fixed label; it can only arise when the key field itself
   * starts with '~'.
   */
  private final String headerUnknownKey = "~";
  private Context context;
  /**
   * Held by reference and changed in place, so the caller's list is reordered and, with
   * hideFlagged, loses hidden entries.
   */
  private List<CityInfo> list;
  /**
   * Selects extraFlag, used as stored, instead of the uppercased citySpell as the sort and section
   * key.
   */
  private boolean useExtraFlag = false;
  /**
   * When true, entries whose hidden field is set are removed after sorting and before sections are
   * computed.
   */
  private boolean hideFlagged;

  @Override
  public Object getItem(int position) {
    return getCityAt(position);
  }

  public CityListAdapter(Context context, List<CityInfo> list, boolean useExtraFlag,
      boolean hideFlagged) {
    this.context = context;
    this.list = list;
    this.useExtraFlag = useExtraFlag;
    this.hideFlagged = hideFlagged;

    // Order matters here: sorting and filtering must finish before section starts are found, and
    // the letters are read through sectionPositions, so that field must be assigned first.
    sortCities(this.list);
    this.sectionPositions = get_section_positions();
    this.sectionLetters = get_section_letters();
  }

  /**
   * Index of the first list item of each section, in ascending order and starting with 0 when the
   * list has items; keys A, A, B, C, C give {0, 2, 3}.
   */
  private int[] sectionPositions;
  /**
   * Key character of each section, parallel to sectionPositions; the example above gives {'A',
   * 'B', 'C'}.
   */
  private Character[] sectionLetters;

  // 根据key得到index
  public int findSectionIndex(String key) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { key }, this, changeQuickRedirect, false, 9347,
            new Class[] { String.class }, int.class);

    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }

    // Linear, case-insensitive match of a key such as "b" against the section letters; the result
    // is the section index, or -1 when no section has that key.
    for (int i = 0, size = sectionLetters.length; i < size; i++) {
      if (key.equalsIgnoreCase(sectionLetters[i].toString())) {
        return i;
      }
    }
    return -1;
  }

  // 获得每section的position
  private int[] get_section_positions() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9348, new Class[0],
            int[].class);

    if (proxyResult.isSupported) {
      return (int[]) proxyResult.result;
    }

    List<Integer> positions = new ArrayList<Integer>();
    // An empty list yields no sections, which also leaves sectionLetters empty.
    if (list.isEmpty()) {
      return new int[0];
    }
    char previous_key = sectionKeyOf(list.get(0));
    positions.add(Integer.valueOf(0));

    // Relies on the sort putting equal keys next to each other, so every change of key opens a
    // section; a key that comes back after a different one opens another section.
    for (int i = 1, size = list.size(); i < size; i++) {
      char key = sectionKeyOf(list.get(i));

      if (key != previous_key) {
        positions.add(Integer.valueOf(i));
        previous_key = key;
      }
    }

    int[] sections = new int[positions.size()];

    for (int i = 0; i < positions.size(); i++) {
      sections[i] = positions.get(i).intValue();
    }

    return sections;
  }

  // 根据index获得section(key)
  private Character[] get_section_letters() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9349, new Class[0],
            Character[].class);

    if (proxyResult.isSupported) {
      return (Character[]) proxyResult.result;
    }

    // One letter per section, read from the first city at that section's start position.
    Character[] letters = new Character[sectionPositions.length];

    for (int i = 0; i < sectionPositions.length; i++) {
      letters[i] = sectionKeyOf(list.get(sectionPositions[i]));
    }

    return letters;
  }

  // 得到城市的key
  private char sectionKeyOf(CityInfo city) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { city }, this, changeQuickRedirect, false, 9350,
            new Class[] { CityInfo.class }, char.class);

    if (proxyResult.isSupported) {
      return ((Character) proxyResult.result).charValue();
    }

    // For example, citySpell "beijing" gives 'B', and a null or empty field gives '#'; extraFlag
    // is not uppercased, so its case is kept.
    return (useExtraFlag)
        ? ((TextUtils.isEmpty(city.extraFlag)) ? headerHotKey.charAt(0) : city.extraFlag.charAt(0))
        : ((TextUtils.isEmpty(city.citySpell)) ? headerHotKey.charAt(0)
               : city.citySpell.toUpperCase().charAt(0));
  }

  // 排序
  private void sortCities(List<CityInfo> list) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 9351,
            new Class[] { List.class }, void.class);

    if (proxyResult.isSupported) {
      return;
    }

    // The English collator compares the whole key string, not just its first character, so cities
    // are also ordered within their section.
    final Collator collator = Collator.getInstance(Locale.ENGLISH);

    Collections.sort(list, new Comparator() {
      public int compare(Object arg0, Object arg1) {
        return compareCities((CityInfo) arg0, (CityInfo) arg1);
      }

      public int compareCities(CityInfo city1, CityInfo city2) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[] { city1, city2 }, this, changeQuickRedirect, false, 9357,
                new Class[] { CityInfo.class, CityInfo.class }, int.class);

        if (proxyResult.isSupported) {
          return ((Integer) proxyResult.result).intValue();
        }

        // Stays 0 when building either key throws, for example on a null citySpell, so that pair
        // counts as equal and the stack trace is printed.
        int result = 0;

        try {
          CollationKey key1 = collator.getCollationKey((useExtraFlag) ? city1.extraFlag : city1.citySpell.toUpperCase());
          CollationKey key2 = collator.getCollationKey((useExtraFlag) ? city2.extraFlag : city2.citySpell.toUpperCase());

          result = key1.compareTo(key2);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return result;
      }
    });

    // Filtering runs after sorting; the index steps back after each removal so the element shifted
    // into slot i is still checked, and null entries are left in place.
    if (hideFlagged) {
      for (int i = 0; i < list.size(); i++) {
        CityInfo city = list.get(i);
        if (city != null && city.hidden) {
          list.remove(i);
          i--;
        }
      }
    }
  }

  @Override
  public int getCount() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9352, new Class[0],
            int.class);

    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }

    return list.size();
  }

  public CityInfo getCityAt(int position) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { new Integer(position) }, this, changeQuickRedirect, false,
            9353, new Class[] { int.class }, CityInfo.class);

    if (proxyResult.isSupported) {
      return (CityInfo) proxyResult.result;
    }

    // No bounds check is made; position must lie in 0 to getCount() - 1.
    return list.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { new Integer(position), convertView, parent }, this,
            changeQuickRedirect, false, 9354, new Class[] {
                int.class, View.class, ViewGroup.class
            }, View.class);

    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    CityViewHolder holder;

    // A new row is inflated and tagged with a CityViewHolder only when no view is passed in; a
    // recycled view already carries its holder in the tag.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(context).inflate(Layout.item_city_info_layout, null);

      holder = new CityViewHolder();
      holder.textView = (TextView) convertView.findViewById(R.id.city_name);

      convertView.setTag(holder);
    } else {
      holder = (CityViewHolder) convertView.getTag();
    }

    // Shows showCityName, which is separate from the spelling used for sorting and sections.
    holder.textView.setText(list.get(position).showCityName);

    return convertView;
  }

  @Override
  public Object[] getSections() {
    // Hands out the field itself; its indices match those of sectionPositions.
    return sectionLetters;
  }

  @Override
  public int getPositionForSection(int section) {
    // Section indices outside the range are clamped: with 3 sections, 7 maps to 2 and -1 maps to
    // 0.
    if (section >= sectionPositions.length) {
      // map to last
      section = sectionPositions.length - 1;
    } else if (section < 0) {
      // map to first
      section = 0;
    }

    return sectionPositions[section];
  }

  @Override
  public int getSectionForPosition(int position) {
    // Finds the first section that starts after position and returns the one before it; with
    // starts {0, 3, 7}, position 5 stops at i = 2 and returns 1, while position 9 runs past the
    // end and returns 2.
    for (int i = 0; i < sectionPositions.length; i++) {
      if (position < sectionPositions[i]) {
        return i - 1;
      }
    }

    return sectionPositions.length - 1;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { new Integer(position), convertView, parent }, this,
            changeQuickRedirect, false, 9355, new Class[] {
                int.class, View.class, ViewGroup.class
            }, View.class);

    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    HeaderViewHolder holder;

    if (convertView == null) {
      convertView =
          LayoutInflater.from(this.context).inflate(Layout.item_city_header_layout, null);
      holder = new HeaderViewHolder();
      holder.textView = (TextView) convertView.findViewById(R.id.header_name);
      convertView.setTag(holder);
    } else {
      holder = (HeaderViewHolder) convertView.getTag();
    }

    // The header text is the same first character that sectionKeyOf uses, taken as a string so it
    // can be compared with the two special keys.
    CityInfo currCityInfo = list.get(position);
    CharSequence headerText = (useExtraFlag)
        ? ((TextUtils.isEmpty(currCityInfo.extraFlag)) ? headerHotKey
                                                       : currCityInfo.extraFlag
            .subSequence(0, 1))
        : ((TextUtils.isEmpty(currCityInfo.citySpell)) ? headerHotKey
                                                       : currCityInfo.citySpell.toUpperCase()
            .subSequence(0, 1));

    // '#' shows the hot-city string resource and '~' a fixed label; any other key is shown as it
    // is.
    if (headerHotKey.equals(headerText)) {
      holder.textView.setText(context.getString(R.string.hot_city));
    } else if (headerUnknownKey.equals(headerText)) {
      holder.textView.setText("未知");
    } else {
      holder.textView.setText(headerText);
    }

    return convertView;
  }

  @Override
  public long getHeaderId(int position) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] { new Integer(position) }, this, changeQuickRedirect, false,
            9356, new Class[] { int.class }, long.class);

    if (proxyResult.isSupported) {
      return ((Long) proxyResult.result).longValue();
    }

    // The key character is widened to long, so every city in a section shares one header id ('B'
    // gives 66); this must match sectionKeyOf and getHeaderView to keep each header tied to its
    // section.
    return (useExtraFlag) ? (TextUtils.isEmpty(getCityAt(position).extraFlag) ? headerHotKey
        .charAt(0)
        : getCityAt(position).extraFlag.charAt(0)) : (TextUtils.isEmpty(getCityAt(
        position).citySpell) ? headerHotKey.charAt(0)
        : getCityAt(position).citySpell.toUpperCase()
            .charAt(0));
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Caches the name TextView of a row so recycled rows skip findViewById.
   */
  public static class CityViewHolder {
    TextView textView;
  }

  public static class HeaderViewHolder {
    TextView textView;
  }
}
