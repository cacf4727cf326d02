/*
 * Shows one bound bank card (the last four digits of its number, bank name, logo and a bulleted
 * list of notes) and lets the user unbind it after a confirmation dialog. The card entry arrives
 * as an intent extra. When its payFlag is 0, onCreate runs a UserDetailRequest with a
 * UserDetailCallback and leaves the views empty; otherwise it fills them at once. The static
 * accessors give those callback and listener classes a way to replace cardInfo, refill the views,
 * read type and myDialog, start the unbind request and show a tip dialog. The card number must
 * have at least four characters for the substring in fillCardViews.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankLogoResolver;
import unnamed.CardBindCallback;
import unnamed.CardBindRequest;
import unnamed.ClickGuard;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.TipDialogListener;
import unnamed.UnbindConfirmListener;
import unnamed.UserDetailCallback;
import unnamed.UserDetailEntry;
import unnamed.UserDetailRequest;

public class MyUserCreditcardHome extends BaseActivity implements View.OnClickListener {
	private TextView bankNumberView;
	private TextView bankNameView;
	private ImageView bankLogoView;
	private ListView noteListView;
	private TextView unbindButton;
	/**
	 * Read from the intent with a default of -1; this class only stores it and hands it out
	 * through getType.
	 */
	private int type;
	/**
	 * Holds whichever dialog was shown most recently, either the unbind confirmation or a tip
	 * dialog.
	 */
	private AlertDialog myDialog = null;
	BankLogoResolver bankIconHelper;// 银行logo
	// 银行卡绑定信息对象
	private UserDetailEntry cardInfo;

	// Accessors used by the callback and listener classes
	public static UserDetailEntry setCardInfo(MyUserCreditcardHome home, UserDetailEntry entry) {
		// Returns the same entry it stored, so a caller can assign and use it in one expression.
		home.cardInfo = entry;
		return entry;
	}

	public static void refreshCardViews(MyUserCreditcardHome home) {
		home.fillCardViews();
	}

	public static int getType(MyUserCreditcardHome home) {
		return home.type;
	}

	public static AlertDialog getMyDialog(MyUserCreditcardHome home) {
		return home.myDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_creditcardhome_layout);
		initTitle(R.string.myuser_createcred_title);

		// Callers must supply this extra, because payFlag is read from it below without a null
		// check.
		cardInfo = (UserDetailEntry) getIntent().getSerializableExtra("UserDetailEntry");
		type = getIntent().getIntExtra("type", -1);
		bankNumberView = (TextView) findViewById(R.id.bank_number);
		bankNameView = (TextView) findViewById(R.id.bank_name);
		bankLogoView = (ImageView) findViewById(R.id.bank_logo);
		noteListView = (ListView) findViewById(R.id.note_lv);
		unbindButton = (TextView) findViewById(R.id.text_btn);
		unbindButton.setText(R.string.myuser_createcredhome_unbind);
		unbindButton.setVisibility(View.VISIBLE);
		ImageView backTitle = (ImageView) findViewById(R.id.back_title);
		backTitle.setVisibility(View.VISIBLE);
		backTitle.setOnClickListener(this);
		bankIconHelper = new BankLogoResolver(this.context);

		unbindButton.setOnClickListener(this);

		// A payFlag of 0 means the details must be fetched first, so the views stay unfilled until
		// something calls refreshCardViews.
		if (cardInfo.payFlag == 0) {
			UserDetailRequest userDetailRequest = new UserDetailRequest(this.context);
			userDetailRequest.execute(new UserDetailCallback(MyUserCreditcardHome.this, userDetailRequest));
		} else {
			fillCardViews();
		}
	}

	@Override
	public void onBackPressed() {
		// Every back path, including the back_title button, finishes with RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	/**
	 * 填充界面控件
	 */
	private void fillCardViews() {
		// 添加数据到页面
		bankNumberView.setText(cardInfo.cardNumber.substring(cardInfo.cardNumber.length() - 4));
		bankNameView.setText(cardInfo.bankName);
		// The drawable id comes from BankLogoResolver, which looks it up from both the bank name
		// and the bank code.
		bankLogoView.setImageDrawable(this.getResources().getDrawable(bankIconHelper.getLogoRes(cardInfo.bankName, cardInfo.bankCode)));
		// 填充注意事项
		List<String> items = new ArrayList<String>();
		// Each note gets a bullet prefix; for example, "Daily limit" becomes "• Daily limit".
		for (String item : cardInfo.notes) {
			items.add("\u2022 " + item);
		}
		ArrayAdapter<String> baik = new ArrayAdapter<String>(this, R.layout.item_note_list, items);
		noteListView.setAdapter(baik);
		// The list is disabled so the notes act as static text rather than selectable rows.
		noteListView.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title: {
			onBackPressed();
			break;
		}
		case R.id.text_btn: {
			// Only the unbind button is debounced, so rapid taps don't stack several confirmation
			// dialogs.
			if (ClickGuard.isFastClick()) {
				return;
			}
			DialogParams params = DialogParams.ofTitledConfirm(this.getResources().getString(R.string.myuser_createcred_unbind_ask_1),
					this.getResources().getString(R.string.myuser_createcred_unbind_ask_2),
					this.getResources().getString(R.string.action_bujiebang),
					this.getResources().getString(R.string.action_jiebang));
			// UnbindConfirmListener receives this activity so that it can reach unbindCard and the
			// dialog.
			myDialog = new DialogBuilder().showDialog(context, params, new UnbindConfirmListener(this));
			break;
		}
		default: {
		}
		}
	}

	/**
	 * * 解除绑定？ *
	 *
	 */
	public static void unbindCard(MyUserCreditcardHome home) {
		// 解绑银行卡
		CardBindRequest bindRequest = new CardBindRequest(home.context);
		// The request uses cardInfo.cardId, so cardInfo must already be set when this runs.
		bindRequest.setParams(home.cardInfo.cardId, 1, 1, 1);
		bindRequest.execute(new CardBindCallback(home, bindRequest));
	}

	/*
	 * *　显示对话框　
	 */
	public static void showTipDialog2(MyUserCreditcardHome home, String title, String text) {
		DialogParams params = DialogParams.ofTip(title, text);
		// A tip dialog is shown only for a non-empty title. With an empty title nothing is shown
		// and myDialog keeps its previous value.
		if (title.length() > 0) {
			home.myDialog = new DialogBuilder().showDialog(home.context, params, new TipDialogListener(home));
		}
	}
}
