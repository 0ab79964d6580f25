// Stand-in for the WeChat SDK's factory: its IWXAPI talks to WeChat's package through Android.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WXAPIFactory
{
	public static final String WX_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored here; the WeChat SDK uses it to verify WeChat's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			private String registeredAppId = appId;

			public void registerApp(String appId)
			{
				registeredAppId = appId;
			}

			public boolean isWXAppInstalled()
			{
				return getPackageInfo() != null;
			}

			public int getWXAppSupportAPI()
			{
				PackageInfo info = getPackageInfo();
				// Gives WeChat's versionCode, or 0, whereas the WeChat SDK reads the level from
				// WeChat's package metadata.
				return info == null ? 0 : info.versionCode;
			}

			private PackageInfo getPackageInfo()
			{
				try
				{
					return context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
				}catch(PackageManager.NameNotFoundException e)
				{
					return null;
				}
			}

			public void sendReq(BaseReq req)
			{
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("appId", registeredAppId)
						.putExtra("transaction", send.transaction)
						.putExtra("scene", send.scene)
						.putExtra("title", send.message.title)
						.putExtra("description", send.message.description)
						.putExtra("webpageUrl", send.message.mediaObject.webpageUrl)
						.putExtra("thumbData", send.message.thumbData);
				context.startActivity(intent);
			}

			public void handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if(intent.hasExtra("errCode"))
				{
					BaseResp resp = new BaseResp();
					resp.errCode = intent.getIntExtra("errCode", 0);
					handler.onResp(resp);
				}
				else
				{
					BaseReq req = new BaseReq();
					req.transaction = intent.getStringExtra("transaction");
					handler.onReq(req);
				}
			}
		};
	}
}
