// STAND-IN for Google Play licensing (LVL): the policy lvlcheck hands to LicenseChecker; the stand-in refuses whatever it holds.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
