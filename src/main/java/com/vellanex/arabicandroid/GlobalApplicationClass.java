/*
 * The application object. Its plain getters and setters keep device facts and the state each
 * screen hands to the next, and it also loads images into views. getInstance() returns the object
 * once onCreate has stored it. setImage, setimagelanguage and setimagebackground each start an
 * ImageTask on the thread pool. The task shows the loader, downloads the image to a file unless
 * that file already exists, and decodes it. Back on the main thread it hides the loader and passes
 * a decoded bitmap to the target. The folder is chosen from subjectkey at the moment the task is
 * built, so subjectkey must be set before a subject's images load.
 */
package com.vellanex.arabicandroid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The application object: device facts found by SplashActivity and the state that screens hand
 * on to each other.
 */
public class GlobalApplicationClass extends Application {

	/**
	 * Set in onCreate; getInstance() returns null until then.
	 */
	private static GlobalApplicationClass instance;

	/**
	 * Screens choose their tablet layout or their _slab layout by this flag.
	 */
	private boolean tablet;
	private double screenInches;
	private int density;
	private String countryName;
	private boolean slabWithHighResolution;
	private boolean slabVaryWithHighResolution;
	/**
	 * Starts empty rather than null, so equalsIgnoreCase can be called on it before the first
	 * network check.
	 */
	private String networkStatus = "";
	/**
	 * Names the subject's folder under external storage that ImageTask uses. GoSalesTrainActivity
	 * sets it when a subject is tapped.
	 */
	String subjectkey;
	/**
	 * The service path for a request. CreateAccountAndSignInActivity sets it, e.g. to
	 * /user/signin, just before each post.
	 */
	private String methorednameforwebservice;
	public HashMap<String, String> responsiveUrlInfo = new HashMap<String, String>();
	private int totalModule;
	private boolean submoduleyesornot;
	private int statemanage;
	private String classNameComeFrom = "";
	private String classNameComeToSetting;
	private int tagIdModule;
	/**
	 * Chapter number, 1-based: HalfCircleOuterActivity reads chapter index
	 * getClickSubInnerCircleTagId() - 1.
	 */
	private int clickSubInnerCircleTagId;
	/**
	 * The task slot (orderno) that Flashcard compares with each card's order number.
	 */
	private int clickInnerCircleTagId;
	private int taskid;
	/**
	 * Task ids in slot order, set by HalfCircleOuterActivity. Entry i matches entry i of imagename
	 * and of innerTextArrayforOuterHalfCircle.
	 */
	private List<Integer> taskidlist = new ArrayList<Integer>();
	private String htmlviewname;
	private String subtitle;
	private String updateOrReset;
	private int lengthOfTextArrayforOuterHalfCircle;
	/**
	 * Has no initial list, so it is null until a setter runs.
	 */
	private ArrayList<String> textArrayforOuterHalfCircle;
	private int innerlengthOfTextArrayforOuterHalfCircle;
	private ArrayList<String> innerTextArrayforOuterHalfCircle = new ArrayList<String>();
	/**
	 * Tile names in slot order, e.g. "quiz". Adapters route by them, and HalfCircleOuterActivity
	 * looks up each tile's drawable under the same name.
	 */
	private ArrayList<String> imagename = new ArrayList<String>();
	private String fromWhereSubscriptionCall;
	private int totalNumberOfQuiz;
	private int totalCurrectQuiz;
	/**
	 * GoSalesTrainActivity sets it from the tapped subject's unique folder id.
	 */
	private String subjectfolderid;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static GlobalApplicationClass getInstance() {
		return instance;
	}

	public boolean isTablet() {
		return tablet;
	}

	public void setTablet(boolean tablet) {
		this.tablet = tablet;
	}

	public double getScreenInches() {
		return screenInches;
	}

	public void setScreenInches(double screenInches) {
		this.screenInches = screenInches;
	}

