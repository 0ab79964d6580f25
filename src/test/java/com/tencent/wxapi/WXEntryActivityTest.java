/*
 * Starts WXEntryActivity with intents shaped as the WeChat SDK stub expects, and checks the toast
 * it shows and that it finishes.
 */
package com.tencent.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest
{
	private static Intent fromWeChat()
	{
		// Without an errCode extra, the stub's handleIntent treats the intent as a request from
		// WeChat rather than an answer.
		return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
	}

	@Test
	public void eachAnswerCodeShowsItsTextAndFinishes()
	{
		int[] codes = {0, -2, -4, -1};
		// Texts pair with codes by index; -1 is not one of ErrCode's constants and gets the
		// unknown-reason text.
		String[] texts = {"Shared successfully", "Sharing was cancelled", "Sharing was denied", "Sharing ended for an unknown reason"};
		for(int i = 0; i < codes.length; i++)
		{
			WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat().putExtra("errCode", codes[i])).setup().get();
			assertTrue(activity.isFinishing());
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aRequestFinishesAndAnAnswerByNewIntentShowsItsText()
	{
		ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat()).setup();
		assertTrue(controller.get().isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// An answer that arrives later through newIntent is still handled and shows its text.
		controller.newIntent(fromWeChat().putExtra("errCode", -2));
		assertEquals("Sharing was cancelled", ShadowToast.getTextOfLatestToast());
	}
}
