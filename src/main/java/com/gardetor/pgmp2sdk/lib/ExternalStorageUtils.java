/*
 * Reads, writes and deletes small text files in one fixed subdirectory of the external storage
 * root and reports whether external storage is mounted. Every file operation first makes sure that
 * directory exists with createDirectory, then builds the file from that path and the given name;
 * read and delete also require isFileExists. Failures surface as false or an empty string instead
 * of exceptions. The methods and getInstance() are protected, so only the package or subclasses
 * reach the single instance.
 */
package com.gardetor.pgmp2sdk.lib;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**************************************************************

        External Storage Utils

**************************************************************/
public class ExternalStorageUtils {

	/******************** Open Local Constructor Start ****************************************************/
		// Singleton Instance Variable
		private static class Singleton {
			/**
			 * Created once on first getInstance() call through JVM class initialization.
			 */
			private static final ExternalStorageUtils instance = new ExternalStorageUtils();
		}

		private ExternalStorageUtils() {
			// Hide Constructor
		}
	/******************** Close Local Constructor End   ****************************************************/


	/******************** Open Local Factory Method start *********************************************/
		protected static ExternalStorageUtils getInstance() {
			return Singleton.instance;
		}
	/******************** Close Local Factory Method end **********************************************/


	/******************** Open Local Method Start ****************************************************/
        protected boolean isExternalStorageWritable() {
			// Writable only in the MEDIA_MOUNTED state; a read-only mount returns false here but
			// true in isExternalStorageReadable.
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
			return false;
		}

		protected boolean isExternalStorageReadable() {
			String state = Environment.getExternalStorageState();
			// Either mounted state allows reading.
			if (Environment.MEDIA_MOUNTED.equals(state) ||
					Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				return true;
			}
			return false;
		}

		protected boolean write(final String fileName, final String text) {
			boolean result = false;

			// Null or empty name or text returns false without touching storage, so an empty
			// string can never be written.
			if (fileName != null && !fileName.isEmpty() && text != null && !text.isEmpty()) {
				try {
					// The same fixed path is built in read and delete, so all three operations see
					// the same files.
					String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
					if (createDirectory(storagePath)) {
						File file = new File(storagePath, fileName);
						try (FileOutputStream stream = new FileOutputStream(file)) {
							// Replaces any earlier content, since the stream is opened without
							// append; the bytes use the platform default charset, which the
							// FileReader in read also uses.
							stream.write(text.getBytes());
						}
						result = true;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return result;
		}

		protected String read(final String fileName) {
			// Stays empty for a bad name, a missing directory or file, or a read error, so callers
			// cannot tell those cases from an empty file.
			String resultText = "";

			if (fileName != null && !fileName.isEmpty()) {
				try {
					String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
					if (createDirectory(storagePath)) {
						if (isFileExists(storagePath, fileName)) {
							File file = new File(storagePath, fileName);
							StringBuilder text = new StringBuilder();
							try (BufferedReader br = new BufferedReader(new FileReader(file))) {
								String line, separator = "";

								// Lines are joined with "\n" and line terminators are dropped, so
								// "a\r\nb\n" on disk reads back as "a\nb".
								while ((line = br.readLine()) != null) {
									text.append(separator).append(line);
									separator = "\n";
								}
							}

							resultText = text.toString();
						}
					}
				} catch (IOException e) {
					// Any partial text is discarded on an I/O error.
					resultText = "";
					e.printStackTrace();
				}
			}

			return resultText;
		}

		protected boolean delete(final String fileName) {
			boolean result = false;

			if (fileName != null && !fileName.isEmpty()) {
				String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
				if (createDirectory(storagePath)) {
					if (isFileExists(storagePath, fileName)) {
						File file = new File(storagePath, fileName);

						// False when the file is absent or the delete fails.
						result = file.delete();
					}
				}
			}

			return result;
		}

        protected boolean isFileExists(final String directoryPath, final String fileName) {
            boolean result = false;

            if (directoryPath != null && !directoryPath.isEmpty() && fileName != null && !fileName.isEmpty()) {
                String fullFilePath = directoryPath + "/" + fileName;
                File file = new File(fullFilePath);

                // isFile() already implies existence; a directory with the same name gives false.
                if (file.isFile() && file.exists()) {
                    result = true;
                }
            }

            return result;
        }

        protected boolean createDirectory(final String directoryPath) {
            boolean result = false;

            if (directoryPath != null && !directoryPath.isEmpty()) {
                File file = new File(directoryPath);

                // True whenever something exists at the path, without checking that it is a
                // directory; otherwise true only if mkdirs creates it.
                if (file.exists()) {
                    result = true;
                } else {
                    if (file.mkdirs()) {
                        result = true;
                    }
                }
            }

            return result;
        }
	/******************** Close Local Method End   ****************************************************/
	
}
