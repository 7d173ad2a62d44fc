// Stand-in for the e-book engine's view settings (ViewOptions): the colour profile of the pages.
package org.geometerplus.fbreader.fbreader.options;

public class ViewOptions {
    private final ColorProfile myColorProfile = new ColorProfile();

    /**
     * Always the same profile; FBReaderJ picks one by profile name.
     */
    public ColorProfile getColorProfile() {
        return myColorProfile;
    }
}
