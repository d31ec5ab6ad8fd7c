/*
 * Presents a searchable list of content entries, either in a full-screen dialog or in views the
 * caller supplies, and turns a tapped entry into navigation. Each text change rebuilds the static
 * searchList from Global.GlobalSearchList by a case-insensitive title match and binds a new
 * GlobalSearchAdapter to it, so a tapped position indexes the row on screen. A tap is routed by
 * Global.searchflag. It decodes the entry's '&'-separated id into selection state on the
 * application object and on Global, checks the guest and purchase flags held in SecurePreferences,
 * then starts an activity by action string and finishes the host activity. jumpToTaskLevel does
 * the final launch for task entries after a connectivity check.
 */
package com.vellanex.arabicandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs an Activity as its context: the constructor casts it, and every launch path finishes that
 * activity after starting the next screen.
 */
public class GlobalSearchCode {
	
	Activity ac;
	/** The sp. */
	private SharedPreferences sp;
	/** The context. */
	private Context context;
	/**
	 * Set only by the no-argument showGlobalSearchDialog, so it stays null while only the overload
	 * with caller-supplied views has run.
	 */
	private Dialog dialog;
	/**
	 * Encrypted store opened in the constructor; the click handlers read GuestLogin,
	 * InappDoneornot and the per-subject "Inapp" plus subject key flags from it.
	 */
	private SharedPreferences sharedPreferences;
	/** Reference to the GLobalApplication class. */
	GlobalApplicationClass globalApp;
	private String userKey;
	/**
	 * One editor is kept for the instance's lifetime; every write through it is followed by
	 * commit(), so the flag is stored before the same handler reads it back a few lines later.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Static, so one list is shared by every instance. Each show call replaces it, and the text
	 * watcher empties and refills that same object in place, so the adapter and the click handlers
	 * always work on the same rows.
	 */
	public static List<SearchBean> searchList;
	EditText editTextGS;
	ListView GlobalSearch_listView;
	LinearLayout globalsearch_listview_ll_parent;
	
	/**
	 * Reads everything it needs from c at construction: the application object, which must be a
	 * GlobalApplicationClass, and the secure preferences named after the package. c must also be
	 * an Activity, or the cast on the last line throws ClassCastException.
	 */
	public GlobalSearchCode(Context c) {
		this.context = c;
		// Selection state written here (module, circles, task, view name, subject key) is what the
		// launched activities are expected to read after navigation.
		globalApp = (GlobalApplicationClass) context.getApplicationContext();
		sharedPreferences = new SecurePreferences(c, "sharedPreferences_"
				+ context.getPackageName());
		userKey = sharedPreferences.getString("user_key", "");
		editor = sharedPreferences.edit();
		ac=(Activity) c;
	}

