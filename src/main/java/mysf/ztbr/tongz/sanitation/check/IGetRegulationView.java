/*
 * Two pairs of callbacks, each delivering a ShiShiDetail list on success or a message on failure.
 */
package mysf.ztbr.tongz.sanitation.check;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.ShiShiDetail;

public interface IGetRegulationView {
    void onGetRegulationSuccess(List<ShiShiDetail> data);
    void onGetRegulationFailure(String msg);
    void onGetRegulation4Success(List<ShiShiDetail> data);
    void onGetRegulation4Failure(String msg);
}
