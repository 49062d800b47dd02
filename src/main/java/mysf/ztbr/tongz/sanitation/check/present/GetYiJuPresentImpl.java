/*
 * Passes the view's request for ChuFaYiju entries to GetYiJuModelImpl and relays the list or error
 * text back to the IGetYiJuView unchanged, with no dialog handling.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.IGetYiJuView;
import mysf.ztbr.tongz.sanitation.check.data.ChuFaYiju;
import mysf.ztbr.tongz.sanitation.check.model.GetYiJuModelImpl;
import mysf.ztbr.tongz.sanitation.check.model.IGetYiJuModel;

public class GetYiJuPresentImpl implements IGetYiJuPresent, GetYiJuModelImpl.IOnGetYiJuListener {
    private IGetYiJuView iGetYiJuView;
    private IGetYiJuModel iGetYiJuModel;

    public GetYiJuPresentImpl(IGetYiJuView iGetYiJuView) {
        this.iGetYiJuView = iGetYiJuView;
        iGetYiJuModel = new GetYiJuModelImpl();
    }


    @Override
    public void getYiJuRequest(int checkId, String aimGroup) {
        // aimGroup stays a String here, while the regulation requests take it as an int.
        iGetYiJuModel.getYiJuRequest(checkId, aimGroup, this);
    }

    @Override
    public void onGetYiJuSuccess(List<ChuFaYiju> chuFaYijuList) {
        iGetYiJuView.onGetYiJuSuccess(chuFaYijuList);
    }

    @Override
    public void onGetYiJuFailure(String errMsg) {
        iGetYiJuView.onGetYiJuFailure(errMsg);
    }
}
