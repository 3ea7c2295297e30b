// Stand-in for FFmpegKit's FFmpegSession (not served here), under the scrambled name the app's
// files use: field k = the return code (getReturnCode()), f() = the session's log text.
package b.e.a;

public final class b_2 {

    /** The process exit code; null when ffmpeg could not be run. */
    public final h_2 k;

    private final String output;

    b_2(h_2 returnCode, String output) {
        this.k = returnCode;
        this.output = output;
    }

    /** What ffmpeg printed (stdout and stderr), or the stack trace when it could not run. */
    public String f() {
        return output;
    }
}
