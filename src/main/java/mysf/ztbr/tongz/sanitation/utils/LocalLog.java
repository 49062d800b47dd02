/*
 * Appends timestamped lines to a per-day text file on external storage, in a folder named from the
 * application's package name. Each call builds the line, creates the folders and file if they are
 * absent, then seeks to the end and writes, so earlier content is kept. Any exception is swallowed
 * and only reported to Logcat.
 */
package mysf.ztbr.tongz.sanitation.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

import mysf.ztbr.tongz.sanitation.activity.APApplication;

public class LocalLog {

    /**
     * Computed once at class load, so APApplication.getInstance must already return the
     * application when LocalLog is first used.
     */
    private static String LOCAL_LOG_NAME= APApplication.getInstance().getPackageName()+"LocalLog";

    public static void writeLog(String err) {
        // Lines carry millisecond timestamps; the yyyyMMdd pattern below names the file, giving
        // one file per calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss:SSS");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = sdf.format(curDate);
        str = str + ":";
        str = str + err + "\n";
        try {
            File dirFile = new File(Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    +LOCAL_LOG_NAME);
            if(!dirFile.exists()){
                // mkdir creates only one level, which is why the parent folder is made before
                // Local_Logs.
                dirFile.mkdir();
            }
            dirFile = new File(Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    +LOCAL_LOG_NAME+"/Local_Logs");
            if(!dirFile.exists()){
                dirFile.mkdir();
            }
            File file = new File(dirFile
                    + File.separator
                    + dayFormat.format(curDate) +"_Local_log.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Seeking to the current length turns the write into an append; try-with-resources
            // closes the file.
            try (RandomAccessFile randomFile = new RandomAccessFile(file, "rw")) {
                long fileLength = file.length();
                randomFile.seek(fileLength);
                // getBytes uses the platform default charset.
                randomFile.write(str.getBytes());
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File.");
        }
    }

    /**
     * 判断SD卡是否挂载上
     */
    public static boolean isSdcardReady() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
