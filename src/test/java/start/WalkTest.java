package start;

/**
 * The walk from the start by touch on a 360 by 740 dp phone: the consent, the home screen's tabs,
 * sign-in and the user centre. A control a finger can't reach (0 px, off the screen, under another
 * view) fails it.
 */
public class WalkTest extends Start {
    public WalkTest() {
        super("tap btn_right; wait 4000; allow; wait 1500; "
                // sign-in
                + "tap mine; wait 900; type et_login_user_name 13912345678; tap cb_sz_agreement; wait 900; tap tv_login_submit; wait 1500; "
                + "type vcet_login_code 345678; wait 2500; "
                // the service tabs (预约, 接送机 and its 送机, 接送站, 现在), then the business tabs (出租车, 租车, 专车)
                + "tap main_tab 280 60; wait 900; tap main_tab 467 60; wait 900; tap radio_button_two; wait 900; tap main_tab 654 60; wait 900; "
                + "tap main_tab 93 60; wait 900; tap biz_tab 540 60; wait 1500; tap biz_tab 900 60; wait 1500; tap biz_tab 180 60; wait 1500; "
                // the user centre and its list of trips
                + "tap mine; wait 900; item user_func_list 1; wait 1500", true);
    }
}
