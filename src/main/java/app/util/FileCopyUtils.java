/*
 * Copies a single file or a whole directory tree using plain byte streams. Both methods log every
 * exception through AppLogger, print the stack trace and swallow it, so callers get no signal of
 * failure. copyDirectory copies each file itself and calls itself for each subdirectory, and each
 * call has its own catch.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件拷贝工具类
 */
public class FileCopyUtils {
	/**
	 * 复制单个文件(文件的绝对路径)
	 * 
	 */
	public static void copyFile(String oldPath, String newPath) {
		try {
			int byteSum = 0;
			int byteRead = 0;
			File oldFile = new File(oldPath);
			File newFile = new File(newPath);
			// If the source does not exist, the call does nothing and reports nothing.
			if (oldFile.exists()) { // 文件存在时

				// Parent directories and an empty target are created first; an existing target is
				// truncated when the output stream opens.
				if (!newFile.exists()) {
					File newDirectory = new File(newFile.getParent());
					if (!newDirectory.exists()) {// 新地址目录不存在时，先创建
						newDirectory.mkdirs();
					}
					newFile.createNewFile();
				}
				InputStream inStream = new FileInputStream(oldPath);
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						byte[] buffer = new byte[2048];
						while ((byteRead = inStream.read(buffer)) != -1) {
							byteSum += byteRead; // 字节数 文件大小
							// Prints the running byte total to standard output after each read of
							// up to 2048 bytes.
							System.out.println(byteSum);
							fs.write(buffer, 0, byteRead);
						}
					} finally {
						fs.close();
					}
				} finally {
					inStream.close();
				}
			}
		} catch (Exception e) {
			AppLogger.logInfo("CopyTool", "复制单个文件操作出错");
			e.printStackTrace();
		}
	}

	/**
	 * 复制整个文件夹内容(文件夹①的绝对路径,文件夹②的绝对路径)
	 * 
	 */
	public static void copyDirectory(String oldPath, String targetPath) {
		try {
			File newFile = new File(targetPath);
			newFile.mkdirs();
			File sourceDir = new File(oldPath);
			// list() returns null when oldPath is not a readable directory; the exception that
			// follows is caught below and logged.
			String[] file = sourceDir.list();
			File temp = null;
			for (int i = 0; i < file.length; i++) {
				if (oldPath.endsWith(File.separator)) {
					temp = new File(oldPath + file[i]);
				} else {
					temp = new File(oldPath + File.separator + file[i]);
				}

				if (temp.isFile()) {
					FileInputStream input = new FileInputStream(temp);
					try {
						FileOutputStream output = new FileOutputStream(targetPath
								+ "/" + (temp.getName()).toString());
						try {
							byte[] b = new byte[1024 * 5];
							int len;
							while ((len = input.read(b)) != -1) {
								output.write(b, 0, len);
							}
							output.flush();
						} finally {
							output.close();
						}
					} finally {
						input.close();
					}
				}
				// A failure inside a subdirectory is caught by the recursive call, so the
				// remaining entries here still get copied; a failure while copying a file at this
				// level ends the loop.
				if (temp.isDirectory()) {// 如果是子文件夹
					copyDirectory(oldPath + "/" + file[i], targetPath + "/"
							+ file[i]);
				}
			}
		} catch (Exception e) {
			AppLogger.logInfo("CopyTool", "复制整个文件夹内容操作出错");
			e.printStackTrace();
		}
	}
}
