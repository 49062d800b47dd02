/*
 * Appends text to files under a fixed folder on external storage and reads them back, split into
 * subfolders by a caller-given path. Writes run on a fresh background thread per call and drop any
 * error silently. Reads run on the calling thread and return null on failure, and both first check
 * that storage is mounted.
 */
package com.ralvavo.http;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SDTools {
    /**
     * Top folder name under external storage, shared by reads and writes.
     */
    private static String LOCAL_FILE_NAME = "ExampleCo";

    public static void writeFileStr(final String filedata, final String fileName,final String path){
        if (filedata == null || filedata.equals("") || !isSdcardReady()){
            return;
        }

        // One thread per call with no ordering between them, so rapid successive writes may land
        // out of call order.
        new Thread(){
            @Override
            public void run() {
                try{
                    File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME);
                    // mkdir creates one level only, so the top folder must exist before the
                    // subfolder below is made.
                    if (!directory.exists()){
                        directory.mkdir();
                    }
                    File log_directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME+ File.separator + path);
                    if (!log_directory.exists()){
                        log_directory.mkdir();
                    }
                    File logFile = new File(log_directory+File.separator+fileName);
                    // Opened in append mode with the newline written before the data, so each
                    // entry starts on a fresh line and the file begins with an empty line.
                    try (BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, true))) {
                        bw.newLine();
                        bw.write(filedata);
                        bw.flush();
                    }
                }catch (Exception e){

                }
            }
        }.start();



    }


    /**
     * Returns null on unmounted storage or any read error,
     * including a missing file. Each line gets a leading "\n", so lines "a" and "b" give "\na\nb".
     */
    public static String readFileStr(String fileName, String path){
        if (!isSdcardReady()){
            return null;
        }

        try {
            // Reading also creates missing folders, though the file inside a new folder cannot
            // exist yet, so null follows.
            File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME);
            if (!directory.exists()) {
                directory.mkdir();
            }
            File logDirectory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + LOCAL_FILE_NAME+ "/"+ path);
            if (!logDirectory.exists()){
                logDirectory.mkdir();
            }
            File logFile = new File(logDirectory+File.separator+fileName);
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            String line = "";
            String totalStr ="";
            while((line = br.readLine()) != null){
                totalStr += "\n"+line;
            }
            br.close();
            return totalStr;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Only MEDIA_MOUNTED counts; read-only media returns false.
     */
    public static boolean isSdcardReady(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
