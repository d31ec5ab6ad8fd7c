/*
 * Builds the task tiles of the current chapter from Global.winobj: chapter index
 * gas.getClickSubInnerCircleTagId() - 1 of module gas.getTagIdModule(). Each kind the chapter
 * turns on adds one TaskTile per task of that kind. The tiles are sorted by slot and copied into
 * parallel lists on gas (names, labels, count and task ids) for the adapters to read. A language
 * course shows a CustomGridAdapter grid with each tile's drawable and a done mark from
 * PercentageCalculation, and on phones it parses the category file first. Any other course shows a
 * ScrollAdapter list with one MyBean per task.
 */
package com.vellanex.arabicandroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellanex.arabicandroid.language.ParseLangauageXml;

/**
 * The tasks of chapter gas.getClickSubInnerCircleTagId() of module gas.getTagIdModule(), one
 * tile a task kind that the chapter turns on, in slot (orderno) order: a CustomGridAdapter grid
 * for a language course, ScrollAdapter's row otherwise.
 */
public class HalfCircleOuterActivity extends Activity {

	/** The adapters finish this screen when they open a task. */
	public static Activity activity;

	private GlobalApplicationClass gas;

	/** A task tile: its slot, the name the adapters route by, its label, its id and its done-flag kind. */
	private static class TaskTile {
		/**
		 * The task's orderno in the chapter; tiles are shown in this order.
		 */
		final int slot;
		final String name, label, flag;
		final int taskid;

		TaskTile(int slot, String name, String label, int taskid, String flag) {
			this.slot = slot;
			this.name = name;
			this.label = label;
			this.taskid = taskid;
			this.flag = flag;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static so that the adapters can finish this screen; it holds the instance created most
		// recently.
		activity = this;
		gas = (GlobalApplicationClass) getApplicationContext();
		setContentView(gas.isTablet() ? R.layout.halfcircle_outer : R.layout.halfcircle_outer_slab);
		showTasks();
	}

	private void showTasks() {
		// Chapter tags are 1-based: tag 1 reads index 0.
		WindowXmlParse.Chepter chapter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().get(gas.getClickSubInnerCircleTagId() - 1);
		((TextView) findViewById(R.id.halfcircle_header)).setText(chapter.getSubtitle());

		List<TaskTile> tasks = new ArrayList<TaskTile>();
		// Videos take their id from getTaskid(); the other kinds go through addTasks, which uses
		// Task.getTaksid().
		if (chapter.isVideobool()) {
			for (WindowXmlParse.Video v : chapter.getVideolist()) {
				tasks.add(new TaskTile(v.getOrderno(), "video", "Video", v.getTaskid(), "InnerCircleVideoDoneOrNot_"));
			}
		}
		addTasks(tasks, chapter.isQuizbool(), chapter.getQuizlist(), "quiz", "Quiz", "InnerCircleQuizDoneOrNot_");
		addTasks(tasks, chapter.isTutorialbool(), chapter.getTutoriallist(), "tutorial", "Tutorial", "InnerCircleTutorialDoneOrNot_");
		addTasks(tasks, chapter.isCardbool(), chapter.getFlashcardlist(), "flashcard", "FlashCard", "InnerCircleFlashcardDoneOrNot_");
		addTasks(tasks, chapter.isDrawbool(), chapter.getWriterlist(), "writer", "Writer", "InnerCircleWriterDoneOrNot_");
		addTasks(tasks, chapter.isKnowstatnderdbool(), chapter.getKnowthestandardlist(), "knowstatnder", "Know the Standard", "InnerCircleKnowtoStandardsDoneOrNot_");
		// Ascending by slot: slots 3, 1, 2 come out as 1, 2, 3. Collections.sort is stable, so
		// tiles with equal slots keep the order in which their kinds were added.
		Collections.sort(tasks, new Comparator<TaskTile>() {
			@Override
			public int compare(TaskTile a, TaskTile b) {
				return a.slot - b.slot;
			}
		});

		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> labels = new ArrayList<String>();
		List<Integer> taskids = new ArrayList<Integer>();
		for (TaskTile task : tasks) {
			names.add(task.name);
			labels.add(task.label);
			taskids.add(task.taskid);
		}
		// All four values come from the one sorted list, so index i in each describes the same
		// task.
		gas.setImagename(names);
		gas.setInnerTextArrayforOuterHalfCircle(labels);
		gas.setInnerlengthOfTextArrayforOuterHalfCircle(tasks.size());
		gas.setTaskidlist(taskids);

		GridView grid = (GridView) findViewById(R.id.halfcircle_grid);
		ListView list = (ListView) findViewById(R.id.halfcircle_list);
		if (Global.Language) {
			list.setVisibility(View.GONE);
			if (!gas.isTablet()) {
				// Runs only on phones, whose tiles open ListForSlab.
				parseCategory();
			}
			PercentageCalculation progress = new PercentageCalculation(this);
			ArrayList<GridBean> tiles = new ArrayList<GridBean>();
			for (TaskTile task : tasks) {
				// The module is passed 1-based (tag + 1), the chapter as its 1-based tag, and then
				// the task's slot.
				boolean done = progress.isDone(task.flag, gas.getTagIdModule() + 1, gas.getClickSubInnerCircleTagId(), task.slot);
				// The drawable is looked up under the tile's name, e.g. "video" or "flashcard".
				tiles.add(new GridBean(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(task.name, "drawable", getPackageName())),
						task.label, done ? 1 : 0));
			}
			grid.setAdapter(new CustomGridAdapter(this, R.layout.grid_row, tiles));
		} else {
			grid.setVisibility(View.GONE);
			List<MyBean> items = new ArrayList<MyBean>();
			// One MyBean per task, so the list has exactly as many rows as there are tiles.
			for (int i = 0; i < tasks.size(); i++) {
				items.add(new MyBean());
			}
			list.setAdapter(new ScrollAdapter(items, this));
		}
	}

