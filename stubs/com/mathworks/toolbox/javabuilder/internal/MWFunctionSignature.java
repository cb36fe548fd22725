// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    public final String fName;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin,
                               boolean varargin) {
        fName = name;
    }
}
