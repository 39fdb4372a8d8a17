/*
 * Reads bundled assets: the readme becomes text with links, and the database asset is copied to a
 * file. Both go through copy, which streams in 4096-byte chunks and closes only the input.
 */
package com.ixtenia.trivia.utils;

import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.text.util.Linkify;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads the bundled files: the readme and the database.
 */
public final class ReadmeParser {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Reads the readme into text whose web links can be clicked.
     */
    public static SpannableString parse(Context context, InputStream in) {
        // The whole stream is read into memory; on a read error the bytes read so far are still
        // used.
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try {
            copy(in, text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded as UTF-8 all at once, so multi-byte characters that were split
        // across chunks stay whole.
        SpannableString readme = new SpannableString(new String(text.toByteArray(), UTF_8));
        Linkify.addLinks(readme, Linkify.WEB_URLS);
        return readme;
    }

    /**
     * The file of that name in the app's external files folder, or null when no external
     * storage is mounted.
     */
    public static File getExternalFile(Context context, String name) {
        // getExternalFilesDir can return null even when storage is mounted, so both checks are
        // needed.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File folder = context.getExternalFilesDir(null);
            if (folder != null) {
                return new File(folder, name);
            }
        }
        return null;
    }

    /**
     * Copies the bundled asset of the file's name to the file, making its folder. The prefix
     * names the other bundled files (ad icons) and plays no part for the database.
     */
    public static void copyDatabase(Context context, File file, String prefix)
            throws IOException {
        // The parent folder is made first so the FileOutputStream can be created; the asset's name
        // must equal the file's name.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(file.getName());
        OutputStream out = new FileOutputStream(file);
        copy(in, out);
        out.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // The input is closed here, and the output is left for the caller to close.
        in.close();
    }
}
