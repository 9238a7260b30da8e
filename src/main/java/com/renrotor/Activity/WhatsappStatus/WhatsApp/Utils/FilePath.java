/*
 * Copies one status, given as a URI string, into the save folder under the external storage root
 * and asks the media scanner to index the copy; returns false when any stream step throws an
 * IOException, true otherwise.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils;

import static com.renrotor.Utils.Constants.SAVE_FOLDER_NAME;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePath {
    public static boolean moveFile(Context context, String uriString) {
        int split = uriString.split("%").length;
        // The name is whatever follows the last '%' in the string; a string with no '%' becomes
        // the name in full.
        String filename = uriString.split("%")[split-1];
        //output stream
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FOLDER_NAME;
        Uri uriPath = Uri.fromFile(new File(root + filename));

        //input stream
        Uri uriStatus = Uri.parse(uriString);
        try (InputStream in = context.getContentResolver().openInputStream(uriStatus);
             OutputStream out = context.getContentResolver().openOutputStream(uriPath, "w")) {
            int read = 0;
            byte[] bytes = new byte[1024];
            // read returns -1 at end of stream, so the loop stops there; each pass writes only the
            // bytes just read.
            while ((read = in.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
            //Closing streams
            in.close();
            out.flush();
            out.close();

            //Updating file in phone gallery
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uriPath);
            context.sendBroadcast(intent);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
