/*
 * Checks a server for a newer build of the running app, asks the user whether to update, downloads
 * the package on a background thread with a progress dialog, then opens the system installer. The
 * constructor reads the installed version code, and doHttp sends it with the update request. A
 * reply with code 0 fills the version fields and download path, and showNoticeDialog then lists
 * the release notes. Confirming opens the download dialog; its worker thread streams into a file
 * and posts progress and finish messages to a Handler, which updates the bar and calls installAPK.
 * The shared isShowing flag keeps a second request from being sent while one is pending or its
 * prompt is open.
 */
package mysf.ztbr.tongz.sanitation.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zhy.base.fileprovider.FileProvider7;
import com.ralvavo.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.http.Urls;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class UpdataApp {
    private String TAG=UpdataApp.class.getSimpleName()+"==>>>";

    /**
     * Message codes posted by the download thread to mUpdateProgressHandler: one per chunk read,
     * and one when the stream ends.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;

    private Context mContext;
    /**
     * Installed version name and code, filled by getVersion; they stay null and 0 if the package
     * lookup throws.
     */
    String version_old;
    int versionCode_old;

    private int mVersion_code;//  服务器上当前版本号
    private String mVersion_name;//服务器上版本名字
    private String mVersion_path;//服务器上的下载地址路径

    private String mVersion_desc;//服务器上的最新版的描述

    /**
     * Percentage written by the download thread and read by the handler on the handler's thread.
     */
    private int mProgress;//当前进度
    private Dialog mDownloadDialog;//下载dialog
    private ProgressBar mProgressBar;
    private TextView mTextView;
    /**
     * The ZTDownload folder under the app's files directory; the download thread sets it before
     * resolveApkFile is first called.
     */
    private String mSavePath;//完成下载的路径

    /**
     * Base name of the saved package file; replaced by the server's appName or cleared to empty,
     * and the download substitutes a fixed name when it is empty.
     */
    private String mApp_name = "app-debug";

    /**
     * Set by the download dialog's cancel button; the download loop checks it before each chunk.
     */
    private boolean mIsCancel = false;
    private String url;
    private ProgressDialog dialog;

    /**
     * Reads the installed version at once, so a later doHttp already has the code to send.
     */
    public UpdataApp(Context context) {
        mContext = context;
        getVersion();
        Log.e(TAG,"UpdataApp()");
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("正在查询更新，请稍等");
    }
    boolean isShowing=false;

    public void doHttp() {

        dialog.show();
        Log.e(TAG,"更新1" + isShowing);
        if (!isShowing) {
            isShowing = true;
            Log.e(TAG,"更新" + isShowing);
            // Sends the installed version code; the callback decides whether to prompt.
            HttpManager.Updata(versionCode_old, new OkHttpUtils.ResultCallback() {
                @Override
                public void onSuccess(JsonObject response) {
                    dialog.dismiss();
                    // Only code 0 leads to a prompt; any other code shows a "no new version" toast
                    // and clears isShowing.
                    int code = DeviceUtils.joAsInt(response, "code");

                    if (code == 0) {
                        try {
                            // Throws if data is missing or not an object, which jumps to the catch
                            // so isShowing is cleared and a later check can run.
                            response.get("data").getAsJsonObject();
                            UpdateResponse json = DeviceUtils.GSON.fromJson(response, UpdateResponse.class);
                            mVersion_code = json.data.newVersionCode;
                            mVersion_desc = json.data.updateMessage;
                            mVersion_name = json.data.newVersionName;
                            String path = json.data.appName;
                             url = json.data.url;

                            if (!DeviceUtils.isEmpty(path)) {
                                mApp_name = path;

                            } else
                                mApp_name = "";
                            // Only a null url falls back to base URL plus name, e.g. appName
                            // "app-v2" gives Urls.URL_HTTP_BASE + "app-v2.apk"; an empty appName
                            // gives base + ".apk".
                            if (url == null) {
                                mVersion_path = Urls.URL_HTTP_BASE + mApp_name + ".apk";
                                Log.e(TAG,"url == null");
                            } else {
                                mVersion_path = url;
                                Log.e(TAG,"url != null");
                            }
                            // Passes an empty string so the path computed above is kept.
                            showNoticeDialog("");
                            Log.e(TAG,"更新：onSuccess");
                        } catch (Exception e) {
                            isShowing = false;
                            Log.e(TAG,"更新解析异常：" + e.getMessage());
                        }
                    } else {
                        isShowing = false;
                        Toast.makeText(mContext, "没有新版本程序", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(String e) {
                    isShowing = false;
                    dialog.dismiss();
                    Toast.makeText(mContext, "获取app更新结果异常：" + e, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * A non-empty url argument overrides the stored download path, so callers can prompt with an
     * address of their own.
     */
    public void showNoticeDialog(String url) {
        Log.e(TAG,isShowing+"    aaaaaaa");

        if(!DeviceUtils.isEmpty(url)){
            mVersion_path=url;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setCancelable(false);
        // Ten null slots remain when there is no description, and the loop adds only entries that
        // pass the isEmpty check.
        String[] split = new String[10];
        if (!DeviceUtils.isEmpty(mVersion_desc)) {
                  // Splits on the full-width semicolon, giving one line per item, e.g. name "2.1"
                  // and "修复闪退；优化界面" give 新版本：2.1 followed by two lines.
                  split = mVersion_desc.split("；");
        }
        if (DeviceUtils.isEmpty(mVersion_name))
            mVersion_name = "";
        String str="新版本："+ mVersion_name+"\n";
        for (int i = 0; i < split.length; i++) {
            Log.e(TAG,"拆字符串"+split[i]);
            if (!DeviceUtils.isEmpty(split[i])) {
                str+= split[i] + "\n";
            }
        }
        builder.setMessage("" + str);
        // Confirming clears isShowing and starts the download at once.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                isShowing = false;
                //显示下载对话框
                showDownloadDialog();

            }
        });

        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                isShowing = false;
                dialog.dismiss();
            }
        });
        AlertDialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 获取当前版本
     */
    public void getVersion() {
        Log.e(TAG,"getVersion()");
        try {
            // The package's own info is read with no flags.
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            version_old = info.versionName;
            versionCode_old = info.versionCode;
            Log.e(TAG,"version_now = " + version_old + "    versionCode_now = " + versionCode_old);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the progress bar and text view in fields before downloadAPK starts, because the
     * handler's DOWNLOADING case writes to them.
     */
    private void showDownloadDialog() {

        //创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载新程序，请稍等");

        //加载dialog界面
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_progress, null);
        mProgressBar = view.findViewById(R.id.id_update_progress);
        mTextView = view.findViewById(R.id.id_update_textview);
        builder.setView(view);

        // Cancelling only sets the flag; the thread stops at its next loop check and closes its
        // streams.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mIsCancel = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();

        downloadAPK();
    }


    private void downloadAPK() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The download runs only when external storage reports mounted, though the
                    // target folder is the app's files directory.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.e(TAG,"挂载进来了");
                            String path = mContext.getFilesDir() + "/";
                            mSavePath = path + "ZTDownload";
                            Log.i(TAG, "PATH" + mSavePath);
                        File file = new File(mSavePath);
                        Log.e(TAG,"文件夹名字" + mSavePath);
                        if (!file.exists()) {
                            file.mkdir();
                            Log.e(TAG,"新建文件夹" + file.exists());
                        }
                        Log.e(TAG,"新建文件夹" + file.exists());

                        //获取连接
                        Log.e(TAG,"更新路径" + mVersion_path);
                        URL url = new URL(mVersion_path);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        Log.e(TAG,"更新路径" + conn.getURL());
                        conn.connect();

                        InputStream is = conn.getInputStream();


                        // The reported content length is the denominator for the percentage.
                        int length = conn.getContentLength();
                        if (DeviceUtils.isEmpty(mApp_name))
                            mApp_name = "tongzhouhuanwei-app";
                        //创建下载文件
                        File apkFile = resolveApkFile();
                        FileOutputStream fos = new FileOutputStream(apkFile);

                        int count = 0;
                        byte buf[] = new byte[1024];

                        Log.e(TAG,"能不能进去"+mIsCancel);
                        //开始下载
                        while (!mIsCancel) {

                            int numread = is.read(buf);
                            count += numread;
                            //更新进度条
                            mProgress = (int) (((float) count / length) * 100);
                            Log.e(TAG,"进度" + mProgress);

                            // Posted before the end check, so the final read also posts an update.
                            mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);

                            //下载完成
                            if (numread < 0) {
                                //完成下载
                                mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);

                                break;
                            }

                            fos.write(buf, 0, numread);
                        }

                        fos.close();
                        is.close();
                    } else {
                        Log.e(TAG,"挂载进不来了");
                    }
                } catch (Exception e) {
                    // Any failure is only printed.
                    e.printStackTrace();
                }

            }

        }).start();

    }

    /**
     * Canonicalizes the folder and the file, resolving ".." and symlinks, and throws unless the
     * file lies under the folder; e.g. appName "../x" resolves to files/x.apk, which lacks the
     * "…/ZTDownload/" prefix, so an IOException results.
     */
    private File resolveApkFile() throws IOException {
        File base = new File(mSavePath).getCanonicalFile();
        File apkFile = new File(base, mApp_name + ".apk").getCanonicalFile();
        if (!apkFile.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("apk file outside download folder: " + apkFile);
        }
        return apkFile;
    }

    /**
     * Rebuilds the same path as the download and returns quietly if the name is rejected or the
     * file does not exist.
     */
    protected void installAPK() {

        File apkFile;
        try {
            apkFile = resolveApkFile();
        } catch (IOException e) {
            Log.e(TAG,"installAPK() e=" + e.getMessage());
            return;
        }
        Log.i(TAG,apkFile.toString());
        if (!apkFile.exists()) {
            return;
        }

        //安装应用
        Intent intent = new Intent();
        // Starting an activity from a context that is not an activity requires the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Log.i(TAG,apkFile.toString());
            FileProvider7.setIntentDataAndType(mContext, intent, "application/vnd.android.package-archive", apkFile, true);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            Log.e(TAG,"installAPK() uri=" + Uri.fromFile(apkFile).toString());
        }
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG,"installAPK() e=" + e.getMessage());
        }
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs UpdataApp; that
     * thread must be the main thread for its view and dialog calls.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    //更新进度条
                    mProgressBar.setProgress(mProgress);
                    mTextView.setText(mProgress + "%");
                    break;
                case DOWNLOAD_FINISH:
                    // 取消下载对话框显示
                    mDownloadDialog.dismiss();
                    // 安装文件
                    installAPK();
                    break;
            }
        }
    };

}