	/**
	 * Builds a title-less, transparent, full-screen dialog around globalsearch_layout, wires its
	 * list and search field, and shows it. The views are looked up inside the dialog, so the
	 * wiring has to come after setContentView.
	 */
	public void showGlobalSearchDialog() {
	
		/** Creating the class object for the popup Dailog. */
		dialog = new Dialog(context);

		// Back closes the dialog; returning true consumes the key so it does not also reach the
		// host activity, while every other key returns false and is handled normally.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:
					Log.e("On dismiss", "On dismiss");
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});

		// Set content view layout for the custom dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.globalsearch_layout);

		editTextGS = (EditText) dialog.findViewById(R.id.editTextGS);
		GlobalSearch_listView = (ListView) dialog.findViewById(R.id.globalsearch_listView);
		
		
		// Taps outside the dialog are ignored, which leaves Back and the navigation paths as the
		// ways it closes.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Set Height and Width for the dialog.
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// The list starts with every entry, as the clone of the master list. The adapter is bound
		// to that same list, so a position passed to the click listener indexes searchList
		// directly.
		searchList=new ArrayList<SearchBean>();
		searchList=(List<SearchBean>)Global.GlobalSearchList.clone();
		Global.dataAdapter =  new GlobalSearchAdapter(
				context,
				R.layout.globalsearch, searchList);
		GlobalSearch_listView.setAdapter(Global.dataAdapter);
		
		GlobalSearch_listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg) {
				// What a tap does depends only on Global.searchflag; any value other than 1, 2 or
				// 3 leaves the tap with no effect.
				if(Global.searchflag == 3)
				{
					// When InappDoneornot is set, the current subject is marked purchased before
					// any routing. For non-guests, the Inapp check further down then finds it true
					// and jumps straight to the task.
					boolean res2 = sharedPreferences.getBoolean(
							"InappDoneornot", false);
					if(res2)
					{
						editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
						editor.commit();
					}
					// With more than one entry in Global.winobj.appobj, the first id field is
					// parsed as a 1-based module number. Otherwise the module is set to 0, and the
					// id begins with the sub inner circle.
					if(Global.winobj.appobj.size()>1){
						// The longer target name is tested first, since any target containing
						// halfCircleOuterActivityfirst would also match the
						// halfCircleOuterActivity test below.
						if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivityfirst")){
							
							
							String id=searchList.get(position).getId();
							Log.i("", "id halfCircleOuterActivity"+id);
							
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							// The id here is a single 1-based module number: "3" selects tag
							// module 2.
							globalApp.setTagIdModule(Integer.parseInt(id)-1);
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivityfirst"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab"));
							}
							dialog.dismiss();
							ac.finish();
							
						}else if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivity"))
						{
							// Id form "module&sub": "2&4" gives tag module 1 and sub inner circle
							// 4.
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id halfCircleInnerActivity"+id[0]);
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							globalApp.setTagIdModule(Integer.parseInt(id[0])-1);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[1]));
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
							}
							dialog.dismiss();
							ac.finish();
							
						}else{
							// Task ids carry five fields, "module&sub&inner&task&view". For
							// example, "1&2&3&7&intro" sets tag module 0, sub inner 2, inner 3,
							// task 7 and html view name intro, and Global.searchclick is raised
							// before the access checks.
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id else123 "+id[2]);
							globalApp.setTagIdModule(Integer.parseInt(id[0])-1);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[1]));
							globalApp.setClickInnerCircleTagId(Integer.parseInt(id[2]));
							globalApp.setTaskid(Integer.parseInt(id[3]));
							globalApp.setHtmlviewname(id[4]);
							Global.searchclick = true;
							boolean res = sharedPreferences.getBoolean(
									"GuestLogin", false);
							
							// Guests reach only tag module 0 with sub inner circle below 3:
							// "1&2&…" jumps, while "1&3&…" or "2&1&…" shows the sign-in toast.
							if (res) {
								if(globalApp.getTagIdModule()==0 && globalApp.getClickSubInnerCircleTagId()<3)
								{
									
									jumpToTaskLevel(position);
								}
								else{
									Toast.makeText(
											context,
											""+context.getString(R.string.sign_in_text)
											, Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								// For an unpurchased subject, only tag module 0 or 1 with sub
								// inner circle below 3 opens, unless Global.mainsubject is set;
								// anything else shows the purchase toast. A purchased subject
								// always jumps.
								String key="Inapp"+globalApp.getSubjectkey();
								boolean res1 = sharedPreferences.getBoolean(
										key, false);
								if(!res1)
								{
									if( (globalApp.getTagIdModule()<2) && (globalApp.getClickSubInnerCircleTagId()<3))
									{
										jumpToTaskLevel(position);
									}
									else
									{
										if(Global.mainsubject){
										jumpToTaskLevel(position);
										}
										else
										Toast.makeText(
												context,
												""+context.getString(R.string.purchase_in_text)
												, Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									jumpToTaskLevel(position);
								}
							}
						}
					}
					else{
						// Outer entries on this path carry a plain sub inner number: "4" selects
						// module 0 and sub inner circle 4.
						if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivity"))
						{
							String id=searchList.get(position).getId();
							Log.i("", "id halfCircleOuterActivity"+id);
							globalApp.setTagIdModule(0);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id));
							
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
							}
							dialog.dismiss();
							ac.finish();
							
						}else
							{
							// Four fields, "sub&inner&task&view": "2&5&1&page" gives module 0, sub
							// inner 2, inner 5, task 1 and view name page.
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id else "+id[0]);
							globalApp.setTagIdModule(0);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[0]));
							globalApp.setClickInnerCircleTagId(Integer.parseInt(id[1]));
							globalApp.setTaskid(Integer.parseInt(id[2]));
							globalApp.setHtmlviewname(id[3]);
							Global.searchclick = true;
							boolean res = sharedPreferences.getBoolean(
									"GuestLogin", false);
							if (res) {
								// Guests on this path may open sub inner circle 1 only.
								if(globalApp.getClickSubInnerCircleTagId()==1)
								{
									
									jumpToTaskLevel(position);
								}
								else{
									Toast.makeText(
											context,
											""+context.getString(R.string.sign_in_text)
											, Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								String key="Inapp"+globalApp.getSubjectkey();
								boolean res1 = sharedPreferences.getBoolean(
										key, false);
								if(!res1)
								{
									if( (globalApp.getTagIdModule()<2) && (globalApp.getClickSubInnerCircleTagId()<3))
									{
										jumpToTaskLevel(position);
									}
									else
									{
										if(Global.mainsubject){
										jumpToTaskLevel(position);
										}
										else
										Toast.makeText(
												context,
												""+context.getString(R.string.purchase_in_text)
												, Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									jumpToTaskLevel(position);
								}
							}
						}
					}
				}else if(Global.searchflag == 2)
				{
					// The id is an index into the subject list of the current root (Global.rootid)
					// and channel (Global.channelid); Global.refreshmoule is raised first.
					Global.refreshmoule = true;
					if(searchList.get(position).getTargetIntent().contains("module")){
						
						
						String id=searchList.get(position).getId();
						Global.appid=Integer.parseInt(id);
						// Subject key lookup path: rootarray[rootid], then its channel
						// beans[channelid], then that channel's subject list[appid].
						globalApp.setSubjectkey(Global.rootarray.get(Global.rootid)
								.getRootchannelBeans().get(Global.channelid)
								.getSubjectlist().get(Global.appid).getSubjectkey());
						boolean res2 = sharedPreferences.getBoolean(
								"InappDoneornot", false);
						if(res2)
						{
							editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
							editor.commit();
						}
						// The MakeApp reference is not used afterwards, so whatever it does
						// happens during construction. On this path the dialog is not dismissed
						// and the host is not finished.
						MakeApp m=new MakeApp(context);
					}
				}
				else if(Global.searchflag == 1)
				{
					Global.refreshmoule = true;
					// Channel entries hold a single channel index in their id, which becomes
					// Global.channelid before the channel screen starts.
					if(searchList.get(position).getTargetIntent().contains("goSalesTrainActivity")){
						
						String id=searchList.get(position).getId();
						Log.i("", "id halfCircleOuterActivity"+id);
						
						Global.channelid=Integer.parseInt(id);
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.goSalesTrainActivity"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
						}
						dialog.dismiss();
						ac.finish();
						
					}else
					{
						
						// Module entries hold "channel&app": "0&2" selects subject 2 of channel 0
						// and then looks up its key as above.
						if(searchList.get(position).getTargetIntent().contains("module")){
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id halfCircleInnerActivity"+id[0]);
							Global.channelid=Integer.parseInt(id[0]);
							Global.appid=Integer.parseInt(id[1]);
							globalApp.setSubjectkey(Global.rootarray.get(Global.rootid)
									.getRootchannelBeans().get(Global.channelid)
									.getSubjectlist().get(Global.appid).getSubjectkey());
							boolean res2 = sharedPreferences.getBoolean(
									"InappDoneornot", false);
							if(res2)
							{
								editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
								editor.commit();
							}
							MakeApp m=new MakeApp(context);
						}
					}
				}
			
			}
		});
		dialog.show();
		
		
		// Each text change rebuilds the matches from the full Global.GlobalSearchList. An empty
		// query matches every title, because contains("") is true.
		editTextGS.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	
		    	Log.i("Size of before.before aaa ", "before "+s.toString().length()+" "+count);
		    	// Any exception during filtering is printed and swallowed, so the list keeps
		    	// whatever was added before it occurred.
		    	try{
		    	Log.i("Size of Global.GlobalSearchList " ,Global.GlobalSearchList.size()+" "+ searchList.size());
		    	try{
		    	// Removing the list from itself empties it in place, which keeps the same static
		    	// object that the click listener indexes.
		    	searchList.removeAll(searchList);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		    	Log.i("Size of before.before ", "before .. "+s.toString());
		    	for(int i=0;i<Global.GlobalSearchList.size();i++)
		    	{
		    		// Case-insensitive substring test on the title: typing "AL" matches both
		    		// "Alif" and "Final".
		    		if(Global.GlobalSearchList.get(i).getTitle().toLowerCase().contains(s.toString().toLowerCase()))
		    		{
		    			
		    			searchList.add(Global.GlobalSearchList.get(i));
		    		}
		    		
		    	}
		    	// Global.dataAdapter is replaced on every keystroke, so other code holding that
		    	// global sees the latest filtered adapter.
		    	Global.dataAdapter =  new GlobalSearchAdapter(
		    			context,
						R.layout.globalsearch, searchList);
				GlobalSearch_listView.setAdapter(Global.dataAdapter);
				Global.dataAdapter.notifyDataSetChanged();
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    	
		    }
		});
	}
	
	
	/**
	 * Same routing as the dialog version, but against views in the caller's layout. There is no
	 * dialog; results sit in globalsearch_listview_ll_parent, which the watcher shows while the
	 * field holds text and hides when it is empty.
	 */
	public void showGlobalSearchDialog(EditText editTextGS1,ListView GlobalSearch_listView1, LinearLayout globalsearch_listview_ll_parent1) {
		
		editTextGS = editTextGS1;
		GlobalSearch_listView = GlobalSearch_listView1;
		globalsearch_listview_ll_parent = globalsearch_listview_ll_parent1;
		searchList=new ArrayList<SearchBean>();
		searchList=(List<SearchBean>)Global.GlobalSearchList.clone();
		Global.dataAdapter =  new GlobalSearchAdapter(
				context,
				R.layout.globalsearch, searchList);
		GlobalSearch_listView.setAdapter(Global.dataAdapter);
		
		GlobalSearch_listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg) {
				if(Global.searchflag == 3)
				{
					boolean res2 = sharedPreferences.getBoolean(
							"InappDoneornot", false);
					if(res2)
					{
						editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
						editor.commit();
					}
					if(Global.winobj.appobj.size()>1){
						if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivityfirst")){
							
							
							String id=searchList.get(position).getId();
							Log.i("", "id halfCircleOuterActivity"+id);
							
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							globalApp.setTagIdModule(Integer.parseInt(id)-1);
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivityfirst"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab"));
							}
							// No dialog exists in this version, so finishing the host activity is
							// what leaves the screen.
							ac.finish();
							
						}else if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivity"))
						{
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id halfCircleInnerActivity"+id[0]);
							
							globalApp.setTagIdModule(Integer.parseInt(id[0])-1);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[1]));
							// Unlike the dialog version, this path also stores a 0-based sub
							// milestone: "2&4" gives Global.submilstoneid 3.
							Global.submilstoneid=Integer.parseInt(id[1])-1;
							Log.i("submilstoneid", "submilstoneid "+Global.submilstoneid);
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
							}
							ac.finish();
							
						}else{
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("submilstoneid", "submilstoneid "+Integer.parseInt(id[1]));
							globalApp.setTagIdModule(Integer.parseInt(id[0])-1);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[1]));
							Global.submilstoneid=Integer.parseInt(id[1])-1;
							globalApp.setClickInnerCircleTagId(Integer.parseInt(id[2]));
							globalApp.setTaskid(Integer.parseInt(id[3]));
							globalApp.setHtmlviewname(id[4]);
							Global.searchclick = true;
							boolean res = sharedPreferences.getBoolean(
									"GuestLogin", false);
							
							if (res) {
								if(globalApp.getTagIdModule()==0 && globalApp.getClickSubInnerCircleTagId()<3)
								{
									
									jumpToTaskLevel(position);
								}
								else{
									Toast.makeText(
											context,
											""+context.getString(R.string.sign_in_text)
											, Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								String key="Inapp"+globalApp.getSubjectkey();
								boolean res1 = sharedPreferences.getBoolean(
										key, false);
								if(!res1)
								{
									if( (globalApp.getTagIdModule()<2) && (globalApp.getClickSubInnerCircleTagId()<3))
									{
										jumpToTaskLevel(position);
									}
									else
									{
										if(Global.mainsubject){
										jumpToTaskLevel(position);
										}
										else
										Toast.makeText(
												context,
												""+context.getString(R.string.purchase_in_text)
												, Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									jumpToTaskLevel(position);
								}
							}
						}
					}
					else{
						if(searchList.get(position).getTargetIntent().contains("halfCircleOuterActivity"))
						{
							String id=searchList.get(position).getId();
							Log.i("", "id halfCircleOuterActivity"+id);
							globalApp.setTagIdModule(0);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id));
							
							/**
							 * check if the Category is Language or not 
							 */
							if (Global.Language) {
								Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
							}
							if (globalApp.isTablet()) {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity"));
							} else {
								context.startActivity(new Intent(
										"com.vellanex.arabicandroid.halfCircleOuterActivity_slab"));
							}
							ac.finish();
							
						}else
							{
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id else "+id[0]);
							globalApp.setTagIdModule(0);
							globalApp.setClickSubInnerCircleTagId(Integer.parseInt(id[0]));
							globalApp.setClickInnerCircleTagId(Integer.parseInt(id[1]));
							globalApp.setTaskid(Integer.parseInt(id[2]));
							globalApp.setHtmlviewname(id[3]);
							Global.searchclick = true;
							boolean res = sharedPreferences.getBoolean(
									"GuestLogin", false);
							if (res) {
								if(globalApp.getClickSubInnerCircleTagId()==1)
								{
									
									jumpToTaskLevel(position);
								}
								else{
									Toast.makeText(
											context,
											""+context.getString(R.string.sign_in_text)
											, Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								String key="Inapp"+globalApp.getSubjectkey();
								boolean res1 = sharedPreferences.getBoolean(
										key, false);
								if(!res1)
								{
									if( (globalApp.getTagIdModule()<2) && (globalApp.getClickSubInnerCircleTagId()<3))
									{
										jumpToTaskLevel(position);
									}
									else
									{
										if(Global.mainsubject){
										jumpToTaskLevel(position);
										}
										else
										Toast.makeText(
												context,
												""+context.getString(R.string.purchase_in_text)
												, Toast.LENGTH_SHORT).show();
									}
								}
								else
								{
									jumpToTaskLevel(position);
								}
							}
						}
					}
				}else if(Global.searchflag == 2)
				{
					// Module entries in this version need connectivity. The status is refreshed
					// through NetworkStatus and read back from the application object, and only
					// the text "Not connected to Internet" (any case) blocks the tap with the
					// network error toast.
					NetworkStatus ns = new NetworkStatus();
					ns.getConnectivityStatusString(context);
					if (!(globalApp.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) 
					{
					Global.refreshmoule = true;
					if(searchList.get(position).getTargetIntent().contains("module")){
						
						
						String id=searchList.get(position).getId();
						
						Global.appid=Integer.parseInt(id);
						globalApp.setSubjectkey(Global.rootarray.get(Global.rootid)
								.getRootchannelBeans().get(Global.channelid)
								.getSubjectlist().get(Global.appid).getSubjectkey());
						boolean res2 = sharedPreferences.getBoolean(
								"InappDoneornot", false);
						if(res2)
						{
							editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
							editor.commit();
						}
						MakeApp m=new MakeApp(context);
					}
				}else{
					Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
				}
				else if(Global.searchflag == 1)
				{
					Global.refreshmoule = true;
					
					if(searchList.get(position).getTargetIntent().contains("goSalesTrainActivity")){
						
						String id=searchList.get(position).getId();
						Log.i("", "id halfCircleOuterActivity"+id);
						
						Global.channelid=Integer.parseInt(id);
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.goSalesTrainActivity"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.goSalesTrainActivity_slab"));
						}
						ac.finish();
						
					}else
					{
						if(searchList.get(position).getTargetIntent().contains("module")){
							String ids=searchList.get(position).getId();
							String[] id = ids.split("&");
							Log.i("", "id halfCircleInnerActivity"+id[0]);
							Global.channelid=Integer.parseInt(id[0]);
							
							Global.appid=Integer.parseInt(id[1]);
							globalApp.setSubjectkey(Global.rootarray.get(Global.rootid)
									.getRootchannelBeans().get(Global.channelid)
									.getSubjectlist().get(Global.appid).getSubjectkey());
							boolean res2 = sharedPreferences.getBoolean(
									"InappDoneornot", false);
							if(res2)
							{
								editor.putBoolean("Inapp"+globalApp.getSubjectkey(), true);
								editor.commit();
							}
							MakeApp m=new MakeApp(context);
						}
					}
				}
			
			}
		});
		
		editTextGS.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	
		    	Log.i("Size of before.before bbb ", "before "+s.toString().length()+" "+count);
		    	try{
		    		// Non-empty text reveals the results container, and clearing the field hides
		    		// it. When the host is NewQuiz, flagForStopHandler and isGlobalSearchShowing
		    		// are raised on typing, while flagForStopHandlerLB is set and
		    		// isGlobalSearchShowing cleared when the field empties.
		    		if(s.toString().length()>0){
		    			if(globalApp.getClassNameComeFrom().equalsIgnoreCase("NewQuiz"))
		    			{
		    				Global.flagForStopHandler=1;
			    			Global.isGlobalSearchShowing = true;	
		    			}
		    			else if(globalApp.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity"))
		    			{
		    				
		    			}
		    			globalsearch_listview_ll_parent.setVisibility(View.VISIBLE);		    			
		    		}else{
		    			if(globalApp.getClassNameComeFrom().equalsIgnoreCase("NewQuiz"))
		    			{
		    				Global.flagForStopHandlerLB=1;
			    			Global.isGlobalSearchShowing = false;
		    			}
		    			else if(globalApp.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity"))
		    			{
		    				
		    			}
		    			
		    			globalsearch_listview_ll_parent.setVisibility(View.GONE);		    			
		    		}
		    	Log.i("Size of Global.GlobalSearchList " ,Global.GlobalSearchList.size()+" "+ searchList.size());
		    	try{
		    	searchList.removeAll(searchList);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		    	Log.i("Size of before.before ", "before .. "+s.toString());
		    	for(int i=0;i<Global.GlobalSearchList.size();i++)
		    	{
		    		if(Global.GlobalSearchList.get(i).getTitle().toLowerCase().contains(s.toString().toLowerCase()))
		    		{
		    			
		    			searchList.add(Global.GlobalSearchList.get(i));
		    		}
		    		
		    	}
		    	Log.i("", "searchList.size : " + searchList.size());
		    	// For NewQuiz, zero matches sets the same flags as an empty field, although the
		    	// results container itself stays visible.
		    	if(searchList.size() == 0)
		    	{
		    		if(globalApp.getClassNameComeFrom().equalsIgnoreCase("NewQuiz"))
	    			{
		    			Global.flagForStopHandlerLB=1;
	    				Global.isGlobalSearchShowing = false;  
	    			}
	    			else if(globalApp.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity"))
	    			{
	    				
	    			} 
		    	}
		    	Global.dataAdapter =  new GlobalSearchAdapter(
		    			context,
						R.layout.globalsearch, searchList);
				GlobalSearch_listView.setAdapter(Global.dataAdapter);
				Global.dataAdapter.notifyDataSetChanged();
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    	
		    }
		});
	}

	/**
	 * Opens the screen for the task entry at position in searchList, chosen by the entry's
	 * getImage() value and, in language mode, by its main category. Callers have already stored
	 * the module, circle, task and view selection on the application object. When offline, only
	 * the network error toast appears.
	 */
	public void jumpToTaskLevel(int position) {
		NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(context);
		// Same connectivity test as module taps: launching is blocked only when the refreshed
		// status equals "Not connected to Internet", ignoring case.
		if (!(globalApp.getNetworkStatus()
				.equalsIgnoreCase("Not connected to Internet"))) 
		{
			// The search dialog, when this instance shows one, closes with the screen it was shown on.
			if (dialog != null) {
				dialog.dismiss();
			}
			
			// Language mode stores the entry's main category, lowercased, in Global.categoryname
			// before launching: "Phrasebook" becomes "phrasebook".
			if (Global.Language) {
				if (searchList.get(position).getImage().equalsIgnoreCase("video")) {
					Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
					/**
					 * check if the tablet is tablet , then open the tablet
					 * class , else other class
					 */
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.videoViewActivity"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.videoViewActivity_slab"));
					}
					ac.finish();
				}else if (searchList.get(position).getImage().equalsIgnoreCase("quiz")) {
					Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.language.quizlanguage"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.language.quizlanguage_slab"));
					}
					
					ac.finish();
				}else if (searchList.get(position).getImage().equalsIgnoreCase("writer")) {
					// The writing screen is shared with Alphabets and Numbers flashcards, so
					// Global.type records which kind of entry opened it.
					Global.type="writer";
					Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.language.writing"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.language.writing_slab"));
					}
					ac.finish();
					
				}else if (searchList.get(position).getImage().equalsIgnoreCase("flashcard")) {
					// Flashcards are routed by category. Alphabets and Numbers reuse the writing
					// screen with Global.type "flashcard", VisualDictionary has its own screen,
					// and Phrasebook or any other category opens the phrase vocabulary screen.
					if(searchList.get(position).getMaincategory().equalsIgnoreCase("Alphabets") || searchList.get(position).getMaincategory().equalsIgnoreCase("Numbers")){
						Global.type="flashcard";
						Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.writing"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.writing_slab"));
						}
					}else if (searchList.get(position).getMaincategory().equalsIgnoreCase("VisualDictionary")) {
						Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.visualdictionary"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.visualdictionary_slab"));
						}
						
					}else if (searchList.get(position).getMaincategory().equalsIgnoreCase("Phrasebook")) {
						Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.pharsevocab"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.pharsevocab_slab"));
						}
					}else{
						Global.categoryname = searchList.get(position).getMaincategory().toLowerCase();
						if (globalApp.isTablet()) {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.pharsevocab"));
						} else {
							context.startActivity(new Intent(
									"com.vellanex.arabicandroid.language.pharsevocab_slab"));
						}
					}
					// One finish covers every flashcard category, whichever launch ran above.
					ac.finish();
				}
			}else{
				/**
				 * check if the tablet is tablet , then open the tablet class
				 * else other class
				 */
				if (searchList.get(position).getImage().equalsIgnoreCase("video")) {
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.videoViewActivity"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.videoViewActivity_slab"));
					}
					ac.finish();
				} else if (searchList.get(position).getImage().equalsIgnoreCase("quiz")) {
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.newQuiz"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.newQuiz_slab"));
					}
					ac.finish();
					
				} else if (searchList.get(position).getImage().equalsIgnoreCase("tutorial")) {
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.tutorialActivity"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.tutorialActivity_slab"));
					}
					ac.finish();
					
				} else if (searchList.get(position).getImage().equalsIgnoreCase("flashcard")) {
					if (globalApp.isTablet()) {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.flashcard"));
					} else {
						context.startActivity(new Intent(
								"com.vellanex.arabicandroid.flashcard_slab"));
					}
					ac.finish();
					
				} 
			}
		}else{
			Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}
	}
}
