/*
 * Application entry point that sets up process-wide services and keeps a static handle to the
 * application context. attachBaseContext installs MultiDex before onCreate, which then stores the
 * context, initialises Hawk and installs CrashHandler. addDownloadTask queues a download through
 * DLManager under a hash-based file name. jsonHandler reads such a downloaded .json file and
 * parses it as ApiConfig when it receives a message with what 36865 carrying a DLTask.
 */
package com.common.android.library_common.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.android.library_common.devDownload.DLConfig;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DLManager;
import com.common.android.library_common.devDownload.DLTask;
import com.common.android.library_common.logutil.LogUtil;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class SApplication extends MultiDexApplication {
	private boolean initialized = false;
	private static Context appContext;

	public HashMap<String, Integer> valueMap = new HashMap<>();

	public HashMap<String, Integer> getValueMap() {
		return valueMap;
	}

	public void setValueMap(HashMap<String, Integer> valueMap) {
		this.valueMap = valueMap;
	}



	@Override
	public void onCreate() {
		super.onCreate();

		// Stored in a static field so getAppContext can reach the application from anywhere, and
		// it returns null until onCreate has run.
		this.appContext = this;

		Hawk.init(this).build();

		CrashHandler.getInstance().init(this);

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// load during startup.
		MultiDex.install(this);
	}

	public static Context getAppContext() {
		return appContext;
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public String buildFileName(String url, String ext){
		// Names the file by the hex of the URL's hash plus the extension, so the same URL always
		// maps to the same name. For example, a hash of 255 gives "ff.json" and a hash of -1 gives
		// "ffffffff.json", because toHexString treats the int as unsigned.
		return Integer.toHexString(url.hashCode()) + "." + ext ;
	}

	private void addDownloadTask(String DownloadUrl,String ext){
		// DLConfig is initialised before saveDirPath is read into the file info.
		DLConfig.init(this);
		DLFileInfo df = new DLFileInfo();
		df.setSaveDir(DLConfig.saveDirPath);
		df.setFileUrl(DownloadUrl);
		df.setFileExt(ext);
		df.setFileName(buildFileName(DownloadUrl,ext));
		LogUtil.logDebug("Add DL File() --> = " + df.getSaveDir() + df.getFileName());
		DLManager.addTask(this, df, new DLManager.OnErrorListener() {
			@Override
			public void onNoSdCard(int errID, String errMsg) {
				Toast.makeText(SApplication.getAppContext(), "没有SD卡" , Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSdCardUnwritable(int errID, String errMsg) {
				Toast.makeText(SApplication.getAppContext(), "不能读写SD卡" , Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onTaskListFull(int errID, String errMsg) {
				Toast.makeText(SApplication.getAppContext(), "任务列表已满" , Toast.LENGTH_SHORT).show();
			}
		});
	}


	private Handler jsonHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Object objInfo = msg.obj;
			DLTask dlTask = null;
			if ( objInfo instanceof DLTask ) {				// 利用 instanceof 判断数据类型
				dlTask = (DLTask)objInfo;
			}
			if ( msg.what == 36865 ){
				DLFileInfo tmpInfo = dlTask.getDLFileInfo();			// 获取文件信息
				// Only files whose extension is json, in any letter case, are read and parsed.
				if ( tmpInfo.getFileExt().equalsIgnoreCase("json")){
					String local = tmpInfo.getSaveDir()+ File.separator +tmpInfo.getFileName();
					Log.i("apiJsonfilelocal",local);
					try{
						File file = new File(local);
						FileInputStream fileInputStream = new FileInputStream(file);
						// Each read fills up to 4096 bytes, which are decoded with the platform
						// default charset and handed to Gson as ApiConfig.
						byte[] buffer = new byte[bufferSize];
						while (true){
							int length = fileInputStream.read(buffer);
							if(length != -1){
								String  jsonStr = new String(buffer,0,length);
								Log.i("apiJson",jsonStr);
								ApiConfig apiConfig = new Gson().fromJson(jsonStr,ApiConfig.class);
								Log.i("apiJson",""+ apiConfig.isOpen());
								apiConfig.isOpen();
							}else{
								break;
							}
						}
						fileInputStream.close();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}

		}
	};
	private static final int bufferSize = 4096;

}
