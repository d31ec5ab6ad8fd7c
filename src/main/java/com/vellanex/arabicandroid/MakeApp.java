/*
 * Loads one subject's content and then opens its module screen. The constructor shows a spinner
 * dialog and starts regAsynk3, which posts to a web service, fills Global.serverlink and sets
 * Global.updatexml by comparing versions. On success alreadyparsedata() runs; on failure
 * downWebService() builds the links locally and then calls alreadyparsedata(). That method either
 * parses the already extracted XML or starts WebServiceAsyncTask1, which downloads and unzips
 * android.zip and then runs variable(). variable() stores module and task counts through the
 * shared editor. Both success paths close the dialog, start the tablet or phone module activity
 * and finish the host activity; a failed download shows a toast.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Callers only need to construct an instance, because the constructor starts the whole
 * load-and-launch sequence.
 */
public class MakeApp {

	/**
	 * Host activity, cast from the constructor's context and finished once the module screen has
	 * been started.
	 */
	Activity activity;
	/**
	 * Editor over the SecurePreferences store; each write in this class is committed right away
	 * rather than batched.
	 */
	SharedPreferences.Editor editor;
	TransparentProgressDialog prodialog;
	/**
	 * Name of the category XML chosen by variable(): windows_category_l.xml when that file exists,
	 * otherwise windows_category.xml.
	 */
	private String windoxmlname;

	/**
	 * Read once at construction and added to every count key written by variable(), so counts are
	 * kept per user.
	 */
	private String userKey;

	Context mContext;
	private GlobalApplicationClass globalApp;
	private SharedPreferences sharedPreferences;

	/**
	 * The context must be an Activity because it is cast to one below. The dialog is shown before
	 * the server-link request starts, so it covers the sequence until a launch or a failure
	 * dismisses it.
	 */
	public MakeApp(Context context) {

		this.mContext = context;
		globalApp = (GlobalApplicationClass) mContext
				.getApplicationContext();
		sharedPreferences = new SecurePreferences(context,
				"sharedPreferences_" + context.getPackageName());
		userKey = sharedPreferences.getString("user_key", "");
		editor = sharedPreferences.edit();
		activity = (Activity) mContext;

		prodialog = new TransparentProgressDialog(mContext, R.drawable.enviant);
		prodialog.setCanceledOnTouchOutside(false);

		prodialog.show();

		new regAsynk3().execute();

	}

