/*
 * Callbacks that receive either the loaded assessment-type list or the KaoPingBZH list, each with
 * its own failure-message callback.
 */
package mysf.ztbr.tongz.sanitation.check;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.AssessmentType;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingBZH;

public interface IGetCFTypeView {
    void onGetCFTypeSuccess(List<AssessmentType> data);
    void onGetCFTypeFailure(String msg);
    void onGetKPTypeSuccess(List<KaoPingBZH> data);
    void onGetKPTypeFailure(String msg);
}
