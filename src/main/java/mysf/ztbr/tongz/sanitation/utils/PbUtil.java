/*
 * Static helpers for money conversion between decimal strings and integer hundredths, lenient
 * number parsing with defaults, zero-padding, blank strings, and a daily file logger. The logger
 * works like LocalLog's but writes to a single ZhiTLog folder.
 */
package mysf.ztbr.tongz.sanitation.utils;

import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PbUtil {
    public final static BigDecimal ONEHUNDRED = new BigDecimal(100);

    private static AlertDialog dialog;

    public static int parse(Object oj, int defaultValue) {
        // Delegates to the BigDecimal overload; intValue drops any fraction, so "12.9" gives 12.
        // Null, blank or unparsable input gives the default.
        return parse(oj, new BigDecimal(defaultValue)).intValue();
    }

    public static int getMoneyInt(String str) {
        if (isNullOrEmpty(str)) {
            return 0;
        }
        // Scales to hundredths and truncates: "12.345" becomes 1234.500 and then 1234. Unparsable
        // text gives 0.
        BigDecimal b = parse(str, BigDecimal.ZERO);
        b = b.multiply(ONEHUNDRED);
        return b.intValue();
    }

    public static String getContent(TextView et) {
        return et == null ? "" : et.getText().toString().trim();
    }

    public static String getMoneyStr(int money) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Inverse of getMoneyInt: 1234 gives "12.34", and -5 gives "-0.05".
        double d = money * 1.0 / 100;
        return format.format(d);
    }

    public static BigDecimal parse(Object param, BigDecimal defaultValue) {
        if (param == null) {
            return defaultValue;
        }

        // Using toString lets numbers and other objects be parsed too. Trimming accepts " 42 ",
        // but text like "1,000" still fails and returns the default.
        String s = param.toString().trim();
        if(isNullOrEmpty(s)) {
            return defaultValue;
        }

        try {
            return new BigDecimal(s);
        }catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 空指针检查
     *
     * @param str  需要检查的数据
     * @return 如果是null或空白字符串 , return true , 其他情况均返回false
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * Left-pads with zeros or cuts from the right: ("42",5) gives "00042", and ("123456",4) gives
     * "1234". Null stays null.
     */
    public static String formatStr(String firstId , int length) {
        if(null == firstId){
            return null;
        }
        int idLength = firstId.length();
        if (idLength == length) {
            return firstId;
        } else if (idLength < length) {
            // 左侧补0至指定长度
            int padCount = length - idLength;
            for (int i = 0; i < padCount; i++) {
                firstId = "0" + firstId;
            }

            return firstId;
        } else {
            return firstId.substring(0, length);
        }
    }

    /**
     * Same append logic as LocalLog.writeLog, but with one folder level, ZhiTLog, and daily
     * _ZhiT_log.txt files.
     */
    public static void writeLog(String err) {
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
                    + "ZhiTLog");
            if(!dirFile.exists()){
                dirFile.mkdir();
            }
            File file = new File(dirFile
                    + File.separator
                    + dayFormat.format(curDate) +"_ZhiT_log.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (RandomAccessFile randomFile = new RandomAccessFile(file, "rw")) {
                long fileLength = file.length();
                randomFile.seek(fileLength);
                randomFile.write(str.getBytes());
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File.");
        }
    }

    /**
     * Builds a string of size spaces; a size of zero or less returns an empty string.
     */
    public static String getBlank(int size){
        String blanks = "";
        for(int i=0;i<size;i++){
            blanks = blanks + " ";
        }
        return blanks;
    }
}
