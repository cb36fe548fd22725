// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
