package mysf.ztbr.tongz.sanitation.returnpic.model;

/**
 * The result arrives through the listener, not as a return value.
 */
public interface IGetReturnPicModel {
    /**
     * @param recordId 记录ID
     * @param token    口令
     * @param listener 回调监听
     */
    void getReturnPicDataRequest(int recordId, String token, GetReturnPicModelImpl.IOnGetReturnPicListener listener);
}
