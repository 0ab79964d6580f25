// Stand-in for the host app's plug-in data access: only what this plug-in overrides.
package com.tencent.component.plugin;

public abstract class PluginDAO
{
	public abstract boolean delete(String key);

	public abstract Object get(String key, Object param);

	public abstract boolean set(String key, Object value);
}
