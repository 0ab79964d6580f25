/*
 * Drives the plug-in end to end under Robolectric and prints what happens instead of asserting it.
 * It loads Share2wxPlugin with the test application and asks its DAO whether WeChat is installed,
 * before and after a package named com.tencent.mm is added. It then sets share2wx with a link
 * bundle, and the WeChat SDK stub turns that into a started activity whose extras are read back as
 * what WeChat receives. Last, WXEntryActivity is started with errCode 0 to show the toast that an
 * answer from WeChat produces.
 */
package com.tencent.share2wx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.component.plugin.PluginDAO;
import com.tencent.wxapi.WXEntryActivity;

/** Plays the host app that loads the plug-in, and WeChat; run with -Dtest=HostExample. */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run()
	{
		Application app = RuntimeEnvironment.getApplication();
		Share2wxPlugin plugin = new Share2wxPlugin();
		plugin.setContext(app);
		PluginDAO dao = plugin.getDAO();
		System.out.println("isWXAppInstalled: " + dao.get("isWXAppInstalled", null));
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The stub WXAPIFactory looks this package up through the package manager, so installing
		// it changes the answer printed next.
		shadowOf(app.getPackageManager()).installPackage(weChat);
		System.out.println("after installing WeChat: " + dao.get("isWXAppInstalled", null));

		Bundle bundle = new Bundle();
		bundle.putString("share2wx_title", "Example title");
		bundle.putString("share2wx_summary", "Example summary");
		bundle.putString("share2wx_url", "https://example.com/");
		// Type 0 sends the link to the timeline, so the scene prints as 1.
		bundle.putInt("share2wx_type", 0);
		bundle.putParcelable("share2wx_drawable", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		dao.set("share2wx", bundle);
		Intent sent = shadowOf(app).getNextStartedActivity();
		byte[] data = sent.getByteArrayExtra("thumbData");
		Bitmap thumb = BitmapFactory.decodeByteArray(data, 0, data.length);
		System.out.println("WeChat received: title=" + sent.getStringExtra("title")
				+ ", description=" + sent.getStringExtra("description")
				+ ", url=" + sent.getStringExtra("webpageUrl")
				+ ", scene=" + sent.getIntExtra("scene", -1)
				+ ", thumbnail=" + thumb.getWidth() + "x" + thumb.getHeight());

		Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtra("errCode", 0)).setup();
		System.out.println("WXEntryActivity shows: " + ShadowToast.getTextOfLatestToast());
	}
}
