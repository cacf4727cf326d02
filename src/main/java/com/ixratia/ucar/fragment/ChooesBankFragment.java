/*
 * Lists banks in a ListView after they are loaded off the UI thread. onCreateView reads the list
 * type and the "isSupportBankList" flag, sets up the title and close button, creates a
 * BankHandler, and then starts a thread running BankLoadRunnable. These helper classes reach the
 * fragment's private state through the static accessors at the end of the class: the root view,
 * the bank list setter, list view setup, loading, the destroyed flag, the handler and the support
 * flag. filterBanks moves promoted banks to the front. Tapping a row passes that bank to the
 * callback and closes the page, unless the support-list flag is set.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.BankBackClickListener;
import unnamed.BankHandler;
import unnamed.BankInfo;
import unnamed.BankLoadCallback;
import unnamed.BankLoadRunnable;
import unnamed.BankLogoResolver;
import unnamed.PromoInfo;

/**
 * 银行列表显示的fragment
 *
 *
 */
public class ChooesBankFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private View view;
	private TextView titleView;
	private ImageView backButton;
	private ListView listView;
	/** 调用类型,默认为0 */
	private int type = 0;
	/** 对应参数 isSupportBankList,默认为false */
	private boolean supportBankList = false;
	/**
	 * Stays null until setBankList assigns it; the adapter reads it on every call.
	 */
	private ArrayList<BankInfo> bankList;
	private BankListAdapter adapter;
	private boolean destroyed;
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myuser_choose_bank_fragment, null);
		Bundle args = getArguments();
		type = args.getInt("support_list_type");
		supportBankList = args.getBoolean("isSupportBankList",false);

		titleView = (TextView) view.findViewById(R.id.base_title);
		titleView.setText(getString(R.string.myuser_creditcard_choose_bank_title_2));
		backButton = (ImageView) view.findViewById(R.id.back_title);
		backButton.setImageResource(R.drawable.btn_x);
		backButton.setOnClickListener(new BankBackClickListener(this));
		// Created before the loader thread starts, so getHandler already returns it when that
		// thread runs.
		handler = new BankHandler(this);
		new Thread(new BankLoadRunnable(this)).start();
		return view;
	}

	private void loadBanks() {
		BankLogoResolver bankLogoResolver = new BankLogoResolver(getActivity());
		// The type goes as a string, e.g. 1 becomes "1".
		bankLogoResolver.params.put("type", type + "");
		BankLoadCallback callback = new BankLoadCallback(this, bankLogoResolver);
		bankLogoResolver.load(callback);
	}

	/**
	 * 把有推广信息的银行排在前面,其余银行按原顺序追加到 result
	 *
	 * @param sortedById 原银行列表
	 * @param result 排序后的银行列表
	 * @return 是否进行了排序
	 */
	public static boolean filterBanks(ArrayList<BankInfo> sortedById, ArrayList<BankInfo> result) {
		// Returns false and leaves result untouched when the config item checked below is missing
		// or disabled, or when there are no promos.
		boolean b = true;
		AdManager adManager = new AdManager();
		if (adManager.config.getItem(27) == null || !adManager.config.getItem(27).isEnabled()) {
			b = false;
		} else if (adManager.getPromos() == null) {
			b = false;
		} else if (adManager.getPromos().size() == 0) {
			b = false;
		} else {
			ArrayList<BankInfo> sorted = new ArrayList<BankInfo>();
			ArrayList<Integer> chosed = new ArrayList<Integer>();
			int size = sortedById.size();
			// For each promo, in promo order, every bank whose bankCode equals the promo name is
			// copied with the promo's adText and appended. Its index is recorded in chosed, so a
			// bank that matches two promos is added twice. Example: banks [A,B,C] and promos [C,A]
			// give C, A, then B.
			for (PromoInfo pki : adManager.getPromos()) {
				BankInfo bki = new BankInfo();
				for (int i = 0; i < size; i++) {
					BankInfo pli = sortedById.get(i);
					if (pli.bankCode.equals(pki.name)) {
						bki.bankCode = pli.bankCode;
						bki.logoRes = pli.logoRes;
						bki.bankName = pli.bankName;
						bki.bankId = pli.bankId;
						bki.sortOrder = pli.sortOrder;
						bki.adText = pki.adText;
						chosed.add(i);
						result.add(bki);
					}
				}
			}

			// Banks whose index is not in chosed keep their original order; each bank is searched
			// for in chosed one by one.
			for (int i = 0; i < size; i++) {
				boolean found = true;
				for (int i2 : chosed) {
					if (i2 == i) {
						found = false;
						break;
					}
				}
				if (found) {
					sorted.add(sortedById.get(i));
				}

			}
			// Unmatched banks go after the promoted ones; result is not cleared first, so entries
			// already in it stay at the front.
			for (BankInfo bankInfo : sorted) {
				result.add(bankInfo);
			}
		}
		return b;
	}

	/**
	 * Reads the outer fragment's bankList on every call, so the rows follow the list that
	 * setBankList last assigned.
	 */
	final class BankListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public BankListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return bankList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item and id 0; onItemClick uses the position to index bankList instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankViewHolder vh = null;
			// Reuses the holder stored in the view's tag for recycled rows, so each lookup by id
			// happens once per row view.
			if (convertView == null) {
				vh = new BankViewHolder();
				convertView = mInflater.inflate(R.layout.bank_list_item, null);
				vh.bankLogo = (ImageView) convertView.findViewById(R.id.bank_logo);
				vh.bankName = (TextView) convertView.findViewById(R.id.bank_name);
				vh.adText = (TextView) convertView.findViewById(R.id.ad_tv);
				vh.gapView = convertView.findViewById(R.id.gap);
				convertView.setTag(vh);
			} else {
				vh = (BankViewHolder) convertView.getTag();
			}
			// Both branches are needed because recycled views keep their last visibility; the gap
			// appears only above the first row.
			if(position == 0){
				vh.gapView.setVisibility(View.VISIBLE);
			}else{
				vh.gapView.setVisibility(View.GONE);
			}
			// A logoRes above 0 is used as a drawable id; anything else shows the default logo.
			if (bankList.get(position).logoRes > 0) {
				vh.bankLogo.setImageDrawable(getResources().getDrawable(bankList.get(position).logoRes));
			} else {
				vh.bankLogo.setImageDrawable(getResources().getDrawable(R.drawable.bank_logo_default));
			}
			vh.bankName.setText(bankList.get(position).bankName);
			// Ad text is shown only for type 1, with carriage returns removed; otherwise it is set
			// to "" so recycled rows do not keep old text.
			if (type == 1 && bankList.get(position).adText != null) {
				vh.adText.setText(bankList.get(position).adText.replace("\r", ""));
			} else {
				vh.adText.setText("");
			}

			return convertView;
		}

	}

	static final class BankViewHolder {
		public ImageView bankLogo;
		public TextView bankName;
		public TextView adText;
		public View gapView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The callback is null-checked, but the page closes either way.
		if (!supportBankList) {
			if(callback != null){
				callback.onSelected(bankList.get(position));
			}
			closeSelf();
		}

	}

	@Override
	public void onPause() {
		((BaseActivity) getActivity()).showLoading(false);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Exposed through isDestroyed so code outside this class can check that the view is gone.
		destroyed = true;
		super.onDestroyView();
	}

	public static View getRootView(ChooesBankFragment chooesBankFragment) {
		return chooesBankFragment.view;
	}

	/**
	 * Replaces the list the adapter reads and returns the same list.
	 */
	public static ArrayList setBankList(ChooesBankFragment chooesBankFragment, ArrayList arrayList) {
		chooesBankFragment.bankList = arrayList;
		return arrayList;
	}

	/**
	 * Binds the list view in the given root view to a new adapter and makes this fragment its item
	 * click listener.
	 */
	public static void initListView(ChooesBankFragment chooesBankFragment, View paramView) {
		chooesBankFragment.listView = ((ListView) paramView.findViewById(R.id.choose_bank_listview));
		chooesBankFragment.adapter = chooesBankFragment.new BankListAdapter(chooesBankFragment.getActivity());
		chooesBankFragment.listView.setAdapter(chooesBankFragment.adapter);
		chooesBankFragment.listView.setOnItemClickListener(chooesBankFragment);
	}

	public static void loadBanks(ChooesBankFragment bankFragment) {
		bankFragment.loadBanks();
	}

	public static boolean isDestroyed(ChooesBankFragment chooesBankFragment) {
		return chooesBankFragment.destroyed;
	}

	public static Handler getHandler(ChooesBankFragment chooesBankFragment) {
		return chooesBankFragment.handler;
	}

	public static boolean isBankListSupported(ChooesBankFragment chooesBankFragment) {
		return chooesBankFragment.supportBankList;
	}

}
