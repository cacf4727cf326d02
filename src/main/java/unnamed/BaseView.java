package unnamed;

import android.content.Context;

/**
 * The base of the screens' view interfaces, to which their presenters attach ({@link MvpView}),
 * and of the services that {@link Router} hands out (such as {@link RouterView}).
 */
public interface BaseView extends MvpView {

    /**
     * Called once by the router when it makes the service.
     */
    default void init(Context context) {
    }

    /**
     * A router service has no presenters; screens keep theirs (BaseActivity, BaseFragment).
     */
    @Override
    default void addPresenter(Presenter presenter) {
    }
}
