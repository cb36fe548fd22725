package solmeRio;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The Class1 class wraps a MATLAB component and enables you to use its
 * functionality in Java application development environments.
 *
 * The Class1.solmeRio method runs the MATLAB function solmeRio in the
 * deployed MATLAB Component Runtime (MCR).
 *
 * User code should call the method dispose at the end of the processing.
 */
public class Class1 extends MWComponentInstance<Class1> {
    
    /**
     * Every live instance is registered here so disposeAllInstances can free them. Access is
     * always guarded by the Class1.class lock.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    /**
     * The one signature shared by main and all solmeRio overloads, so every call path describes
     * solmeRio the same way.
     */
    private static final MWFunctionSignature sSolmeRioSignature =
        new MWFunctionSignature( 1, false, "solmeRio", 2, false );

    /**
     * Constructor. Called only from the public constructors.
     * @param aMCR The MCR instance
     * @throws MWException on failure
     */
    private Class1(MWMCR aMCR) throws MWException {
        super(aMCR);
        // Registration happens only after super(aMCR) returns. If it throws, nothing is added to
        // the set.
        synchronized (Class1.class) {
            sInstances.add(this);
        }
    }
    
    /** Creates a new instance of the Class1 class. */
    public Class1() throws MWException {
        this(PlotXYMCRFactory.newInstance());
    }

    private static MWComponentOptions
        getPathToComponentOptions(String aPathToComponent) {
        return new MWComponentOptions(
                                   new MWCtfExtractLocation(aPathToComponent),
                                   new MWCtfDirectorySource(aPathToComponent));
    }
    
    /**
     * Creates a new instance of the Class1 class using
     * a custom location for the CTF archive.
     * @param pathToComponent The path to a folder that contains the CTF archive.
     */
    public Class1(String pathToComponent) throws MWException {
         // The same folder serves as both the CTF extraction location and the CTF directory
         // source.
         this(PlotXYMCRFactory.newInstance(
                                           getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Creates a new instance of the Class1 class using
     * custom component options.
     * @param options The component options
     */
    public Class1(MWComponentOptions options) throws MWException {
         this(PlotXYMCRFactory.newInstance(options));
    }
   
    /**
     * Frees the native resources associated with this object
     */
    public void dispose() {
        try {
           super.dispose();
        } finally {
            // This runs in finally, so the instance leaves the set even when super.dispose throws.
            synchronized (Class1.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Enables the user to execute the Class1 class from the command line
     * 
     * To run this class, pass input args as you would with any Java application.
     * 
     * @param args Input arguments
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = PlotXYMCRFactory.newInstance();
            mcr.runMain( sSolmeRioSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
             // Failures are only printed, so main still returns normally.
             t.printStackTrace();
        } 
    }
    
    /**
     * Disposes all Class1 instances created so far.
     */
    public static void disposeAllInstances() {
        // Holding the lock stops other threads from registering or removing instances during the
        // sweep. The sweep walks a copy, since each dispose removes its instance from the set.
        synchronized (Class1.class) {
            Iterator<Disposable> it = new HashSet<Disposable>(sInstances).iterator();
            while (it.hasNext()) {
                it.next().dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Calls the solmeRio MATLAB function with lists of outputs and inputs.
     * @param lhs List that receives the function outputs.
     * @param rhs The inputs to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void solmeRio( List lhs, List rhs ) throws MWException {
        fMCR.invoke(  lhs, rhs,  sSolmeRioSignature );
    }

    /**
     * Calls the solmeRio MATLAB function with arrays of outputs and inputs.
     * @param lhs Array that receives the function outputs.
     * @param rhs The inputs to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void solmeRio( Object[] lhs, Object[] rhs ) throws MWException {
        // Arrays.asList is backed by the caller's array, so outputs written to the list land in
        // lhs. The list is fixed-size, so the length of lhs is the number of output slots.
        fMCR.invoke( Arrays.asList(lhs), Arrays.asList(rhs), sSolmeRioSignature );
    }
    
    /**
     * Provides the standard interface for calling the solmeRio MATLAB function.
     * @param nargout Number of output arguments to return
     * @param rhs The inputs to the MATLAB function. You can pass Java primitives to
     * this parameter.
     * @return Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] solmeRio( int nargout, Object... rhs )
        throws MWException {
        // The length of lhs sets how many outputs are requested. Zero returns an empty array, and
        // a negative value throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        fMCR.invoke( Arrays.asList(lhs),
                     MWMCR.getRhsCompat(rhs, sSolmeRioSignature),
                     sSolmeRioSignature );
        return lhs;
    }

    
}
