/*
 * Appends timestamped text lines to log files in a fixed folder on external storage, and does
 * nothing when AppConstants.LOG_ENABLED is false. Each write reads the whole file back, decides
 * which lines to keep and rewrites the file with the new line at the end.
 */
package app.util;

import android.os.Environment;

import app.config.AppConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

/**
 * 文件日志工具，将日志写入外部存储的日志文件中
 */
public  class  FileLogger {

	/** 日志时间格式 */
	public static SimpleDateFormat timestampFormat = new SimpleDateFormat(
	"yyyy-MM-dd HH:mm:ss");

    /**
     * The path ends with a separator, so a file name can be appended directly.
     */
    public static final String logDirectory = Environment.getExternalStorageDirectory() + File.separator +  "ExampleApp" + File.separator + "testLog" + File.separator;
	 

    public static void log(String text) {
        
        writeLog(text, "location.log");
    }
	
	public static void writeLog(String text, String fileName) {
        //动态关闭日志
        if (!AppConstants.LOG_ENABLED) {
            return;
        }
        String where = text + "，时间：" + timestampFormat.format(new Date());

        File f = new File(logDirectory + fileName);
		try{
            if (!f.exists()) {
                File parent = new File(f.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                f.createNewFile();
            }

            Scanner in = new Scanner(f);
            StringBuilder sb = new StringBuilder();
            int lineCount = 0;
            while (in.hasNextLine()) {
                sb.append(in.nextLine());
                sb.append("\r\n");
                lineCount++;
                // The buffer is emptied when the 51st line is read, and again on every later line.
                // So a file of 50 lines grows to 51, and the next write leaves only the new line.
                if (lineCount > 50) {
                    // 超过50行，清空日志文件
                    sb = new StringBuilder();
                }
            }
            in.close();
            // FileWriter without append truncates the file before the kept lines and the new entry
            // are written back.
            PrintWriter out = new PrintWriter(new FileWriter(f), true);
            out.print(sb.toString());

            out.println(where);
			out.close();
		}catch (IOException e){
			e.printStackTrace();
		}
	}


	
}
