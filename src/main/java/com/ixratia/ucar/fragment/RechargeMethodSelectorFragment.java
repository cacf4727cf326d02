/*
 * Lists payment methods from the "methodList" argument and shows a select icon on the entry whose
 * type equals the "payType" argument. Tapping a row passes the chosen method in a bundle to the
 * public callback. It then asks the BaseActivity host to close the fragment by the "tag" argument.
 * Clicks on the surrounding view go to MethodSelectorClickListener, and the static getTag exposes
 * the tag to other classes.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.PayMethod;
import unnamed.ResultCallback;
import unnamed.MethodSelectorClickListener;
import unnamed.Logger2;

public class RechargeMethodSelectorFragment extends Fragment implements AdapterView.OnItemClickListener {
	private View view;
	private PayMethod payType;
	/**
	 * Set by whoever shows the fragment; when null, a selection only closes the fragment.
	 */
	public ResultCallback callback;
	private MethodAdapter adapter;
	/**
	 * Starts empty so the adapter works even when no list is supplied.
	 */
	private ArrayList<PayMethod> methodList = new ArrayList<>();
	private ListView methodListView;
	private String tag;

	public static String getTag(RechargeMethodSelectorFragment fragment) {
		return fragment.tag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.myuser_recharge_method_list_fragment, null);
		
		Bundle bundle = getArguments();
		if(bundle != null){
			// A missing list is logged and the empty list kept; payType and tag are still read.
			if(bundle.getSerializable("methodList") != null){
				methodList = (ArrayList<PayMethod>) bundle.getSerializable("methodList");
			}else{
				Logger2.log("methodList is null");
			}
			payType = (PayMethod) bundle.getSerializable("payType");
			tag = bundle.getString("tag");
		}
		
		methodListView = (ListView) view.findViewById(R.id.method_list);
		adapter = new MethodAdapter(getActivity());
		methodListView.setAdapter(adapter);
		methodListView.setOnItemClickListener(this);
		view.setOnClickListener(new MethodSelectorClickListener(this));
		
		return view;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The result key is "paytype", in lower case, unlike the "payType" argument key.
		bundle.putSerializable("paytype", adapter.getPayType(position));
		if(callback != null){
			callback.onResult(bundle);
		}
		// Closing is skipped when detached or finishing; the cast requires the host to be a
		// BaseActivity.
		if (getActivity() != null && !getActivity().isFinishing()) {
			((BaseActivity) getActivity()).closeFragment(tag);
		}
	}
	
	final class MethodAdapter extends BaseAdapter{

		private LayoutInflater mInflater;

	    public MethodAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return methodList.size();
		}

		@Override
		public final Object getItem(int position) {
			return getPayType(position);
		}
		public final PayMethod getPayType(int position) {
			return methodList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Every row reports id 0, so callers must use the position.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row
			// starts from the layout's default visibility.
			View view = mInflater.inflate(R.layout.myuser_recharge_method_item, null);
			TextView methodName = (TextView) view.findViewById(R.id.method_name);
			TextView methodDes = (TextView) view.findViewById(R.id.method_des);
			ImageView logo = (ImageView) view.findViewById(R.id.method_logo);
			ImageView select = (ImageView) view.findViewById(R.id.select_iv);
			// 当支付方式描述有效时，显示，否则不显示
			if (methodList.get(position).description != null && methodList.get(position).description.length() > 1) {
				methodDes.setText(methodList.get(position).description);
				methodDes.setVisibility(View.VISIBLE);
			} else {
				methodDes.setVisibility(View.GONE);
			}
			// The method name gets the recharge_name string appended.
			methodName.setText(methodList.get(position).name 
					+ getActivity().getResources().getString(R.string.recharge_name));
			int resId = methodList.get(position).getIconResId();
			// -1 means the method has no icon, and the layout's default image stays.
			if (resId != -1) {
				logo.setImageDrawable(getResources().getDrawable(resId));
			}
			// Matching is by the type field, so different objects with the same type are both
			// marked.
			if (payType != null && methodList.get(position).type == payType.type) {
				select.setVisibility(View.VISIBLE);
			} 
			return view;
		}
	
	}
}
