package unnamed;

/**
 * What the password-login screen asks of its presenter.
 */
public interface LoginContract {
    void loginWithPassword(String mobile, String password, String kaptcha);

    /**
     * Takes no captcha text, unlike the password login.
     */
    void loginWithCode(String mobile, String code);
}
