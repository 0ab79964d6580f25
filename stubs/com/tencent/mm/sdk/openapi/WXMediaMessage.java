// Stand-in for the WeChat SDK's media message: only what the project uses.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage
{
	/**
	 * The WeChat SDK types this field as the IMediaObject interface.
	 */
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
