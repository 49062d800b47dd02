/*
 * Presenter entry point: request one page of records by its page string.
 */
package mysf.ztbr.tongz.sanitation.uploaded.present;

/**
 * presenter和activity绑定, 业务逻辑在这进行处理
 * 然后调用activity显示UI分离
 */

public interface IUpLoadedPresent {

    void getUpLoadedDataRequest(String page);

}
