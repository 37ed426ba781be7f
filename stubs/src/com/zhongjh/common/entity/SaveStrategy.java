// Stand-in for com.zhongjh.common.entity.SaveStrategy (AlbumCameraRecorder, not served): where picked or
// recorded files are kept (a folder under the app's external files dir) and the FileProvider
// authority that hands out their content uris.
package com.zhongjh.common.entity;

public class SaveStrategy {
    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDirectory() {
        return directory;
    }
}
