/*
 * Thin static wrappers over android.util.Log that silently drop the call when the tag or message
 * is null or when AppConstants.LOG_ENABLED is false.
 */
package app.util;

import android.util.Log;

import app.config.AppConstants;

public class AppLogger
{
	public static void logDebug(String tag, String msg)
	{
		if (tag == null
				|| msg == null
				|| !AppConstants.LOG_ENABLED)
		{
			return;
		}
		
		Log.d(tag, msg);
	}

	public static void logError(String tag, String msg)
	{
		if (tag == null
				|| msg == null
				|| !AppConstants.LOG_ENABLED)
		{
			return;
		}
		
		// The error and info levels trim whitespace from tag and message; debug, verbose and
		// warning pass them through unchanged.
		Log.e(tag.trim(), msg.trim());
	}

	public static void logInfo(String tag, String msg)
	{
		if (tag == null
				|| msg == null
				|| !AppConstants.LOG_ENABLED)
		{
			return;
		}
		
		Log.i(tag.trim(), msg.trim());
	}

	public static void logVerbose(String tag, String msg)
	{
		if (tag == null
				|| msg == null
				|| !AppConstants.LOG_ENABLED)
		{
			return;
		}
		
		Log.v(tag, msg);
	}

	public static void logWarning(String tag, String msg)
	{
		if (tag == null
				|| msg == null
				|| !AppConstants.LOG_ENABLED)
		{
			return;
		}
		
		Log.w(tag, msg);
	}
}
