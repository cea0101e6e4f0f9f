/*
 * Returns a new b_2 injector for an AddPictureBottomSheet after a cast-and-getClass check that
 * rejects other types and null; the factory holds no state.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.lorlaza.picker.AddPictureBottomSheet;

public final class PresenterInjectorFactory implements AndroidInjector.Factory<Object> {
    @Override
    public final AndroidInjector<Object> create(Object obj) {
        ((AddPictureBottomSheet) obj).getClass();
        return new androidx.credentials.playservices.b_2();
    }
}
