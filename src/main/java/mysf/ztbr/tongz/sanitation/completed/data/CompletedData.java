/*
 * Holds three private counts: checks waiting, checks completed and checks uploaded.
 */
package mysf.ztbr.tongz.sanitation.completed.data;

public class CompletedData {

    private int waitCheckNum;//待检查数
    private int hasCompletedNum;//已检查数
    private int hasUploadedNum;//已上传数


}
