// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that a CTF archive is unpacked into. */
public class MWCtfExtractLocation {
    /** A folder under the system temp dir, named for the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    public File getFolder(String componentId) {
        return fPath != null ? new File(fPath)
            : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
