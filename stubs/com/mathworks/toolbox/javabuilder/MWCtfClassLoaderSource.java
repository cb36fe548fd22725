// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Reads the CTF archive as a resource beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> aClass) {
        fClass = aClass;
    }

    public InputStream open(String name) throws FileNotFoundException {
        InputStream in = fClass.getResourceAsStream(name);
        if (in == null) {
            throw new FileNotFoundException(name);
        }
        return in;
    }
}
