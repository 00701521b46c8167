/*
 * Picks a base directory from storage state and reads and writes UTF-8 text files there. It also
 * has static helpers for assets, the external cache path and the app cache path. The instance
 * methods join basePath and a filename directly, so a filename may hold a subpath but needs no
 * leading separator.
 */
package com.fenbetra.driver.utils;

import android.content.Context;
import android.os.Environment;

import com.fenbetra.driver.ShareCarDriverApplication;

import app.util.AppUtils;

import app.config.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.nio.charset.StandardCharsets;

public final class FileUtil {

	public String basePath;

	/**
	 * basePath is the first usable location: the data dir when the SD card check passes, then the
	 * external cache path, then the internal cache dir, each with a trailing separator. The file
	 * methods append filenames to basePath as-is.
	 */
	public FileUtil(Context context) {
        if (AppUtils.isSdCardMounted())
            basePath = AppConstants.StoragePaths.DATA_DIR + File.separator;
		else if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			basePath = getExternalCacheFile(context).getPath() + File.separator;
		} else {
			basePath = context.getCacheDir().getPath() + File.separator;
		}
	}

	/**
	 * Creates only the missing parent directories, never the file itself; the returned File may
	 * still not exist.
	 */
	public static File ensureFile(String path) throws IOException {
		File ret = new File(path);
		if (!ret.exists()) {
			File dir = ret.getParentFile();
			if (!dir.exists())
				dir.mkdirs();
		}
		return ret;
	}

	/**
	 * Overwrites any existing file; the parent directory must already exist or FileOutputStream
	 * throws. getBytes() uses the platform default charset, which is UTF-8 on Android and so
	 * matches readFile.
	 */
	public void writeFile(String filename, String content) throws IOException {
		File file = new File(basePath + filename);
		FileOutputStream fos;
		fos = new FileOutputStream(file);
		try {
			fos.write(content.getBytes());
		} finally {
			fos.close();
		}
	}

	public String readFile(String filename) throws IOException {
		File file = new File(basePath + filename);
		FileInputStream fis;

		fis = new FileInputStream(file);
		// The buffer is sized from available(), which for a local file is its remaining length,
		// and it is filled by a single read.
		byte[] buf = new byte[fis.available()];
		fis.read(buf);
		String res = new String(buf, StandardCharsets.UTF_8);
		fis.close();
		return res;
	}

	public boolean fileExists(String filename) {
		return new File(basePath + filename).exists();
	}

	/**
	 * Builds <external storage>/Android/data/<package>/cache/ by hand and returns it without
	 * creating the directory.
	 */
	public static File getExternalCacheFile(Context context) {
		StringBuilder sb = new StringBuilder();
		sb.append(File.separator).append("Android").append(File.separator)
				.append("data").append(File.separator);
		sb.append(context.getPackageName());
		sb.append(File.separator).append("cache").append(File.separator);
		String path = sb.toString();
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath() + path);
		return file;
	}

	public static String readAsset(Context context, String assetsFileName)
			throws IOException {
		InputStream is = context.getResources().getAssets()
				.open(assetsFileName);
		try {
			// The same one-shot read as readFile, but the stream is closed in finally even if the
			// read throws.
			int len = is.available();
			byte[] buf = new byte[len];
			is.read(buf);
			String res = new String(buf, StandardCharsets.UTF_8);
			return res;
		} finally {
			is.close();
		}
	}

	public static String getCachePath() {
		String path = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// The external cache dir is used when storage is mounted and the dir is non-null;
			// otherwise the internal cache dir is used, always with "/" appended.
			if (ShareCarDriverApplication.getInstance()
					.getExternalCacheDir() != null)
				path = ShareCarDriverApplication.getInstance()
						.getExternalCacheDir() + "/";
			else
				path = ShareCarDriverApplication.getInstance().getCacheDir()
						+ "/";
		} else {
			path = ShareCarDriverApplication.getInstance().getCacheDir() + "/";
		}
		return path;
	}

}
