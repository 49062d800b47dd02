/*
 * Declares the screen operations the login presenter drives: progress display, the data from a
 * successful login, and failure text.
 */
package mysf.ztbr.tongz.sanitation.login.view;

import mysf.ztbr.tongz.sanitation.constant.LoginResponseData;

public interface ILoginView {
    void showProgress();

    void dismissProgress();

    void loginedSuccess(LoginResponseData loginData);

    void showLoadFailureMsg(String errorMsg);
}