	/**
	 * Fallback used when the server-link request fails or returns an error. It builds one
	 * ServerLink locally from a subject folder id and then continues into the same local-file
	 * check as the success path. This path never sets Global.updatexml, so whatever value that
	 * field already holds is used.
	 */
	void downWebService() {

		// With Global.university set, the folder id comes from the nested catalog in
		// Global.rootarray, indexed by rootid, channelid and appid. Otherwise it comes from the
		// application object.
		if (Global.university) {

			XmlParserNew obj = new XmlParserNew();
			XmlParserNew.ServerLink serverlinkobj = obj.new ServerLink();
			serverlinkobj
					.setTutorialpath("cdn.wagmob.com/subject/"
							+ Global.rootarray
									.get(Global.rootid)
									.getRootchannelBeans().get(Global.channelid)
									.getSubjectlist().get(Global.appid)
									.getUniquefolderid() + "/html");
			serverlinkobj
					.setQuizpath("cdn.wagmob.com/subject/"
							+ Global.rootarray
									.get(Global.rootid)
									.getRootchannelBeans().get(Global.channelid)
									.getSubjectlist().get(Global.appid)
									.getUniquefolderid()
							+ "/quiz/android_quiz");
			serverlinkobj
					.setTilespath("cdn.wagmob.com/subject/"
							+ Global.rootarray
									.get(Global.rootid)
									.getRootchannelBeans().get(Global.channelid)
									.getSubjectlist().get(Global.appid)
									.getUniquefolderid() + "/tile/180");
			serverlinkobj.setXmlpath("cdn.wagmob.com/subject/"
					+ Global.rootarray
							.get(Global.rootid).getRootchannelBeans()
							.get(Global.channelid).getSubjectlist()
							.get(Global.appid).getUniquefolderid() + "/xml/android");
			// The version is fixed in this path and is not compared against any stored version.
			serverlinkobj.setVersion("1");
			serverlinkobj.setSound("cdn.wagmob.com/subject/"
					+ Global.rootarray
							.get(Global.rootid).getRootchannelBeans()
							.get(Global.channelid).getSubjectlist()
							.get(Global.appid).getUniquefolderid() + "/sound");

			serverlinkobj.setImage("cdn.wagmob.com/subject/"
					+ Global.rootarray
							.get(Global.rootid).getRootchannelBeans()
							.get(Global.channelid).getSubjectlist()
							.get(Global.appid).getUniquefolderid() + "/image");

			serverlinkobj
					.setFlashcardpath("cdn.wagmob.com/subject/"
							+ Global.rootarray
									.get(Global.rootid)
									.getRootchannelBeans()
									.get(Global.channelid).getSubjectlist()
									.get(Global.appid).getUniquefolderid()
							+ "/flashcard/flashcard");
			serverlinkobj.setChannelimage("cdn.wagmob.com/library/images");
			serverlinkobj.setChannelxml("cdn.wagmob.com/library/xml");

			// Clearing first leaves exactly one entry, which matters because every reader in this
			// class uses index 0.
			Global.serverlink.clear();
			Global.serverlink.add(serverlinkobj);

		} else {

			String subjectfolderid = globalApp.getSubjectfolderid();
			Log.d("subjectfolderid", "subjectfolderid" + subjectfolderid);

			XmlParserNew obj = new XmlParserNew();
			XmlParserNew.ServerLink serverlinkobj = obj.new ServerLink();
			serverlinkobj.setTutorialpath("cdn.wagmob.com/subject/"
					+ subjectfolderid + "/html");
			serverlinkobj.setQuizpath("cdn.wagmob.com/subject/"
					+ subjectfolderid + "/quiz/android_quiz");
			serverlinkobj.setTilespath("cdn.wagmob.com/subject/"
					+ subjectfolderid + "/tile/180");
			serverlinkobj.setXmlpath("cdn.wagmob.com/subject/"
					+ subjectfolderid + "/xml/android");
			serverlinkobj.setVersion("1");
			serverlinkobj.setSound("cdn.wagmob.com/subject/" + subjectfolderid
					+ "/sound");

			serverlinkobj.setImage("cdn.wagmob.com/subject/" + subjectfolderid
					+ "/image");

			serverlinkobj.setFlashcardpath("cdn.wagmob.com/subject/"
					+ subjectfolderid + "/flashcard/flashcard");
			serverlinkobj.setChannelimage("cdn.wagmob.com/library/images");
			serverlinkobj.setChannelxml("cdn.wagmob.com/library/xml");

			Global.serverlink.clear();
			Global.serverlink.add(serverlinkobj);

		}

		alreadyparsedata();
	}

