/*
 * Forwards the two regulation lookups from an IGetRegulationView to GetRegulationModelImpl and
 * sends the results back unchanged. Because it registers itself as listener for both, the model's
 * use of the onGetRegulation or the onGetRegulation4 callbacks is what keeps the two answers apart
 * at the view. No progress dialog is shown or closed here.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.IGetRegulationView;
import mysf.ztbr.tongz.sanitation.check.data.ShiShiDetail;
import mysf.ztbr.tongz.sanitation.check.model.GetRegulationModelImpl;
import mysf.ztbr.tongz.sanitation.check.model.IGetRegulationModel;

public class GetRegulationPresentImpl implements IGetRegulationPresent, GetRegulationModelImpl.IOnGetRegulationListener {
    private IGetRegulationView iGetRegulationView;
    private IGetRegulationModel iGetRegulationModel;

    public GetRegulationPresentImpl(IGetRegulationView iGetRegulationView) {
        this.iGetRegulationView = iGetRegulationView;
        iGetRegulationModel = new GetRegulationModelImpl();
    }

    @Override
    public void getRegulationRequest(int punishId, String typeId, int aimGroup) {
        iGetRegulationModel.getRegulationRequest(punishId, typeId, aimGroup, this);
    }

    @Override
    public void getRegulation4Request(int punishId, String typeId, int aimGroup) {
        // Results return on the onGetRegulation4 methods below, which the model calls only for
        // this request.
        iGetRegulationModel.getRegulation4Request(punishId, typeId, aimGroup, this);
    }

    @Override
    public void onGetRegulationSuccess(List<ShiShiDetail> objectBean) {
        iGetRegulationView.onGetRegulationSuccess(objectBean);
    }

    @Override
    public void onGetRegulationFailure(String errMsg) {
        iGetRegulationView.onGetRegulationFailure(errMsg);
    }

    /**
     * Receives the data list of Regulation4Response, whereas onGetRegulationSuccess receives
     * data.regulation of RegulationResponse.
     */
    @Override
    public void onGetRegulation4Success(List<ShiShiDetail> objectBean) {
        iGetRegulationView.onGetRegulation4Success(objectBean);
    }

    @Override
    public void onGetRegulation4Failure(String errMsg) {
        iGetRegulationView.onGetRegulation4Failure(errMsg);
    }
}
