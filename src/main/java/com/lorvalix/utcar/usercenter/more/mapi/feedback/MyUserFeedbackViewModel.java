/*
 * Holds the context and a content length limit for user feedback, and nests the request that
 * submits one feedback entry. A caller creates a FeedBackHttpResquest and sets fillbackType and
 * the content. The client version is set either directly through the chainable setAppClientVersion
 * or by calling getVersionCode with a Context. The request, built on HttpMultiMapiRequest, is then
 * sent to the advice path.
 */
package com.lorvalix.utcar.usercenter.more.mapi.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMultiMapiRequest;

public class MyUserFeedbackViewModel {

    public Context context;
    /**
     * Holds 200 as the content limit, but the request setters accept text of any length, so
     * callers must apply the limit themselves.
     */
    public int maxContentLength = 200;
    private String defaultText = "";

    public MyUserFeedbackViewModel(Context context) {
        this.context = context;
    }

    public static class  FeedBackHttpResquest extends HttpMultiMapiRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int fillbackType;
        private String content;
        private String appClientVersion;

        public String getAppClientVersion() {
            return appClientVersion;
        }

        /**
         * Returns this, so the call can be chained while building the request.
         */
        public FeedBackHttpResquest setAppClientVersion(String appClientVersion) {
            this.appClientVersion = appClientVersion;
            return  this;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        /**
         * Reads the versionName of the app's own package, not its numeric version code, and stores
         * it in appClientVersion instead of returning it.
         */
        public void getVersionCode(Context context) {
            // When the PatchProxy call reports isSupported, the method returns at once and
            // appClientVersion is not touched.
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17494, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    this.appClientVersion = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String apiPath() {
            return "/resource/m/ucar/crm/member/advice";
        }

    }
}