	public int getDensity() {
		return density;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public boolean isSlabWithHighResolution() {
		return slabWithHighResolution;
	}

	public void setSlabWithHighResolution(boolean slabWithHighResolution) {
		this.slabWithHighResolution = slabWithHighResolution;
	}

	public boolean isSlabVaryWithHighResolution() {
		return slabVaryWithHighResolution;
	}

	public void setSlabVaryWithHighResolution(boolean slabVaryWithHighResolution) {
		this.slabVaryWithHighResolution = slabVaryWithHighResolution;
	}

	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	public String getSubjectkey() {
		return subjectkey;
	}

	public void setSubjectkey(String subjectkey) {
		this.subjectkey = subjectkey;
	}

	public String getMethorednameforwebservice() {
		return methorednameforwebservice;
	}

	public void setMethorednameforwebservice(String methorednameforwebservice) {
		this.methorednameforwebservice = methorednameforwebservice;
	}

	public int getTotalModule() {
		return totalModule;
	}

	public void setTotalModule(int totalModule) {
		this.totalModule = totalModule;
	}

	public boolean isSubmoduleyesornot() {
		return submoduleyesornot;
	}

	public void setSubmoduleyesornot(boolean submoduleyesornot) {
		this.submoduleyesornot = submoduleyesornot;
	}

	public int getStatemanage() {
		return statemanage;
	}

	public void setStatemanage(int statemanage) {
		this.statemanage = statemanage;
	}

	public String getClassNameComeFrom() {
		return classNameComeFrom;
	}

	public void setClassNameComeFrom(String classNameComeFrom) {
		this.classNameComeFrom = classNameComeFrom;
	}

	public String getClassNameComeToSetting() {
		return classNameComeToSetting;
	}

	public void setClassNameComeToSetting(String classNameComeToSetting) {
		this.classNameComeToSetting = classNameComeToSetting;
	}

	public int getTagIdModule() {
		return tagIdModule;
	}

	public void setTagIdModule(int tagIdModule) {
		this.tagIdModule = tagIdModule;
	}

	public int getClickSubInnerCircleTagId() {
		return clickSubInnerCircleTagId;
	}

	public void setClickSubInnerCircleTagId(int clickSubInnerCircleTagId) {
		this.clickSubInnerCircleTagId = clickSubInnerCircleTagId;
	}

	public int getClickInnerCircleTagId() {
		return clickInnerCircleTagId;
	}

	public void setClickInnerCircleTagId(int clickInnerCircleTagId) {
		this.clickInnerCircleTagId = clickInnerCircleTagId;
	}

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public List<Integer> getTaskidlist() {
		return taskidlist;
	}

	/**
	 * Keeps the caller's list by reference. HalfCircleOuterActivity passes a new list each time it
	 * builds its tiles.
	 */
	public void setTaskidlist(List<Integer> taskidlist) {
		this.taskidlist = taskidlist;
	}

	public String getHtmlviewname() {
		return htmlviewname;
	}

	public void setHtmlviewname(String htmlviewname) {
		this.htmlviewname = htmlviewname;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getUpdateOrReset() {
		return updateOrReset;
	}

	public void setUpdateOrReset(String updateOrReset) {
		this.updateOrReset = updateOrReset;
	}

	public int getLengthOfTextArrayforOuterHalfCircle() {
		return lengthOfTextArrayforOuterHalfCircle;
	}

	public void setLengthOfTextArrayforOuterHalfCircle(int lengthOfTextArrayforOuterHalfCircle) {
		this.lengthOfTextArrayforOuterHalfCircle = lengthOfTextArrayforOuterHalfCircle;
	}

	public ArrayList<String> getTextArrayforOuterHalfCircle() {
		return textArrayforOuterHalfCircle;
	}

	public void setTextArrayforOuterHalfCircle(ArrayList<String> textArrayforOuterHalfCircle) {
		this.textArrayforOuterHalfCircle = textArrayforOuterHalfCircle;
	}

	public int getInnerlengthOfTextArrayforOuterHalfCircle() {
		return innerlengthOfTextArrayforOuterHalfCircle;
	}

	public void setInnerlengthOfTextArrayforOuterHalfCircle(int innerlengthOfTextArrayforOuterHalfCircle) {
		this.innerlengthOfTextArrayforOuterHalfCircle = innerlengthOfTextArrayforOuterHalfCircle;
	}

	public ArrayList<String> getInnerTextArrayforOuterHalfCircle() {
		return innerTextArrayforOuterHalfCircle;
	}

	public void setInnerTextArrayforOuterHalfCircle(ArrayList<String> innerTextArrayforOuterHalfCircle) {
		this.innerTextArrayforOuterHalfCircle = innerTextArrayforOuterHalfCircle;
	}

	public ArrayList<String> getImagename() {
		return imagename;
	}

	public void setImagename(ArrayList<String> imagename) {
		this.imagename = imagename;
	}

	public String getFromWhereSubscriptionCall() {
		return fromWhereSubscriptionCall;
	}

	public void setFromWhereSubscriptionCall(String fromWhereSubscriptionCall) {
		this.fromWhereSubscriptionCall = fromWhereSubscriptionCall;
	}

	public int getTotalNumberOfQuiz() {
		return totalNumberOfQuiz;
	}

	public void setTotalNumberOfQuiz(int totalNumberOfQuiz) {
		this.totalNumberOfQuiz = totalNumberOfQuiz;
	}

	public int getTotalCurrectQuiz() {
		return totalCurrectQuiz;
	}

	public void setTotalCurrectQuiz(int totalCurrectQuiz) {
		this.totalCurrectQuiz = totalCurrectQuiz;
	}

	public String getSubjectfolderid() {
		return subjectfolderid;
	}

	public void setSubjectfolderid(String subjectfolderid) {
		this.subjectfolderid = subjectfolderid;
	}

	/**
	 * Shows the image at url in target. The image is fetched off the main thread once and kept in
	 * the subject's folder under external storage as fileName; the loader is hidden when done.
	 */
	public void setImage(String url, final ImageView target, String kind, ProgressBar loader, String done, String fileName) {
		// The loader is shown in the ImageTask constructor, which runs here on the caller's
		// thread.
		new ImageTask(url, fileName, loader) {
			@Override
			void show(Bitmap bitmap) {
				// Called from onPostExecute, so the view is only touched on the main thread.
				target.setImageBitmap(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Passes every argument straight to setImage.
	 */
	public void setimagelanguage(String url, ImageView target, String kind, ProgressBar loader, String done, String fileName) {
		setImage(url, target, kind, loader, done, fileName);
	}

	/** Like setImage, with the image as the view's background. */
	public void setimagebackground(String url, final RelativeLayout target, ProgressBar loader) {
		// The file name is the url's text after its last slash; e.g. a/b/home.png gives home.png.
		// A url with no slash has lastIndexOf -1, so the whole url becomes the name.
		new ImageTask(url, url.substring(url.lastIndexOf('/') + 1), loader) {
			@Override
			void show(Bitmap bitmap) {
				target.setBackground(new BitmapDrawable(getResources(), bitmap));
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Base of the three image loads. Subclasses decide how to show the bitmap, while the target
	 * file and the loader are fixed when the task is built.
	 */
	private abstract class ImageTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final File file;
		private final ProgressBar loader;

		ImageTask(String url, String fileName, ProgressBar loader) {
			this.url = url;
			// The folder is the package name with @ and . removed, then subjectkey. Example:
			// package a.b.c with key k gives abc/k/fileName under external storage. Empty matches
			// of [@.]* are replaced with nothing, so they change no other character.
			this.file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName().replaceAll("[@.]*", "") + "/" + subjectkey, fileName);
			this.loader = loader;
			// A null loader is allowed, as GlobalSearchAdapter passes; show and hide both check
			// for it.
			if (loader != null) {
				loader.setVisibility(View.VISIBLE);
			}
		}

		abstract void show(Bitmap bitmap);

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				// A file that is already present is decoded with no download. An image later
				// changed at the same url is therefore not fetched again while its file exists.
				if (!file.exists()) {
					// Creates the subject folder on first use so that the temporary file can be
					// made inside it.
					file.getParentFile().mkdirs();
					// Written under a name of its own first, so tasks for the same image never
					// read a half-written file.
					File part = File.createTempFile(file.getName(), null, file.getParentFile());
					InputStream in = new URL(url).openStream();
					FileOutputStream out = new FileOutputStream(part);
					// Copies in 4096-byte blocks until read returns -1 at the end of the stream.
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
					out.close();
					in.close();
					part.renameTo(file);
				}
				// decodeFile gives null for a file it can't decode, and onPostExecute then shows
				// nothing.
				return BitmapFactory.decodeFile(file.getAbsolutePath());
			} catch (Exception e) {
				// Any failure, such as no network, is logged and gives null, so the target keeps
				// whatever it showed before.
				Log.e("ImageTask", "Can't load " + url, e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (loader != null) {
				// Hidden on failure as well as on success.
				loader.setVisibility(View.GONE);
			}
			if (bitmap != null) {
				show(bitmap);
			}
		}
	}
}
