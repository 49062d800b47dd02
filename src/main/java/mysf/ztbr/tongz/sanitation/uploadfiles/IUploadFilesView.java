/*
 * Screen callbacks for file upload: toggle progress dialog, report result or error.
 */
package mysf.ztbr.tongz.sanitation.uploadfiles;

public interface IUploadFilesView {

    void showUploadReqDialog();
    void disUploadReqDialog();
    void onUploadFilesSuccess(Object object);
    void onUploadFilesFailure(String errMsg);
}
