/*
 * Each setter ignores its values and returns the same builder, so calls still chain, and build
 * gives a new, empty look; the SDK's builder keeps every setting for its sign-in page.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the one-tap sign-in SDK's look of its sign-in page (lost name; see CertifyManager),
 * which ChuangLanLoginManager builds. The page is never shown here (the sign-in service is not
 * available), so the builder keeps nothing.
 */
public class LoginPageBuilder {

    public static class Builder {

        public Builder setNavReturnImage(Drawable value) {
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            return this;
        }

        public Builder setNavText(String value) {
            return this;
        }

        public Builder setLogoImage(Drawable value) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setNumberBold(boolean value) {
            return this;
        }

        public Builder setNumberOffsetY(int value) {
            return this;
        }

        public Builder setNumberTextSize(int value) {
            return this;
        }

        public Builder setLoginButtonTextSize(int value) {
            return this;
        }

        public Builder setLoginButtonOffsetY(int value) {
            return this;
        }

        public Builder setLoginButtonWidth(int value) {
            return this;
        }

        public Builder setLoginButtonBackground(Drawable value) {
            return this;
        }

        public Builder setCheckedImage(Drawable value) {
            return this;
        }

        public Builder setUncheckedImage(Drawable value) {
            return this;
        }

        public Builder setCheckBoxSize(int width, int height) {
            return this;
        }

        public Builder setCheckBoxMargin(int horizontal, int vertical) {
            return this;
        }

        public Builder setPrivacyChecked(boolean value) {
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            return this;
        }

        public Builder setPrivacyTextCentered(boolean value) {
            return this;
        }

        public Builder setPrivacyHidden(boolean value) {
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            return this;
        }

        public Builder setPrivacyMarginX(int value) {
            return this;
        }

        public Builder setPrivacyColors(int baseColor, int linkColor) {
            return this;
        }

        public Builder setFirstAgreement(String name, String url) {
            return this;
        }

        public Builder setSecondAgreement(String name, String url) {
            return this;
        }

        public Builder setPrivacyTexts(String first, String second, String third, String fourth, String fifth) {
            return this;
        }

        public Builder setPrivacyCheckPrompt(String value) {
            return this;
        }

        public Builder setAgreementBackImage(Drawable value) {
            return this;
        }

        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setAccentColor(int value) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarDark(boolean value) {
            return this;
        }

        /**
         * The view is never shown and the handler is never called, whereas the SDK adds the view
         * to its page and calls the handler on a click.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean onNavigationBar, ClickHandler handler) {
            return this;
        }

        public LoginPageBuilder build() {
            return new LoginPageBuilder();
        }
    }
}
