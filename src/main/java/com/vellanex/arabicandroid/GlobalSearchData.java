/*
 * Turns the app's in-memory content tree into flat SearchBean rows in Global.GlobalSearchList.
 * Each row holds a title, an image name, an intent action to open and an id whose parts are joined
 * by '&'. Module-level rows come from Global.winobj, with per-user submodule counts read from the
 * encrypted preferences; channel and subject rows come from Global.rootarray at Global.rootid.
 * Every target action gets a '_slab' suffix when gas.isTablet() is false. Each builder catches
 * every exception and returns quietly, so a failure part-way leaves the list holding only the rows
 * added before it.
 */
package com.vellanex.arabicandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.securepreferences.SecurePreferences;

/**
 * Builds the shared Global.GlobalSearchList at one of three levels: channels (searchflag 1),
 * subjects of one channel (searchflag 2) or modules with their content (searchflag 3). Each
 * builder sets the flag first; the module level rebuilds the list, the other two add entries only
 * if the list is empty.
 */
public class GlobalSearchData
{

	/**
	 * Application object, used for the tablet check, the module count and the current subject key.
	 */
	private GlobalApplicationClass gas;
	
	
	Context mContext;
	
	/**
	 * Encrypted preference store, named after the package, holding per-user values such as the
	 * submodule totals read by the module-level builder.
	 */
	private SharedPreferences sharedPreferences;
	
	SharedPreferences.Editor editor;
	
	/**
	 * User key read once at construction, empty if none is stored. It is part of every
	 * submodule-count key read below, so a later change of the stored key is not seen by this
	 * instance.
	 */
	private String userKey;

	/**
	 * Needs a context whose application object is a GlobalApplicationClass; otherwise the cast
	 * below throws ClassCastException.
	 */
	public GlobalSearchData(Context mContext)
	{
		this.mContext=mContext;

		gas=((GlobalApplicationClass)mContext.getApplicationContext());
		
		sharedPreferences = new SecurePreferences(mContext, "sharedPreferences_" + mContext.getPackageName());

		editor=sharedPreferences.edit();
		
		userKey = sharedPreferences.getString("user_key", "");
		
	}

