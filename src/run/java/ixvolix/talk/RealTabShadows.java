/*
 * Groups shadows that Robolectric uses in place of its own for the tab classes. The four empty
 * ones add no behaviour, so the real TabHost, TabSpec, ActivityGroup and TabActivity code runs.
 * NoSdkSandbox overrides one static check on the activity launch path.
 */
package ixvolix.talk;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host shim for Robolectric (not app code): lets TabActivity start its tab activities for real.
 * Robolectric's built-in ShadowTabHost/ShadowTabSpec/ShadowTabActivity/ShadowActivityGroup replace the real
 * tab logic (addTab only records the spec; TabActivity.getTabHost() returns a new detached TabHost), so no
 * child activity is ever started. These empty shadows take their place and let the real framework code run.
 */
public final class RealTabShadows {
    /**
     * A holder for the nested shadow classes; it is never instantiated.
     */
    private RealTabShadows() {}

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {}

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {}

    /**
     * ActivityThread.performLaunchActivity (SDK 35, used by LocalActivityManager.startActivity) asks
     * SdkSandboxActivityAuthority.isSdkSandboxActivityIntent(mSystemContext, intent); Robolectric leaves
     * mSystemContext null and its IPackageManager proxy lacks getSdkSandboxPackageName(), so answer "no".
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * Shadowed as a static method; returning false sends every launched intent down the
         * ordinary activity path.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
