package com.cyrolia.show.ui;

/**
 * The Application as Robolectric runs it (it picks this class by its name): a device gives the
 * app a native library folder, which Fresco's loader reads at start; the test host leaves it
 * unset, so it is pointed at an empty folder first.
 */
public class TestBeautyLiveApplication extends BeautyLiveApplication {

    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        }
        super.onCreate();
    }
}
