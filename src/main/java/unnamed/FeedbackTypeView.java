/*
 * View contract that receives the feedback type list the presenter loads.
 */
package unnamed;

import com.lorvalix.utcar.usercenter.more.mapi.feedback.FeedbackTypeResponse;

import java.util.List;

public interface FeedbackTypeView<P extends Presenter> extends MvpView {
    void showFeedbackTypes(List<FeedbackTypeResponse.AdviceTypeSTO> list);
}
