/*
 * Holds the WeChat app id and the minimum API level for timeline sharing.
 */
package com.tencent.wxapi;

public class WXConstants
{
	public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;//朋友圈的API
	public static final String APP_ID = "YOUR_WX_APP_ID";
}
