// STAND-IN for Google Play licensing (LVL): the obfuscator lvlcheck hands to the policy; the stand-in stores nothing.
package com.google.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
