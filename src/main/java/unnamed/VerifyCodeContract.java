package unnamed;

/**
 * What the register and forgotten-password screens ask of their presenter: send a code, check it.
 */
public interface VerifyCodeContract {
    void sendVerifyCode(String phone, String kaptcha);

    /**
     * Takes the code sent by sendVerifyCode to the same phone.
     */
    void loginWithPhone(String phone, String verifyCode);
}
