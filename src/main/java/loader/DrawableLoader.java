package loader;

import dagger.internal.Factory;
import media.MediaStore;

/** The network component's source of the media store that the media view model works on. */
public enum DrawableLoader implements Factory<MediaStore> {
    INSTANCE;

    @Override
    public MediaStore get() {
        return new MediaStore();
    }
}
