package start;

import org.robolectric.annotation.Config;

/**
 * The walk from the start by touch on a 360 by 740 dp phone: the consent, the home screen's tabs,
 * sign-in and the user centre. A control a finger can't reach (0 px, off the screen, under another
 * view) fails it.
 */
@Config(qualifiers = "+w360dp-h740dp-xxhdpi")
public class WalkTest extends Start {
    public WalkTest() {
        super("tap btn_right; wait 4000; allow; wait 1500; tap mine; wait 900; type et_login_user_name 13912345678; tap cb_sz_agreement; wait 900; "
                + "tap tv_login_submit; wait 1500; type vcet_login_code 345678; wait 2500; tap mine; wait 900", true);
    }
}
