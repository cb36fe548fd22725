// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** Reads the CTF archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource {
    private final String fPath;

    public MWCtfDirectorySource(String path) {
        fPath = path;
    }

    public FileInputStream open(String name) throws FileNotFoundException {
        return new FileInputStream(new File(fPath, name));
    }
}
