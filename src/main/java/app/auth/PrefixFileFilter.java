/*
 * File filter that accepts names starting with the prefix followed by an underscore,
 * case-sensitively; with prefix "cache", "cache_1" passes and "cache1" does not.
 */
package app.auth;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;

public final class PrefixFileFilter implements FileFilter {
    public final String prefix;

    public PrefixFileFilter(String str) {
        this.prefix = str;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        String name = file.getName();
        name.getClass();
        return StringsKt.startsWith(name, this.prefix + "_", false);
    }
}
