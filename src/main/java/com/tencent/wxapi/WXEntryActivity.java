/*
 * Receives WeChat callbacks. Each incoming intent, whether it creates the activity or is
 * redelivered to it, is passed to the shared WXApi with this activity as handler. Share results
 * are shown as a toast.
 */
package com.tencent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.share2wx.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity may start before any WXDAO exists, so it can set up the shared API with
		// the application context, which outlives the activity.
		if(!WXApi.getInstance().isInit())
			WXApi.getInstance().init(getApplicationContext());
		WXApi.getInstance().setHandle(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it rather than the one that created the
		// activity.
		setIntent(intent);
		WXApi.getInstance().setHandle(getIntent(), this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled; the activity just closes.
		finish();
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		int id = R.string.errcode_unknown;
		// Error codes not listed here fall through to errcode_unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			id = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			id = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			id = R.string.errcode_deny;
			break;
		default:
			id = R.string.errcode_unknown;
			break;
		}
		finish();
		Toast.makeText(this, id, Toast.LENGTH_LONG).show();
	}
}
