// Stand-in for the WeChat SDK's request base: only what the project uses.
package com.tencent.mm.sdk.openapi;

/**
 * Concrete here, while the WeChat SDK's BaseReq is abstract.
 */
public class BaseReq
{
	public String transaction;
}
