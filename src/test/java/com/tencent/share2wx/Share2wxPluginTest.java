/*
 * Checks Share2wxPlugin and the shared WXApi against the WeChat SDK stub under Robolectric. Each
 * share is observed as the one activity that the stub starts, and its extras are compared with the
 * bundle given to the DAO. setUp runs before each test so that the singleton WXApi and a fresh
 * plug-in both use the current application.
 */
package com.tencent.share2wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.component.plugin.PluginDAO;
import com.tencent.wxapi.WXApi;
import com.tencent.wxapi.WXConstants;

@RunWith(RobolectricTestRunner.class)
public class Share2wxPluginTest
{
	private Application app = RuntimeEnvironment.getApplication();
	private PluginDAO dao;

	@Before
	public void setUp()
	{
		// The shared WXApi outlives each test's application, so point it at this one.
		WXApi.getInstance().init(app);
		Share2wxPlugin plugin = new Share2wxPlugin();
		plugin.setContext(app);
		dao = plugin.getDAO();
	}

	/**
	 * Reinstalling replaces the earlier package, and the stub reports versionCode as WeChat's
	 * support API level.
	 */
	private void installWeChat(int versionCode)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.versionCode = versionCode;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** The one request that WeChat received, with its URL and 100x100 thumbnail checked. */
	private Intent receivedByWeChat()
	{
		Intent sent = shadowOf(app).getNextStartedActivity();
		// A second started activity would mean the share was sent twice.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("https://example.com/", sent.getStringExtra("webpageUrl"));
		byte[] thumbData = sent.getByteArrayExtra("thumbData");
		// Every share, including one with no picture, must carry a 100x100 thumbnail, whatever the
		// source picture's shape.
		Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		assertEquals(100, thumb.getWidth());
		assertEquals(100, thumb.getHeight());
		return sent;
	}

	@Test
	public void isWXAppInstalledFollowsWeChatsPackage()
	{
		assertFalse(((Bundle) dao.get("isWXAppInstalled", null)).getBoolean("isWXAppInstalled"));
		installWeChat(1);
		assertTrue(((Bundle) dao.get("isWXAppInstalled", null)).getBoolean("isWXAppInstalled"));
		// The DAO answers get only for known keys, so share2wx gives null.
		assertNull(dao.get("share2wx", null));
	}

	@Test
	public void shareSendsTheLinkToTheTimelineWhenTypeIsZero()
	{
		Bundle bundle = new Bundle();
		bundle.putString("share2wx_title", "Title");
		bundle.putString("share2wx_summary", "Summary");
		bundle.putString("share2wx_url", "https://example.com/");
		bundle.putParcelable("share2wx_drawable", Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
		// No share2wx_type is put, so it reads as 0 and the request goes to scene 1, the timeline;
		// set still returns false even though the share was sent.
		assertFalse(dao.set("share2wx", bundle));
		Intent sent = receivedByWeChat();
		assertEquals("Title", sent.getStringExtra("title"));
		assertEquals("Summary", sent.getStringExtra("description"));
		assertEquals(1, sent.getIntExtra("scene", -1));
	}

	@Test
	public void shareWithoutPictureUsesTheDefaultIconAndOtherTypesGoToAChat()
	{
		Bundle bundle = new Bundle();
		bundle.putString("share2wx_url", "https://example.com/");
		bundle.putInt("share2wx_type", 1);
		dao.set("share2wx", bundle);
		Intent sent = receivedByWeChat();
		// A missing summary arrives as an empty description, not null.
		assertEquals("", sent.getStringExtra("description"));
		assertEquals(0, sent.getIntExtra("scene", -1));

		Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
		// Calling WXApi directly with type 2 shows that any type other than 0 goes to the chat
		// scene, 0.
		WXApi.getInstance().shareLink("T", "S", new BitmapDrawable(app.getResources(), picture), "https://example.com/", 2);
		assertEquals(0, receivedByWeChat().getIntExtra("scene", -1));
	}

	@Test
	public void isSupportNeedsTheTimelineApiLevel()
	{
		// One below the threshold fails and the threshold itself passes, so isSupport needs a
		// support level of at least TIMELINE_SUPPORTED_VERSION.
		installWeChat(WXConstants.TIMELINE_SUPPORTED_VERSION - 1);
		assertFalse(WXApi.getInstance().isSupport());
		installWeChat(WXConstants.TIMELINE_SUPPORTED_VERSION);
		assertTrue(WXApi.getInstance().isSupport());
	}
}
