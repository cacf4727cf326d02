package unnamed;

/**
 * The account verify and bind flow ({@link LoginFlow}) under the name some screens use: the same
 * pending-flow state and the same startVerify and clear.
 */
public class AccountBindHolder extends LoginFlow {

    private AccountBindHolder() {
    }
}
