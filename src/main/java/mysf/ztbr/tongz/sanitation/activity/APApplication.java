/*
 * Sets up process-wide state once, before any activity starts. onCreate stores this object as the
 * static instance and resolves the storage paths through initFileState. It then initialises the
 * Baidu map SDK, creates the shared LocationService and fetches the vibrator. The static path
 * getters return the values stored by initFileState, so they stay null until onCreate has run.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;

import mysf.ztbr.tongz.sanitation.service.LocationService;

public class APApplication extends Application {
	private static APApplication mApplication;
 	private static String rootSDCardPath;
	private static String rootFilesDirPath;
	private static String rootCacheDirPath;

	public static Context mContext;
	public static LocationService locationService;
	public Vibrator mVibrator;
	private ProgressDialog mProgressDialog;
	public static boolean is_first_show = true;


	//1.首先提供一个静态方法
	public static APApplication getInstance(){
		return mApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		initFileState();
		mContext = getApplicationContext();



		SDKInitializer.initialize(getApplicationContext());
		/***
		 * 初始化定位sdk，建议在Application中创建
		 */
		locationService =  new LocationService(getApplicationContext());
		mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		mProgressDialog = new ProgressDialog(mContext);
	}



	public void initFileState(){
		rootSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// When external storage is mounted, the files and cache paths point at the app's
		// directories on it; otherwise they fall back to the internal app-private directories.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			rootFilesDirPath = getExternalFilesDir(null).getAbsolutePath();
			rootCacheDirPath = getExternalCacheDir().getAbsolutePath();
		}else {
			rootFilesDirPath = getFilesDir().getAbsolutePath();
			rootCacheDirPath = getCacheDir().getAbsolutePath();
		}
	}

	public static String getRootSDCardPath(){
		return  rootSDCardPath;
	}


	public static String getRootFilesDirPath(){
		return rootFilesDirPath;
	}

	public static String getRootCacheDirPath(){
		return rootCacheDirPath;
	}



}
