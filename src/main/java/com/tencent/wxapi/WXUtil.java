/*
 * Serializes a Bitmap into PNG bytes held in memory, for callers that must pass an image as a byte
 * array.
 */
package com.tencent.wxapi;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class WXUtil
{
	/**
	 * Compresses the bitmap to PNG bytes, recycling it afterwards when needRecycle is true.
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100 here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if(needRecycle)
			bitmap.recycle();
		return output.toByteArray();
	}
}
