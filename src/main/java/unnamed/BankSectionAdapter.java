/*
 * Backs an alphabetised bank list with section headers and a fast-scroll index. The constructor
 * sorts the caller's list in place by bankFirstLetter. It then records where each run of equal
 * first characters starts (sectionPositions) and derives one title per run (sectionTitles); both
 * arrays are computed once and are not recomputed if the list changes later. SectionIndexer
 * methods map between those start positions and section indexes, while getHeaderId and
 * getHeaderView supply headers keyed by the upper-cased first letter. Entries whose first letter
 * is "@" get the localized popular-bank title instead of a letter, and many methods first let
 * PatchProxy return a substitute result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.sdk.Sdk;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BankSectionAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;

    /**
     * Shared with subclasses; this is the same list object the caller passed, reordered in place
     * by the constructor.
     */
    protected ArrayList<BankInfo> bankList;
    /**
     * Holds one title per section, with the same length and order as sectionPositions; it is an
     * empty array when the list is null or empty.
     */
    private String[] sectionTitles;
    /**
     * Holds the ascending start index of each section in bankList; it is null when the list is
     * null or empty.
     */
    private int[] sectionPositions;
    protected LayoutInflater mInflater;


    @Override
    public Object getItem(int position) {
        return getBank(position);
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    /**
     * Order matters: positions must be computed after sorting, and titles read sectionPositions,
     * so the titles step has to come last.
     */
    public BankSectionAdapter(Context context, ArrayList<BankInfo> bankList) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.bankList = bankList;
        sortBanks(this.bankList);
        sectionPositions = computeSectionPositions();
        sectionTitles = computeSectionTitles();
    }

    private int[] computeSectionPositions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6813, new Class[0], int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        ArrayList<Integer> sectionList = new ArrayList<>();
        // Returning null here rather than an empty array is what getPositionForSection and
        // getSectionForPosition test for.
        if (bankList == null || bankList.size() == 0) {
            return null;
        }
        BankInfo bankObj = bankList.get(0);
        // A missing or empty first letter counts as the empty string, so all such entries in a row
        // group into one section.
        String currFirstChar = bankObj != null && bankObj.bankFirstLetter != null && bankObj.bankFirstLetter.length() > 0 ? bankObj.bankFirstLetter.substring(0, 1) : "";
        sectionList.add(0);
        int size = bankList.size();
        // Example: first letters @, A, a, B at indexes 0 to 3 give positions [0, 1, 3], because
        // the comparison ignores case.
        for (int i = 1; i < size; i++) {
            BankInfo obj = bankList.get(i);
            String nextFirstChar = "";
            if (obj != null && obj.bankFirstLetter != null && obj.bankFirstLetter.length() > 0) {
                nextFirstChar = obj.bankFirstLetter.substring(0, 1);
            }
            if (!nextFirstChar.equalsIgnoreCase(currFirstChar)) {
                sectionList.add(i);
                currFirstChar = nextFirstChar;
            }
        }
        int[] array = new int[sectionList.size()];
        for (int i = 0; i < sectionList.size(); i++) {
            array[i] = sectionList.get(i);
        }
        return array;
    }

    private String[] computeSectionTitles() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6814, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (sectionPositions == null || sectionPositions.length <= 0) {
            return new String[0];
        }
        String[] sectionTitles = new String[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            // Each title is taken from the first bank of its section.
            BankInfo bankObj = bankList.get(sectionPositions[i]);
            if (bankObj != null && bankObj.bankFirstLetter != null && bankObj.bankFirstLetter.length() > 0) {
                // "@" marks the section of popular banks
                if ("@".equals(bankObj.bankFirstLetter)) {
                    sectionTitles[i] = mContext.getString(R2.String.pay_bank_card_hot);
                } else {
                    // Only the first character, upper-cased, becomes the title; for example, a
                    // first letter of "icbc" yields "I".
                    sectionTitles[i] = String.valueOf(bankObj.bankFirstLetter.toUpperCase().charAt(0));
                }
            } else {
                sectionTitles[i] = "";
            }
        }
        return sectionTitles;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6815, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (bankList != null) {
            return bankList.size();
        } else {
            return 0;
        }
    }

    /**
     * Sorts in place with an English Collator over bankFirstLetter only; Collections.sort is
     * stable, so banks that share a letter keep their input order.
     */
    private void sortBanks(List<BankInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6816, new Class[]{List.class}, Void.TYPE).isSupported || list == null || list.size() <= 0) {
            return;
        }
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        Collections.sort(list, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Object c1, Object c2) {
                return compareBanks((BankInfo) c1, (BankInfo) c2);
            }

            public int compareBanks(BankInfo bankInfo1, BankInfo bankInfo2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bankInfo1, bankInfo2}, this, changeQuickRedirect, false, 6822, new Class[]{BankInfo.class, BankInfo.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                int result = 0;
                // Null letters compare as empty strings. Any exception, including one from a null
                // BankInfo, is printed and the pair is treated as equal.
                try {
                    String letter1 = bankInfo1.bankFirstLetter != null ? bankInfo1.bankFirstLetter : "";
                    String letter2 = bankInfo2.bankFirstLetter != null ? bankInfo2.bankFirstLetter : "";
                    result = collator.getCollationKey(letter1).compareTo(collator.getCollationKey(letter2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    public BankInfo getBank(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6817, new Class[]{Integer.TYPE}, BankInfo.class);
        if (proxy.isSupported) {
            return (BankInfo) proxy.result;
        }
        // There is no bounds check, so an index outside the list throws from ArrayList.get.
        return bankList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6818, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A null bank returns the passed-in view unchanged, which may be null.
        if (getBank(position) == null) {
            return convertView;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R2.Layout.bank_list_item, null);
            viewHolder.logoView = (ImageView) convertView.findViewById(R2.Id.bank_logo);
            viewHolder.nameView = (TextView) convertView.findViewById(R2.Id.bank_name);
            // Unlike the no-ad subclass, rows here also bind the bankAD text.
            viewHolder.adView = (TextView) convertView.findViewById(R2.Id.ad_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The logo URL is looked up by bankAbbr; an empty result falls back to the default
        // drawable.
        String bankImgUrl = BaseDataConfig.getInstance().getBankImgSrc(getBank(position).bankAbbr);
        if (!TextUtils.isEmpty(bankImgUrl)) {
            Sdk.getLocationService().loadImage(bankImgUrl, viewHolder.logoView);
        } else {
            viewHolder.logoView.setImageDrawable(mContext.getResources().getDrawable(R2.Drawable2.bank_logo_default));
        }
        viewHolder.nameView.setText(getBank(position).bankName);
        viewHolder.adView.setText(getBank(position).bankAD);
        return convertView;
    }

    /**
     * Runs a linear search for the section whose title equals firstLetter, ignoring case. It
     * returns -1 when nothing matches, when the titles are null, or when firstLetter is null; with
     * titles popular, A, B, the input "b" returns 2.
     */
    public int getSectionForTitle(String firstLetter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{firstLetter}, this, changeQuickRedirect, false, 6819, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (sectionTitles == null) {
            return -1;
        }
        int j = 0;
        int k = sectionTitles.length;
        while (j < k) {
            String title = sectionTitles[j].toString();
            if (firstLetter == null || !firstLetter.equalsIgnoreCase(title)) {
                j++;
            } else {
                return j;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6820, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if (getBank(position) == null || getBank(position).bankFirstLetter == null || getBank(position).bankFirstLetter.length() <= 0) {
            return 0L;
        }
        return getBank(position).bankFirstLetter.toUpperCase().charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6821, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The header TextView itself is stored as the tag, so recycled headers skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R2.Layout.item_city_header_layout, (ViewGroup) null);
            convertView.setTag((TextView) convertView.findViewById(R2.Id.header_name));
        }
        TextView mHeaderName = (TextView) convertView.getTag();
        if (getBank(position) != null && getBank(position).bankFirstLetter != null) {
            // The header shows the whole bankFirstLetter string upper-cased, whereas the section
            // title keeps only its first character.
            String firstLetter = getBank(position).bankFirstLetter.toUpperCase();
            if ("@".equals(firstLetter)) {
                mHeaderName.setText(mContext.getString(R2.String.pay_bank_card_hot));
            } else {
                mHeaderName.setText(firstLetter);
            }
        }
        return convertView;
    }

    public String[] getSectionTitles() {
        return sectionTitles;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionPositions == null) {
            return 0;
        }
        if (sectionPositions.length > 0 && sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionPositions == null) {
            return 0;
        }
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    /**
     * Non-static inner class, so every holder needs an enclosing adapter instance; adView is left
     * null by subclasses that don't bind it.
     */
    public class ViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView adView;

        public ViewHolder() {
        }
    }
}
