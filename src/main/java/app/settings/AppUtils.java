/*
 * Static helpers used across the screens. They show toasts that cancel the previous one and build
 * AlertDialogs whose buttons call Kotlin Function0 callbacks. They open mail and store intents
 * that cope with a missing app, and build paths that place every pack under the stickers folder in
 * a subfolder named by its identifier. The path methods nest, each adding one part, so the tray
 * and sticker files share the pack folder that AssetRepo copies into.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.minovan.sticky.R;

import java.io.File;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toasts, dialogs, store links and the file paths of the sticker packs.
 */
public final class AppUtils {

    /**
     * The toast shown last; a new one replaces it.
     */
    public static Toast toast;

    private AppUtils() {
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        // Cancelling the old toast first stops messages from queueing up when actions repeat
        // quickly.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showMessage(Activity activity, int resId) {
        showMessage(activity, activity.getString(resId));
    }

    public static void showMessage(Activity activity, String message) {
        // The okay button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    public static void showErrorDialog(Activity activity, int titleRes, int messageRes) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    /**
     * One button; the action runs when it is pressed.
     */
    public static void showInfoDialog(Activity activity, int titleRes, int messageRes, Function0<Unit> onOkay) {
        // The dialog cannot be cancelled, so back or outside taps cannot close it; the action runs
        // only from the button.
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.okay, (dialog, which) -> onOkay.invoke())
                .show();
    }

    /**
     * The action button carries actionRes and runs the action; cancel only closes the dialog.
     */
    public static void showActionDialog(Activity activity, int titleRes, int messageRes, int actionRes, Function0<Unit> onAction) {
        // This dialog stays cancelable, so back or outside taps close it without running the
        // action.
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(actionRes, (dialog, which) -> onAction.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The action runs only when the user confirms.
     */
    public static void showConfirmDialog(Activity activity, int titleRes, int messageRes, Function0<Unit> onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Offers the premium upgrade: an action dialog whose buttonRes button runs the purchase action.
     */
    public static void showPremiumDialog(Activity activity, int titleRes, int messageRes, int buttonRes, Function0<Unit> onUpgrade) {
        // Behaves exactly like showActionDialog; only the name differs for callers.
        showActionDialog(activity, titleRes, messageRes, buttonRes, onUpgrade);
    }

    /**
     * Shows a progress dialog with the message; the caller closes it with dismiss().
     */
    public static b.l.a.ProgressDialog showProgressDialog(Activity activity, int messageRes) {
        // The dialog is already showing when it is returned; callers keep the reference only to
        // dismiss it.
        b.l.a.ProgressDialog dialog = new b.l.a.ProgressDialog(activity, activity.getString(messageRes));
        dialog.show();
        return dialog;
    }

    /**
     * Opens the mail app with a message to the developer about this app.
     */
    public static void sendFeedback(Activity activity) {
        // ACTION_SENDTO with an empty mailto limits the choice to mail apps. No recipient is set,
        // so the user fills it in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the exception's message is shown as a toast.
            showToast(activity, e.getLocalizedMessage());
        }
    }

    /**
     * Opens the app's store page, in the web store when no market app handles the link.
     */
    public static void rateApp(Activity activity) {
        try {
            // The market scheme opens a store app. If none handles it, the same details page is
            // opened as a web link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static boolean isFileExists(String path) {
        // A null path reports false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Every pack keeps its files in a folder of its own under this one.
     */
    public static String getStickersFolder(Context context) {
        return context.getFilesDir().getPath() + File.separator + "stickers";
    }

    public static String getPackDirectory(Context context, String identifier) {
        return getStickersFolder(context) + File.separator + identifier;
    }

    /**
     * The file of a numbered slot, e.g. slot 3 is "3.webp" in the pack's folder.
     */
    public static String getStickerImagePath(Context context, String identifier, int index) {
        return getStickerFilePath(context, identifier, index + ".webp");
    }

    /**
     * The identifier and file name are joined exactly as given; AssetRepo checks them with
     * isPlainName before calling this.
     */
    public static String getStickerFilePath(Context context, String identifier, String fileName) {
        return getPackDirectory(context, identifier) + File.separator + fileName;
    }

    public static String getTrayImagePath(Context context, String identifier, String trayImageFile) {
        // The tray sits beside the stickers in the pack folder, under its own file name.
        return getStickerFilePath(context, identifier, trayImageFile);
    }

    /**
     * FFmpeg's time format, e.g. 83500 ms is "00:01:23.500".
     */
    public static String formatTime(long ms) {
        // Each field is taken modulo its unit. For 3,725,004 ms: hours 1, minutes 62 % 60 = 2,
        // seconds 3725 % 60 = 5, milliseconds 4, giving "01:02:05.004". Hours are not wrapped, and
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                ms / 3600000, (ms / 60000) % 60, (ms / 1000) % 60, ms % 1000);
    }
}
