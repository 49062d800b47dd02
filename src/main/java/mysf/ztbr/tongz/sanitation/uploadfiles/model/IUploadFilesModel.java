/*
 * Model contract: upload files with a parameter string, reporting through a listener.
 */
package mysf.ztbr.tongz.sanitation.uploadfiles.model;

import java.io.File;
import java.util.List;

public interface IUploadFilesModel {

    void uploadRequest(List<File> list, String param, UploadFilesModelImpl.IOnUploadListener listener);
}
