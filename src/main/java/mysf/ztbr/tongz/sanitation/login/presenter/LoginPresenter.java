/*
 * Connects the login view to LoginModelImpl. login shows progress and starts the request with this
 * presenter as the listener. Either outcome hides the progress before handing the view the login
 * data or an error message.
 */
package mysf.ztbr.tongz.sanitation.login.presenter;

import mysf.ztbr.tongz.sanitation.constant.LoginResponseData;
import mysf.ztbr.tongz.sanitation.login.model.ILoginModel;
import mysf.ztbr.tongz.sanitation.login.model.LoginModelImpl;
import mysf.ztbr.tongz.sanitation.login.view.ILoginView;

public class LoginPresenter implements ILoginPresenter, LoginModelImpl.OnLoadLoginConfigListener {
    private ILoginView mLoginView;
    private ILoginModel mLoginModel;

    public LoginPresenter(ILoginView loginView) {
        this.mLoginView = loginView;
        mLoginModel = new LoginModelImpl();
    }

    @Override
    public void onLoadLoginConfigSuccess(LoginResponseData loginData) {
        // Both callbacks dismiss the progress before showing their result, so it does not stay up
        // after a reply.
        mLoginView.dismissProgress();
        mLoginView.loginedSuccess(loginData);
    }

    @Override
    public void onLoadLoginConfigFailure(String errorMsg) {
        mLoginView.dismissProgress();
        mLoginView.showLoadFailureMsg(errorMsg);
    }

    @Override
    public void login(String username, String passWord) {
        mLoginView.showProgress();
        mLoginModel.loadLoginConfig(username, passWord, this);
    }
}
