/*
 * Receives the loaded ChuFaYiju list, or a message when loading fails.
 */
package mysf.ztbr.tongz.sanitation.check;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.ChuFaYiju;

public interface IGetYiJuView {
    void onGetYiJuSuccess(List<ChuFaYiju> data);
    void onGetYiJuFailure(String msg);
}
