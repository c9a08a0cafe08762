/*
 * Runs the MIDlet headless in MicroEmulator with record stores kept in memory, then drives it with
 * key presses and checks its public state fields. Each test gets a fresh MIDlet from start, which
 * stores it in app. press and paint both finish with sync, so every assertion sees the state after
 * the queued key or paint has run. Helpers build on one another: toMenu must come first, play
 * starts from the main menu's first item, and pauseMenuItem and saveScore work from a running
 * game.
 */
package project;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/* Runs the MIDlet in MicroEmulator, headless, and plays it with the keys */
public class BeachBallTest {

	/**
	 * Key codes handed straight to keyPressed; only these four directions and the two symbol keys
	 * are used.
	 */
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5;
	static final int STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND;
	/**
	 * The first tip of level 1, also used to check that a new level shows a different tip.
	 */
	static final String FIRST_TIP = "Too shy to make";

	BeachBall app;

	@Before
	public void start() throws Exception {
		// The previous MIDlet is remembered so the wait can tell the newly started instance apart
		// from one left by an earlier test.
		Object before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] { "--usesystemclassloader", "--rms",
				"memory", "project.BeachBall" });
		waitFor("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() != before
				&& MIDletBridge.getCurrentMIDlet() instanceof BeachBall);
		app = (BeachBall) MIDletBridge.getCurrentMIDlet();
	}

	interface Condition {
		boolean met();
	}

	/**
	 * Polls up to 400 times at 25 ms, about ten seconds, then asserts once more so a timeout fails
	 * with the given description.
	 */
	static void waitFor(String what, Condition c) throws InterruptedException {
		for (int i = 0; i < 400 && !c.met(); i++) {
			Thread.sleep(25);
		}
		assertTrue(what, c.met());
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/* waits until the display's event queue has run what is in it */
	void sync() throws InterruptedException {
		// The latch is counted down by a runnable queued behind the events already waiting, so its
		// release means they have all run.
		CountDownLatch done = new CountDownLatch(1);
		app.display.callSerially(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/**
	 * All keys are queued before a single sync, so a sequence like RIGHT, RIGHT, NUM8 is fully
	 * applied on return.
	 */
	void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			display().keyPressed(key);
		}
		sync();
	}

	/* one frame of the current canvas, on the event thread, failing on any error */
	void paint() throws Exception {
		// A one-element array lets the lambda pass an exception back, since lambdas capture only
		// effectively final locals.
		Exception[] error = new Exception[1];
		app.display.callSerially(() -> {
			try {
				display().paint(Image.createImage(320, 240).getGraphics());
			} catch (Exception e) {
				error[0] = e;
			}
		});
		sync();
		// Rethrown on the test thread after sync, so a paint error fails the test instead of dying
		// on the event thread.
		if (error[0] != null) {
			throw error[0];
		}
	}

	void toMenu(int soundKey) throws Exception {
		// The key given answers the sound question; STAR, POUND or FIRE each lead on, and FIRE
		// then reaches the main menu, state 1.
		waitFor("the sound question", () -> BeachBall.screenState == 1111);
		press(soundKey, FIRE);
		assertEquals(1, BeachBall.screenState);
	}

	/* Start Game, the main menu's first item, with this board; fire begins the play */
	void play(int[][] board, int foods) throws Exception {
		press(FIRE);
		waitFor("the game shows", () -> display().getCurrent() == app.objGame);
		// Rows are copied so the game's changes never alter the caller's board.
		for (int i = 0; i < 6; i++) {
			app.sumoArr[i] = board[i].clone();
		}
		app.objGame.foods = foods;
		// The first FIRE leaves complete at -1 while the tip shows; this second one starts play
		// and sets it to 0.
		press(FIRE);
		assertEquals(0, app.complete);
	}

	static int[][] board(int lips) {
		int[][] b = new int[6][6];
		for (int[] row : b) {
			java.util.Arrays.fill(row, lips);
		}
		return b;
	}

	void waitForKissesToLand() throws InterruptedException {
		waitFor("the kisses land", () -> {
			// Kisses in flight are the non-null entries of patch; all null means every kiss has
			// landed.
			for (BeachBall.sumoPatch p : app.objGame.patch) {
				if (p != null) {
					return false;
				}
			}
			return true;
		});
	}

	/* opens the pause menu with * and highlights the item */
	void pauseMenuItem(int index) throws Exception {
		press(STAR);
		waitFor("the pause menu", () -> BeachBall.screenState == 99);
		assertSame(app.objIntro, display().getCurrent());
		// Relies on DOWN wrapping, so any valid index is reached from any starting highlight.
		while (app.menuSelectIndex != index) {
			press(DOWN);
		}
	}

	@Test
	public void startShowsLoadingSoundQuestionTitleAndMenu() throws Exception {
		paint();
		waitFor("the loading bar moves on", () -> BeachBall.screenState == 1111);
		paint();
		press(STAR);
		assertEquals(0, BeachBall.screenState);
		paint();
		press(FIRE);
		assertEquals(1, BeachBall.screenState);
		paint();
	}

	@Test
	public void mainMenuHighlightMovesAndWraps() throws Exception {
		toMenu(POUND);
		// From item 0, UP wraps to 5 and DOWN from 5 wraps back to 0, so the menu has six items.
		press(UP);
		assertEquals(5, app.menuSelectIndex);
		press(DOWN);
		assertEquals(0, app.menuSelectIndex);
		press(DOWN, DOWN);
		assertEquals(2, app.menuSelectIndex);
	}

	@Test
	public void playShowsTipAndKissesGrowLips() throws Exception {
		toMenu(POUND);
		press(FIRE);
		waitFor("the game shows", () -> display().getCurrent() == app.objGame);
		assertEquals(-1, app.complete);
		assertEquals(FIRST_TIP, app.tempStrArr[0]);
		paint();
		int[][] b = board(1);
		b[1][2] = 3;
		// The board is assigned directly here, not copied, so the assertions below read the game's
		// own array.
		app.sumoArr = b;
		press(FIRE);
		assertEquals(0, app.complete);

		// Focus moves two right and one down to fx 2, fy 1; FIRE spends a kiss, 15 to 14, and
		// raises that cell from 3 to 4, and a second FIRE bursts it back to 0.
		press(RIGHT, RIGHT, Canvas.KEY_NUM8);
		press(FIRE);
		assertEquals(14, app.objGame.foods);
		assertEquals(4, app.sumoArr[1][2]);
		press(FIRE);
		assertEquals(0, app.sumoArr[1][2]);
		paint();
	}

	@Test
	public void focusWrapsAtTheBoardsEdges() throws Exception {
		toMenu(POUND);
		play(board(1), 15);
		// From column 0, NUM4 wraps to 5 and NUM6 wraps back; NUM2 and NUM8 do the same for the
		// row.
		press(Canvas.KEY_NUM4);
		assertEquals(5, app.objGame.fx);
		press(Canvas.KEY_NUM6);
		assertEquals(0, app.objGame.fx);
		press(Canvas.KEY_NUM2);
		assertEquals(5, app.objGame.fy);
		press(Canvas.KEY_NUM8);
		assertEquals(0, app.objGame.fy);
	}

	@Test
	public void burstSendsFourKissesToTheNextLips() throws Exception {
		int[][] b = board(0);
		b[2][2] = 4;
		b[2][0] = 1;
		b[0][2] = 1;
		b[2][5] = 1;
		b[5][2] = 1;
		toMenu(POUND);
		play(b, 15);
		// Focus lands on the 4 at row 2, column 2; the burst sends one kiss each way, skipping
		// empty cells, so each distant 1 becomes 2.
		press(RIGHT, RIGHT, DOWN, DOWN, FIRE);
		waitForKissesToLand();
		assertEquals(0, app.sumoArr[2][2]);
		assertEquals(2, app.sumoArr[2][0]);
		assertEquals(2, app.sumoArr[0][2]);
		assertEquals(2, app.sumoArr[2][5]);
		assertEquals(2, app.sumoArr[5][2]);
	}

	@Test
	public void fourBurstsInAChainGiveAKissBack() throws Exception {
		int[][] b = board(0);
		// Firing the first 4 sets off a chain through all four, emptying row 0; the spent kiss is
		// given back, so foods stays 15, while the 1 at the corner keeps the board from being
		// cleared.
		b[0] = new int[] { 4, 4, 4, 4, 0, 0 };
		b[5][5] = 1;
		toMenu(POUND);
		play(b, 15);
		press(FIRE);
		waitForKissesToLand();
		assertArrayEquals(new int[6], app.sumoArr[0]);
		assertEquals(15, app.objGame.foods);
	}

	@Test
	public void lastKissClearingTheBoardLeadsToTheNextLevel() throws Exception {
		int[][] b = board(0);
		// The only kiss bursts the only lips, so the board is cleared and the level-up screen,
		// complete 1, wins over game over.
		b[0][0] = 4;
		toMenu(POUND);
		play(b, 1);
		press(FIRE);
		waitFor("the level-up screen", () -> app.complete != 0);
		assertEquals(1, app.complete);
		paint();

		// POUND starts level 2 with 5 kisses, a new tip and a freshly filled board.
		press(POUND);
		assertEquals(2, app.objGame.lv);
		assertEquals(5, app.objGame.foods);
		assertEquals(-1, app.complete);
		assertFalse(FIRST_TIP.equals(app.tempStrArr[0]));
		assertFalse(java.util.Arrays.deepEquals(board(0), app.sumoArr));
	}

	@Test
	public void noKissesLeftIsGameOver() throws Exception {
		toMenu(POUND);
		// One kiss on a board of 1s leaves foods at 0 with lips still standing, so complete
		// becomes 2.
		play(board(1), 1);
		press(FIRE);
		waitFor("the game-over picture", () -> app.complete == 2);
		paint();
		press(FIRE);
		assertEquals(1, BeachBall.screenState);
		waitFor("the main menu shows", () -> display().getCurrent() == app.objIntro);
	}

	@Test
	public void poundTogglesPause() throws Exception {
		toMenu(POUND);
		play(board(1), 15);
		waitFor("play runs", () -> !app.pause);
		press(POUND);
		assertTrue(app.pause);
		paint();
		press(POUND);
		assertFalse(app.pause);

		/* the host pauses and resumes the MIDlet, as MicroEmulator does for a minimised window */
		MIDletBridge.getMIDletAccess(app).pauseApp();
		MIDletBridge.getMIDletAccess(app).startApp();
		assertEquals(0, app.complete);
		assertEquals(2, app.currentScreen);
		assertSame(app.objGame, display().getCurrent());
	}

	@Test
	public void pauseMenuContinuesStartsAnewAndExits() throws Exception {
		toMenu(POUND);
		play(board(1), 15);
		// Spending one kiss first shows that Continue keeps foods at 14 while New Game resets it
		// to 15 and level 1.
		press(FIRE);
		pauseMenuItem(1);
		press(FIRE);
		waitFor("Continue: the game shows", () -> display().getCurrent() == app.objGame);
		assertEquals(0, app.complete);
		assertEquals(14, app.objGame.foods);

		pauseMenuItem(2);
		press(FIRE);
		waitFor("New Game: the game shows", () -> display().getCurrent() == app.objGame);
		assertEquals(-1, app.complete);
		assertEquals(15, app.objGame.foods);
		assertEquals(1, app.objGame.lv);

		press(FIRE);
		pauseMenuItem(4);
		// No sync follows, since the MIDlet ends; the test waits for the current MIDlet to change
		// instead.
		display().keyPressed(FIRE);
		waitFor("Exit: the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != app);
	}

	@Test
	public void saveScoreKeepsTheTopFiveInTheRecordStore() throws Exception {
		app.Gname = new String[] { "A", "B", "C", "D", "E" };
		app.Gscore = new int[] { 20, 15, 10, 5, 1 };
		toMenu(POUND);
		play(board(1), 15);
		// Three fires on a board of 1s leave the form holding score 12, which ranks third, pushing
		// E off the table.
		press(FIRE, FIRE, FIRE);
		SaveForm form = saveScore("Ann");
		assertEquals(12, form.score);

		// The stored record holds the five names and scores and then the name, email and country,
		// each followed by its own separator character.
		assertEquals("A@20/B*15~Ann^12(C)10!D#5%Ann&ann@mail.example$Ruritania+",
				record());
		assertEquals(1, BeachBall.screenState);
		paint();

		// A new instance reads the table and country back from the record store.
		BeachBall again = new BeachBall();
		assertArrayEquals(new String[] { "A", "B", "Ann", "C", "D" }, again.Gname);
		assertArrayEquals(new int[] { 20, 15, 12, 10, 5 }, again.Gscore);
		assertEquals("Ruritania", again.newlycountry);
	}

	@Test
	public void scoreBelowAllFiveLeavesTheTable() throws Exception {
		app.Gname = new String[] { "A", "B", "C", "D", "E" };
		app.Gscore = new int[] { 50, 40, 30, 20, 16 };
		// With no name typed, the prefilled Bo is saved; an unspent score of 15 is below the
		// lowest 16, so the table is unchanged.
		app.newlyname = "Bo";
		toMenu(POUND);
		play(board(1), 15);
		saveScore(null);
		assertArrayEquals(new int[] { 50, 40, 30, 20, 16 }, app.Gscore);
		assertEquals("A@50/B*40~C^30(D)20!E#16%Bo&ann@mail.example$Ruritania+",
				record());
	}

	/* Save Score & Quit from the pause menu; the form filled and saved */
	SaveForm saveScore(String name) throws Exception {
		pauseMenuItem(0);
		press(FIRE);
		waitFor("the form shows", () -> display().getCurrent() instanceof SaveForm);
		SaveForm form = (SaveForm) display().getCurrent();
		// Painting the menu canvas while the form is up must not open a second form.
		app.objIntro.paint(Image.createImage(320, 240).getGraphics());
		sync();
		assertSame("one form only", form, display().getCurrent());
		if (name != null) {
			form.name.setString(name);
		}
		form.email.setString("ann@mail.example");
		form.country.setString("Ruritania");

		// getCommands is not public in MicroEmulator, so reflection reads the form's commands; the
		// first must be Save.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command save = (Command) ((Vector<?>) commands.invoke(form)).elementAt(0);
		assertEquals("Save", save.getLabel());
		display().commandAction(save, form);
		waitFor("Score Saved", () -> display().getCurrent() == app.objIntro);
		assertEquals(101, BeachBall.screenState);
		paint();
		press(FIRE);
		return form;
	}

	static String record() throws Exception {
		// false means the store must already exist; it must hold exactly one record, id 1.
		RecordStore rs = RecordStore.openRecordStore(SaveForm.STORE, false);
		assertEquals(1, rs.getNumRecords());
		String data = new String(rs.getRecord(1));
		rs.closeRecordStore();
		return data;
	}

	/* a screen of the main menu, reached with these keys */
	void menuScreen(int state, int... keys) throws Exception {
		toMenu(POUND);
		press(keys);
		assertEquals(state, BeachBall.screenState);
		paint();
	}

	void fireGoesBack() throws Exception {
		press(FIRE);
		assertEquals(1, BeachBall.screenState);
	}

	@Test
	public void instructionsScrollAndGoBack() throws Exception {
		// DOWN then FIRE opens item 1, state 11; five DOWNs are expected to end scrolling at the
		// last three lines, and UP goes back one.
		menuScreen(11, DOWN, FIRE);
		press(DOWN, DOWN, DOWN, DOWN, DOWN);
		assertEquals(app.tempStrArr.length - 3, app.textIndex);
		press(UP);
		assertEquals(app.tempStrArr.length - 4, app.textIndex);
		fireGoesBack();
	}

	@Test
	public void aboutShowsAndGoesBack() throws Exception {
		// UP twice wraps from item 0 to item 4, state 14; three DOWNs reach item 3, state 13.
		menuScreen(14, UP, UP, FIRE);
		fireGoesBack();
	}

	@Test
	public void topScoreShowsAndGoesBack() throws Exception {
		menuScreen(13, DOWN, DOWN, DOWN, FIRE);
		fireGoesBack();
	}

	@Test
	public void soundItemNamesWhatChoosingItDoes() throws Exception {
		// STAR leaves sound at 0 with the label Sound Off; each choice of item 2 flips sound and
		// the label, and the Main Menu item of the pause menu leaves both unchanged.
		toMenu(STAR);
		assertEquals(0, app.sound);
		assertEquals("Sound Off", app.objIntro.menu[2]);
		play(board(1), 15);
		pauseMenuItem(3);
		press(FIRE);
		waitFor("Main Menu", () -> BeachBall.screenState == 1);
		assertEquals("Sound Off", app.objIntro.menu[2]);

		press(DOWN, DOWN, FIRE);
		assertEquals(1, app.sound);
		assertEquals("Sound On", app.objIntro.menu[2]);
		// UP twice returns the highlight to item 0 so play can start a game.
		press(UP, UP);
		play(board(1), 15);
		pauseMenuItem(3);
		press(FIRE);
		assertEquals("Sound On", app.objIntro.menu[2]);

		Object player = app.soundIntro;
		press(DOWN, DOWN, FIRE);
		assertEquals(0, app.sound);
		assertEquals("Sound Off", app.objIntro.menu[2]);
		// Switching sound off leaves a different object in soundIntro.
		assertNotSame(player, app.soundIntro);
	}

	@Test
	public void exitFromTheMainMenuEndsTheMIDlet() throws Exception {
		toMenu(POUND);
		// UP wraps to item 5, Exit.
		press(UP);
		display().keyPressed(FIRE);
		waitFor("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
