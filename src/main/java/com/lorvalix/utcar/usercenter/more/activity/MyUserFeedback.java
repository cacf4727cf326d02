/*
 * Runs the user feedback screen, where the user types text, picks a feedback type from a list that
 * opens and closes, may attach images, and submits it all in one request. onCreate builds the
 * views and asks the presenter to load the types, and showFeedbackTypes turns them into check
 * boxes. Picking a box stores the chosen type as the tag of feedbackTypeView, and both
 * updateConfirmState and the confirm click read it from there. Each method first calls PatchProxy
 * and returns at once when its result says supported. Clicks are wrapped in join points that are
 * handed to ClickEventTracker when the click is done.
 */
package com.lorvalix.utcar.usercenter.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.more.fragment.PhotoSelectorFragment;
import com.lorvalix.utcar.usercenter.more.mapi.feedback.FeedBackHttpResponse;
import com.lorvalix.utcar.usercenter.more.mapi.feedback.FeedbackTypeResponse;
import com.lorvalix.utcar.usercenter.more.mapi.feedback.MyUserFeedbackViewModel;
import com.lorvalix.utcar.usercenter.more.widget.LinearImageUploadLayout;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.FeedbackPresenter;
import unnamed.FeedbackTypeView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceUtils;
import unnamed.ResourceIds.Anim;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;

/**
 * 用户反馈页面
 */
public class MyUserFeedback extends BaseActivity implements View.OnClickListener ,FeedbackTypeView<FeedbackPresenter>,PhotoSelectorFragment.PhotoSelectedListener{

	/**
	 * Static, and passed to every PatchProxy.proxy call in this class and its inner listeners.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 反馈内容
	 */
	private EditText feedbackEdit;
	/**
	 * 字数统计
	 */
	private TextView wordCountView;
	/**
	 * 确认按钮
	 */
	private TextView confirmButton;
	/**
	 * 反馈类型
	 */
	private TextView feedbackTypeView;
	/**
	 * 上传图片
	 */
	private LinearImageUploadLayout imageUploadLayout;
	/**
	 * 反馈类型容器
	 */
	private FrameLayout typeContainer;
	/**
	 * 反馈类型选项
	 */
	private LinearLayout typeOptionsLayout;
	/**
	 * 箭头方向
	 */
	private ImageView typeArrowView;
	/**
	 * viewModel对象
	 */
	private MyUserFeedbackViewModel viewModel;
	/**
	 * 网络请求对象
	 */
	private MyUserFeedbackViewModel.FeedBackHttpResquest feedbackRequest;
	/**
	 * 图片路径
	 */
	private String photoPath;

	/**
	 * Created lazily by getTypePresenter, so always read it through that method.
	 */
	private FeedbackPresenter typePresenter;

