package solmeRio;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The PlotXYMCRFactory static class is used to create and initialize
 * the MATLAB Component Runtime (MCR) for the solmeRio component.
 */
public class PlotXYMCRFactory {

  /* Name of the module that contains the MATLAB functions */
  private static final String sComponentName = "solmeRio";
  
  /* Component ID for the component (used internally) */
  private static final String sComponentId =
    "plotXY_AE4AD357FE40FCA1FAC2EB655F4258DE";
  
  /* Default options to use during MCR initialization */
  private static final MWComponentOptions sDefaultComponentOptions =
    new MWComponentOptions(
      MWCtfExtractLocation.EXTRACT_TO_CACHE,
      new MWCtfClassLoaderSource(PlotXYMCRFactory.class)
    );
  
  /* Private constructor to prevent instantiating utility class. */
  private PlotXYMCRFactory() {
    /* Do nothing */
  }

  /**
   * Initializes the MATLAB Component Runtime (MCR). If the options have no
   * CTF source, the default one is used.
   * @param componentOptions The component options
   * @return The MWMCR instance.
   * @throws MWException An error has occurred during the function call.
   */
  public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
    // A null componentOptions throws NullPointerException here.
    if (null == componentOptions.getCtfSource()) {
      // The options are copied first, so neither the caller's object nor the shared defaults are
      // altered.
      componentOptions = new MWComponentOptions(componentOptions);
      componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(
      componentOptions, PlotXYMCRFactory.class, sComponentName,
      sComponentId,
      new int[]{7,14,0}
    );
  }

  /**
   * Initializes the MATLAB Component Runtime (MCR) using the default options.
   * @return The MWMCR instance.
   * @throws MWException An error has occurred during the function call.
   */
  public static MWMCR newInstance() throws MWException {
    // The defaults already carry a class-loader CTF source, so newInstance uses them without
    // copying.
    return newInstance(sDefaultComponentOptions);
  }
}
