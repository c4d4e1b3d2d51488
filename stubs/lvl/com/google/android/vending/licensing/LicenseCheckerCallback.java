// STAND-IN for Google Play licensing (LVL): the callback that LicenseChecker answers.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
