package app.kit.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Locale helper.
 */
public class LocaleHelper extends KitBase {
    LocaleHelper() {
    }
    /**
     * Update locale.
     *
     * @param context the context
     * @param locale  the locale
     * @return the context
     */
 public Context updateLocale(Context context, Locale locale) {
     try {
         if (isNotNull(context) && isNotNull(locale)) {
             final Resources res = context.getResources();
             final Configuration configuration = new Configuration(res.getConfiguration());
             // API 17 and above build a new configured context from a copy of the configuration;
             // older versions update the shared resources with it.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                 configuration.setLocale(locale);
                 // The caller must use the returned context, since the original one is not changed
                 // on this path.
                 context = context.createConfigurationContext(configuration);
             } else {
                 configuration.locale = locale;
                 res.updateConfiguration(configuration, res.getDisplayMetrics());
             }
         }
     } catch (Exception e) {
         // On failure the original context is returned unchanged.
         logError(e);
     }
     return context;
 }

    /**
     * Gets locale.
     *
     * @param context the context
     * @return the locale
     */
 public Locale getLocale(Context context) {
     Locale result = null;
     try {
         Configuration configuration = context.getResources().getConfiguration();
         if (getClipboardHelper().isNougatOrLater()) {
             // On API 24 and above the first entry of the locale list is the primary locale.
             result = configuration.getLocales().get(0);
         } else {
             result = configuration.locale;
         }
     } catch (Exception e) {
         logError(e);
     }
     // Null when the lookup fails, and updateLocale then leaves the context unchanged.
     return result;
 }

    /**
     * Attach locale.
     *
     * @param context the context
     * @return the context
     */
 public Context attachLocale(Context context) {
     // Applies the locale of the kit's own context to the given context.
     return updateLocale(context, getLocale(getContext()));
 }


}
