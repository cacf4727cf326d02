/*
 * Drives an order rating screen by building three tag selectors from base data, one per rating
 * band, and handing the matching selector to the view whenever the score changes, followed by a
 * fixed series of view callbacks. loadTags must run before selectScore, since until then each
 * selector is null and the view is handed null. The order detail stored here decides whether the
 * view is put into its started or ended state, and it supplies the meeting id used to fetch and
 * open an invitation letter. The score field is shared by selectScore and restoreScore and decides
 * whether the view is refreshed at all.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitaitonResponse;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluatePresenter<V extends ItemSelectView> extends BasePresenter<V> {

	private OrderDetailEntry orderDetail;

	private ItemSelector fiveStarTags;
	private ItemSelector fourStarTags;
	private ItemSelector lowStarTags;
	/**
	 * Starts at 0, so a first selectScore(0) makes no view calls.
	 */
	private int score=0;

	public OrderEvaluatePresenter(Context context) {
		super(context);
	}

	public void setOrderDetail(OrderDetailEntry detail) {
		this.orderDetail = detail;
		// Acts only on status 5100 with a view attached; under pay mode 4 a payer gets
		// onSelectionEnded, and every other case gets onSelectionStarted.
		if (orderDetail != null && isViewAttached() && orderDetail.status == 5100) {
			if (orderDetail.payMode == 4) {
				if(orderDetail.isPayer){
					((ItemSelectView)getView()).onSelectionEnded();
				}else{
					((ItemSelectView)getView()).onSelectionStarted();
				}
			}else {
				((ItemSelectView)getView()).onSelectionStarted();
			}
		}
	}

	/**
	 * @note 根据评分构建对应的评价标签
	 * @note 5星按钮中 正面标签
	 * @note 4星按钮中 正面标签 + 随机2个负面标签
	 * @note 1~3星按钮中 负面标签
	 * */
	public void loadTags() {
		// Tags are keyed by item id, so a later item with the same id replaces an earlier one.
		Map<Integer, EvaluateTag> tagMap0 = new HashMap<>(16);
		// 1: 正面标签
		List<ItemInfo> positiveList = BaseDataManager.getInstance().getCityList(1);
		if (positiveList != null) {
			for (int i = 0; i < positiveList.size(); i ++) {
				int reasonId = positiveList.get(i).getItemId();
				String reasonName = positiveList.get(i).getName();
				int order = positiveList.get(i).getShowPosition();
				EvaluateTag tag = new EvaluateTag();
				tag.label = reasonName;
				tag.sortOrder = order;
				tag.key = reasonId;
				tag.isPositive = true;
				tagMap0.put(reasonId, tag);
			}
			// Built only when the source list is non-null; otherwise the field keeps its earlier
			// value, which is null before the first load.
			fiveStarTags = new ItemSelector(tagMap0, 6, false);
		}

		Map<Integer, EvaluateTag> tagMap00 = new HashMap<>(16);
		// 0: 负面标签
		List<ItemInfo> negativeList = BaseDataManager.getInstance().getCityList(0);
		if (negativeList != null) {
			for (int i = 0; i < negativeList.size(); i ++) {
				int reasonId = negativeList.get(i).getItemId();
				String reasonName = negativeList.get(i).getName();
				int order = negativeList.get(i).getShowPosition();
				EvaluateTag tag = new EvaluateTag();
				tag.label = reasonName;
				tag.sortOrder = order;
				tag.key = reasonId;
				tag.isPositive = false;
				tagMap00.put(reasonId, tag);
			}
			lowStarTags = new ItemSelector(tagMap00, 6, false);
		}



		Map<Integer, EvaluateTag> tagMap1 = new HashMap<>(16);
		// The four-star set starts as a copy of the positive tags, and a picked negative tag with
		// the same id as a positive one replaces it.
		tagMap1.putAll(tagMap0);
		List<ItemInfo> NTags = pickRandomItems(negativeList, 2);

		if (NTags != null) {
			for (int i = 0; i < NTags.size(); i ++) {
				int reasonId = NTags.get(i).getItemId();
				String reasonName = NTags.get(i).getName();
				int order = NTags.get(i).getShowPosition();
				EvaluateTag tag = new EvaluateTag();
				tag.label = reasonName;
				tag.sortOrder = order;
				tag.key = reasonId;
				tag.isPositive = false;
				tagMap1.put(reasonId, tag);
			}
		}
		// Always built, even from an empty map when both source lists were null.
		fourStarTags = new ItemSelector(tagMap1, 6 ,true);
	}

	/**
	 * 随机获取 count 个标签
	 * */
	private List<ItemInfo> pickRandomItems(List<ItemInfo> allTags, int count) {
		List<ItemInfo> picked = new ArrayList<ItemInfo>();
		// Null or empty input yields an empty list, and asking for more than exist returns every
		// tag, so one negative tag with count 2 returns just that one.
		if (allTags != null && allTags.size() > 0) {
			if (count <= allTags.size()) {
				ArrayList<Integer> randomResult = ItemSelector.randomPick(0, allTags.size(), count);
				if (randomResult != null) {
					for (int i = 0; i < randomResult.size(); i ++) {
						// Indices past the end are skipped, so the result can hold fewer than
						// count items.
						if (randomResult.get(i) >= allTags.size()) continue;
						picked.add(allTags.get(randomResult.get(i)));
					}
				}
			} else {
				picked.addAll(allTags);
			}
		}
		return picked;
	}

	public void selectScore(int score) {
		// An unchanged score is stored without any view calls.
		if (!isScoreChanged(score)) {
			this.score = score;
			return;
		}

		this.score = score;

		if (isViewAttached()) {
			((ItemSelectView)getView()).onItemPicked(score);
			((ItemSelectView)getView()).refreshSelection();

			// Scores 5 and 4 get their own sets; every other value, including 0 or out-of-range
			// scores, falls to the low-star set.
			if (score == 5) {
				((ItemSelectView)getView()).setSelector(fiveStarTags);
				// A non-null selector with fewer than 12 items, zero included, turns selection
				// off; a null selector or one with 12 or more items leaves selectability as it
				// was.
				if (fiveStarTags != null && fiveStarTags.getItemCount() == 0) {
					((ItemSelectView)getView()).setSelectable(false);
				} else if (fiveStarTags != null && fiveStarTags.getItemCount() < 12){
					((ItemSelectView)getView()).setSelectable(false);
				}
			} else if (score == 4) {
				((ItemSelectView)getView()).setSelector(fourStarTags);
				if (fourStarTags != null && fourStarTags.getItemCount() == 0) {
					((ItemSelectView)getView()).setSelectable(false);
				} else if (fourStarTags != null && fourStarTags.getItemCount() < 12){
					((ItemSelectView)getView()).setSelectable(false);
				}
			} else {
				((ItemSelectView)getView()).setSelector(lowStarTags);
				if (lowStarTags != null && lowStarTags.getItemCount() == 0) {
					((ItemSelectView)getView()).setSelectable(false);
				} else if (lowStarTags != null && lowStarTags.getItemCount() < 12){
					((ItemSelectView)getView()).setSelectable(false);
				}
			}

			((ItemSelectView)getView()).onItemDeselected(score);
			((ItemSelectView)getView()).onItemSelected(score);
		}
	}

	private boolean isScoreChanged(int score) {
		return score!=this.score;
	}

	/**
	 * Sets the score without view callbacks, so a later selectScore with the same value is
	 * skipped.
	 */
	public void restoreScore(int score) {
		this.score = score;
	}

	/**
	 * 邀请函 弹窗
	 * */
	public void loadInvitationLetter() {
		BaseCityInfo info= PilotApp.getInstance().getEndCity();
		// Nothing is sent unless there is an end city with a non-empty id and a meeting order that
		// carries a meeting id.
		if (info != null && !TextUtils.isEmpty(info.cityId)) {

		if (orderDetail == null || !orderDetail.isMeetingOrder || TextUtils.isEmpty(orderDetail.meetingId)) return;
		MeetingCarInvitationRequest request = new MeetingCarInvitationRequest();
		request.setMeetingId(orderDetail.meetingId);
		request.setRespOne(true);
		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<MeetingCarInvitaitonResponse>>() {
			@Override
			public boolean onPreRequest() {
				return false;
			}

			@Override
			public boolean onFailure(boolean isComplete, Object error) {
				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<MeetingCarInvitaitonResponse> response) {
				if (response != null && response.getContent() != null) {
					ArrayList<InvitationEntry> list = response.getContent().getInvitations();
					// The activity opens only for a non-empty list, passed under the
					// invitationList extra, yet the callback still returns true for an empty one.
					if (list.size() > 0) {
						Intent intent = new Intent(mContext, InvitationLetterActivity.class);
						intent.putExtra("invitationList", list);
						mContext.startActivity(intent);
					}
					return true;
				}
				// Reached when the response or its content is null.
				return false;
			}
		});
		}
	}

	/**
	 * These three getters return null until loadTags has built the matching selector.
	 */
	public ItemSelector getFiveStarTags() {
		return fiveStarTags;
	}

	public ItemSelector getFourStarTags() {
		return fourStarTags;
	}

	public ItemSelector getLowStarTags() {
		return lowStarTags;
	}

}