	/**
	 * Decides whether the extracted XML can be reused or the zip must be downloaded. For example,
	 * with the first-install flag set, the category file present and updatexml false, it parses
	 * locally and launches. With the flag unset, it wipes the subject folder and downloads.
	 */
	void alreadyparsedata() {
		Log.d("alreadyparsedata", "alreadyparsedata");

		File extStore1 = Environment.getExternalStorageDirectory();
		// Dots and at-signs are stripped from the package name to form the folder name, so
		// com.vellanex.arabicandroid becomes comvellanexarabicandroid.
		File myFile = new File(extStore1.getAbsolutePath() + File.separator
				+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
				+ globalApp.subjectkey + "/windows_category_l.xml");
		// The localized file takes precedence, and its presence alone sets Global.Language.
		if (myFile.exists()) {
			Global.Language = true;

		} else {
			myFile = new File(extStore1.getAbsolutePath() + File.separator
					+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
					+ globalApp.subjectkey + "/windows_category.xml");
			Global.Language = false;
		}
		Log.d("myFile.exists()", "myFile.exists()" + myFile.exists());
		Log.d("Global.updatexml", "Global.updatexml" + Global.updatexml);
		// The flag key includes the subject key, so each subject gets its own first-run cleanup.
		if (sharedPreferences
				.getBoolean("firsttimeinstall" + globalApp.getSubjectkey(),
						false)) {
			if (myFile.exists()) {
				if (Global.updatexml) {

					// Cleared before the download so that a later pass in this process does not
					// download again for the same version change.
					Global.updatexml = false;
					new WebServiceAsyncTask1().execute();
				} else {
					Log.d("not update", "not update");
					// variable() parses the local XML into Global.winobj and rewrites the stored
					// counts before the module screen is started.
					variable();
					System.gc();
					// These are the same launch steps as the success branch of
					// WebServiceAsyncTask1.onPostExecute.
					globalApp.setStatemanage(1);
					prodialog.dismiss();

					// Tablets and phones are sent to different module screens through their action
					// strings.
					if (globalApp.isTablet()) {
						mContext.startActivity(new Intent(
								"com.vellanex.arabicandroid.module"));
					} else {
						mContext.startActivity(new Intent(
								"com.vellanex.arabicandroid.module_slab"));
					}
					// Finishing removes this loading activity from the back stack.
					activity.finish();

				}
			} else {
				// The flag is set but the category file is missing, for example after an earlier
				// download that failed, so the zip is downloaded again.
				new WebServiceAsyncTask1().execute();
			}

		} else {
			// First run for this subject: any leftover folder is deleted so that files from an
			// older zip cannot be picked up.
			File extStore = Environment.getExternalStorageDirectory();
			File myFile2 = new File(extStore.getAbsolutePath() + File.separator
					+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
					+ globalApp.subjectkey);
			if (myFile2.exists()) {
				SplashActivity.deleteDir(myFile2);
			}

			// The flag is committed before the download ends. If the download fails, the next run
			// takes the missing-file branch above and downloads again.
			editor.putBoolean(
					"firsttimeinstall" + globalApp.getSubjectkey(), true);
			editor.commit();

			new WebServiceAsyncTask1().execute();

		}

	}

