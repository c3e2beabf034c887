package app.device;

import android.content.Context;

import java.util.Locale;

/** The app's strings in a chosen language. */
public final class LocaleResources {
    public final Context context;

    public LocaleResources(Context context) {
        this.context = context;
    }

    /** The locale of a BCP 47 language tag such as "zh-CN". */
    public static Locale localeFor(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}
