/*
 * Tests the compiled component Class1 and its RMI interface Class1Remote by making real calls into
 * the MATLAB engine. One test checks that main prints MATLAB errors and blocks on an open figure,
 * and another checks that the solmeRio overloads fill their outputs and throw MWException. Others
 * cover where the CTF archive is read from and unpacked to, disposing one or all instances, and
 * calling through a registry.
 */
package solmeRio;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Runs each job as its user does, under xvfb-run. */
public class Class1Test {

    @Test(timeout = 120000)
    public void mainPrintsMatlabErrorsAndWaitsForTheFigure() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stderr is captured so main's printed error can be checked, then restored before the
        // assert.
        System.setErr(new PrintStream(printed, true));
        // With one argument, the MATLAB code fails on the undefined 'Y', and main prints the
        // exception instead of throwing it.
        Class1.main(new String[] {"[1 2 3]"});
        System.setErr(err);
        assertTrue(printed.toString().contains("MWException: 'Y' undefined"));
        // With two vectors, main draws a figure and waits, so it runs on its own thread.
        Thread main = new Thread(() -> Class1.main(new String[] {"[1 2 3]", "[4 5 1]"}));
        main.start();
        main.join(5000);
        assertTrue(main.isAlive());
        while (main.isAlive()) {
            // Closes the figure as a user does, with Ctrl+W in its window.
            new ProcessBuilder("xdotool", "search", "--name", "^Figure 1$", "windowfocus", "key",
                               "ctrl+w").start().waitFor();
            // Each pass sends Ctrl+W, then waits up to a second, so the loop ends only once main
            // returns.
            main.join(1000);
        }
    }

    @Test
    public void callsFillOutputsAndThrowMatlabErrors() throws Exception {
        Class1 c = new Class1();
        // Vectors of lengths 3 and 2 make MATLAB raise the length mismatch error.
        MWException e = assertThrows(MWException.class,
            () -> c.solmeRio(1, new double[] {1, 2, 3}, new double[] {1, 2}));
        assertTrue(e.getMessage().contains("vector lengths must match"));
        assertTrue(c.solmeRio(1, new double[] {1, 2, 3}, new int[] {4, 5, 1})[0] instanceof Double);
        Object[] lhs = new Object[1];
        List<Object> out = Arrays.asList(new Object[1]);
        // The Object[] form and the List form both fill the given output slots in place.
        c.solmeRio(lhs, new Object[] {new double[][] {{1, 2}}, new Integer[] {3, 4}});
        c.solmeRio(out, Arrays.asList(1, 2.5));
        assertTrue(lhs[0] instanceof Double && out.get(0) instanceof Double);
        c.dispose();
        // After dispose, the engine is gone, so any later call throws.
        assertThrows(MWException.class, () -> c.solmeRio(1, 1, 2));
    }

    @Test
    public void ctfComesFromTheChosenFolderOrElseTheClassPath() throws Exception {
        File folder = Files.createTempDirectory(null).toFile();
        // The empty folder holds no solmeRio.ctf, so construction fails.
        assertThrows(MWException.class, () -> new Class1(folder.getPath()));
        Files.copy(Class1.class.getResourceAsStream("solmeRio.ctf"),
                   new File(folder, "solmeRio.ctf").toPath());
        File extracted = Files.createTempDirectory(null).toFile();
        for (Class1 c : new Class1[] {new Class1(folder.getPath()), new Class1(
                 new MWComponentOptions(new MWCtfExtractLocation(extracted.getPath()), null))}) {
            assertTrue(c.solmeRio(1, 1, 2)[0] instanceof Double);
            c.dispose();
        }
        // Giving only a folder unpacks the archive into that same folder.
        assertTrue(new File(folder, "solmeRio.m").exists());
        assertTrue(new File(extracted, "solmeRio.m").exists());
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws Exception {
        Class1 a = new Class1();
        Class1 b = new Class1();
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> a.solmeRio(1, 1, 2));
        assertThrows(MWException.class, () -> b.solmeRio(1, 1, 2));
    }

    @Test
    public void remoteClientCallsThroughTheRegistry() throws Exception {
        // Makes the exported proxy advertise the loopback address.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        int port;
        // The socket is closed before the registry binds the port it found free.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        LocateRegistry.createRegistry(port)
            .bind("solmeRio", RemoteProxy.newProxyFor(new Class1(), Class1Remote.class, false));
        Class1Remote remote =
            (Class1Remote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("solmeRio");
        assertTrue(remote.solmeRio(1, 1, 2)[0] instanceof Double);
        remote.dispose();
        // After dispose, the proxy wraps the MWException in a RemoteException.
        assertThrows(java.rmi.RemoteException.class, () -> remote.solmeRio(1, 1, 2));
    }
}