	/**
	 * Parses the category XML into Global.winobj and stores per-module and per-chapter task
	 * counts. It must run after the XML is on disk and reads Global.winobj.appobj at index 0 in
	 * the single-entry case. An exception thrown here while running inside the download task makes
	 * that task return null.
	 */
	void variable() {

		File extStore = Environment.getExternalStorageDirectory();
		File myFile = new File(extStore.getAbsolutePath() + File.separator
				+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
				+ globalApp.subjectkey + "/windows_category_l.xml");

		// Repeats the file choice from alreadyparsedata(), because this method is also reached
		// directly from the download task.
		if (myFile.exists()) {

			Global.Language = true;
			windoxmlname = "windows_category_l.xml";
		} else {
			File myFile1 = new File(extStore.getAbsolutePath() + File.separator
					+ mContext.getPackageName().replaceAll("[@.]*", "") + "/"
					+ globalApp.subjectkey + "/windows_category.xml");

			Global.Language = false;
			windoxmlname = "windows_category.xml";
		}

		// A new parser object replaces the previous Global.winobj reference before parsing.
		Global.winobj = new WindowXmlParse(mContext);

		Log.d("with prograss", "with prograss");

		String Sdcard = Environment.getExternalStorageDirectory().toString();
		String filename = (Sdcard + File.separator + mContext.getPackageName()
				.replaceAll("[@.]*", "")
				+ "/"
				+ globalApp.getSubjectkey() + "/" + windoxmlname);

		Global.winobj.ParseXML(filename);

		// More than one top-level entry means each entry is a module that holds chapters.
		// Otherwise the single entry's chapters are treated as the modules.
		if (Global.winobj.appobj.size() > 1) {

			globalApp.setSubmoduleyesornot(true);
			globalApp.setTotalModule(Global.winobj.appobj.size());
			int totalmandatorytask = 0;

			// Modules and chapters are numbered from 1 in the keys, while list access uses j - 1
			// and k - 1.
			for (int j = 1; j <= globalApp.getTotalModule(); j++) {
				int submodule = Global.winobj.appobj.get(j - 1).getChepterlist()
						.size();
				// Keys take the form name_subject_module_user_, so subject s, module 2 and user u
				// give totalsubmodule_s_2_u_. In this branch subchepterlength holds the chapter
				// count.
				editor.putInt("totalsubmodule_" + globalApp.getSubjectkey()
						+ "_" + j + "_" + userKey + "_", submodule);
				editor.putInt("subchepterlength_" + globalApp.getSubjectkey()
						+ "_" + j + "_" + userKey + "_", submodule);
				editor.commit();

				// Running task total for the whole module, summed over all its chapters.
				int tasklengthsub = 0;

				// this is for subchepter
				for (int k = 1; k <= submodule; k++) {

					// Task count for one chapter, reset for each chapter and stored under
					// tasklength_.
					int taskllotherthansubmodule = 0;

					// This is for vidoe
					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isVideobool()) {
						// Items of a kind are counted only when the chapter's flag for that kind
						// is set; a list with items but a false flag adds nothing.
						for (int m = 0; m < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1).getVideolist()
								.size(); m++) {
							if (Global.winobj.appobj.get(j - 1).getChepterlist()
									.get(k - 1).getVideolist().get(m)
									.isIsmandatory()) {
								totalmandatorytask++;
							}
							tasklengthsub++;
							taskllotherthansubmodule++;
						}
					}
					// This is for quiz

					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isQuizbool()) {
						for (int i = 0; i < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1).getQuizlist()
								.size(); i++) {
							tasklengthsub++;
							taskllotherthansubmodule++;
							if (Global.winobj.appobj.get(j - 1).getChepterlist()
									.get(k - 1).getQuizlist().get(i)
									.isIsmandatory()) {
								totalmandatorytask++;
							}
						}
					}
					// This is for tutorials

					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isTutorialbool()) {
						for (int i = 0; i < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1).getTutoriallist()
								.size(); i++) {
							tasklengthsub++;
							taskllotherthansubmodule++;
							if (Global.winobj.appobj.get(j - 1).getChepterlist()
									.get(k - 1).getTutoriallist().get(i)
									.isIsmandatory()) {
								totalmandatorytask++;
							}
						}
					}

					// This is for flashcard
					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isCardbool()) {
						for (int i = 0; i < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1).getFlashcardlist()
								.size(); i++) {
							tasklengthsub++;
							taskllotherthansubmodule++;
							if (Global.winobj.appobj.get(j - 1).getChepterlist()
									.get(k - 1).getFlashcardlist().get(i)
									.isIsmandatory()) {
								totalmandatorytask++;
							}
						}
					}
					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isDrawbool()) {
						for (int i = 0; i < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1).getWriterlist()
								.size(); i++) {
							tasklengthsub++;
							taskllotherthansubmodule++;
							if (Global.winobj.appobj.get(j - 1).getChepterlist()
									.get(k - 1).getWriterlist().get(i)
									.isIsmandatory()) {
								totalmandatorytask++;
							}
						}
					}

					// In this branch, know-the-standard items add to both task counts but are not
					// checked for the mandatory flag.
					if (Global.winobj.appobj.get(j - 1).getChepterlist()
							.get(k - 1).isKnowstatnderdbool()) {
						for (int i = 0; i < Global.winobj.appobj.get(j - 1)
								.getChepterlist().get(k - 1)
								.getKnowthestandardlist().size(); i++) {
							tasklengthsub++;
							taskllotherthansubmodule++;

						}
					}

					// Example: a chapter with the video flag and 2 videos (1 mandatory) and the
					// quiz flag and 3 quizzes (none mandatory) stores 5 here. It also adds 5 to
					// the module total and 1 to the mandatory total.
					editor.putInt("tasklength_" + globalApp.getSubjectkey()
							+ "_" + j + "_" + k + "_" + userKey + "_",
							taskllotherthansubmodule);
					editor.commit();

				}

				// Module total across its chapters; for example, chapters with 5 and 3 tasks store
				// 8.
				editor.putInt("totaltasklength_" + globalApp.getSubjectkey()
						+ "_" + j + "_" + userKey + "_", tasklengthsub);
				editor.commit();

			}

			// Mandatory items across every module and chapter, stored under totalquiz_ even though
			// the count covers every kind checked above.
			editor.putInt(
					"totalquiz_" + globalApp.getSubjectkey() + "_" + userKey
							+ "_", totalmandatorytask);
			editor.commit();
		} else {

			// Single entry: its chapter count becomes the module count.
			globalApp.setSubmoduleyesornot(false);
			globalApp
					.setTotalModule(Global.winobj.appobj.get(0).getChepterlist()
							.size());
			Log.i("gettotalmodule",
					"gettotalmodule"
							+ Global.winobj.appobj.get(0).getChepterlist()
									.size());

			int tasklengthmain = 0;
			int totalmandatorytask = 0;
			// Chapter i is treated as module i. The same six flag-gated lists are counted, and
			// here know-the-standard items are also checked for the mandatory flag.
			for (int i = 1; i <= globalApp.getTotalModule(); i++) {
				int taskllotherthansubmodule = 0;

				// This is for vidoe
				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isVideobool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1).getVideolist().size(); j++) {
						taskllotherthansubmodule++;
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).videolist.get(j).isIsmandatory()) {
							totalmandatorytask++;
						}
					}
				}
				// This is for quiz

				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isQuizbool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1).getQuizlist().size(); j++) {
						taskllotherthansubmodule++;
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).getQuizlist().get(j)
								.isIsmandatory()) {
							totalmandatorytask++;
						}
					}
				}
				// This is for tutorials
				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isTutorialbool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1).getTutoriallist()
							.size(); j++) {
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).getTutoriallist().get(j)
								.isIsmandatory()) {
							totalmandatorytask++;
						}
						taskllotherthansubmodule++;
					}
				}

				// This is for flashcard
				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isCardbool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1).getFlashcardlist()
							.size(); j++) {
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).getFlashcardlist().get(j)
								.isIsmandatory()) {
							totalmandatorytask++;
						}
						taskllotherthansubmodule++;
					}
				}
				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isDrawbool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1).getWriterlist().size(); j++) {
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).getWriterlist().get(j)
								.isIsmandatory()) {
							totalmandatorytask++;
						}
						taskllotherthansubmodule++;
					}
				}

				if (Global.winobj.appobj.get(0).getChepterlist().get(i - 1)
						.isKnowstatnderdbool()) {
					for (int j = 0; j < Global.winobj.appobj.get(0)
							.getChepterlist().get(i - 1)
							.getKnowthestandardlist().size(); j++) {
						if (Global.winobj.appobj.get(0).getChepterlist()
								.get(i - 1).getKnowthestandardlist().get(j)
								.isIsmandatory()) {
							totalmandatorytask++;
						}
						taskllotherthansubmodule++;
					}
				}

				// Only the current chapter's count is kept; tasklengthmain is overwritten on each
				// pass rather than summed.
				tasklengthmain = taskllotherthansubmodule;

				// In this branch subchepterlength holds the chapter's task count, not a chapter
				// count.
				editor.putInt("subchepterlength_" + globalApp.getSubjectkey()
						+ "_" + i + "_" + userKey + "_", tasklengthmain);
				editor.commit();
			}

			// The mandatory total spans all chapters; for example, 1 mandatory video in chapter 1
			// and 2 mandatory quizzes in chapter 3 store 3.
			editor.putInt(
					"totalquiz_" + globalApp.getSubjectkey() + "_" + userKey
							+ "_", totalmandatorytask);
			editor.commit();

			Log.d("totalmandatorytask", "totalmandatorytask"
					+ totalmandatorytask);
		}

	}

	/**
	 * Downloads android.zip from the first server link's XML path, extracts it into the subject
	 * folder and then runs variable(). A non-null result means success; the Long value itself
	 * carries no size.
	 */
	public class WebServiceAsyncTask1 extends
			AsyncTask<Object, Boolean, Long> {
		/**
		 * Size used for both the read array and the buffered writer during extraction.
		 */
		private int BUFFER = 2048;

		@Override
		protected Long doInBackground(Object... arg0) {

			try {
				long totalSize = 0;
				Log.i("", "inside do in background"
						+ globalApp.subjectkey);
				Log.i("", "Location" + Environment.getExternalStorageDirectory());
				Log.e("xml url", "xml url"
						+ "http://"
						+ Global.serverlink.get(0).getXmlpath()
						+ "/"
						+ "android.zip");

				// Built from the XML path at Global.serverlink index 0, with an http scheme and
				// the fixed file name android.zip.
				URL url = new URL("http://"
						+ Global.serverlink.get(0).getXmlpath() + "/"
						+ "android.zip");

				URLConnection connection = url.openConnection();

				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 1000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				// Set the default socket timeout (SO_TIMEOUT)
				// in milliseconds which is the timeout for waiting for data.
				int timeoutSocket = 1000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);

				// Content length reported by the connection, which the copy loop uses to compute a
				// percentage.
				int lenghtOfFile = connection.getContentLength();

				InputStream is = url.openStream();

				// This is the same folder that alreadyparsedata() and variable() read from: the
				// stripped package name followed by the subject key.
				File PCMBDirectory = new File(""
						+ Environment.getExternalStorageDirectory()
						+ "/"
						+ mContext.getPackageName().replaceAll("[@.]*", "")
						+ "/"
						+ globalApp.getSubjectkey());
				if (!PCMBDirectory.exists()) {
					PCMBDirectory.mkdirs();

					Log.i("inside", "if");

					if (PCMBDirectory.mkdir()) {
						Log.i("inside", "folder created");
					} else {
						PCMBDirectory.mkdirs();
						Log.i("inside", "folder not created ");
					}
				}

				// Output stream
				FileOutputStream fos = new FileOutputStream(""
						+ PCMBDirectory + "/" + "android.zip");

				// The zip is saved to disk in 1024-byte chunks first, so extraction reads from the
				// local file rather than from the network.
				byte data[] = new byte[1024];

				long total = 0;
				int count;
				int progress_temp;
				int progress = 0;
				// Percentage example: 51200 bytes read of 102400 gives 50. progress changes only
				// on multiples of 10 that differ from its last value.
				while ((count = is.read(data)) != -1) {
					total += count;
					progress_temp = (int) total * 100 / lenghtOfFile;
					if ((progress_temp % 10 == 0) && (progress != progress_temp)) {
						progress = progress_temp;

					}

					fos.write(data, 0, count);

				}

				System.out.println("Download complete: ");

				is.close();
				fos.close();

				// Extraction has its own try so that its finally can run variable() whether or not
				// extraction succeeded.
				try {
					File f = new File(Environment.getExternalStorageDirectory() 
							+ "/"
							+ mContext.getPackageName().replaceAll("[@.]*", "")
							+ "/"
							+ globalApp.getSubjectkey()
							+ "/android.zip");

					// The canonical form resolves links and .. segments, so the check below
					// compares real locations. An entry named ../x.xml resolves outside this
					// folder and is skipped.
					String targetDir = new File(Environment.getExternalStorageDirectory()
							+ "/"
							+ mContext.getPackageName().replaceAll("[@.]*", "")
							+ "/"
							+ globalApp.getSubjectkey()).getCanonicalPath();

					FileInputStream fis = new FileInputStream(f);
					ZipInputStream zis = new ZipInputStream(
							new BufferedInputStream(fis));
					ZipEntry entry;
					// Each entry is written to a file with the same relative name under the
					// subject folder, replacing any existing file.
					while ((entry = zis.getNextEntry()) != null) {
						System.out.println("Extracting: " + entry);

						// skip entries whose path would leave the subject folder
						if (!new File(targetDir, entry.getName()).getCanonicalPath()
								.startsWith(targetDir + File.separator)) {
							continue;
						}

						int count1;
						byte data1[] = new byte[BUFFER];
						// write the files to the disk
						FileOutputStream fos1 = new FileOutputStream(
								Environment.getExternalStorageDirectory()
										+ "/"
										+ mContext
												.getPackageName()
												.replaceAll(
														"[@.]*", "") + "/"
										+ globalApp.getSubjectkey() + "/"
										+ entry.getName());

						Log.i("Taking", "" + entry.getName());
						BufferedOutputStream dest = new BufferedOutputStream(
								fos1, BUFFER);
						while ((count1 = zis.read(data1, 0, BUFFER)) != -1) {
							dest.write(data1, 0, count1);
						}

						// Flushing writes out the last partial buffer before the file stream is
						// closed.
						dest.flush();
						dest.close();
					}
					System.out.println("Extract complete: ");
					zis.close();
				} catch (Exception e) {
					// On an extraction error the catch returns null, but the finally below still
					// runs variable() first.
					e.printStackTrace();
					return null;
				} finally {
					// A return inside this finally replaces any result from the try or catch, so a
					// parse failure in variable() turns a completed extraction into a failure.
					try {
						variable();

					} catch (Exception e) {
						return null;
					}
				}

				// totalSize stays 0, so success is reported as 0.
				return totalSize;
			} catch (SocketTimeoutException e) {
				// Socket timeouts and any other error during download or setup all end as null,
				// which onPostExecute reports with a connection message.
				Log.i("Getting from server",
						"PCMBDirectory SocketTimeoutException");
				return null;
			} catch (Exception e) {

				return null;
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on the UI thread. On success it performs the same launch steps as the no-update
		 * branch of alreadyparsedata().
		 */
		@Override
		protected void onPostExecute(Long response) {

			Log.i("Taylor", "Reed");
			Log.i("Taylor", "Reed");
			Log.i("Taylor", "Reed");
			Log.i("Taylor", "Reed");

			super.onPostExecute(response);

			if (response != null) {
				prodialog.dismiss();

				globalApp.setStatemanage(1);

				System.gc();

				if (globalApp.isTablet()) {
					mContext.startActivity(new Intent(
							"com.vellanex.arabicandroid.module"));
				} else {
					mContext.startActivity(new Intent(
							"com.vellanex.arabicandroid.module_slab"));
				}

				activity.finish();

			} else {
				// On failure the dialog is closed but the activity stays open, and nothing here
				// retries.
				prodialog.dismiss();

				Toast.makeText(mContext,
						"Please check you internet connection",
						Toast.LENGTH_LONG).show();

			}
		}
	}

	/**
	 * Requests the server links, fills Global.serverlink and sets Global.updatexml by comparing
	 * the returned version with the one saved for this root, channel and app. It returns success,
	 * the server's error message, or null.
	 */
	public class regAsynk3 extends AsyncTask<Void, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Void... arg0) {
			String response;
			try {
				Global.howtousevideo = 0;

				WebServiceHelperMethod webServiceHelper = new WebServiceHelperMethod(
						mContext);

				HashMap<String, String> paramsName = new HashMap<>();

				// Request body parameters, encoded by getPostDataString before posting.
				paramsName.put("platform", "Android");
				paramsName.put("source", "autogce");

				globalApp.setMethorednameforwebservice("/aws/path");

				response = webServiceHelper
						.getWebServiceResponseWithTimeout("post",
								webServiceHelper.getPostDataString(paramsName));
				// The helper can return the string exception instead of throwing; that case is
				// handled like a thrown error.
				if (response.equalsIgnoreCase("exception")) {

					Log.i("Getting from server", "regAsynk3 3");
					return null;
				}

			} catch (Exception e) {
				Log.i("Getting from server", "Exception in regAsynk3");
				return null;
			}

			String result;
			try {
				JSONObject jsonobj = new JSONObject(response);

				// When error is true, the server's message becomes the result, and onPostExecute
				// then routes it to the fallback links.
				boolean value = jsonobj.getBoolean("error");
				if (value) {
					String msg = jsonobj.getString("message");
					result = msg;
				} else {
					// Global.serverlink is read at index 0 right after this parse.
					XmlParserNew xmlparseobj = new XmlParserNew(mContext);
					xmlparseobj.getServerLinkjson(response.toString());
					Log.i("serverlink done"
							+ Global.serverlink.get(0).getTutorialpath(),
							"serverlink done.............."
									+ Global.serverlink.get(0).getXmlpath());

					String versiondata = Global.serverlink.get(0)
							.getVersion();
					// The saved-version key adds one to rootid and appid but uses channelid as is.
					// For rootid 0, channelid 2 and appid 4 the key is version1_2_5; a missing key
					// reads as 0.
					String version_val = sharedPreferences.getString(
							"version" + (Global.rootid+1) + "_"
									+ Global.channelid + "_" + (Global.appid+1 ), "0");

					// Any difference, ignoring case, marks the XML for download. The new version
					// is saved right after, so the next run sees a match unless the server version
					// changes again.
					if (version_val.equalsIgnoreCase(versiondata)) {

						Global.updatexml = false;

					} else {

						Global.updatexml = true;
					}

					editor.putString(
							"version" + (Global.rootid+1)
									+ "_" + Global.channelid
									+ "_" + (Global.appid+1 ),
									versiondata);
					editor.commit();

					result = "success";
				}

				System.gc();

			} catch (Exception e) {
				return null;
			}

			Log.i("Getting from server", "regAsynk3 3");
			return result;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * An error message and null both fall back to downWebService(), which still reaches
		 * alreadyparsedata(), so loading continues with locally built links.
		 */
		@Override
		protected void onPostExecute(String response) {

			Log.e("error message", "error message" + response);
			if (response != null) {
				if (response.equalsIgnoreCase("success")) {
					Log.d("success", "success" + Global.appid);

					alreadyparsedata();

					Log.d("after success", "after success");

				} else {
					downWebService();
				}
			} else {
				downWebService();

			}
		}

		@Override
		protected void onCancelled() {

			super.onCancelled();
		}
	}

	/**
	 * Non-cancelable dialog that shows one image, which spins while the load runs.
	 */
	private class TransparentProgressDialog extends Dialog {

		private ImageView spinnerImage;

		public TransparentProgressDialog(Context context, int resourceIdOfImage) {
			// Window gravity is set to horizontal center before the content is added.
			super(context, R.style.TransparentProgressDialog);
			WindowManager.LayoutParams wlmp = getWindow().getAttributes();
			wlmp.gravity = Gravity.CENTER_HORIZONTAL;
			getWindow().setAttributes(wlmp);
			setTitle("Loading");
			setCancelable(false);
			setOnCancelListener(null);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			spinnerImage = new ImageView(context);
			spinnerImage.setImageResource(resourceIdOfImage);
			layout.addView(spinnerImage, lParams);
			// The layout fills the width and wraps its height around the image.
			addContentView(layout, lParams);
		}

		/**
		 * The rotation is created and started on every call, so showing the dialog again restarts
		 * the spin.
		 */
		@Override
		public void show() {
			super.show();
			// A pivot at 0.5 of the image's own width and height spins it about its center. Linear
			// interpolation with infinite repeat gives one steady turn every 3000 ms.
			RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(3000);
			spinnerImage.setAnimation(anim);
			spinnerImage.startAnimation(anim);
		}

	}

}
