/*
 * The member-centre screen. Each onResume requests member info. The public renderGrades and
 * renderItems methods build the UI from the public memberInfo field: one card per grade in a
 * horizontal scroller, and that grade's benefits three to a row. Tapping a grade card scrolls it
 * to the centre and shows its benefits. The rule, benefit and mileage entries open other screens
 * for a result. onActivityResult sets needsRefresh, which decides whether the next request shows a
 * dialog.
 */
package com.ixratia.ucar.membersystem;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.MyUserEditInfo;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.List;

import unnamed.GradeSelectRunnable;
import unnamed.MemberBenefit;
import unnamed.MemberGrade;
import unnamed.MemberInfo;
import unnamed.MemberInfoBackListener;
import unnamed.MemberInfoCallback;
import unnamed.MemberInfoRequest;
import unnamed.PhoneFormatUtils;
import unnamed.UserDetailCallback;
import unnamed.UserDetailEntry;
import unnamed.UserDetailRequest;
import unnamed.sh;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener {

	public LinearLayout gradeContainer;	//等级列表容器
	public LinearLayout itemContainer;		//等级对应的权益列表容器
	public HorizontalScrollView gradeScroll;	//等级列表滚动视图
	private UserDetailEntry userInfo;
	private TextView ruleButton;
	private String userName;
	private int selectedGrade;
	public MemberInfo memberInfo;
	/**
	 * onActivityResult runs before onResume when this screen returns to the front, so a value set
	 * there controls the request made by that same resume. It is true only for the first resume.
	 */
	private boolean needsRefresh = true;
	private Resources resources;
	private WindowManager windowManager;
	private int screenWidth;
	public TextView leftTitleView;
	public TextView rightTitleView;
	public LinearLayout moreLayout;
	private int sex;

	/**
	 * Grades start at 1 and view indices start at 0, so grade 3 maps to index 2, the same mapping
	 * getGradeView uses.
	 */
	public static int gradeToIndex(int grade) {
		return grade - 1;
	}

	//延迟100毫秒处理所选等级
	public static void selectGradeDelayed(MemberInfoActivity activity, int grade) {
		activity.handler.postDelayed(new GradeSelectRunnable(activity, grade), 100L);
	}

	//只显示所选等级的勾选标记
	public static void showGradeMark(MemberInfoActivity activity, int grade) {
		if (activity.gradeContainer != null && activity.gradeContainer.getChildCount() != 0) {
			for (int i = 0; i < activity.gradeContainer.getChildCount(); i++) {
				activity.gradeContainer.getChildAt(i).findViewById(R.id.myitem).setVisibility(View.GONE);
			}
		}
		// Every mark is hidden first. An invalid grade gets a null view, which leaves no mark
		// visible.
		View gradeView = activity.getGradeView(grade);
		if (gradeView != null) {
			gradeView.findViewById(R.id.myitem).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_info);

		initTitle(getString(R.string.my_user_center));

		//规则
		ruleButton = (TextView) findViewById(R.id.text_btn);
		ruleButton.setVisibility(View.VISIBLE);
		ruleButton.setText(getString(R.string.my_user_rule));
		ruleButton.setOnClickListener(this);

		findViewById(R.id.whiteLine).setVisibility(View.GONE);

		//返回按钮
		ImageView backBtn = (ImageView) findViewById(R.id.back_title);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new MemberInfoBackListener(this));

		userInfo = (UserDetailEntry) getIntent().getSerializableExtra("info");
		if (userInfo != null) {
			userName = userInfo.userName;
			sex = userInfo.sex;
		}

		resources = getResources();
		windowManager=getWindowManager();
		// The screen width is read once here and used only by computeGradeMargin.
		screenWidth=windowManager.getDefaultDisplay().getWidth();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is captured before it is cleared, so only the first resume, or one after a
		// result that set the flag, shows the request dialog.
		boolean isShowDialog = needsRefresh;
		MemberInfoRequest obj = new MemberInfoRequest(this);
		obj.request(new MemberInfoCallback(this, obj, isShowDialog));

		needsRefresh = false;
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Half of the width left over beside one card, which centres a card on screen. Example: a 1080
	 * px screen and a card dimension resolving to 640 px give (1080 - 640) / 2 = 220.
	 */
	private int computeGradeMargin(){
		return (int) ((float)(screenWidth-resources.getDimension(R.dimen.dd_dimen_322px))/2);
	}
	public final void renderGrades(){
		// Clearing first means repeated calls replace the cards instead of adding duplicates. A
		// null memberInfo or grade list leaves the container empty.
		gradeContainer.removeAllViews();
		if(memberInfo == null)
			return;
		List<MemberGrade> grades = memberInfo.grades;
		if(grades == null)
			return;
		int gradeCount = memberInfo.grades.size();
		// Cards are numbered from 1, and the tag i is read back as the grade in onClick. Only
		// numbers 1 to 4 get a background and text colour.
		for(int i = 1; i <= gradeCount; i++){
			View gradeView = LayoutInflater.from(getBaseContext()).inflate(R.layout.member_info_grade_item, null);
			gradeView.setTag(i);
			gradeView.setOnClickListener(this);

			//背景图
			View mainImage = gradeView.findViewById(R.id.grademain);
			//会员号码
			TextView memberPhone = (TextView)gradeView.findViewById(R.id.mytelephone);
			// Every card shows the logged-in account's formatted mobile number.
			memberPhone.setText(PhoneFormatUtils.formatPhone(PilotApp.loadAccount().mobile));

			switch (i) {
				case 1:
					mainImage.setBackgroundResource(R.drawable.noramlbg);
					memberPhone.setTextColor(getResources().getColor(R.color.myuser_noramlcolor));
					break;
				case 2:
					mainImage.setBackgroundResource(R.drawable.silverbg);
					memberPhone.setTextColor(getResources().getColor(R.color.myuser_silver));
					break;
				case 3:
					mainImage.setBackgroundResource(R.drawable.goldbg);
					memberPhone.setTextColor(getResources().getColor(R.color.myuser_gold));
					break;
				case 4:
					mainImage.setBackgroundResource(R.drawable.whitegoldbg);
					memberPhone.setTextColor(getResources().getColor(R.color.myuser_whitegold));
					break;
				default:
					break;
			}
			gradeContainer.addView(gradeView);

			//最左侧和最右侧的背景图margin需要特殊处理
			if(i==1){
				// The last child is the card just added. Its params come from the LinearLayout
				// container, so the cast holds.
				View view = gradeContainer.getChildAt(gradeContainer.getChildCount() - 1);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
				params.leftMargin = computeGradeMargin();
				view.setLayoutParams(params);
			}else if(i==4){
				View view = gradeContainer.getChildAt(gradeContainer.getChildCount() - 1);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
				params.rightMargin = computeGradeMargin();
				view.setLayoutParams(params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.text_btn:{
				Intent intent = new Intent(this, MemberSystemWebActivity.class);
				intent.putExtra("forwardUrl", PilotApp.getWebDomain() + "/app/memberRule?from=app");
				intent.putExtra("title", getString(R.string.my_user_rule));
				// Request codes used here and in onActivityResult: 10093 is the rules page, 10082
				// is profile editing, 10091 is a benefit page and 10092 is the mileage list.
				startActivityForResult(intent, 10093);
				break;
			}
			case R.id.userinfo:{
				Intent intent = new Intent(context, MyUserEditInfo.class);
				intent.putExtra("info", this.userInfo);
				startActivityForResult(intent, 10082);
				break;
			}
			case R.id.item1:
			case R.id.item2:
			case R.id.item3: {
				//权益
				MemberBenefit benefit = (MemberBenefit) v.getTag();
				Intent intent = new Intent(this,MemberSystemWebActivity.class);

				intent.putExtra("forwardUrl",benefit.url);
				intent.putExtra("title",benefit.title);
				startActivityForResult(intent, 10091);
				break;
			}
			case R.id.gradeitem:{
				//选择的等级
				int grade = (Integer) v.getTag();
				if(isValidGrade(grade)){
					if(grade == 4){
						// Scrolling to the card's left edge minus the margin puts that card at the
						// centre. The last card also subtracts one extra dimension.
						gradeScroll.smoothScrollTo((int) (getGradeView(grade).getLeft() - computeGradeMargin() - resources.getDimension(R.dimen.dd_dimen_10px)), 0);
					}else{
						gradeScroll.smoothScrollTo(getGradeView(grade).getLeft() - computeGradeMargin(), 0);
					}
					renderItems(grade);
				}
				break;
			}
			case R.id.mileage:
			{
				Intent intent = new Intent(this, MileageListActivity.class);
				startActivityForResult(intent, 10092);
				break;
			}
		}
	}

	/**
	 * Each grade entry whose grade matches adds its benefits, three per inflated row. Example: 7
	 * benefits give rows starting at i = 0, 3 and 6, and the last row fills only slot 1. Null
	 * benefits leave their slot as the layout defines it.
	 */
	public final void renderItems(int grade){
		itemContainer.removeAllViews();
		if(memberInfo == null)
			return;
		List<MemberGrade> memberGrades = memberInfo.grades;
		if(memberGrades == null)
			return;
		int gradeCount = memberGrades.size();
		for(int g = 0; g < gradeCount; g++){
			if(memberGrades.get(g).grade != grade)
				continue;
			List<MemberBenefit> benefits = memberGrades.get(g).benefits;
			int benefitCount = benefits.size();
			for(int i = 0; i < benefitCount; i+=3){
				View page = LayoutInflater.from(getBaseContext()).inflate(R.layout.member_info_additem, null);
				if(i < benefitCount && benefits.get(i) != null){
					View item = page.findViewById(R.id.item1);
					ImageView image = (ImageView)page.findViewById(R.id.itemimage1);
					TextView name = (TextView)page.findViewById(R.id.itemtext1);
					item.setVisibility(View.VISIBLE);
					item.setOnClickListener(this);
					MemberBenefit benefit = benefits.get(i);
					sh.eE().a(benefit.iconUrl, image);
					name.setText(benefit.title);
					item.setTag(benefit);
				}
				if(i+1 < benefitCount && benefits.get(i+1) != null){
					View item = page.findViewById(R.id.item2);
					ImageView image = (ImageView)page.findViewById(R.id.itemimage2);
					TextView name = (TextView)page.findViewById(R.id.itemtext2);
					item.setVisibility(View.VISIBLE);
					image.setVisibility(View.VISIBLE);
					name.setVisibility(View.VISIBLE);
					item.setOnClickListener(this);
					MemberBenefit benefit = benefits.get(i+1);
					sh.eE().a(benefit.iconUrl, image);
					name.setText(benefit.title);
					item.setTag(benefit);
				}
				if(i+2 < benefitCount && benefits.get(i+2) != null){
					View item = page.findViewById(R.id.item3);
					ImageView image = (ImageView)page.findViewById(R.id.itemimage3);
					TextView name = (TextView)page.findViewById(R.id.itemtext3);
					item.setVisibility(View.VISIBLE);
					image.setVisibility(View.VISIBLE);
					name.setVisibility(View.VISIBLE);
					item.setOnClickListener(this);
					MemberBenefit benefit = benefits.get(i+2);
					sh.eE().a(benefit.iconUrl, image);
					name.setText(benefit.title);
					item.setTag(benefit);
				}
				itemContainer.addView(page);
			}
		}
	}

	private boolean isValidGrade(int grade){
		if(gradeContainer == null || gradeContainer.getChildCount() == 0)
			return false;
		boolean result = true;
		// Valid grades run from 1 to the card count. With 4 cards, grades 0 and 5 are both
		// rejected.
		if(grade <= 0 || grade > gradeContainer.getChildCount())
			result = false;
		return result;
	}
	private View getGradeView(int grade){
		if(!isValidGrade(grade))
			return null;
		return gradeContainer.getChildAt(grade - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 10091:
			{
				// Returning from a benefit page does not show a dialog on the next refresh.
				needsRefresh = false;
			}
			break;
			case 10093:
			case 10092:
			{
				needsRefresh = true;
			}
			break;
			case 10082: {
				needsRefresh = true;
				// This screen reports RESULT_OK to its own caller after a profile edit.
				setResult(RESULT_OK);

				// A non-empty "birth" extra is copied into the cached user details. The user
				// details are then reloaded without a dialog.
				if (userInfo != null && data != null && !TextUtils.isEmpty(data.getStringExtra("birth"))) {
					userInfo.birthday = data.getStringExtra("birth");
				}

				//异步刷新个人信息数据
				UserDetailRequest request = new UserDetailRequest(context);
				request.showDialog = false;
				request.request(new UserDetailCallback(this, request));
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
