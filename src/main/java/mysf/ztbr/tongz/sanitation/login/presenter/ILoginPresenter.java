/*
 * Declares the entry point the login screen calls to start logging in.
 */
package mysf.ztbr.tongz.sanitation.login.presenter;

public interface ILoginPresenter {
    void login(String username,String password);
}
