// Stand-in for the MATLAB Runtime's javabuilder.jar, which can't be had here. The runtime isn't
// rebuilt: each instance hands the MATLAB code to a GNU Octave process.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.*;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** A MATLAB engine for one component. */
public class MWMCR {

    /* The engine evals each line from stdin and draws its figures, then answers with any error
       and an end line, tagged "@MCR" apart from what the MATLAB code prints. */
    private static final String sLoop = "while 1, l = fgetl(stdin); if ~ischar(l), break,"
        + " elseif numel(l), try, eval(l); drawnow; catch e, printf('@MCR E%s\\n', sprintf(' %d',"
        + " double(e.message))); end, disp('@MCR .'), fflush(stdout); end, end";

    private final Process fEngine;
    private final Writer fIn;
    private final BufferedReader fOut;

    private MWMCR(Process engine) {
        fEngine = engine;
        fIn = engine.outputWriter();
        fOut = engine.inputReader();
    }

    /** Unpacks componentName.ctf and starts an engine with that folder on its path. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException {
        Path folder = options.getExtractLocation().getFolder(componentId).toPath();
        try (ZipInputStream zip =
                 new ZipInputStream(options.getCtfSource().open(componentName + ".ctf"))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = folder.resolve(entry.getName());
                Files.createDirectories(file.getParent());
                if (!entry.isDirectory()) {
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return new MWMCR(new ProcessBuilder("octave", "--no-gui", "--quiet", "--no-init-file",
                "--path", folder.toString(), "--eval", sLoop)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start());
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /* Outputs: a char array as String, a numeric or logical scalar as Double, else double[][]. */
    public synchronized void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
        throws MWException {
        List<Object> outputs = run("o = cell(1, " + lhs.size() + "); [o{:}] = " + call(signature, rhs)
            + " for v = o, v = v{1}; if ischar(v), k = 'S'; else, k = sprintf('N %d', rows(v)); end,"
            + " printf('@MCR %s%s\\n', k, sprintf(' %.17g', double(v))); end");
        for (int i = 0; i < outputs.size(); i++) {
            lhs.set(i, outputs.get(i));
        }
    }

    /** Calls the function with the args as text, then waits until every figure is closed. */
    public synchronized void runMain(MWFunctionSignature signature, String[] args)
        throws MWException {
        run(call(signature, Arrays.asList(args)));
        run("for f = get(0, 'children')', waitfor(f); end");
    }

    public synchronized void dispose() {
        fEngine.destroyForcibly().onExit().join();
    }

    private static String call(MWFunctionSignature signature, List<?> rhs) {
        StringJoiner call = new StringJoiner(", ", signature.fName + "(", ");");
        for (Object value : rhs) {
            call.add(toMatlab(value));
        }
        return call.toString();
    }

    /* Text goes as UTF-8 codes, so that nothing in it ends the line. */
    private static String toMatlab(Object value) {
        if (value instanceof String || value instanceof Character) {
            StringJoiner codes = new StringJoiner(" ", "char([", "])");
            for (byte b : value.toString().getBytes(StandardCharsets.UTF_8)) {
                codes.add(String.valueOf(b & 0xFF));
            }
            return codes.toString();
        }
        if (value.getClass().isArray()) {
            StringJoiner items = new StringJoiner(
                value.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(toMatlab(Array.get(value, i)));
            }
            return items.toString();
        }
        return value.toString().replace("Infinity", "Inf");
    }

    private List<Object> run(String command) throws MWException {
        List<Object> outputs = new ArrayList<Object>();
        String error = null;
        try {
            // fgetl returns a line only once the next character has come, hence the blank line.
            fIn.write(command + "\n\n");
            fIn.flush();
            for (String line; !"@MCR .".equals(line = fOut.readLine()); ) {
                if (line == null) {
                    throw new EOFException("the engine has ended");
                }
                String[] t = line.split(" ");
                if (!t[0].equals("@MCR")) {
                    System.out.println(line);
                } else if (t[1].equals("N")) {
                    int rows = Integer.parseInt(t[2]);
                    double[][] m = new double[rows][rows == 0 ? 0 : (t.length - 3) / rows];
                    for (int i = 0; i < t.length - 3; i++) {
                        m[i % rows][i / rows] = Double.parseDouble(t[i + 3].replace("Inf", "Infinity"));
                    }
                    outputs.add(t.length == 4 ? (Object) m[0][0] : m);
                } else {
                    byte[] text = new byte[t.length - 2];
                    for (int i = 0; i < text.length; i++) {
                        text[i] = (byte) Integer.parseInt(t[i + 2]);
                    }
                    String s = new String(text, StandardCharsets.UTF_8);
                    if (t[1].equals("S")) {
                        outputs.add(s);
                    } else {
                        error = s;
                    }
                }
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        if (error != null) {
            throw new MWException(error);
        }
        return outputs;
    }
}
