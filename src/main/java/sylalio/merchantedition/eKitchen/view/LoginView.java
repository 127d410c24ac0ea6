package sylalio.merchantedition.eKitchen.view;

/****
 * 登录
 */
public interface LoginView {
    void LoginUnauthorized();// 未授权
    void LoginSucess();//登录成功
    void LoginError(String message);//登录失败

    /**
     * Called when a login started from this screen should refresh it rather than leave it.
     */
    void LoginSecondSucess();
    void isLogin(String auth_code);// 返回授权码
    void noLogin();// 未登录

    void loginOutSuccess();// 退出登录成功
    void loginOutError(String message);// 退出登录失败
}
