/*
 * Collects a name, email and country for a finished game's score and, on Save, merges the score
 * into the app's five-entry high-score table, encodes the table and contact fields as one string
 * and writes it as the store's single record. getRecords reads that record back into gameData, or
 * leaves it null. The constructor registers itself in app.sf so only one form is shown at a time,
 * and commandAction clears it before returning to the intro screen with state 101.
 */
package project;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/* Save Score & Quit: takes the player's name, email and country and keeps
 * the top five scores in the record store, as one record: gameData */
class SaveForm extends Form implements CommandListener {

	static final String STORE = "BeachBall";
	// the marks after each name and score, as scoreinit() reads them
	static final String MARKS = "@/*~^()!#%";

	static String gameData;

	BeachBall app;
	int score;
	TextField name;
	TextField email;
	TextField country;

	/**
	 * gameData stays null when the store has no record or opening fails; only record 1 is read
	 * because saving always writes or creates just that one.
	 */
	static void getRecords() {
		gameData = null;
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			if (rs.getNumRecords() > 0) {
				gameData = new String(rs.getRecord(1));
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	SaveForm(int score, BeachBall app) {
		super("Save Score");
		this.app = app;
		this.score = score;
		if (app.sf != null) {
			/* the canvas repainted state 100 again: one form is open already */
			return;
		}
		app.sf = this;
		name = new TextField("Name", app.newlyname, 32, TextField.ANY);
		email = new TextField("Email", app.newlyemail, 32, TextField.EMAILADDR);
		country = new TextField("Country", app.newlycountry, 32, TextField.ANY);
		append("Score: " + score);
		append(name);
		append(email);
		append(country);
		addCommand(new Command("Save", Command.OK, 1));
		setCommandListener(this);
		app.display.setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Strict > places ties below the existing entry; e.g. scores 90,70,50,30,10 with 60 become
		// 90,70,60,50,30, the last one dropping off.
		for (int i = 0; i < 5; i++) {
			if (score > app.Gscore[i]) {
				for (int j = 4; j > i; j--) {
					app.Gname[j] = app.Gname[j - 1];
					app.Gscore[j] = app.Gscore[j - 1];
				}
				app.Gname[i] = name.getString();
				app.Gscore[i] = score;
				break;
			}
		}
		app.newlyname = name.getString();
		app.newlyemail = email.getString();
		app.newlycountry = country.getString();

		StringBuffer sb = new StringBuffer();
		// Entry i becomes name, mark 2i, score, mark 2i+1; e.g. "Ann" with 90 in slot 0 gives
		// "Ann@90/", and a null name is written empty.
		for (int i = 0; i < 5; i++) {
			sb.append(app.Gname[i] == null ? "" : app.Gname[i])
					.append(MARKS.charAt(2 * i)).append(app.Gscore[i])
					.append(MARKS.charAt(2 * i + 1));
		}
		gameData = sb.append(app.newlyname).append('&').append(app.newlyemail)
				.append('$').append(app.newlycountry).append('+').toString();
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			byte[] b = gameData.getBytes();
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, b, 0, b.length);
			} else {
				rs.addRecord(b, 0, b.length);
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

		// Clearing sf lets the next state-100 repaint open a new form.
		app.sf = null;
		BeachBall.screenState = 101;
		app.display.setCurrent(app.objIntro);
	}
}
