package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Restring library: strings put here for a locale replace the bundled ones of the
 * same name in every context it wraps, while that locale is the default.
 */
public class Restring {

    private static final Map<Locale, Map<String, CharSequence>> strings = new HashMap<>();

    public static void init(Context context) {
    }

    public static void putStrings(Locale locale, Map<String, CharSequence> values) {
        synchronized (strings) {
            Map<String, CharSequence> forLocale = strings.get(locale);
            if (forLocale == null) {
                forLocale = new HashMap<>();
                strings.put(locale, forLocale);
            }
            forLocale.putAll(values);
        }
    }

    static CharSequence lookup(String name) {
        synchronized (strings) {
            Map<String, CharSequence> forLocale = strings.get(Locale.getDefault());
            return forLocale == null ? null : forLocale.get(name);
        }
    }

    public static Context wrapContext(final Context base) {
        return new ContextWrapper(base) {
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) {
                    resources = new RestringResources(base.getResources());
                }
                return resources;
            }
        };
    }

    /**
     * Resources that answer a string from the put strings first. They share the wrapped ones'
     * implementation and class loader, so framework drawables (a progress bar's) still inflate.
     */
    static class RestringResources extends Resources {
        RestringResources(Resources base) {
            super(base.getClassLoader());
            setImpl(base.getImpl());
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            CharSequence value = lookup(getResourceEntryName(id));
            return value != null ? value : super.getText(id);
        }
    }
}
