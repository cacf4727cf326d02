/*
 * Declares what the settings presenter needs from its screen: finding a view by id for the upgrade
 * badge, and setting the switch and monitor states from loaded user settings.
 */
package unnamed;

import android.view.View;

public interface MyUserSettingView<P extends Presenter> extends MvpView {
    View findViewById2(int viewId);

    /**
     * 初始化订单监控认证状态
     */
    void showMonitorState(boolean isMonitorEnable, boolean isMonitorAuth, String authUrl);

    /**
     * 更新消息提醒 checkbox 状态
     */
    void setSoundChecked(boolean isChecked);

    /**
     * 更新接受合作 checkbox 状态
     */
    void setCooperationChecked(boolean isChecked);

    /**
     * 更新亲密联系人开关状态
     */
    void setCloseContactChecked(boolean isChecked);
}
