// Stand-in for FFmpegKit's FFmpegSession (not served here): getReturnCode() gives the return
// code, getOutput() the session's log text.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {

    /** The process exit code; null when ffmpeg could not be run. */
    private final ReturnCode returnCode;

    private final String output;

    FFmpegSession(ReturnCode returnCode, String output) {
        this.returnCode = returnCode;
        this.output = output;
    }

    /** The return code, or null when ffmpeg could not be run. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What ffmpeg printed (stdout and stderr), or the stack trace when it could not run. */
    public String getOutput() {
        return output;
    }
}
