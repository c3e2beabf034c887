/*
 * Writes a fake release archive into the app cache and returns the arguments a verify call takes
 * for it. The archive holds one 64-byte ELF header under lib/<abi>/ for each entry of LIBRARIES,
 * with the ABI taken from the device's first supported ABI. Robolectric's package manager is then
 * told that version 1 of this app is installed and that the archive's path holds version 2. Each
 * recognised fault changes one thing: it leaves libcore.so out, shifts the ELF machine field, or
 * changes the candidate's signing bytes. Every call rewrites the same cache file and reinstalls
 * version 1.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a downloaded update candidate as a release would be: an archive with the five native
 * libraries for the device's first ABI, declared to the package manager as version 2 of this app,
 * signed like the installed version 1. A fault changes one thing.
 */
public final class UpdateCandidate {
    public static final List<String> LIBRARIES = List.of("libflutter.so", "libcore.so", "libclash.so", "librust_api.so", "libsqlite3.so");

    private UpdateCandidate() {
    }

    /** The verify call's arguments; fault is null, "signer", "machine" or "missing-library". */
    public static Map<String, Object> build(Context context, String fault) throws Exception {
        String abi = Build.SUPPORTED_ABIS[0];
        // The ELF e_machine codes are 62 for x86-64, 40 for 32-bit ARM and 183 for AArch64. Any
        // other ABI, including x86, also gets 183.
        int machine = abi.equals("x86_64") ? 62 : abi.equals("armeabi-v7a") ? 40 : 183;
        File file = new File(context.getCacheDir(), "xtd_updates/candidate.apk");
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String library : LIBRARIES) {
                if (library.equals("libcore.so") && "missing-library".equals(fault)) continue;
                zip.putNextEntry(new ZipEntry("lib/" + abi + "/" + library));
                // The header carries the ELF magic and the little-endian data flag at byte 5, and
                // every other byte stays zero. Only the machine field at offsets 18-19 differs
                // between ABIs.
                byte[] elf = new byte[64];
                elf[0] = 0x7f;
                elf[1] = 'E';
                elf[2] = 'L';
                elf[3] = 'F';
                elf[4] = 1;
                elf[5] = 1;
                // With the machine fault on arm64-v8a, 183 becomes 184, which is stored as
                // elf[18]=(byte)184 and elf[19]=0.
                int declared = "machine".equals(fault) ? machine + 1 : machine;
                elf[18] = (byte) declared;
                elf[19] = (byte) (declared >> 8);
                zip.write(elf);
                zip.closeEntry();
            }
        }
        // The archive is read only after the try block has closed the stream, so the zip's central
        // directory is already on disk and the size and SHA-256 match the finished file.
        byte[] archive = java.nio.file.Files.readAllBytes(file.toPath());

        PackageInfo installed = packageInfo(context, 1, "1.0", new Signature(new byte[] {1, 2, 3}));
        shadowOf(context.getPackageManager()).installPackage(installed);
        // The signer fault swaps in the signing bytes {9}, so the candidate's certificate differs
        // from the installed {1, 2, 3}.
        PackageInfo candidate = packageInfo(context, 2, "2.0", new Signature("signer".equals(fault) ? new byte[] {9} : new byte[] {1, 2, 3}));
        // This maps the archive path to the candidate, so getPackageArchiveInfo on that path
        // reports version 2.
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(file.getPath(), candidate);

        Map<String, Object> args = new HashMap<>();
        args.put("path", file.getPath());
        args.put("bytes", archive.length);
        args.put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(archive)));
        args.put("versionCode", 2);
        args.put("versionName", "2.0");
        args.put("abi", abi);
        return args;
    }

    private static PackageInfo packageInfo(Context context, long versionCode, String versionName, Signature signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        info.setLongVersionCode(versionCode);
        info.versionName = versionName;
        // A copy is made so that setting minSdkVersion does not change the context's own
        // ApplicationInfo.
        info.applicationInfo = new ApplicationInfo(context.getApplicationInfo());
        info.applicationInfo.minSdkVersion = 21;
        info.signingInfo = new SigningInfo();
        // SigningInfo has no public setter, so the Robolectric shadow puts the single signer in
        // place.
        shadowOf(info.signingInfo).setSignatures(new Signature[] {signer});
        return info;
    }
}
