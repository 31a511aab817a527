package standin;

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
 * Stand-ins: Robolectric replaces the tab classes with shadows whose tabs never create
 * their activities. These empty shadows, registered in robolectric.properties, let the framework's
 * own TabActivity, TabHost and ActivityGroup run, and tell SDK 35's ActivityThread that no intent
 * is an SDK sandbox activity, as on a phone without the SDK sandbox.
 */
public class RealTabShadows {
    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always false whatever the intent, where the framework's method inspects the intent.
            return false;
        }
    }
}
