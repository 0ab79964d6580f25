// Stand-in for the host app's plug-in base class: only what this plug-in calls.
package com.tencent.component.plugin;

import android.content.Context;

public abstract class Plugin
{
	private Context context;

	/** Called by the host when it loads the plug-in. */
	public void setContext(Context context)
	{
		this.context = context;
	}

	public Context getContext()
	{
		return context;
	}

	public abstract String getFragment();

	public abstract PluginDAO getDAO();
}
