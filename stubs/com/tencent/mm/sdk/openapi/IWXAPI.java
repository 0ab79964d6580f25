// Stand-in for the WeChat SDK's API handle: only what the project calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{
	/**
	 * registerApp, sendReq and handleIntent return void here; in the WeChat SDK they return a
	 * boolean.
	 */
	void registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	void sendReq(BaseReq req);

	void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
