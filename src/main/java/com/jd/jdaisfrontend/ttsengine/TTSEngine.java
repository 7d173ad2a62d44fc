package com.jd.jdaisfrontend.ttsengine;

/**
 * Loads the native libraries when the class is first initialised.
 */
public final class TTSEngine {

    public static final String PRIMARY_LIBNAME = "ttsengine";

    public static final String WORLD_LIBNAME = "world";

    public static final String PCRE_LIBNAME = "pcre";

    public static final String STL_LIBNAME = "c++_shared";

    /**
     * @return the current libtts version in string format
     */
    public static native String version();

    public static native void initTTSEngine();

    /**
     * Loads the native libraries in dependency order.
     *
     * @return true if all libraries were loaded
     */
    public static boolean init() {

        boolean loaded = false;

        try {

            // Each library is loaded after the ones it depends on. Changing this order can break
            // loading.
            System.loadLibrary(STL_LIBNAME);
            System.loadLibrary(PCRE_LIBNAME);
            System.loadLibrary(WORLD_LIBNAME);
            System.loadLibrary(PRIMARY_LIBNAME);

            loaded = true;

        } catch (UnsatisfiedLinkError e) {

            // Failure is printed and returned, not thrown, so a native call made later fails with
            // UnsatisfiedLinkError.
            System.err.println("TTSEngine: failed to load native library: " + e.getMessage());

        }

        return loaded;

    }

    static {
        // NativeTTSEngineWrapper also calls init(). System.loadLibrary returns quietly for a
        // library its class loader has already loaded.
        init();
    }

}
