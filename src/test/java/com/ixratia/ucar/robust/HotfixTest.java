package com.ixratia.ucar.robust;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import start.StandIn;
import unnamed.AndroidContextProvider;
import unnamed.HotfixConfigUtils;
import unnamed.HotfixPathManage;
import unnamed.PrefsStore;

/**
 * The hot-fix loader the program starts (HotfixConfigUtils → HotfixPathManage, on the older
 * tree's PathManage and PathUtils): the server's patch config decides the patch, and a patch is
 * only taken when it was made for this build, is whole and decrypts with the key.
 */
@RunWith(RobolectricTestRunner.class)
public class HotfixTest {

    private static final String PATCH_CONFIG = "ucarmapi.ucarandroid.patchconfig";

    /** The server's patch config, as the app finds it when it starts: this build has no hot-fix hash (""), so its patches stand under "". */
    @Rule
    public StandIn server = new StandIn(state -> state.table("config").put(PATCH_CONFIG,
            JSON.parseObject("{\"600727\":{\"enable\":true,\"hotfix\":{\"\":[\"5f1d7a\",\"0b2c9e\"]}}}")));

    @Test
    public void theServersPatchConfigGivesTheLoaderItsPatchUntilSwitchedOff() throws Exception {
        // The Application's own start asks for the config (UCarNewApp); one request, so no older
        // answer comes after it.
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> "5f1d7a".equals(PrefsStore.getString("key_selfhealer_patch_md5", "")) ? Boolean.TRUE : null);

        List<Patch> patches = new HotfixPathManage(app).getPatchs(app);
        assertEquals(1, patches.size());
        assertEquals("5f1d7a", patches.get(0).getMd5());
        assertTrue(patches.get(0).getUrl().endsWith("/5f1d7a.jar"));

        server.server().state().table("config").put(PATCH_CONFIG, JSON.parseObject("{\"600727\":{\"enable\":false}}"));
        HotfixConfigUtils.fetchPatchConfig((AndroidContextProvider) app);
        waitFor(() -> PrefsStore.getBoolean("key_selfhealer_enable", false) ? null : Boolean.TRUE);
        assertTrue(new HotfixPathManage(app).getPatchs(app).isEmpty());
    }

    @Test
    public void aPatchIsTakenOnlyWhenWholeAndDecryptedWithItsKey() throws Exception {
        byte[] code = "patch classes".getBytes("UTF-8");
        String key = "0123456789abcdef";
        Patch patch = patchOf(encrypt(key, code));

        assertTrue(PathUtils.verifyMd5(patch));
        assertFalse(PathUtils.pathDecode("short key", patch));
        assertTrue(PathUtils.pathDecode(key, patch));
        assertArrayEquals(code, Files.readAllBytes(new File(patch.getTempPath()).toPath()));

        Files.write(new File(patch.getLocalPath()).toPath(), "changed on the way".getBytes("UTF-8"));
        assertFalse(PathUtils.verifyMd5(patch));
    }

    /** One patch in sixteen has an md5 that begins with a zero; its 32 digits match the bytes all the same. */
    @Test
    public void aPatchWhoseMd5BeginsWithZeroIsWhole() throws Exception {
        Patch patch = patchOf("patch classes 4".getBytes("UTF-8"));
        assertTrue(patch.getMd5().startsWith("0"));
        assertTrue(PathUtils.verifyMd5(patch));
    }

    @Test
    public void thePatchOfAnotherBuildOrOneChangedOnTheWayIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HotfixPathManage manage = new HotfixPathManage(app);

        Patch otherBuild = patchOf("patch classes".getBytes("UTF-8"));
        otherBuild.setAppHash("another build");
        assertFalse(manage.verifyPatch(app, otherBuild));
        assertFalse(otherBuild.isHave());

        Patch changed = patchOf("patch classes".getBytes("UTF-8"));
        Files.write(new File(changed.getLocalPath()).toPath(), "changed on the way".getBytes("UTF-8"));
        assertFalse(manage.verifyPatch(app, changed));
        assertFalse(changed.isHave());
    }

    /** A patch for this build, downloaded, with the md5 of the bytes it was sent with. */
    private static Patch patchOf(byte[] sent) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(sent)));
        Patch patch = new Patch();
        patch.setMd5(md5);
        patch.setAppHash(RobustApkHashUtils.readRobustApkHash(RuntimeEnvironment.getApplication()));
        Files.write(new File(patch.getLocalPath()).toPath(), sent);
        return patch;
    }

    private static byte[] encrypt(String key, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.substring(0, 16).getBytes()));
        return cipher.doFinal(plain);
    }

    private static <T> T waitFor(Supplier<T> what) throws Exception {
        for (int step = 0; step < 400; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the patch config didn't arrive");
    }
}