	/**
	 * Module level: rows for every module, its submodules and each video, quiz, tutorial, writing
	 * and flashcard task, in that order within a submodule. The layout depends on
	 * Global.winobj.appobj: with more than one app object, each module is an app object and its
	 * chapters are submodules; otherwise the chapters of the first app object are themselves the
	 * modules.
	 */
	public void getDataForGlobalSearch()
	{
		try
		{
			Log.d("SearchListTotalModule()", "SearchListTotalModule()"+gas.getTotalModule());
			// searchflag is set before the list is cleared and refilled, so it records the module
			// level even if the build stops early.
			Global.searchflag=3;
			// Rebuilt every time, so entries of another subject or level never stay.
			Global.GlobalSearchList.clear();
			{
				Log.d("inar SearchListTotalModule()", "inar SearchListTotalModule()"+gas.getTotalModule());
				// Two or more app objects give the module/submodule layout; otherwise the flat
				// branch further down is used.
				if(Global.winobj.appobj.size()>1)
				{
					// Module numbers run from 1 to gas.getTotalModule() and index appobj at
					// index-1, so the total must not exceed appobj.size(). An out-of-range get
					// throws, and the catch at the end then stops the build with the rows added so
					// far.
					for (int index=1;index<=gas.getTotalModule();index++)
					{
						SearchBean searchBean=new SearchBean();
						searchBean.setTitle(Global.winobj.appobj.get(index-1).getApptitle());
						searchBean.setImage(Global.winobj.appobj.get(index-1).getAppimagename());
						searchBean.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
						// Submodule count stored for this subject, module and user, defaulting to
						// 1 when absent. With more than one submodule, the module row opens the
						// submodule picker by its bare number, e.g. id "2". With one, it jumps
						// straight into submodule 1, e.g. id "2&1".
						if(sharedPreferences.getInt("totalsubmodule_"+gas.getSubjectkey()+"_"+index+"_"+userKey+"_",1)>1)
						{
							searchBean.setId(""+index);
							if(gas.isTablet())
							{
								searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivityfirst");							}
							else
							{
								searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivityfirst_slab");
							}
						}
						else
						{
							searchBean.setId(""+index+"&"+1);
							if(gas.isTablet())
							{
								searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity");
							}
							else
							{
								searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab");
							}
						}
						// The module row goes in before any of its submodule or task rows, so the
						// list reads in tree order.
						Global.GlobalSearchList.add(searchBean);
						Log.d("submodulelength", "submodulelength"+sharedPreferences.getInt("totalsubmodule_"+Global.appid+"_"+index+"_"+userKey+"_", 0));
						// Walks submodules 1..count using the same stored count, so a module with
						// no stored count still visits its first chapter; the chapter list must be
						// at least that long.
						for (int childIndex= 1; childIndex <=sharedPreferences.getInt("totalsubmodule_"+gas.getSubjectkey()+"_"+index+"_"+userKey+"_",1); childIndex++)
						{
							SearchBean searchBean1=new SearchBean();
							searchBean1.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
							searchBean1.setImage(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubimageview());
							searchBean1.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
							searchBean1.setId(""+index+"&"+childIndex);
							if(gas.isTablet())
							{
								searchBean1.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity");
							}
							else
							{
								searchBean1.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab");
							}


                            // A separate submodule row is only added when there are several. With
                            // one, the module row already opens "index&1", and a second row would
                            // repeat it. Task rows below are added either way.
                            if(sharedPreferences.getInt("totalsubmodule_"+gas.getSubjectkey()+"_"+index+"_"+userKey+"_",1)>1){
                                Global.GlobalSearchList.add(searchBean1);

                            }


                            // One row per video. The id carries the module, the submodule, the
                            // video's order number and its task id, then the chosen video string.
                            // For example, module 2, submodule 3, order 4 and task 7 give
                            // "2&3&4&7&" followed by the key.
                            if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).isVideobool())
							{
								int total_siz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().size();
								for (int loop = 0; loop <total_siz; loop++)
								{

									int orderNumber=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getOrderno();
									int taskIndex=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getTaskid();
									String streamvideo=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getStreamingvideo();
									String videokey = null;
									// Picks the first of the streaming, HD, SD, mobile and HTTP
									// video strings that contains "hd", tested in that order; if
									// none does, the SD string is used.
									if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getStreamingvideo().contains("hd"))
									{
										videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getStreamingvideo();
									}
									else
										if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getHdvideo().contains("hd"))
										{
											videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getHdvideo();

										}
										else
											if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getSdvideo().contains("hd"))
											{
												videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getSdvideo();

											}
											else
												if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getMobilevideo().contains("hd"))
												{
													videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getMobilevideo();

												}
												else
													if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getHttpvideo().contains("hd"))
													{
														videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getHttpvideo();

													}
													else
													{
														videokey=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getVideolist().get(loop).getSdvideo();
													}

									SearchBean searchBean2=new SearchBean();
									searchBean2.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
									searchBean2.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
									searchBean2.setImage("video");
									if(gas.isTablet())
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.videoViewActivity");
									}
									else
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.videoViewActivity_slab");
									}
									searchBean2.setId(""+index+"&"+childIndex+"&"+orderNumber+"&"+taskIndex+"&"+videokey);
									Global.GlobalSearchList.add(searchBean2);


								}
							}

							// Quiz rows use the same five-part id with the quiz HTML view in the
							// last place; the image name "quiz" marks the kind of row.
							if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).isQuizbool())
							{
								int total_siz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getQuizlist().size();
								for (int loop = 0; loop <total_siz; loop++) 
								{

									int orderNumber=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getQuizlist().get(loop).getOrderno();
									int taskIndex=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getQuizlist().get(loop).getTaksid();
									String htmlquiz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getQuizlist().get(loop).getQuizhtmlview();


									SearchBean searchBean2=new SearchBean();
									searchBean2.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
									searchBean2.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
									searchBean2.setImage("quiz");
									if(gas.isTablet())
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.newQuiz");
									}
									else
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.newQuiz_slab");
									}
									searchBean2.setId(""+index+"&"+childIndex+"&"+orderNumber+"&"+taskIndex+"&"+htmlquiz);
									Global.GlobalSearchList.add(searchBean2);


								}
							}

							// Tutorial rows use the same id layout with the tutorial HTML view
							// last.
							if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).isTutorialbool())
							{
								int total_siz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getTutoriallist().size();
								for (int loop = 0; loop <total_siz; loop++) 
								{

									int orderNumber=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getTutoriallist().get(loop).getOrderno();
									int taskIndex=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getTutoriallist().get(loop).getTaksid();
									String htmltutorial=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getTutoriallist().get(loop).getTutorialhtmlview();


									SearchBean searchBean2=new SearchBean();
									searchBean2.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
									searchBean2.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
									searchBean2.setImage("tutorial");
									if(gas.isTablet())
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.tutorialActivity");
									}
									else
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.tutorialActivity_slab");
									}
									searchBean2.setId(""+index+"&"+childIndex+"&"+orderNumber+"&"+taskIndex+"&"+htmltutorial);
									Global.GlobalSearchList.add(searchBean2);


								}
							}

							// Writing rows are only built when Global.Language is true and the
							// submodule has drawing enabled; the flat branch below builds none.
							if(Global.Language && Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).isDrawbool())
							{
								int total_siz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getWriterlist().size();
								for (int loop = 0; loop <total_siz; loop++)
								{

									int orderNumber=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getWriterlist().get(loop).getOrderno();
									int taskIndex=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getWriterlist().get(loop).getTaksid();
									String htmlwriter=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getWriterlist().get(loop).getWriterview();


									SearchBean searchBean2=new SearchBean();
									searchBean2.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
									searchBean2.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
									searchBean2.setImage("writer");
									if(gas.isTablet())
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.language.writing");
									}
									else
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.language.writing_slab");
									}
									searchBean2.setId(""+index+"&"+childIndex+"&"+orderNumber+"&"+taskIndex+"&"+htmlwriter);
									Global.GlobalSearchList.add(searchBean2);


								}
							}

							// Flashcard rows use the same id layout with the flashcard HTML view
							// last.
							if(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).isCardbool())
							{
								int total_siz=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getFlashcardlist().size();
								for (int loop = 0; loop <total_siz; loop++) 
								{

									int orderNumber=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getFlashcardlist().get(loop).getOrderno();
									int taskIndex=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getFlashcardlist().get(loop).getTaksid();
									String htmlflashcard=Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getFlashcardlist().get(loop).getFlashcardhtmlview();


									SearchBean searchBean2=new SearchBean();
									searchBean2.setTitle(Global.winobj.appobj.get(index-1).getChepterlist().get(childIndex-1).getSubtitle());
									searchBean2.setMaincategory(Global.winobj.appobj.get(index-1).getApptitle());
									searchBean2.setImage("flashcard");
									if(gas.isTablet())
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.flashcard");
									}
									else
									{
										searchBean2.setTargetIntent("com.vellanex.arabicandroid.flashcard_slab");
									}
									searchBean2.setId(""+index+"&"+childIndex+"&"+orderNumber+"&"+taskIndex+"&"+htmlflashcard);
									Global.GlobalSearchList.add(searchBean2);


								}
							}



						}

					}
				}
				else
				{
					// Flat layout: the chapters of the first app object are the modules, numbered
					// 1..getTotalModule(), so the total must not exceed that chapter list. Rows
					// here set no main category, and their ids have no submodule part.
					for (int index=1;index<=gas.getTotalModule();index++)
					{
						SearchBean searchBean=new SearchBean();
						searchBean.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubtitle());
						searchBean.setImage(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubimageview());
						// The bare number opens the half-circle screen directly, since this layout
						// has no submodule picker.
						searchBean.setId(""+index);
						if(gas.isTablet())
						{
							searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity");
						}
						else
						{
							searchBean.setTargetIntent("com.vellanex.arabicandroid.halfCircleOuterActivity_slab");
						}
						Global.GlobalSearchList.add(searchBean);
						Log.d("submodulelength", "submodulelength"+sharedPreferences.getInt("totalsubmodule_"+Global.appid+"_"+index+"_"+userKey+"_", 0));


						// Each module's task rows follow its module row, in the same video, quiz,
						// tutorial, flashcard order as the two-level layout.
						if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).isVideobool())
						{
							int total_siz=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().size();
							for (int loop = 0; loop <total_siz; loop++)
							{

								int orderNumber=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getOrderno();
								int taskIndex=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getTaskid();
								String videokey = null;
								if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getStreamingvideo().contains("hd"))
								{
									videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getStreamingvideo();
								}
								else
									if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getHdvideo().contains("hd"))
									{
										videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getHdvideo();

									}
									else
										if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getSdvideo().contains("hd")) 
										{
											videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getSdvideo();

										}
										else
											if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getMobilevideo().contains("hd")) 
											{
												videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getMobilevideo();

											}
											else
												if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getHttpvideo().contains("hd")) 
												{
													videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getHttpvideo();

												}
												else
												{
													videokey=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getVideolist().get(loop).getSdvideo();
												}

								SearchBean searchBean2=new SearchBean();
								searchBean2.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubtitle());
								searchBean2.setImage("video");
								if(gas.isTablet())
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.videoViewActivity");
								}
								else
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.videoViewActivity_slab");
								}
								// Four-part id without the submodule. For example, module 3, order
								// 2 and task 5 give "3&2&5&" plus the video key, chosen by the
								// same "hd" rule as above.
								searchBean2.setId(""+index+"&"+orderNumber+"&"+taskIndex+"&"+videokey);
								Global.GlobalSearchList.add(searchBean2);


							}
						}

						// Quiz, tutorial and flashcard rows follow with the same four-part id and
						// the task's HTML view last.
						if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).isQuizbool())
						{
							int total_siz=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getQuizlist().size();
							for (int loop = 0; loop <total_siz; loop++) 
							{

								int orderNumber=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getQuizlist().get(loop).getOrderno();
								int taskIndex=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getQuizlist().get(loop).getTaksid();
								String htmlquiz=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getQuizlist().get(loop).getQuizhtmlview();


								SearchBean searchBean2=new SearchBean();
								searchBean2.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubtitle());
								searchBean2.setImage("quiz");
								if(gas.isTablet())
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.newQuiz");
								}
								else
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.newQuiz_slab");
								}
								searchBean2.setId(""+index+"&"+orderNumber+"&"+taskIndex+"&"+htmlquiz);
								Global.GlobalSearchList.add(searchBean2);


							}
						}

						if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).isTutorialbool())
						{
							int total_siz=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getTutoriallist().size();
							for (int loop = 0; loop <total_siz; loop++) 
							{

								int orderNumber=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getTutoriallist().get(loop).getOrderno();
								int taskIndex=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getTutoriallist().get(loop).getTaksid();
								String htmltutorial=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getTutoriallist().get(loop).getTutorialhtmlview();


								SearchBean searchBean2=new SearchBean();
								searchBean2.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubtitle());
								searchBean2.setImage("tutorial");
								if(gas.isTablet())
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.tutorialActivity");
								}
								else
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.tutorialActivity_slab");
								}
								searchBean2.setId(""+index+"&"+orderNumber+"&"+taskIndex+"&"+htmltutorial);
								Global.GlobalSearchList.add(searchBean2);


							}
						}

						if(Global.winobj.appobj.get(0).getChepterlist().get(index-1).isCardbool())
						{
							int total_siz=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getFlashcardlist().size();
							for (int loop = 0; loop <total_siz; loop++) 
							{

								int orderNumber=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getFlashcardlist().get(loop).getOrderno();
								int taskIndex=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getFlashcardlist().get(loop).getTaksid();
								String htmlflashcard=Global.winobj.appobj.get(0).getChepterlist().get(index-1).getFlashcardlist().get(loop).getFlashcardhtmlview();


								SearchBean searchBean2=new SearchBean();
								searchBean2.setTitle(Global.winobj.appobj.get(0).getChepterlist().get(index-1).getSubtitle());
								searchBean2.setImage("flashcard");
								if(gas.isTablet())
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.flashcard");
								}
								else
								{
									searchBean2.setTargetIntent("com.vellanex.arabicandroid.flashcard_slab");
								}
								searchBean2.setId(""+index+"&"+orderNumber+"&"+taskIndex+"&"+htmlflashcard);
								Global.GlobalSearchList.add(searchBean2);


							}
						}



					}
				}

			}

			
		}
		catch (Exception e) {
		}

	}
	
	/**
	 * Channel level: one row per channel of the current root, each followed by rows for that
	 * channel's subjects. Ids here count from 0, unlike the 1-based module ids.
	 */
	void getDataForGlobalSearchchannel()
	{

		try {
			
			Global.searchflag=1;
			
			// A list size is never negative, so this is just the empty case. When rows already
			// exist they are kept unchanged and only searchflag is updated.
			if(Global.GlobalSearchList.size()<=0)
			{
				// The log line performs the same root lookup, so a bad Global.rootid already
				// throws here, before any row is added, and the list stays empty.
				Log.d("channela size", "channelsize"+Global.rootarray.get(Global.rootid).getRootchannelBeans().size());

				for (int index=0;index<Global.rootarray.get(Global.rootid).getRootchannelBeans().size();index++)
				{
					SearchBean searchBean=new SearchBean();
					searchBean.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(index).getChannelTitle());
					searchBean.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(index).getChannelimage());
					// Channel position in the root's channel list, e.g. "0" for the first channel;
					// its row opens the channel screen.
					searchBean.setId(""+index);
					if(gas.isTablet())
					{
						searchBean.setTargetIntent("com.vellanex.arabicandroid.goSalesTrainActivity");
					}
					else
					{
						searchBean.setTargetIntent("com.vellanex.arabicandroid.goSalesTrainActivity_slab");
					}
					Global.GlobalSearchList.add(searchBean);

					// Subject rows follow their channel, so the list runs channel 0, its subjects,
					// channel 1, its subjects, and so on.
					for (int index1=0;index1<Global.rootarray.get(Global.rootid).getRootchannelBeans().get(index).getSubjectlist().size();index1++)
					{
						SearchBean searchBean1=new SearchBean();
						searchBean1.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(index).getSubjectlist().get(index1).getSubjectname());
						searchBean1.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(index).getSubjectlist().get(index1).getImagename());
						// Channel and subject positions joined, e.g. "1&0" for the first subject
						// of the second channel.
						searchBean1.setId(""+index+"&"+index1);
						if(gas.isTablet())
						{
							searchBean1.setTargetIntent("com.vellanex.arabicandroid.module");
						}
						else
						{
							searchBean1.setTargetIntent("com.vellanex.arabicandroid.module_slab");
						}
						Global.GlobalSearchList.add(searchBean1);

					}

				}
			}
			
		} catch (Exception e) {
		}

	}
	
	/**
	 * Subject level: rows for the subjects of the channel at Global.channelid within the root at
	 * Global.rootid. Both must already be set to valid positions.
	 */
	void getDataForGlobalSearchSubject()
	{
		try 
		{
			Global.searchflag=2;
			
			// As with channels, a list that already holds rows is left as it is, and only the flag
			// changes.
			if(Global.GlobalSearchList.size()<=0)
			{
				// The loop condition does the root and channel lookups, so a bad rootid or
				// channelid throws before any row is added, and the catch leaves the list empty.
				for (int index1=0;index1<Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().size();index1++)
				{
					SearchBean searchBean1=new SearchBean();
					Log.d("loop", "loop"+Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(index1).getSubjectname());
					searchBean1.setTitle(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(index1).getSubjectname());
					searchBean1.setImage(Global.rootarray.get(Global.rootid).getRootchannelBeans().get(Global.channelid).getSubjectlist().get(index1).getImagename());
					// Only the 0-based subject position is stored, since the channel is implied by
					// Global.channelid; e.g. "2" for the third subject.
					searchBean1.setId(""+index1);
					if(gas.isTablet())
					{
						searchBean1.setTargetIntent("com.vellanex.arabicandroid.module");
					}
					else
					{
						searchBean1.setTargetIntent("com.vellanex.arabicandroid.module_slab");
					}
					Global.GlobalSearchList.add(searchBean1);

				}	
				Log.d("list size", "list size"+Global.GlobalSearchList.size());
			}
		}
		catch (Exception e) {
		}

	}

}
