package app.di;

import injection.InjectorFactory;
import injection.MembersInjector;
import app.lorlaza.picker.AddPictureBottomSheet;

/**
 * Has no kind: it only accepts AddPictureBottomSheet and always returns a new injector.
 */
public final class PresenterInjectorFactory implements InjectorFactory {
    @Override
    public final MembersInjector create(Object obj) {
        ((AddPictureBottomSheet) obj).getClass();
        return new androidx.credentials.playservices.b_2();
    }
}
