/*
 * Links an upload screen to the upload model. A request shows the dialog and passes the presenter
 * as the model's listener. Success and failure both hide the dialog before forwarding the result
 * or error to the screen.
 */
package mysf.ztbr.tongz.sanitation.uploadfiles.present;

import java.io.File;
import java.util.List;

import mysf.ztbr.tongz.sanitation.uploadfiles.IUploadFilesView;
import mysf.ztbr.tongz.sanitation.uploadfiles.model.IUploadFilesModel;
import mysf.ztbr.tongz.sanitation.uploadfiles.model.UploadFilesModelImpl;

public class UploadFilesPresentImpl implements IUploadFilesPresent ,UploadFilesModelImpl.IOnUploadListener {


    /**
     * Package-private, set in the constructor; the model is a new UploadFilesModelImpl per
     * presenter.
     */
    IUploadFilesView iUploadView;
    IUploadFilesModel iUploadModel;

    public UploadFilesPresentImpl(IUploadFilesView iUploadFilesView) {

        iUploadView = iUploadFilesView;
        iUploadModel = new UploadFilesModelImpl();
    }
    @Override
    public void uploadFilesRequest(List<File> list, String param) {
        iUploadView.showUploadReqDialog();
        iUploadModel.uploadRequest(list,param,this);
    }

    @Override
    public void onUploadSuccess(Object object) {
        iUploadView.disUploadReqDialog();
        iUploadView.onUploadFilesSuccess(object);
    }

    @Override
    public void onUploadFailure(String errMsg) {
        iUploadView.disUploadReqDialog();
        iUploadView.onUploadFilesFailure(errMsg);
    }
}
