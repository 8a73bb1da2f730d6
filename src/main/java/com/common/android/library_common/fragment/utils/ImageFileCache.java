/*
 * Stores and loads bitmaps as files named by EncryptUtil.encrypt of their url, inside an images
 * subdirectory of external storage when it is mounted and of the app cache directory otherwise.
 * Every per-url method rebuilds the path through getImageDirectory, which also creates the
 * directory. Static helpers delete a tree, total a folder's size and format byte counts.
 */
package com.common.android.library_common.fragment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.common.android.library_common.util_common.EncryptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 保存加载本地图片
 * 
 */
public class ImageFileCache
{
	private static String externalDir = Environment
			.getExternalStorageDirectory().getPath();

	private static String cacheDir = null;

	private static final String IMAGE_SUB_DIR = "/exampleapp/images";

	/**
	 * cacheDir is static, so each construction overwrites the fallback path for all instances with
	 * this context's cache directory.
	 */
	public ImageFileCache(Context context)
	{
		// 初始化缓存路径设置(用于无sd卡时)
		cacheDir = context.getCacheDir().getPath();
	}
	
	/***
	 * 递归删除文件和文件夹
	 * 
	 * @param file
	 *            要删除的根目录
	 */
	public static void deleteRecursively(File file) {
		if (!file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				file.delete();
				return;
			}
			// Children go first because File.delete fails on a non-empty directory; the final
			// delete then removes the emptied directory.
			for (File childs : childFile) {
				deleteRecursively(childs);
			}
			file.delete();
		}
	}
	
	public static interface StringListCallback {
		void onResult(List<String> result);
	}
	
	/**
	 * 转换文件大小
	 * @param fileLen
	 * @return
	 */
	public static String formatFileSize(long fileLen) {
		String fileSize = null;
		String subStr = null;
		// Each branch truncates rather than rounds: 1536 bytes gives 1.5, padded to 1.5000 and cut
		// two digits after the point to 1.50KB.
		if (fileLen >= 1024 * 1024 * 1024) {
			float fileF = fileLen / (1024f * 1024f * 1024f);
			subStr = String.valueOf(fileF);
			subStr = subStr + "000";
			subStr = subStr.substring(0, subStr.indexOf(".") + 3);
			fileSize = new String(subStr + "GB");

		} else if (fileLen >= 1024 * 1024) {
			float fileF = fileLen / (1024f * 1024f);
			subStr = String.valueOf(fileF);
			subStr = subStr + "000";
			subStr = subStr.substring(0, subStr.indexOf(".") + 3);
			fileSize = new String(subStr + "MB");
		} else if (fileLen >= 1024) {
			float fileF = fileLen / 1024f;
			subStr = String.valueOf(fileF);
			subStr = subStr + "000";
			subStr = subStr.substring(0, subStr.indexOf(".") + 3);
			fileSize = new String(subStr + "KB");
		} else if (fileLen < 1024) {
			fileSize = Long.toString(fileLen) + "B";
		}
		return fileSize;
	}

	/**
	 * Sums file lengths recursively; a path that is not a directory or cannot be listed yields 0.
	 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		}
		return size;
	}

	private String getImageDirectory()
	{
		String path = null;
		// 是否有sd卡
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
		{
			path = externalDir + IMAGE_SUB_DIR;
		}
		else
		{
			path = cacheDir + IMAGE_SUB_DIR;
		}
		File file = new File(path);
		file.mkdirs(); // 如果存在则不会重新创建
		return path;
	}

	/**
	 * 加载本地图片
	 */
	public Bitmap loadBitmap(String url)
	{
		Bitmap bitmap;
		String path = getImageDirectory() + File.separator
				+ EncryptUtil.encrypt(url);
		// BitmapFactory.decodeFile returns null when the file is missing or not decodable, so a
		// cache miss gives null.
		bitmap = BitmapFactory.decodeFile(path);
		return bitmap;
	}

	public File getOrCreateFile(String url)
	{
		String aurl = getImageDirectory() + File.separator
				+ EncryptUtil.encrypt(url);
		File file = new File(aurl);
		if (!file.exists())
		{
			try
			{
				// Leaves an empty file; a creation failure is only printed and the File is still
				// returned.
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return file;
	}

	public long getFileLength(String url)
	{
		String aurl = getImageDirectory() + File.separator+ 
				EncryptUtil.encrypt(url);
		File file = new File(aurl);
		// File.length gives 0 for a missing file, the same as for an empty one.
		return file.length();
	}

	public boolean hasFile(String url)
	{
		String aurl = getImageDirectory() + File.separator+
				EncryptUtil.encrypt(url);
		File file = new File(aurl);
		return file.exists();
	}

	/**
	 * 写入图片到本地
	 */
	public void saveBitmap(String url, Bitmap bitmap) throws IOException
	{
		if (bitmap == null)
		{
			return;
		}
		String path = getImageDirectory();
		File dir = new File(path);
		if (!dir.exists())
		{
			dir.mkdir();
		}
		File files = new File(path + File.separator + EncryptUtil.encrypt(url));
		// createNewFile does nothing if the file exists; the output stream then truncates it, so
		// an older image for the same url is replaced.
		files.createNewFile();
		FileOutputStream fOut = new FileOutputStream(files);
		// Written as JPEG at quality 100 whatever the bitmap's source format.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		fOut.flush();
		fOut.close();
	}

}
