/*
 * Callbacks a screen implements to open and close a dialog around committing a scored check, and
 * to receive create or update results.
 */
package mysf.ztbr.tongz.sanitation.check;

import mysf.ztbr.tongz.sanitation.check.data.CheckCommitResponse;

public interface ICheckCommitView {
    // 提交打分项目
    void showCheckCommitDialog();
    void onCheckCommitSuccess(CheckCommitResponse data);
    void onCheckCommitFailure(String msg);
    void disCheckCommitDialog();
    // 修改提交打分项目
    void onUpdateCheckCommitSuccess(CheckCommitResponse data);
    void onUpdateCheckCommitFailure(String msg);
}
