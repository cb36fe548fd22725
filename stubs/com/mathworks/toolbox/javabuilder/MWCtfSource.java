// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource {
    java.io.InputStream open(String name) throws java.io.IOException;
}
