/*
 * Stand-in for the MobileCore ad SDK's callback type, which no package registry serves; the
 * stand-in MobileCore never calls it.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {}

	void onConfirmation(TYPE type);
}
