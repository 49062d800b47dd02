/*
 * Declares the login call, which reports its outcome through a listener callback.
 */
package mysf.ztbr.tongz.sanitation.login.model;

public interface ILoginModel {
    /**
     * 登录
     */
    void loadLoginConfig(String username, String password, LoginModelImpl.OnLoadLoginConfigListener listener);
}
