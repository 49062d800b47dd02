/*
 * Screen callbacks a presenter uses to toggle the request dialog and report a fetch's outcome.
 */
package mysf.ztbr.tongz.sanitation.uploaded;

import mysf.ztbr.tongz.sanitation.uploaded.data.UploadedData;

public interface IUploadedView{

    void showRequestDialog();

    void disRequestDialog();

    void onUploadedSuccess(UploadedData data);

    void onUploadedFailure(String errMsg);
}