	/**
	 * Adds a tile for every task in list when on is true; when on is false the list is not read at
	 * all.
	 */
	private static void addTasks(List<TaskTile> tasks, boolean on, List<? extends WindowXmlParse.Task> list, String name, String label, String flag) {
		if (on) {
			for (WindowXmlParse.Task task : list) {
				tasks.add(new TaskTile(task.getOrderno(), name, label, task.getTaksid(), flag));
			}
		}
	}

	/**
	 * On phones the tiles open ListForSlab, which parses nothing: the category's phrase list, or
	 * this chapter's topic, is read here from the subject's files.
	 */
	private void parseCategory() {
		// Example: package a.b.c, subject key k and category numbers give abc/k/numbers.xml under
		// external storage.
		String path = Environment.getExternalStorageDirectory() + File.separator + getPackageName().replaceAll("[@.]*", "") + "/"
				+ gas.getSubjectkey() + "/" + Global.categoryname + ".xml";
		ParseLangauageXml parser = new ParseLangauageXml(this);
		// Alphabets and numbers, in any letter case, are parsed as writing files. Any other
		// category is parsed as a visual file, and Global.topiclist is emptied first so the parse
		// starts from an empty list.
		if (Global.categoryname.equalsIgnoreCase("alphabets") || Global.categoryname.equalsIgnoreCase("numbers")) {
			parser.parseWriting_vocab_PhraseXml(path);
		} else {
			Global.topiclist.clear();
			parser.parseVisual_vocab_PhraseXml(path);
		}
	}

	/** Back from the store: the tiles are built again, so a purchase made there opens them. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 rebuilds the tiles; any other result leaves the screen as it is.
		if (requestCode == 1) {
			showTasks();
		}
	}

	@Override
	public void onBackPressed() {
		// Goes to the chapter screen when the module has more than one chapter and the course has
		// more than one module; otherwise it goes to the module screen. Phones use the same action
		// with _slab appended.
		String action = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist().size() > 1 && Global.winobj.appobj.size() > 1
				? "com.vellanex.arabicandroid.halfCircleOuterActivityfirst" : "com.vellanex.arabicandroid.module";
		startActivity(new Intent(gas.isTablet() ? action : action + "_slab"));
		finish();
	}
}
