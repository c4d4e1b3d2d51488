// STAND-IN for Google Play licensing (LVL), which no registry here serves: only what galleTro.LVL.lvlcheck calls.
// It always refuses: no code, setting or key makes it allow.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
	/** LVL's reason code for a refusal by the licence server. */
	private static final int NOT_LICENSED = 0x0231;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	/** Answers later on the main thread, as LVL answers from its own thread once the server has replied. */
	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(() -> callback.dontAllow(NOT_LICENSED));
	}

	/** An answer not yet given is dropped. */
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
