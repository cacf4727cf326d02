/*
 * Builds DialogConfig values for five dialog layouts. Each factory lets the DialogParams factory
 * of the same name fill in a DialogParams, then copies that result into a new DialogConfig, so
 * callers get this subclass with the same type, style, texts, buttons and url.
 */
package unnamed;

/**
 * The parameters of a {@link DialogBuilder} dialog ({@link DialogParams} under the name some
 * screens use); each factory gives the same layout as DialogParams' factory of that name.
 */
public class DialogConfig extends DialogParams {

    public static DialogConfig oneTitleOneBtn(CharSequence title, CharSequence buttonName) {
        return of(DialogParams.oneTitleOneBtn(title, buttonName));
    }

    public static DialogConfig oneTitleTwoBtn(CharSequence title, CharSequence firstButton, CharSequence secondButton) {
        return of(DialogParams.oneTitleTwoBtn(title, firstButton, secondButton));
    }

    public static DialogConfig oneTitleOneDescOneBtn(CharSequence title, CharSequence description, CharSequence firstButton) {
        return of(DialogParams.oneTitleOneDescOneBtn(title, description, firstButton));
    }

    public static DialogConfig oneTitleOneDescTwoBtn(CharSequence title, CharSequence description, CharSequence firstButton,
                                                     CharSequence secondButton) {
        return of(DialogParams.oneTitleOneDescTwoBtn(title, description, firstButton, secondButton));
    }

    public static DialogConfig noTitleOneDescTwoBtn(CharSequence description, CharSequence firstButton, CharSequence secondButton) {
        return of(DialogParams.noTitleOneDescTwoBtn(description, firstButton, secondButton));
    }

    /**
     * The copy is shallow. Titles, descriptions and button texts end up as the same CharSequence
     * objects as in params. Any DialogParams field not assigned below keeps its DialogConfig
     * default in the result.
     */
    private static DialogConfig of(DialogParams params) {
        DialogConfig config = new DialogConfig();
        config.type = params.type;
        config.cancelable = params.cancelable;
        config.style = params.style;
        config.title = params.title;
        config.description = params.description;
        config.description2 = params.description2;
        config.description3 = params.description3;
        config.firstButton = params.firstButton;
        config.secondButton = params.secondButton;
        config.url = params.url;
        return config;
    }
}
