/*
 * Drives PermissionHelper under Robolectric, where each request is expected to start a
 * PermissionActivity. answer finds that activity's intent, builds the activity and feeds it a
 * grant or a denial through onRequestPermissionsResult; every Boolean passed to a callback is
 * collected in results. PermissionPreferences is initialised before each test. The cases are a
 * grant, a refusal remembered on the next request, a joint request that holds a refused
 * permission, and two requests for one permission while the first is still open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sz.ucar.common.permission.impl.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: PermissionHelper asks through PermissionActivity, whose answer comes
 * back to the caller; a permission the user refused is not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    private Application app;
    /**
     * Results are kept in the order the callbacks fire. JUnit makes a new test instance for each
     * method, so each test starts with an empty list.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PermissionPreferences.getInstance().init(app);
    }

    @Test
    public void aGrantedPermissionReachesTheCaller() {
        String[] camera = {Manifest.permission.CAMERA};
        new PermissionHelper().requestPermissions(app, camera, results::add);

        answer(camera, PackageManager.PERMISSION_GRANTED);

        assertEquals(1, results.size());
        assertEquals(Boolean.TRUE, results.get(0));
    }

    @Test
    public void aRefusedPermissionIsNotAskedForAgain() {
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        new PermissionHelper().requestPermissions(app, phone, results::add);
        // The refusal gives the first false.
        answer(phone, PackageManager.PERMISSION_DENIED);

        // No screen is started for this second request, yet its callback still gets false because
        // of the earlier refusal.
        new PermissionHelper().requestPermissions(app, phone, results::add);

        assertNull(nextPermissionScreen());
        assertEquals(2, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals(Boolean.FALSE, results.get(1));
    }

    @Test
    public void aRefusedPermissionMakesAJointRequestFailWhileTheOthersAreStillAsked() {
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        new PermissionHelper().requestPermissions(app, audio, results::add);
        answer(audio, PackageManager.PERMISSION_DENIED);

        new PermissionHelper().requestPermissions(app,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS}, results::add);
        answer(new String[]{Manifest.permission.READ_CONTACTS}, PackageManager.PERMISSION_GRANTED);

        assertEquals(2, results.size());
        assertEquals(Boolean.FALSE, results.get(1));
    }

    @Test
    public void aRequestForPermissionsAlreadyBeingAskedWaitsForTheAnswer() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        new PermissionHelper().requestPermissions(app, location, results::add);
        // Made while the first screen is unanswered. Neither callback fires until the single
        // answer below, which then reaches both.
        new PermissionHelper().requestPermissions(app, location, results::add);

        assertEquals(0, results.size());
        answer(location, PackageManager.PERMISSION_DENIED);

        assertEquals(2, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals(Boolean.FALSE, results.get(1));
    }

    /** The user's answer in the permission screen that the helper started. */
    private void answer(String[] permissions, int grant) {
        Intent intent = nextPermissionScreen();
        assertNotNull(intent);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // Only a grant adds the permission to the shadow application, so a later check sees it as
        // held, while a denial leaves it unheld.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(permissions);
        }
        // Passes request code 1 and a single grant value. Each call here answers permissions that
        // all get that value.
        activity.onRequestPermissionsResult(1, permissions, new int[]{grant});
    }

    /** The next PermissionActivity started, passing over the system's own request screen. */
    private Intent nextPermissionScreen() {
        // getNextStartedActivity removes each intent it returns, so intents passed over here, such
        // as the system's request screen, are used up and not seen again.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null && PermissionActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
