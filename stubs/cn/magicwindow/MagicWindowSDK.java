package cn.magicwindow;

/** Stand-in for the MagicWindow deep-link SDK: nothing to start without its service. */
public class MagicWindowSDK {
    public static void initSDK(MWConfiguration configuration) {
    }
}
