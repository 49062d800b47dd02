/*
 * Presenter entry point: upload a list of files with one parameter string.
 */
package mysf.ztbr.tongz.sanitation.uploadfiles.present;

import java.io.File;
import java.util.List;

public interface IUploadFilesPresent {

    void uploadFilesRequest(List<File> list, String param);

}
