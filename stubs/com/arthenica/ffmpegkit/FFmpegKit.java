// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): execute(String) runs
// Debian's ffmpeg.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {

    static final String FFMPEG = "/usr/bin/ffmpeg";

    private FFmpegKit() {
    }

    /**
     * Runs ffmpeg with the arguments of the command line, waits for it and returns the session with
     * its return code and its output. Like FFmpegKit it does not throw: a process that cannot run
     * gives a session without a return code whose text is the stack trace.
     */
    public static FFmpegSession execute(String command) {
        List<String> args = new ArrayList<>();
        args.add(FFMPEG);
        args.addAll(parseArguments(command));
        ProcessBuilder builder = new ProcessBuilder(args);
        builder.redirectErrorStream(true);
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        try {
            Process process = builder.start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            int exitCode = process.waitFor();
            return new FFmpegSession(new ReturnCode(exitCode), output.toString("UTF-8"));
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            return new FFmpegSession(null, trace.toString());
        }
    }

    /**
     * Splits a command line as FFmpegKit does: on spaces outside quotes; single and double quotes
     * group an argument and are dropped, unless escaped with a backslash or inside the other quote.
     */
    static List<String> parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';
            if (Character.isWhitespace(c)) {
                if (inSingle || inDouble) {
                    current.append(c);
                } else if (current.length() > 0) {
                    arguments.add(current.toString());
                    current = new StringBuilder();
                }
            } else if (c == '\'' && !escaped) {
                if (inSingle) {
                    inSingle = false;
                } else if (inDouble) {
                    current.append(c);
                } else {
                    inSingle = true;
                }
            } else if (c == '"' && !escaped) {
                if (inDouble) {
                    inDouble = false;
                } else if (inSingle) {
                    current.append(c);
                } else {
                    inDouble = true;
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments;
    }
}
