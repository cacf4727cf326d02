package unnamed;

/**
 * Forgets what belongs to the account that was logged in, after PilotApp.logout(): the phone
 * number the log-in screen offers next, and the promotions fetched for that account.
 */
public class UserSessionManager {

    private static final UserSessionManager INSTANCE = new UserSessionManager();

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The log-in screen starts empty instead of offering the old phone number.
     */
    public void clearSession() {
        PrefsStore.putString("user_tel_title", "");
        PrefsStore.putString("user_tel_countrycode_title", "");
    }

    /**
     * Promotions and their caches go, so the next user starts without them.
     */
    public void clearUserData() {
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
    }
}
