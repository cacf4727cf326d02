/*
 * Lets the user pick a phone contact. onCreate shows a loading state and starts ContactsLoadTask
 * on a separate thread. The static helpers, used by that task and by the listeners, build or
 * refresh the sticky-header list, scroll to a letter from the side index, or show an empty state.
 * fillContactIndexes gives each contact its pinyin and section letter. A "type" extra of
 * "recharge" only changes the title.
 */
package com.ixratia.ucar.activity.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.ixratia.ucar.widget.ContactsRightFastIndexView;

import java.util.ArrayList;

import unnamed.ClickGuard;
import unnamed.ContactItemClickListener;
import unnamed.ContactsAdapter;
import unnamed.ContactsLoadTask;
import unnamed.ContactsManager;
import unnamed.LetterSelectListener;
import unnamed.PassengerInfo;
import unnamed.PinyinTable;
import unnamed.PinyinUtil;
import unnamed.ScrollStateListener;

public class ContactsSelectActivity extends BaseActivity implements View.OnClickListener {

	/*************** View ***************/
	private StickyListHeadersListView stickyListView;
	private ContactsRightFastIndexView sideIndexView;
	private ContactsAdapter contactsAdapter;
	private RelativeLayout noContactsLayout;
	
	/*************** data ***************/
	public ContactsManager contactsManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_select_activity);
		contactsManager = new ContactsManager(context);
		
		findViewById(R.id.back_title).setOnClickListener(this);
		TextView textBtn = (TextView) findViewById(R.id.text_btn);
		textBtn.setVisibility(View.VISIBLE);
		textBtn.setText(getString(R.string.flight_cancel));
		textBtn.setOnClickListener(this);

        stickyListView = (StickyListHeadersListView) findViewById(R.id.sticky_list);
        sideIndexView = (ContactsRightFastIndexView) findViewById(R.id.sideIndex);
        noContactsLayout = (RelativeLayout) findViewById(R.id.no_contacts);

        final TextView letterHint = (TextView) findViewById(R.id.list_index);
        // The same view is looked up again by the same id.
        sideIndexView = (ContactsRightFastIndexView) findViewById(R.id.sideIndex);
        sideIndexView.letterHint = letterHint;
        sideIndexView.listener = new LetterSelectListener(this, letterHint);
        stickyListView.a(new ScrollStateListener(this));
        stickyListView.setOnItemClickListener(new ContactItemClickListener(this));
        contactsManager.type = getIntent().getStringExtra("type");
        if (contactsManager.type != null && contactsManager.type.equals("recharge")) {
        	initTitle(R.string.choose_recharge_phone);
        } else {
        	initTitle(R.string.flight_change_passenger);
        }
        showLoading(true);
        // Contacts load off the main thread, so the list is filled later through
        // refreshContactList.
        new Thread(new ContactsLoadTask(this)).start();
	}

	/**
	 * The first call wraps contactsManager.contacts in a new adapter; later calls only notify it,
	 * so the adapter and the manager share the same list.
	 */
	public static void refreshContactList(ContactsSelectActivity thisActivity) {
		if (thisActivity.contactsAdapter == null) {
		    thisActivity.contactsAdapter = new ContactsAdapter(thisActivity.context, thisActivity.contactsManager.contacts);
		    thisActivity.stickyListView.setAdapter(thisActivity.contactsAdapter);
		} else {
			thisActivity.contactsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Finds the index of the section equal to the letter, ignoring case (for example "b" matches
	 * "B"); when none matches or there is no adapter yet, nothing scrolls.
	 */
	public static void scrollToLetter(ContactsSelectActivity thisActivity, String letter) {
		ContactsAdapter adapter = thisActivity.contactsAdapter;
		if (adapter == null) {
			return;
		}
		Object[] sections = adapter.sections;
		int position = -1;
        int i = 0;
        for(int length = sections.length; i < length; i++) {
            if(letter.equalsIgnoreCase(sections[i].toString())) {
                position = i;
                break;
            }
        }

        if(position != -1) {
            int realPostion = thisActivity.contactsAdapter
                    .getPositionForSection(position);
            thisActivity.stickyListView.smoothScrollToPosition(realPostion);
        }
	}

	public static void showEmptyState(ContactsSelectActivity thisActivity) {
		thisActivity.stickyListView.setVisibility(View.GONE);
		thisActivity.sideIndexView.setVisibility(View.GONE);
		thisActivity.noContactsLayout.setVisibility(View.VISIBLE);
	}

	public static StickyListHeadersListView getStickyListView(
			ContactsSelectActivity thisActivity) {
		return thisActivity.stickyListView;
	}

	/**
	 * 为联系人填充拼音和分组首字母
	 * @param propertys
	 */
	public static void fillContactIndexes(ArrayList<PassengerInfo> propertys) {
		// For each character, the first pinyin reading is appended, or the character itself when
		// there is none. sortLetter comes from the name's first character: a CJK character gives
		// the first letter of its reading, a Latin letter is upper-cased, a space stays " ", and
		// anything else becomes "#", so "3com" gets "#".
		for (PassengerInfo contact : propertys) {
			String pinyin = contact.name;
			StringBuilder output = new StringBuilder();
			for (int i = 0; i < pinyin.length(); i++) {
				char caracter = pinyin.charAt(i);
				String[] result = PinyinUtil.toPinyinArray(caracter, PinyinTable.DEFAULT_TABLE);
				String temp = result == null ? null : result[0];
				if (temp == null) {
					output.append(pinyin.charAt(i));
				} else {
					output.append(temp);
				}
			}
			contact.pinyin = output.toString();
			String name = contact.name;
			String sectionString = "";
			char[] names = name.toCharArray();
			String section = "" + names[0];
			// The pattern covers the common CJK ideograph range; such a character with no reading
			// gets an empty section.
			if (section.matches("[\\u4e00-\\u9fa5]+")) {
				String[] result = PinyinUtil.toPinyinArray(names[0], PinyinTable.DEFAULT_TABLE);
				if (result != null) {
					section = "" + result[0].charAt(0);
				} else {
					section = "";
				}
			} else {
				if (section.equals(" ")) {
					
				} else if (section.matches("[a-zA-Z]+")) {
					section = section.toUpperCase();
				} else {
					section = "#";
				}
			}
			sectionString = section;
			contact.sortLetter = sectionString;
		}
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			return;
		}
		
		switch (v.getId()) {
		// Cancel and back both close the screen without setting a result.
		case R.id.text_btn:
		case R.id.back_title:
			// 返回
			finish();
			break;
		}
	}
	
}
