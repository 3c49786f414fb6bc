/*
 * Finds the file path behind a Uri: a file Uri gives its own path, and any other Uri is looked up
 * through the content resolver's MediaStore DATA column.
 */
package com.gardetor.pgmp2sdk.lib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**************************************************************

        Real Path Utils : content Uri 뒤의 파일 경로

**************************************************************/
public class RealPathUtils {

	public static String getRealPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}

		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Only the first row is read, and the result stays null with no cursor or no row;
				// a provider without a DATA column makes getColumnIndexOrThrow throw, and nothing
				// here catches that.
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
			cursor.close();
		}

		return path;
	}

}
