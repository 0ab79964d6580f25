/*
 * Exposes sharing of web links to WeChat as a plugin data-access object. Each getDAO call makes a
 * new WXDAO, whose constructor initialises the shared WXApi singleton with the plugin context if
 * that has not happened yet. Its get and set keys map to an installed check and a link share.
 */
package com.tencent.share2wx;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.component.plugin.Plugin;
import com.tencent.component.plugin.PluginDAO;
import com.tencent.component.utils.LogUtil;
import com.tencent.wxapi.WXApi;

public class Share2wxPlugin extends Plugin
{

	@Override
	public String getFragment()
	{
		return null;
	}

	@Override
	public PluginDAO getDAO()
	{
		return new WXDAO();
	}
	
	public class WXDAO extends PluginDAO{

		public WXDAO(){
			if(!WXApi.getInstance().isInit())
				WXApi.getInstance().init(Share2wxPlugin.this.getContext());
		}
	
		@Override
		public boolean delete(String key)
		{
			return false;
		}
	
		@Override
		public Object get(String key, Object param)
		{
			Bundle bundle = null;
			// Only the isWXAppInstalled key yields a Bundle; any other key returns null.
			if(key.equals("isWXAppInstalled")){
				boolean param_isWXAppInstalled = WXApi.getInstance().isWXAppInstalled();
				bundle = new Bundle();
				bundle.putBoolean("isWXAppInstalled", param_isWXAppInstalled);
			}
			return bundle;
		}
		
		@Override
		public boolean set(String key, Object value)
		{
			LogUtil.d("share2wxplugin", "key:"+key);
			// Any key but share2wx does nothing, and set returns false in every case, even after a
			// share is sent.
			if(key.equals("share2wx")){
				Bundle bundle =  (Bundle) value;
				String param_title = bundle.getString("share2wx_title");
				String param_summary = bundle.getString("share2wx_summary");
				String param_url = bundle.getString("share2wx_url");
				int param_type = bundle.getInt("share2wx_type");
				Bitmap param_bitmap = bundle.getParcelable("share2wx_drawable");
				
				WXApi.getInstance().shareLink(param_title, param_summary, param_bitmap, param_url, param_type);
				
			}
			return false;
		}
	}
}
