/*
 * Callbacks the first-page presenter uses to deliver results or errors and to show or hide a
 * loading dialog.
 */
package mysf.ztbr.tongz.sanitation.first;

import java.util.List;

import mysf.ztbr.tongz.sanitation.first.data.FirstData;

public interface IFirstView {

    void onFirstSuccess(List<FirstData> entitys);
    void onFirstFailure(String msg);

    void showRequestDialog();
    void disRequestDialog();
}
