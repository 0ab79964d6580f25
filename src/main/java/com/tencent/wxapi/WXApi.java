/*
 * Wraps the WeChat open API in a lazily created process-wide singleton; init must supply a Context
 * before the other calls can use the api field. Link sharing turns an optional Drawable into a
 * Bitmap, falls back to a bundled icon, and scales and crops the image to a square thumbnail. It
 * then builds a webpage message for sendRequest, which picks the scene and sends it.
 */
package com.tencent.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.share2wx.R;

public class WXApi
{
	private static final int THUMB_SIZE = 100;   
	private static final String TYPE_WEBPAGE = "webpage";
	private static final int DEFAULT_DENSITY= 240;
	
	private IWXAPI api;
	private Context appContext;

	private static WXApi instance;
	
	public static WXApi getInstance()
	{
		if(instance != null)
			return instance;
		// Locks only when the first check finds no instance, and checks again under the lock so
		// two threads cannot each create one.
		synchronized(WXApi.class)
		{
			if(instance == null)
				instance = new WXApi();
			return instance;
		}
	}
	
	private WXApi(){}
	
	private WXApi(Context context)
	{
		init(context);
	}
	
	public void init(Context context)
	{
		api = WXAPIFactory.createWXAPI(context, WXConstants.APP_ID, false);
		api.registerApp(WXConstants.APP_ID);
		appContext = context;
	}
	
	public boolean isInit()
	{
		return api != null;
	}
	
	/**
	 * @param intent
	 *            Intent，包含了请求的所有数据信息
	 * @param handler
	 *            ，指定回调的监听实例
	 */
	public void setHandle(Intent intent, IWXAPIEventHandler handler)
	{
		api.handleIntent(intent, handler);
	}
	
	
	public boolean isSupport()
	{
		return api.getWXAppSupportAPI() >= WXConstants.TIMELINE_SUPPORTED_VERSION;
	}
	
	public boolean isWXAppInstalled()
	{
		boolean result = false;
		// A RuntimeException, including the NullPointerException thrown before init, is reported
		// as not installed.
		try
		{
			result = api.isWXAppInstalled();
		}catch(RuntimeException e)
		{
			return result;
		}
		return result;
	}
	
	public void shareLink(String title, String summary, Drawable drawable, String url, int action)
	{
		Bitmap bitmap = null;
		if(drawable != null)
		{
			// The copy is drawn at the drawable's intrinsic size in RGB_565, so any transparency
			// is lost.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
			bitmap.setDensity(DEFAULT_DENSITY);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		shareLink(title, summary, bitmap, url, action);
	}
	
	public void shareLink(String title, String summary, Bitmap bitmap, String url, int action)
	{
		String description = "";
		// When title and summary are both null or empty the description stays empty; otherwise it
		// takes summary as given.
		if(title != null && title.length() != 0 || summary != null && summary.length() != 0)
			description = summary;

		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = title;
		msg.description = description;
		
		if(bitmap == null || bitmap.getWidth() == -1 || bitmap.getHeight() == -1)//无有效图片时使用默认图标
			bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.qz_icon_wx_circle_of_friends);
			
		if(bitmap != null)
		{
			float x = (float)THUMB_SIZE / bitmap.getWidth();
			float y = (float)THUMB_SIZE / bitmap.getHeight();
			// Taking the larger ratio makes the shorter side exactly THUMB_SIZE. A 200x400 bitmap
			// gives x 0.5 and y 0.25, scales by 0.5 to 100x200, and the crop below keeps its
			// top-left 100x100.
			float scale = Math.max(x, y);
			
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			
//      裁剪为缩略图尺寸
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, THUMB_SIZE, THUMB_SIZE); 
			msg.thumbData = WXUtil.bmpToByteArray(bitmap, true); 
		}

		sendRequest(msg, TYPE_WEBPAGE, action);
	}
	
	public void sendRequest(WXMediaMessage msg, String type, int action)
	{
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction(type);
		req.message = msg;
		// Action 0 selects the timeline scene; every other value sends to a chat session.
		if(action == 0)
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		else
			req.scene = SendMessageToWX.Req.WXSceneSession;
        
        api.sendReq(req);
	}
	
	private String buildTransaction(String type)
	{
		// Appends the current time in milliseconds to the type, or uses the time alone when type
		// is null.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
