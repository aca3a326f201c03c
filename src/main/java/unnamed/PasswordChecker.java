package unnamed;

/**
 * A password is 6 to 10 letters and digits, with at least one of each.
 */
public final class PasswordChecker {

    public static boolean isValid(String password) {
        // The lookaheads demand a digit and a letter: "abc123" passes, "abcdef" fails, and null is
        // false.
        return password != null && password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,10}");
    }
}
