/*
 * Wheel picker for the number of pieces an invoice is split into. onCreateView reads the list of
 * choices and the current choice from its arguments, then shows the list through
 * PiecesWheelAdapter. The wheel starts at position selectedPiece - 1, so the start row matches the
 * value only when the list runs 1, 2, 3 and so on. The cancel, complete and backdrop listeners
 * receive the fragment, and the complete listener also gets the wheel to read the choice.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.util.ArrayList;

import unnamed.PiecesCancelClickListener;
import unnamed.PiecesCompleteClickListener;
import unnamed.PiecesMarkClickListener;
import unnamed.FragmentCallback;
import unnamed.bpw;

/**
 * 发票分票数选择器
 * */
public class InvoicePiecesFragment extends BaseFragment {

	private View view;
	private int selectedPiece = 1;
	private ArrayList<Integer> piecesList; // 发票分票数集合

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_invoice_pieces_layout, null);
		Bundle bundle = getArguments();
		piecesList = (ArrayList<Integer>) bundle.getSerializable("piecesInvoiceList");
		// Falls back to 1 when the "piecesInvoice" key is absent.
		selectedPiece = Integer.valueOf(bundle.getInt("piecesInvoice", 1));

		final AbstractWheel dayWheel = (AbstractWheel) view
				.findViewById(R.id.time);
		final PiecesWheelAdapter adapter = new PiecesWheelAdapter(getActivity());
		dayWheel.setViewAdapter(adapter);

		// For example, a selected piece of 3 sets the wheel to index 2, which shows 3 in the list
		// [1, 2, 3, 4].
		dayWheel.setCurrentItem(selectedPiece - 1);
		view.findViewById(R.id.cancel).setOnClickListener(new PiecesCancelClickListener(this));
		view.findViewById(R.id.complete).setOnClickListener(new PiecesCompleteClickListener(this, dayWheel));
		view.findViewById(R.id.mark_layout).setOnClickListener(new PiecesMarkClickListener(this));

		return view;
	}
	
	/**
	 * An inner class, so it reads the fragment's piecesList on every call rather than keeping its
	 * own copy.
	 */
	final class PiecesWheelAdapter extends bpw {

		protected PiecesWheelAdapter(Context context) {
			super(context, R.layout.time_picker_custom_time, 0);
			mh();
		}

		@Override
		public final int getItemsCount() {
			int count = piecesList.size();
			return count;
		}

		@Override
		protected final CharSequence getItemText(int index) {
			index = clampIndex(index);
			return piecesList.get(index).toString();
		}

        /**
		 * Clamps a value to lie within the piecesList size.
		 */
		private int clampIndex(int index) {
			// Keeps the index inside the list: with 4 items, -1 becomes 0 and 5 becomes 3.
			if (index <= 0) {
				index = 0;
			} else if (index >= piecesList.size()) {
				index = piecesList.size() - 1;
			}
			return index;
		}

		@Override
		public final View getItem(int index, View cachedView, ViewGroup parent) {
			Integer piece = piecesList.get(clampIndex(index));
			// The base row is built with the raw index, then its text is overwritten with the
			// clamped value, and its tag holds that Integer.
			View view = super.getItem(index, cachedView, parent);
			TextView text = (TextView) view.findViewById(R.id.time_value);
			text.setText(piece.toString());
			view.setTag(piece);
			return view;
		}
	}
    
	
	public static FragmentCallback getPicker(InvoicePiecesFragment c){
		// getPicker and getTimePicker both return the same callback field.
		return c.callback;	
	}
	
	public static ArrayList getPiecesList(InvoicePiecesFragment c){
		return c.piecesList;
	}
	
	public static FragmentCallback getTimePicker(InvoicePiecesFragment c){
		return c.callback;			
	}

}