	private final TextWatcher textWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// When PatchProxy says supported, the count and the button state are not refreshed for
		// this edit.
		public void afterTextChanged(Editable s) {
			if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect,
					false, 17452, new Class[]{Editable.class}, Void.TYPE).isSupported) {
				return;
			}
			// Runs after every edit, so the word count and the confirm button follow the text as
			// it is typed.
			updateConfirmState();
		}

	};

	/**
	 * 是否是从截屏页面跳转过来
	 */
	private boolean fromScreenShot = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
				changeQuickRedirect, false, 17438, new Class[]{Bundle.class},
				Void.TYPE).isSupported) {
			return;
		}
		// Read before super.onCreate, so the flag already holds the extra's value while the base
		// class runs its onCreate.
		fromScreenShot = getIntent().getBooleanExtra("fromScreenShotShare", false);
		super.onCreate(savedInstanceState);
		MyUserFeedback.this.viewModel = new MyUserFeedbackViewModel(context);
		// One request object is made per screen and filled again on each submit.
		feedbackRequest = new MyUserFeedbackViewModel.FeedBackHttpResquest();
		setContentView(R.layout.myuser_feedback_layout);
		initTitle(R.string.myuser_feedback);

		findViews();
		setupListeners();

		// Type options arrive later through showFeedbackTypes, the FeedbackTypeView method; until
		// then the type list has no boxes.
		getTypePresenter().loadFeedbackTypes();
		getTypePresenter().applyInputFilters(feedbackEdit);

		// Restores the photo path kept by onSaveInstanceState, so a photo chosen before the
		// activity was recreated still reaches imageUploadLayout in onActivityResult.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		// An image path passed in the intent, for example from a screenshot, is shown at once; an
		// empty or missing path shows nothing.
		if(getIntent() != null){
			String path = getIntent().getStringExtra("imagePath");
			if(!TextUtils.isEmpty(path)){
				imageUploadLayout.showImage(path);
			}
		}
	}

	@Override
	public void obtainTheme() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
				17439, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// Opened from a screenshot, the screen slides in from the bottom and sets matching close
		// animations instead of using the base theme.
		if(!fromScreenShot){
			super.obtainTheme();
		}else{
			MyUserFeedback.this.overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
			activityCloseEnterAnimation = R.anim.top_in;
			activityCloseExitAnimation = R.anim.bottom_out;
		}
	}

	/**
	 * 初始化Views
	 */
	private void findViews() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
				17440, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
		wordCountView = (TextView)findViewById(R.id.watchWords);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		feedbackTypeView = (TextView) findViewById(R.id.tv_feedback_type);
		imageUploadLayout = (LinearImageUploadLayout) findViewById(R.id.ll_photo);

		ImageView ivBack = (ImageView) findViewById(R.id.back_title);
		// From a screenshot the back icon shows the close image, but it still finishes the screen
		// like the back icon.
		if(fromScreenShot){
			ivBack.setImageResource(Drawable2.yellow_close);
		}
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		feedbackTypeView.setOnClickListener(this);

		imageUploadLayout.sort();

		typeContainer = (FrameLayout) findViewById(R.id.fl_type);
		typeOptionsLayout = (LinearLayout) findViewById(R.id.ll_type_content);
		typeArrowView = (ImageView) findViewById(R.id.iv_arrow);
		typeContainer.setOnClickListener(this);
	}

	/**
	 * Must run after findViews, because it uses wordCountView, feedbackEdit and confirmButton.
	 */
	private void setupListeners(){
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
				17441, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// The count starts at 0 and updateConfirmState refreshes it with the text length.
		wordCountView.setText(String.format(getResources().getString(R.string.myuser_feedback_words2), 0));
		feedbackEdit.addTextChangedListener(textWatcher);
		confirmButton.setOnClickListener(this);
		// Stays disabled until there is text and a type is chosen; updateConfirmState turns it on.
		confirmButton.setEnabled(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect,
				false, 17442, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onSaveInstanceState(outState);
		// Saved so a photo path chosen before the activity is recreated is not lost.
		outState.putString("photoPath", photoPath);
	}
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	/**
	 * Builds the static part that onClick passes to Factory.makeJP; the static block calls it when
	 * the class loads.
	 */
	private static void ajc$preClinit() {
		if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
				17451, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		Factory factory = new Factory(
				"MyUserFeedback.java", MyUserFeedback.class);
		// Static part for the onClick join point. It must be set in the static block before any
		// click, because onClick passes it to Factory.makeJP.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
				"com.lorvalix.utcar.usercenter.more.activity.MyUserFeedback",
				"android.view.View", "arg0", "", "void"), 147);
	}
	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
				false, 17443, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// The join point is made before the try block, so the finally block can track every click,
		// including ones that return early.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		try {
			int id = v.getId();
			if (id == R.id.confirm_button) {
				//确认
				if(DeviceUtils.isFastClick()){
					return;
				}

				// Checks the trimmed text, so a text of only spaces enables the button but is
				// rejected here with a toast; the text sent is not trimmed.
				if(TextUtils.isEmpty(feedbackEdit.getText().toString().trim())){
					showToast(getString(R.string.please_input_feedback_content));
					return;
				}
				// The chosen type lives only in this tag, set by a type box's click listener.
				Object type = feedbackTypeView.getTag();
				if(type == null){
					showToast(getString(R.string.please_input_feedback_type));
					return;
				}

				feedbackRequest.setContent(feedbackEdit.getText().toString());
				feedbackRequest.getVersionCode(this);
				feedbackRequest.fillbackType = ((FeedbackTypeResponse.AdviceTypeSTO)type).fillbackType;
				feedbackRequest.setMultiFileMap(imageUploadLayout.getImageFiles());
				// The callback asks for a loading view and error display; on success it shows a
				// toast, hides the keyboard and finishes.
				MapiClient.send(this, feedbackRequest,
						new MapiCallback<HttpMapiResponse<FeedBackHttpResponse>>() {

							@Override
							public boolean needShowLoading() {
								return true;
							}

							@Override
							public boolean needShowError() {
								return true;
							}

							@Override
							public boolean onSuccess(
                                    HttpMapiResponse<FeedBackHttpResponse> mapiResponse) {
								PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse},
										this, changeQuickRedirect, false,
										17453,
										new Class[]{HttpMapiResponse.class},
										Boolean.TYPE);
								if (result.isSupported) {
									return (Boolean) result.result;
								}
								showToast(getString(R.string.feedback_success), true);
								hideInputMethod();
								finish();

								return false;
							}

							@Override
							public boolean onFailure(boolean isMapiException,
											 Object result) {
								return false;
							}
						});
			} else if (id == R.id.back_title) {
				finish();
			} else if (id == R.id.tv_feedback_type) {
				// Opens or closes the list, then checks the box whose type matches the current
				// tag; with no tag every box is cleared.
				toggleTypeList();
				Object type = feedbackTypeView.getTag();
				updateTypeSelection(type == null ? null : (FeedbackTypeResponse.AdviceTypeSTO) type);
			}else if(id == R.id.fl_type){
				// A click on the container area itself toggles the list, which closes it while it
				// is open.
				toggleTypeList();
			}
		} finally {
			// Runs even when a branch returns early, so every click on these views is reported.
			ClickEventTracker.getInstance().trackClick(joinPoint);
		}
	}

	/**
	 * Flips the list between GONE and VISIBLE and keeps the arrow in step: down when hidden, up
	 * when shown.
	 */
	private void toggleTypeList(){
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
				false, 17444, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		typeContainer.setVisibility(typeContainer.getVisibility() == View.GONE
				? View.VISIBLE
				: View.GONE);
		typeArrowView.setImageResource(typeContainer.getVisibility() == View.GONE ? Drawable2.icon_arrows_down
				: Drawable2.icon_arrows_up);
		// The keyboard is hidden only when the list opens, so it does not cover the options.
		if(typeContainer.getVisibility() == View.VISIBLE){
			hideInputMethod();
		}
	}

	private void updateConfirmState(){
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
				17445, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// Needs non-empty text (spaces count here) and a chosen type. The count is the raw length,
		// so typing "ok " shows 3.
		confirmButton.setEnabled(!TextUtils.isEmpty(feedbackEdit.getText().toString()) && feedbackTypeView.getTag() != null);
		wordCountView.setText(String.format(getResources().getString(R.string.myuser_feedback_words2), feedbackEdit.getText().length()));
	}

	/**
	 * Assumes every child of typeOptionsLayout is a CheckBox tagged with an AdviceTypeSTO, as
	 * showFeedbackTypes builds them.
	 */
	private void updateTypeSelection(FeedbackTypeResponse.AdviceTypeSTO type){
		if (PatchProxy.proxy(new Object[]{type},
				this, changeQuickRedirect, false,
				17446,
				new Class[]{FeedbackTypeResponse.AdviceTypeSTO.class},
				Void.TYPE).isSupported) {
			return;
		}
		int size = typeOptionsLayout.getChildCount();
		for(int i=0;i<size;i++){
			CheckBox box = (CheckBox) typeOptionsLayout.getChildAt(i);
			Object tag = box.getTag();
			FeedbackTypeResponse.AdviceTypeSTO dataType = (FeedbackTypeResponse.AdviceTypeSTO) tag;
			// Only boxes whose fillbackType equals the given type's are checked. Example: with
			// types 1, 2, 3 and a chosen 2, only the second box is checked.
			box.setChecked(type != null && dataType.fillbackType == type.fillbackType);
		}
	}


	/**
	 * On first use it creates the presenter and attaches this activity as its view; later calls
	 * return the same instance.
	 */
	public FeedbackPresenter getTypePresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
				17447, new Class[]{}, FeedbackPresenter.class);
		if (result.isSupported) {
			return (FeedbackPresenter) result.result;
		}
		if(typePresenter == null){
			typePresenter = new FeedbackPresenter(this);
			typePresenter.attachView(this);
		}
		return typePresenter;
	}



	private static JoinPoint.StaticPart ajc$tjp_1 = null;
    static {
        // Both static parts must be built before any click, since the two onClick methods pass
        // them to Factory.makeJP.
        ajc$preClinit();
        typeOptionPreClinit();
    }


    /**
     * Builds the static part used by the click listener of each type check box.
     */
    private static void typeOptionPreClinit() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                17455, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory(
                "MyUserFeedback.java", MyUserFeedback.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.lorvalix.utcar.usercenter.more.activity.MyUserFeedback$3",
                "android.view.View", "v", "", "void"), 247);
    }
	@Override
	public void showFeedbackTypes(List<FeedbackTypeResponse.AdviceTypeSTO> types) {
		if (PatchProxy.proxy(new Object[]{types},
				this, changeQuickRedirect, false,
				17448,
				new Class[]{List.class},
				Void.TYPE).isSupported) {
			return;
		}
		// A null or empty list keeps the current options instead of clearing them.
		if(types == null || types.size() <= 0){
			return;
		}
		// Old boxes are removed first, so a second load replaces the options rather than adding
		// copies.
		typeOptionsLayout.removeAllViews();
		for(int i=0;i<types.size();i++){
			final FeedbackTypeResponse.AdviceTypeSTO advice = types.get(i);
			CheckBox box = (CheckBox) LayoutInflater.from(context).inflate(R.layout.feedback_popwindow_cb_layout, null);
			box.setText(advice.fillbackTypeName);
			// The tag holds the type object, which updateTypeSelection and the confirm click read
			// back.
			box.setTag(advice);
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
							false, 17454, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
					try {
						// Picking a type closes the list, shows its name, stores it as the tag and
						// refreshes the confirm button.
						toggleTypeList();
						feedbackTypeView.setText(advice.fillbackTypeName);
						feedbackTypeView.setTag(advice);
						updateConfirmState();
					} finally {
						ClickEventTracker.getInstance().trackClick(joinPoint);
					}
				}
			});
			typeOptionsLayout.addView(box);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data},
				this, changeQuickRedirect, false,
				17449,
				new Class[]{int.class, int.class, Intent.class},
				Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// A null result is replaced with an empty intent, so the saved photo path can still be
		// passed to imageUploadLayout.
		if(data == null){
			data = new Intent();
		}
		data.putExtra("photoPath", photoPath);
		imageUploadLayout.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called by PhotoSelectorFragment; the path is kept for onActivityResult and saved with the
	 * instance state.
	 */
	@Override
	public void onPhotoSelected(String path) {
		photoPath = path;
	}

	@Override
	public void finish() {
		if (PatchProxy.proxy(new Object[]{},
				this, changeQuickRedirect, false,
				17450,
				new Class[]{},
				Void.TYPE).isSupported) {
			return;
		}
		// While the type list is open, finish only closes it; the next call really finishes the
		// activity.
		if(typeContainer.getVisibility() == View.VISIBLE){
			toggleTypeList();
		}else{
			super.finish();
		}
	}
}
