/*
 * Static helpers with no shared state: one returns Glide's request manager as the app's subclass,
 * one wraps a context in the saved language, one copies a file.
 */
package b.l.a;

import android.content.Context;
import android.content.res.Configuration;

import app.glide.AppRequestManager;
import app.settings.AppSettings;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * App statics: the Glide entry, the language wrapper of every context and a file copy.
 */
public final class AppStatics {

    private AppStatics() {
    }

    /**
     * The app's request manager; Glide builds it through GeneratedAppGlideModuleImpl's factory.
     */
    public static AppRequestManager glideWith(Context context) {
        // The cast holds only because GeneratedAppGlideModuleImpl's factory builds every
        // RequestManager as an AppRequestManager; any other factory would make it throw
        // ClassCastException.
        return (AppRequestManager) Glide.with(context);
    }

    /**
     * Wraps the context in the language saved in the settings; with none saved, the context is
     * returned as it is.
     */
    public static Context wrapWithLanguage(Context context) {
        String language = AppSettings.getInstance(context).getLanguage();
        if (language == null || language.isEmpty()) {
            return context;
        }
        // The saved value is read as a BCP 47 tag, such as "pt-BR" for Portuguese in Brazil.
        Locale locale = Locale.forLanguageTag(language);
        // This also changes the process-wide default locale, so formatting done outside the
        // returned context follows the saved language too.
        Locale.setDefault(locale);
        // Works on a copy of the current configuration, so the original context's resources keep
        // their locale; only the returned context differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Copies src to dst, creating the folders of dst; an existing dst is overwritten.
     */
    public static void copyFile(String src, String dst) throws IOException {
        File target = new File(dst);
        File parent = target.getParentFile();
        // The parent is null when dst has no folder part, as with "out.png".
        if (parent != null) {
            parent.mkdirs();
        }
        // Try-with-resources closes both streams even when a read or write throws. A missing src
        // throws FileNotFoundException after the folders of dst have already been made.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
