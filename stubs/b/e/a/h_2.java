// Stand-in for FFmpegKit's ReturnCode (not served here), under the scrambled name the app's files
// use: a(ReturnCode) = ReturnCode.isSuccess.
package b.e.a;

public final class h_2 {

    private final int value;

    h_2(int value) {
        this.value = value;
    }

    /** True only for a return code of 0. */
    public static boolean a(h_2 returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}
