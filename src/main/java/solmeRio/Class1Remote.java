package solmeRio;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface of the Class1 component, which runs the MATLAB
 * function solmeRio in the deployed MATLAB Component Runtime (MCR).
 *
 * User code should call the method dispose at the end of the processing.
 */

public interface Class1Remote extends Poolable {
 
    /**
     * Provides the interface for calling the solmeRio MATLAB function.
     * @param nargout Number of outputs to return
     * @param args The inputs to the MATLAB function
     * @return Array containing the function outputs.
     * @throws RemoteException An error has occurred during the function call or
     * in communication with the server.
     */
    public Object[] solmeRio( int nargout, Object... args)
        throws RemoteException;

    /**
     * Frees the native resources associated with this object
     */
    public void dispose()
        throws RemoteException;
}
