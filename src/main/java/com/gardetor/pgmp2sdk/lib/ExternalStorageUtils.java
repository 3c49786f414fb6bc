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
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				return true;
			}
			return false;
		}

		protected boolean isExternalStorageReadable() {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state) ||
					Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				return true;
			}
			return false;
		}

		protected boolean write(final String fileName, final String text) {
			boolean result = false;

			if (fileName != null && fileName != "" && text != null && text != "") {
				try {
					String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
					if (createDirectory(storagePath)) {
						File file = new File(storagePath, fileName);
						FileOutputStream stream = new FileOutputStream(file);
						stream.write(text.getBytes());
						stream.close();
						result = true;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return result;
		}

		protected String read(final String fileName) {
			String resultText = "";

			if (fileName != null && fileName != "") {
				try {
					String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
					if (createDirectory(storagePath)) {
						if (isFileExists(storagePath, fileName)) {
							File file = new File(storagePath, fileName);
							StringBuilder text = new StringBuilder();
							BufferedReader br = new BufferedReader(new FileReader(file));
							String line;

							while ((line = br.readLine()) != null) {
								text.append(line);
							}
							br.close();

							resultText = text.toString();
						}
					}
				} catch (IOException e) {
					resultText = "";
					e.printStackTrace();
				}
			}

			return resultText;
		}

		protected boolean delete(final String fileName) {
			boolean result = false;

			if (fileName != null && fileName != "") {
				String storagePath = Environment.getExternalStorageDirectory() + "/com.smilemeka/smmpsdk";
				if (createDirectory(storagePath)) {
					if (isFileExists(storagePath, fileName)) {
						File file = new File(storagePath, fileName);

						result = file.delete();
					}
				}
			}

			return result;
		}

        protected boolean isFileExists(final String directoryPath, final String fileName) {
            boolean result = false;

            if (directoryPath != null && directoryPath != "" && fileName != null && fileName != "") {
                String fullFilePath = directoryPath + "/" + fileName;
                File file = new File(fullFilePath);

                if (file.isFile() && file.exists()) {
                    result = true;
                }
            }

            return result;
        }

        protected boolean createDirectory(final String directoryPath) {
            boolean result = false;

            if (directoryPath != null && directoryPath != "") {
                File file = new File(directoryPath);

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
