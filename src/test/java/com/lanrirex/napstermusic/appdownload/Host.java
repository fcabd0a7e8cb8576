/*
 * Groups five Robolectric shadows that are applied to the test run. Three of them declare no
 * methods of their own. The other two each replace a single framework method with the
 * implementation below.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric, the app's Android host here, fakes tabs and an embedded activity's
 * parent; these shadows, registered in robolectric.properties, let the framework's
 * own code run instead.
 */
public class Host {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Activity.class)
	public static class RealParent extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// Reads the activity's own mParent field, which is set when the activity is attached,
			// so an embedded screen's getParent returns its hosting group.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Reports no intent as a sandbox activity intent, so every activity start takes the
			// ordinary path.
			return false;
		}
	}
}
