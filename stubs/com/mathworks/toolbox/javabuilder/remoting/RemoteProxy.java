// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Exposes a component object over Java RMI. */
public class RemoteProxy {
    /** Exports a proxy that forwards each call to impl; outputs need no marshalling here. */
    public static Remote newProxyFor(Object impl, Class<? extends Remote> remoteInterface,
                                     boolean marshalOutputs) throws RemoteException {
        return UnicastRemoteObject.exportObject((Remote) Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface}, (p, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(method.getName(), e.getCause());
                }
            }), 0);
    }
}
