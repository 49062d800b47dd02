/*
 * Sits between an IGetCFTypeView and a GetCFTypeModelImpl for two lookups keyed by punishId. It
 * passes itself as the listener for both. AssessmentType lists go to the view's onGetCFType
 * methods and KaoPingBZH lists to its onGetKPType methods. No dialog is shown, and results are
 * forwarded unchanged.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.IGetCFTypeView;
import mysf.ztbr.tongz.sanitation.check.data.AssessmentType;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingBZH;
import mysf.ztbr.tongz.sanitation.check.model.GetCFTypeModelImpl;
import mysf.ztbr.tongz.sanitation.check.model.IGetCFTypeModel;

public class GetCFTypePresentImpl implements IGetCFTypePresent, GetCFTypeModelImpl.IOnGetCFTypeListener {
    private IGetCFTypeView iGetCFTypeView;
    private IGetCFTypeModel iGetCFTypeModel;

    public GetCFTypePresentImpl(IGetCFTypeView iGetCFTypeView) {
        this.iGetCFTypeView = iGetCFTypeView;
        iGetCFTypeModel = new GetCFTypeModelImpl();
    }

    @Override
    public void getCFTypeRequest(int punishId, String token) {
        iGetCFTypeModel.getCFTypeRequest(punishId, token, this);
    }

    @Override
    public void getKPTypeRequest(int punishId, String typeId) {
        // Uses the same listener instance as getCFTypeRequest, so only the callback method that is
        // invoked tells the two results apart.
        iGetCFTypeModel.getKPTypeRequest(punishId, typeId, this);
    }

    /**
     * Forwards the list as received, without filtering or checking for empty.
     */
    @Override
    public void onGetCFTypeSuccess(List<AssessmentType> objectBean) {
        iGetCFTypeView.onGetCFTypeSuccess(objectBean);
    }

    @Override
    public void onGetCFTypeFailure(String errMsg) {
        iGetCFTypeView.onGetCFTypeFailure(errMsg);
    }


    @Override
    public void onGetKPTypeSuccess(List<KaoPingBZH> objectBean) {
        iGetCFTypeView.onGetKPTypeSuccess(objectBean);
    }

    @Override
    public void onGetKPTypeFailure(String errMsg) {
        iGetCFTypeView.onGetKPTypeFailure(errMsg);
    }
}
