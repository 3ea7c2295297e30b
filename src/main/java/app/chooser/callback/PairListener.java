/*
 * Callback that receives two strings together as one result.
 */
package app.chooser.callback;

public interface PairListener {
    void onResult(String first, String second);
}
