/*
 * Writes app logs to daily text files in a fixed directory on external storage, prunes old files,
 * and can hand log entries off as a broadcast. appendLog builds each file name from a prefix and
 * todayDateString, creating the directory and file when absent. deleteExpiredLogs removes anything
 * in that directory older than logRetentionMillis on a background thread. broadcastSaveLog packs
 * the type and timestamped content under logTypeKey and logContentKey with the "save_log" action.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

public class LogFileManager
{
	public static final String pushLogPrefix = "log_push_sdk_manager_";
	
	public static final String errorLogPrefix = "log_error_";
	
	public static final String orderLogPrefix = "log_order_";

	public static final String logContentKey = "KEY_ADD_LOG_CONTENT";
	
	public static final String logTypeKey = "KEY_LOG_TYPE";
	
	/**
	 * 1000*60*60*24*7 is 604800000 milliseconds, which fits in int arithmetic before widening to
	 * long.
	 */
	public static final long logRetentionMillis = 1000 * 60 * 60 * 24 * 7; // 一周保留
	
	public static final String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ihavecardriver/log";

	/**
	 * 功能：保存日志到本地<br>
	 * 
	 * @param pLogName
	 * @param content
	 */
	public static synchronized void appendLog(String pLogName, String content)
	{
		File logFile;
		String fileName;
		Scanner scanner;
		StringBuilder sBuilder;
		PrintWriter output;

		scanner = null;
		output = null;
		try
		{
			// One file per prefix per day: the prefix, then yyyy-MM-dd, then .txt.
			fileName = pLogName + todayDateString() + ".txt";
			logFile = new File(logDirectory + File.separator + fileName);
			if (!logFile.exists())
			{
				File parentFile = new File(logFile.getParent());
				if (!parentFile.exists())
				{
					parentFile.mkdirs();
				}
				logFile.createNewFile();
			}
			scanner = new Scanner(logFile);
			sBuilder = new StringBuilder();
			// The whole file is read and rewritten on every append. Each existing line gets a CRLF
			// added after it, so cost grows with file size.
			while (scanner.hasNextLine())
			{
				sBuilder.append(scanner.nextLine())
																	.append(
																			"\r\n");
			}
			scanner.close();
			// FileWriter without the append flag truncates the file, so the text rebuilt in
			// sBuilder is what preserves earlier lines.
			output = new PrintWriter(new FileWriter(logFile), true);
			output.print(sBuilder.toString());
			output.println(content);
			output.close();
			output.flush();
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (scanner != null)
			{
				scanner.close();
			}
			if (output != null)
			{
				output.close();
			}
		}
	}

	/**
	 * A fresh SimpleDateFormat per call uses the default locale and time zone and is never shared
	 * between threads.
	 */
	public static String todayDateString()
	{
		SimpleDateFormat format;

		format = new SimpleDateFormat("yyyy-MM-dd");

		return format.format(new Date());
	}

	/**
	 * 获得当前的时间
	 * 
	 * @return
	 */
	public static String currentDateTime()
	{
		SimpleDateFormat format;

		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return format.format(new Date());
	}

	/**
	 * 功能：删除过期日志<br>
	 */
	public static void deleteExpiredLogs()
	{
		// Each call starts a new thread; every file in the directory, whatever its prefix, is
		// deleted once its lastModified age exceeds the retention.
		new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    File dir;
                    dir = new File(logDirectory);
                    if (dir.exists())
                    {
                        File[] list;
                        File file;
                        long now = System.currentTimeMillis();

                        {
                            list = dir.listFiles();
                            // If listFiles returns null the resulting exception is caught and
                            // printed.
                            for (int i = 0; i < list.length; i++)
                            {
                                file = list[i];
                                if (file != null
                                        && now
                                                - file.lastModified() > logRetentionMillis)
                                {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
	}

	/**
	 * 功能：发送广播保存log<br>
	 * @param pLogType 日志类型
	 * @param content 日志内容
	 */
	public static void broadcastSaveLog(Context context, String pLogType, String content)
	{
		final Intent intent = new Intent();
		intent.setAction("save_log");
		intent.putExtra(logTypeKey, pLogType);
		// The content is prefixed with currentDateTime and a CRLF.
		intent.putExtra(logContentKey, currentDateTime() + "\r\n" + content);
		context.sendBroadcast(intent);
	}

}
