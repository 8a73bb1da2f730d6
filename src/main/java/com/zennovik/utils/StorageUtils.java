/*
 * Static helpers that report free space on external storage or the data partition, give storage
 * paths, and read a text file with its placeholders turned into asset or storage URLs.
 */
package com.zennovik.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 提供文件系统查询、判断等功能。
 * 
 */
public class StorageUtils {
	private StorageUtils() {
		// Throws so the class is used only through its static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 得到指定路径的所在文件系统的可用大小。
	 * 
	 * @param fsPath
	 *            文件系统路径。
	 * @return （字节）。
	 */
	public static long getAvailableSize(String fsPath) {
		String path = null;
		// Paths under the external storage directory are measured there, and all others on the
		// data partition. Four blocks are held back and the result is clamped at zero: 10 free
		// blocks of 4096 bytes gives 6 × 4096 = 24576 bytes.
		if (fsPath.startsWith(getSdcardPath())) {
			path = getSdcardPath();
		} else {
			path = Environment.getDataDirectory().getAbsolutePath();
		}
		StatFs stat = new StatFs(path);
		@SuppressWarnings("deprecation")
		long blockSize = Math.max(stat.getAvailableBlocks() - 4, 0);
		return blockSize * stat.getBlockSize();
	}

	/**
	 * 得到根目录的路径。一般是/system。
	 * 
	 * @return 字符串路径。
	 */
	public static String getRootPath() {
		return Environment.getRootDirectory().getAbsolutePath();
	}

	/**
	 * 得到SD卡可用大小。
	 * 
	 * @return （字节）。
	 */
	public static long getAvailableSdcardSize() {
		if (isSdcardMounted()) {
			StatFs stat = new StatFs(getSdcardPath());
			@SuppressWarnings("deprecation")
			long blockSize = Math.max(stat.getAvailableBlocks() - 4, 0);
			return stat.getBlockSize() * blockSize;
		} else {
			return 0;
		}
	}

	/**
	 * 得到SDCard的路径。
	 * 
	 * @return 字符串路径，以分隔符结尾。
	 */
	public static String getSdcardPath() {
		// Ends with the separator, so getAvailableSize's prefix test does not match a sibling
		// directory whose name merely starts the same way.
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator;
	}

	/**
	 * SDCard是否可用。
	 * 
	 * @return 布尔值。
	 */
	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Lines are joined with no line breaks between them, and on any read error the text gathered
	 * so far is still returned. The "/js" form of the placeholder is replaced first, because the
	 * plain placeholder's replacement would otherwise consume it too.
	 */
	public static String readFileAsString(String filepath){
		StringBuffer stringBuffer = new StringBuffer();
		try
		{
			File file=new File(filepath);
			BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
			String line;
			while ((line = bufferedReader.readLine()) != null)
			{
				stringBuffer.append(line);
			}
			
			bufferedReader.close();
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return stringBuffer.toString()
				.replaceAll("_#QZSP#_/js", "file:///android_asset")
				.replaceAll("_#QZSP#_", "file://" + Environment.getExternalStorageDirectory() + "/data/com.qw.android/js");
	}

}
