/*
 * Model contract: fetch one page of records and report the result through the listener.
 */
package mysf.ztbr.tongz.sanitation.uploaded.model;

public interface IUpLoadedModel {

    /**
     * model去访问网络的方法
     * @param page
     * @param getUpLoadedListener
     */
    void getUpLoadedDataRequest(String page, UpLoadedModelImpl.IOnGetUpLoadedListener getUpLoadedListener);
}
