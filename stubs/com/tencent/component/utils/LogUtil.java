// Stand-in for the host app's logger: writes to android.util.Log.
package com.tencent.component.utils;

import android.util.Log;

public class LogUtil
{
	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
