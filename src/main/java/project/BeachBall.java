/*
 * A MIDP game MIDlet that loads its images, bitmap fonts and MIDI players up front, then uses a
 * background thread to repaint one of two full-screen canvases every 80 ms. The field
 * currentScreen picks which canvas gets repainted. The menu canvas runs on the static screenState
 * code, which both its paint and key handlers switch on and rewrite, so painting itself moves
 * timed screens such as the loading bar forward. The game canvas runs mainly on complete (-1 intro
 * text, 0 play, 1 level cleared, 2 game over) and shares the 6x6 grid sumoArr, the per-cell
 * sumoTimers and the patch projectiles with this MIDlet. Each fire raises a cell's value; a cell
 * at 4 clears and sends out four patches that strike other cells, so hits can chain.
 */
package project;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Holds every piece of state shared by the two canvases, which are static nested classes and reach
 * it only through their app reference.
 */
public class BeachBall extends MIDlet implements Runnable {

	/* ---------------------------- Variables --------------------------------*/

	SaveForm sf;
	Introcanvas objIntro;
	Games objGame;

	/**
	 * Stays null until the first startApp call, so later resumes skip the one-time setup there.
	 */
	Display display = null;

	/**
	 * Selected row in both the main menu and the pause menu; keyPressed wraps it within whichever
	 * list is shown.
	 */
	int menuSelectIndex;

	/**
	 * Screen size is fixed at 320x240 in the constructor and is never read from the canvas, so all
	 * layout assumes that size.
	 */
	int screenW;
	int screenH;
	/**
	 * Set to 1 by hideNotify when it stops the intro music while sound is 1; showNotify starts the
	 * music again whenever this is nonzero.
	 */
	int temp;

	Thread thread;
	/* -------------------------Font---------------------------- */

	FontClass fnt16;
	FontClass fnt16b;
	FontClass fntb16;

	Font pSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	Font bSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	Font pMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	Font bMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);

	/**
	 * Static so both static canvases can read it; during play Games.hit also uses it as a burst
	 * counter, which is why entering the game resets it to 0.
	 */
	public static int screenState;

	// Sound variable
	byte sound = 1; // sound on = 0, sound off =1;
	Player soundIntro;
	Player soundBonus = null;

	/**
	 * First visible line of the scrolling text on the instructions and about screens.
	 */
	int textIndex = 0;

	/**
	 * Five high-score slots, filled from the saved record string by scoreinit.
	 */
	String[] Gname;
	int[] Gscore;
	String newlyname;
	String newlyemail;
	String newlycountry;
	String infostr;
	String store;
	int score = 0;
	/**
	 * Game canvas state: -1 intro text, 0 playing, 1 level cleared, 2 game over; 3 and 4 are also
	 * handled in keys and paint.
	 */
	int complete;
	/**
	 * Result of paintSumoArr: true while any grid cell is still nonzero.
	 */
	boolean bup;
	/**
	 * Result of paintPatch: true while any patch was in flight this frame; fire is ignored while
	 * it is set.
	 */
	boolean bover;
	boolean state;
	/**
	 * When true during play, the game canvas paints only the PAUSED overlay on top of the last
	 * frame.
	 */
	boolean pause = false;
	boolean interrupt;

	int currentPage;
	int strPages;
	/**
	 * Chooses what run repaints: -1, 0 and 1 the intro canvas, 2 the game canvas, any other value
	 * nothing.
	 */
	int currentScreen;
	/**
	 * Shared frame counter reused by the loading bar, the man sliding in and out, and the text-box
	 * scroll phase.
	 */
	int animTick;
	/**
	 * Frames left to show the combo bonus image; hit sets it to 10 and paintCombo counts it down
	 * by one per frame.
	 */
	int combo = 0;

	/**
	 * Menu button i is drawn at menuStartY - menubarDelta + i * menuHeight, e.g. i = 2 gives 70 -
	 * 2 + 56 = 124, with its label 2 px lower.
	 */
	int menuStartY = 70;
	int menubarDelta = 2;
	int menuHeight = 28;

	int height = 70;
	int width = 100;

	int highScoreX = 0;
	/**
	 * High-score row i is drawn at highScoreY + highScoreSpacing * i, e.g. row 4 at 105 + 72 =
	 * 177.
	 */
	int highScoreY = 105;
	int highScoreSpacing = 18;

	/**
	 * A moving projectile on the grid: the constructor turns column x and row y into logical
	 * pixels 10 + 28x and 10 + 28y, and way sets the direction paintPatch moves it (0 left, 1 up,
	 * 2 right, 3 down).
	 */
	public class sumoPatch {
		int x;
		int y;
		int way;
		int cell;

		public sumoPatch(int x, int y, int way) {
			this.x = 10 + x * 28;
			this.y = y * 28 + 10;
			this.way = way;
			this.cell = 6 * x + y;
		}
	}

	/**
	 * Grid indexed [row][column]: 0 is empty, 1 to 3 are stages that each fire raises, and a hit
	 * on 4 clears the cell and bursts it.
	 */
	int sumoArr[][] = new int[6][6];

	/**
	 * One timer per cell at row * 6 + column; positive values run the highlight shown after a hit,
	 * negative values run the burst animation.
	 */
	int sumoTimers[] = new int[36];

	Random random = new Random();

	/* ---------------------------- String Arrays --------------------------- */

	String[] tempStrArr;


	/* ---------------------------- Images -------------------------- */

	Image img_sumo[];
	Image img_menubg;
	Image img_sound;
	Image img_patch[];
	Image img_introsumo;
	Image img_gamebg;
	Image img_focuspane;
	Image img_man;
	Image img_man2;
	Image img_textbox;
	Image img_burst[];
	Image img_box;
	Image img_combo_bonus;
	Image img_savescore;
	Image img_gameover_LOSE;

	Image img_loading;
	Image img_intro_bg;
	Image img_menu_title;

	Image arrowd;
	Image arrowu;

	Image img_numArr[];

	Image img_x;
	Image img_menu1, img_menu2;
	Image img_help1, img_help2;
	Image img_l[];
	Image img_scTxtbox, img_scbg;
	Image img_levelup;
	Image img_btnG, img_btnB;

	strGraphics sG = new strGraphics();

	/**
	 * Games' constructor writes sumoTimers, complete and animTick on this object; sumoTimers
	 * already exists because field initializers run before this body.
	 */
	public BeachBall() {
		interrupt = false;

		screenW = 320;
		screenH = 240;
		objIntro = new Introcanvas(this);
		objGame = new Games(this);
		objIntro.setFullScreenMode(true);
		objGame.setFullScreenMode(true);
		thread = new Thread(this);
		thread.start();

		Gname = new String[5];
		Gscore = new int[5];

		img_sumo = new Image[7];
		img_patch = new Image[4];
		img_numArr = new Image[10];

		// The first IOException or MediaException ends loading at that point, and every resource
		// after it stays null.
		try {

			InputStream is = getClass().getResourceAsStream("/intro.mid");
			soundIntro = Manager.createPlayer(is, "audio/midi");
			soundIntro.prefetch();
			soundIntro.realize();

			fnt16 = FontClass.factory("/16White.fnt", 16);
			fnt16b = FontClass.factory("/16bWhite.fnt", 16);
			fntb16 = FontClass.factory("/16Black.fnt", 16);

			img_menu1 = Image.createImage("/text/menu1.png");
			img_menu2 = Image.createImage("/text/menu2.png");

			img_help1 = Image.createImage("/text/help1.png");
			img_help2 = Image.createImage("/text/help2.png");
			// Patch images fire1 to fire4 are indexed by a patch's direction way, 0 to 3.
			for (int i = 0; i < 4; i++) {
				img_patch[i] = Image.createImage("/fire" + (i + 1) + ".png");
			}

			// paintSumoArr draws cell value v with image v - 1, or with v + 2 while its highlight
			// timer is above 15, so values 2 to 4 use images 4 to 6 when highlighted.
			for (int i = 0; i < img_sumo.length; i++) {
				img_sumo[i] = Image.createImage("/sumo" + (i + 1) + ".png");
			}

			// Digit images 0 to 9 draw foods as two digits; img_l below does the same for the
			// level.
			for (int i = 0; i < img_numArr.length; i++) {
				img_numArr[i] = Image.createImage("/numbers/" + i + ".png");
			}

			img_btnB = Image.createImage("/btn1.png");
			img_btnG = Image.createImage("/btn.png");

			img_l = new Image[10];
			for (int i = 0; i < img_l.length; i++) {
				img_l[i] = Image.createImage("/numbers/l" + i + ".png");
			}

			img_scTxtbox = Image.createImage("/numbers/sc_textbox.png");
			img_scbg = Image.createImage("/numbers/scbg.png");
			img_levelup = Image.createImage("/numbers/txt_levelup.png");

			img_menubg = Image.createImage("/menubg.png");
			img_sound = Image.createImage("/sound.png");
			arrowd = Image.createImage("/arrowd.png");
			arrowu = Image.createImage("/arrowu.png");
			img_x = Image.createImage("/numbers/x.png");
			img_loading = Image.createImage("/loading.png");
			img_gamebg = Image.createImage("/bg.png");
			img_focuspane = Image.createImage("/focuspane.png");
			img_man = Image.createImage("/man.png");
			img_man2 = Image.createImage("/man2.png");
			img_textbox = Image.createImage("/textbox.png");

			img_burst = new Image[2];
			img_burst[0] = Image.createImage("/burst0.png");
			img_burst[1] = Image.createImage("/burst1.png");
			img_box = Image.createImage("/box.png");
			img_combo_bonus = Image.createImage("/combo_bonus.png");
			img_savescore = Image.createImage("/savescore.png");
			img_gameover_LOSE = Image.createImage("/gameover_LOSE.png");

			img_intro_bg = Image.createImage("/intro_bg.png");
			img_menu_title = Image.createImage("/menu_title.png");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException me) {
			me.printStackTrace();
		}

		// The saved scores are parsed and a first board is filled, so the top-score screen and the
		// first game have data.
		scoreinit();
		randomSumo();
	}

	/**
	 * Only the first call sets things up: it starts the loading-bar state 111 and sets
	 * currentScreen -1 so run repaints the intro canvas.
	 */
	public void startApp() {

		if (display == null) {
			animTick = 0;
			screenState = 111;
			currentScreen = -1;
			complete = -1;
			display = Display.getDisplay(this);

			display.setCurrent(objIntro);

		}

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * State 999 is turned into the pause menu, 99, on the intro canvas's next paint.
	 */
	public void pauseToMmenu() {
		pauseGame();

		screenState = 999;
		display.setCurrent(objIntro);
	}

	/**
	 * Drops the thread reference and tells the platform the MIDlet has ended; destroyApp does
	 * nothing here.
	 */
	public void exitGame() {

		thread = null;
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Canvas for every screen other than play: splash, loading, sound prompt, menus, text pages,
	 * top scores and score saving, all picked by screenState.
	 */
	public static class Introcanvas extends Canvas {

		/**
		 * Entry 2 is rewritten between "Sound Off" and "Sound On" so the label names the action
		 * the next selection will take.
		 */
		String[] menu;
		String[] pausemenu;
		final BeachBall app;

		public Introcanvas(BeachBall midlet) {

			app = midlet;
			menu = new String[] { "Start Game", "Instructions", "Sound Off",
					"Top Score", "About", "Exit" };
			pausemenu = new String[] { "Save Score & Quit", "Continue",
					"New Game", "Main Menu", "Exit" };
		}

		/**
		 * Starts the intro music again if hideNotify recorded a stop in temp, and sets pause,
		 * which the game canvas reads during play.
		 */
		public void showNotify() {
			try {
				if (app.temp != 0) {
					app.soundIntro.start();

				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			app.pause = true;
		}

		/**
		 * Stops the intro music if it is playing; pause is cleared only when the intro player
		 * exists.
		 */
		public void hideNotify() {

			if (app.soundIntro != null) {
				if (app.soundIntro.getState() == Player.STARTED) {
					try {
						app.soundIntro.stop();
						if (app.sound == 1) {
							app.temp = 1;
						}
					} catch (MediaException e) {
						e.printStackTrace();
					}
				}
				app.pause = false;
			}
		}

		/**
		 * Several states change screenState as a side effect of painting: 111 advances to 1111,
		 * 888 switches the display to the game canvas, and 999 becomes 99.
		 */
		public void paint(Graphics g) {

			System.out.println("a = " + screenState);

			switch (screenState) {
			// With sound on (0) the intro player's start is called on every repaint of this
			// screen.
			case 0:

				/* screenState = 0 is first screen; screenState = 1 is menu screen */
				if (app.sound == 0) {
					try {

						app.soundIntro.start();
					} catch (Exception e) {

					}
				}

				/* THIS IS STILL SPLASH SCREEN */

				g.setColor(0, 0, 0);
				g.fillRect(0, 0, app.screenW, app.screenH);
				g.drawImage(app.img_intro_bg, 0, 0, Graphics.TOP
						| Graphics.LEFT);
				break;
			case 1:
				/* MENU START */
				paintBg(g);
				g.drawImage(app.img_menu_title, app.screenW / 2, 0,
						Graphics.TOP | Graphics.HCENTER);
				paintmenu(g, menu, app.menuSelectIndex);
				break; /* MENU ENDS HERE */
			case 11:
				/* INSTRUCTIONS SCREEN START */
				paintBg(g);
				g.drawImage(app.img_menu_title, app.screenW >> 1, 0,
						Graphics.HCENTER | Graphics.TOP);
				g.setColor(255, 255, 255);
				app.fntb16.drawString(g, "Instruction", app.screenW >> 1, 65,
						Graphics.TOP | Graphics.HCENTER);

				// Lines are drawn from textIndex onward, so the up and down keys scroll this page.
				app.paintText(g, app.tempStrArr, app.textIndex);

				g.drawImage(app.img_btnB, app.screenW >> 1, app.screenH - 40,
						Graphics.TOP | Graphics.HCENTER);
				app.fntb16.drawString(g, "Back", app.screenW >> 1, app.screenH
						- 40, Graphics.TOP | Graphics.HCENTER);
				/* INSTRUCTIONS END HERE */
				break;
			case 13:
				/* TOP SCORE SCREEN START */

				g.drawImage(app.img_menubg, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.drawImage(app.img_menu_title, app.screenW >> 1, 0,
						Graphics.TOP | Graphics.HCENTER);
				// Five rows alternate between two greens by index parity, and each shows only the
				// score centred.
				for (int i = 0; i < 5; i++) {

					if (i % 2 == 0) {
						g.setColor(61, 160, 0);
						g.fillRect(20, app.highScoreY + app.highScoreSpacing * i,
								app.screenW - 40, 20);
					} else {
						g.setColor(160, 206, 2);
						g.fillRect(20, app.highScoreY + app.highScoreSpacing * i,
								app.screenW - 40, 20);
					}
					app.fnt16.drawString(g, app.Gscore[i] + "", app.screenW >> 1,
							app.highScoreY + app.highScoreSpacing * i, Graphics.HCENTER
									| Graphics.TOP);

				}
				app.fntb16.drawString(g, "Top Score", app.screenW / 2 - 30, 65,
						Graphics.TOP | Graphics.LEFT);

				g.drawImage(app.img_btnB, app.screenW >> 1, app.screenH - 40,
						Graphics.TOP | Graphics.HCENTER);
				app.fntb16.drawString(g, "Back", app.screenW >> 1, app.screenH
						- 40, Graphics.TOP | Graphics.HCENTER);
				/* TOP SCORE SCREEN END HERE */

				break;
			case 14:
				/* ABOUT SCREEN START */
				if (app.sound == 0) {

					try {
						app.soundIntro.start();
					} catch (Exception e) {

					}
				}
				// The about text is rebuilt on each paint; tempStrArr must hold it because
				// keyPressed reads its length to limit scrolling.
				app.tempStrArr = new String[] {
						"Did you know that Fugu is a fatal",
						"delicacy? Now experience the same",
						"heart pounding but yet deliciously",
						"prepared menu of games",
						"@ www.gamestudio.example. What are you",
						"waiting for? Get Hooked!" };

				paintBg(g);
				g.drawImage(app.img_menu_title, app.screenW >> 1, 0,
						Graphics.TOP | Graphics.HCENTER);
				app.fntb16.drawString(g, menu[4], app.screenW >> 1, 65,
						Graphics.HCENTER | Graphics.TOP);

				app.paintText(g, app.tempStrArr, app.textIndex);
				g.drawImage(app.img_btnB, app.screenW >> 1, app.screenH - 40,
						Graphics.TOP | Graphics.HCENTER);
				app.fntb16.drawString(g, "Back", app.screenW >> 1, app.screenH
						- 40, Graphics.TOP | Graphics.HCENTER);
				/* ABOUT SCREEN END HERE */
				break;
			case 99:
				/* PAUSE MENU START */
				paintBg(g);
				g.drawImage(app.img_menu_title, app.screenW >> 1, 0,
						Graphics.HCENTER | Graphics.TOP);
				paintmenu(g, pausemenu, app.menuSelectIndex);
				/* PAUSE MENU END */
				break;
			// Creates a SaveForm with the current foods count as the score.
			case 100:
				/* SAVE SCORE */

				app.save();
				break;
			case 101:
				/* SCORE SAVED SCREEN START */
				paintBg(g);
				g.drawImage(app.img_menu_title, app.screenW >> 1, 0,
						Graphics.TOP | Graphics.LEFT);
				app.fntb16.drawString(g, "Score Saved", app.screenW / 2,
						app.screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
				app.fntb16.drawString(g, "Press Joystick/5 to continiue",
						app.screenW / 2, app.screenH - 5, Graphics.BOTTOM
								| Graphics.HCENTER);
				/* SCORE SAVED SCREEN END */
				break;
			// The bar fill is drawn animTick px wide and grows 6 px per paint; after 21 paints
			// animTick is 126, past 120, so the state moves to the 1111 sound prompt.
			case 111:
				/* SPLASH SCREEN START */

				g.setColor(255, 255, 255);
				g.fillRect(0, 0, app.screenW, app.screenH);
				g.drawImage(app.img_loading, app.screenW / 2, app.screenH / 2
						- 20, Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0, 0, 0);
				g.drawRect(app.screenW / 2 - 61, app.screenH - 51, 122, 9);

				g.setColor(255, 0, 0);
				g.fillRect(app.screenW / 2 - 60, app.screenH - 50, app.animTick,
						8);

				app.animTick += 6;
				if (app.animTick > 120) {
					app.currentScreen = 0;
					screenState = 1111;
					app.animTick = 0;
				}
				break;
			// Creates the bonus player once, then hands control to the game canvas; screenState is
			// reset to 0 because Games.hit counts chained bursts in it.
			case 888:

				try {
					if (app.soundBonus == null) {
						InputStream is = getClass().getResourceAsStream(
								"/bonus.mid");
						app.soundBonus = Manager
								.createPlayer(is, "audio/midi");
						app.soundBonus.prefetch();
						app.soundBonus.realize();
					}

				} catch (Exception e) {

				}
				app.pause = true;
				app.currentScreen = 2;
				app.menuSelectIndex = 0;
				System.out.println("menu to game" + app.interrupt);
				screenState = 0;
				app.display.setCurrent(app.objGame);
				break;
			case 999:
				/* BACK TO PAUSE MENU */
				screenState = 99;
				break;
			// Sound prompt: * or the left soft key picks Yes (sound 0), # or the right soft key
			// picks No (sound 1), and either goes to the title screen, state 0.
			case 1111:

				/* IMAGE FOR ON AND OFF */
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, app.screenW, app.screenH);
				g.drawImage(app.img_sound, app.screenW / 2, app.screenH / 2,
						Graphics.VCENTER | Graphics.HCENTER);

				g.setColor(0, 0, 0);
				g.fillRect(0, app.screenH - 30, app.screenW, 30);
				app.fnt16b.drawString(g, "No(#)", app.screenW - 5, (app.screenH - 20)
						- 8, Graphics.TOP | Graphics.RIGHT);
				app.fnt16b.drawString(g, "Yes(*)", 5, (app.screenH - 20) - 8,
						Graphics.TOP | Graphics.LEFT);
				break;
			}
		}

		/**
		 * Soft keys act only on the sound prompt; up and down move the menu selection or scroll
		 * text, fire goes to keyFire, and every key ends in a repaint.
		 */
		public void keyPressed(int keyCode) {
			switch (keyCode) {
			/* SOFT KEY START */

			case -7: // right soft key
			case KEY_POUND:
				if (screenState == 1111) {
					app.sound = 1;
					menu[2] = "Sound On";
					screenState = 0;

				}
				break;
			case -6: // left soft key
			case KEY_STAR:
				if (screenState == 1111) {
					app.sound = 0;
					menu[2] = "Sound Off";
					screenState = 0;
				}
				break;
			/* SOFTKEY END */
			case -1: // up
			case KEY_NUM2:
				/* FOR MAIN MENU UP, PAUSE MENU UP, INSTRUCTION UP, ABOUT UP */
				switch (screenState) {
				case 1:
					// Up from index 0 jumps to the last entry, e.g. 0 + 5 = 5 (Exit) in the
					// six-entry main menu.
					app.menuSelectIndex = (app.menuSelectIndex <= 0) ? app.menuSelectIndex
							+ (menu.length - 1)
							: app.menuSelectIndex - 1;
					break;
				case 99:
					app.menuSelectIndex = (app.menuSelectIndex <= 0) ? app.menuSelectIndex
							+ (pausemenu.length - 1)
							: app.menuSelectIndex - 1;
					break;
				case 11:
				case 14:
				case 15:
				case 100:
					if (app.textIndex > 0)
						app.textIndex--;
					break;
				}
				break;
			case -2: // down
			case KEY_NUM8:
				/* FOR MAIN MENU DOWN, PAUSE MENU DOWN, INSTRUCTION DOWN, ABOUT DOWN */
				switch (screenState) {
				case 1:
					app.menuSelectIndex = (app.menuSelectIndex >= menu.length - 1) ? 0
							: (app.menuSelectIndex + 1);
					break;
				case 99:
					app.menuSelectIndex = (app.menuSelectIndex >= pausemenu.length - 1) ? 0
							: (app.menuSelectIndex + 1);
					break;
				case 11:
				case 14:
				case 15:
				case 100:
					// Scrolling stops with three lines left below the top, e.g. the seven-line
					// instructions allow textIndex up to 4.
					if (app.textIndex < app.tempStrArr.length - 3)
						app.textIndex++;
					break;
				}
				break;
			case -5: // fire
			case KEY_NUM5:
				keyFire();
				break;
			}
			this.repaint();
		}

		/**
		 * Runs the fire action for the current menu state; the screens it sets are drawn on the
		 * next repaint.
		 */
		public void keyFire() {
			switch (screenState) {

			case 0:

				/* SCREEN LIKE SPLASH SCREEN START */
				app.animTick = 0;
				screenState = 1;
				break;
			/* SCREEN LIKE SPLASH SCREEN END */

			case 1:
				/* MENU SELECT START */
				app.textIndex = 0;
				switch (app.menuSelectIndex) {
				// Resets all 36 timers and patch slots, combo, text, foods to 15, level to 1 and
				// complete to -1, then draws a new board before state 888 switches to the game
				// canvas.
				case 0:
					/* START GAME SCREEN START */
					try {

						app.soundIntro.stop();
					} catch (Exception e) {

					}

					for (int i = 0; i < 36; i++) {
						app.sumoTimers[i] = 0;
						app.objGame.patch[i] = null;
					}
					app.combo = 0;
					app.objGame.textln = 0;
					app.objGame.randomtext();
					app.objGame.foods = 15;
					app.objGame.lv = 1;
					app.complete = -1;
					app.randomSumo();
					app.interrupt = false;

					screenState = 888;
					break;
				/* START GAME SCREEN END */

				case 1:
					/* INSTRUCTIONS SCREEN START */
					screenState = 11;
					app.tempStrArr = new String[] {
							"You start with 15 chances to kiss.",
							"Kiss those luscious lips till they",
							"burst with love. Create combos to",
							"earn more kissing chances.",
							"Get 5 bonus kissing chances for each",
							"level cleared. How many levels can",
							"you clear?" };
					break;
				/* INSTRUCTIONS SCREEN END */

				case 2:
					/* SOUND START */
					if (app.sound == 0) {
						menu[2] = "Sound On";
						app.sound = 1;
						try {
							app.soundIntro.stop();
						} catch (Exception e) {

						}
					} else if (app.sound == 1) {
						menu[2] = "Sound Off";
						app.sound = 0;
						try {
							InputStream is = getClass().getResourceAsStream(
									"/intro.mid");
							app.soundIntro = Manager
									.createPlayer(is, "audio/midi");
							app.soundIntro.prefetch();
							app.soundIntro.realize();
							app.soundIntro.start();

						} catch (Exception e) {

						}

					}
					break;
				/* SOUND END */

				case 3:
					/* TOP SCORE SCREEN START */
					screenState = 13;

					break;
				/* TOP SCORE SCREEN END */

				case 4:
					/* MAIN MENU ABOUT START */
					screenState = 14;
					break;
				/* MAIN MENU ABOUT END */
					
				case 5:
					
					/* EXIT */
					app.exitGame();
					break;
			/* EXIT END */
				}
				/* MENU INDEX END */
				break;

			// Fire on the instructions, top score or about page returns to the main menu.
			case 11:
			case 13:
			case 14:
				/* BACK TO MAIN MENU */
				screenState = 1;
				break;

			case 99:
				/* PAUSE MENU INDEX SELECT START */
				switch (app.menuSelectIndex) {
				case 0:
					/* PAUSE MENU SAVE SCORE SCREEN START */
					screenState = 100;
					break;
				/* PAUSE MENU SAVE SCORE SCREEN END */

				case 1:
					/* CONTINUE GAME START */
					app.menuSelectIndex = 0;
					app.complete = 0;
					screenState = 888;

					break;
				/* CONTINUE GAME END */

				case 2:
					/* NEW GAME START */
					for (int i = 0; i < 36; i++) {
						app.sumoTimers[i] = 0;
						app.objGame.patch[i] = null;
					}
					app.randomSumo();
					app.objGame.textln = 0;
					app.complete = -1;
					app.objGame.randomtext();
					app.objGame.foods = 15;
					app.combo = 0;
					app.objGame.lv = 1;

					screenState = 888;

					break;
				/* NEW GAME END */

				case 3:
					/* PAUSE MENU MAIN MENU START */
					app.menuSelectIndex = 0;
					screenState = 1;

					if (app.sound == 0) {
						menu[2] = "Sound Off";
						try {
							InputStream is = getClass().getResourceAsStream(
									"/intro.mid");
							app.soundIntro = Manager
									.createPlayer(is, "audio/midi");
							app.soundIntro.prefetch();
							app.soundIntro.realize();
							app.soundIntro.start();

						} catch (Exception e) {

						}

					} else if (app.sound == 1) {
						menu[2] = "Sound On";
					}

					break;
				/* PAUSE MENU MAIN MENU END */

				case 4:
					/* PAUSE MENU EXIT START */
					app.exitGame();

					break;
				/* PAUSE MENU EXIT END */
				}
				/* PAUSE MENU INDEX END */

				break;
			// Fire on the save-score state moves to the Score Saved page, and fire there returns
			// to the main menu.
			case 100:
				screenState = 101;
				break;
			case 101:
				screenState = 1;
				break;
			}

		}

		void paintBg(Graphics g) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, app.screenW, app.screenH);
			g.drawImage(app.img_menubg, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		/**
		 * The selected entry gets img_btnB and the bold font, the others img_btnG and the plain
		 * font; each button sits menubarDelta px above its label.
		 */
		void paintmenu(Graphics g, String[] str, int menuIndex) {
			for (int i = 0; i < str.length; i++) {
				if (screenState == 1) {
					if (i == menuIndex) {
						g.drawImage(app.img_btnB, app.screenW >> 1,
								app.menuStartY - app.menubarDelta + i
										* app.menuHeight, Graphics.HCENTER
										| Graphics.TOP);

						app.fnt16b.drawString(g, str[i], app.screenW >> 1,
								app.menuStartY + i * app.menuHeight,
								Graphics.HCENTER | Graphics.TOP);

					} else {
						g.drawImage(app.img_btnG, app.screenW >> 1,
								app.menuStartY - app.menubarDelta + i
										* app.menuHeight, Graphics.HCENTER
										| Graphics.TOP);

						app.fnt16.drawString(g, str[i], app.screenW >> 1,
								app.menuStartY + i * app.menuHeight,
								Graphics.HCENTER | Graphics.TOP);

					}
				} else {

					if (i == menuIndex) {
						g.drawImage(app.img_btnB, app.screenW >> 1,
								app.menuStartY - app.menubarDelta + i
										* app.menuHeight, Graphics.HCENTER
										| Graphics.TOP);

						app.fnt16b.drawString(g, str[i], app.screenW >> 1,
								app.menuStartY + i * app.menuHeight,
								Graphics.HCENTER | Graphics.TOP);

					} else {
						g.drawImage(app.img_btnG, app.screenW >> 1,
								app.menuStartY - app.menubarDelta + i
										* app.menuHeight, Graphics.HCENTER
										| Graphics.TOP);

						app.fnt16.drawString(g, str[i], app.screenW >> 1,
								app.menuStartY + i * app.menuHeight,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
		}

	}

	/**
	 * Play canvas: paint draws the state picked by complete, moves the patches and detects the end
	 * of a level or game, while keyPressed spends moves and moves the focus.
	 */
	public static class Games extends Canvas {

		/**
		 * Focus cell column and row, each kept in 0 to 5 by movefocus.
		 */
		int fx, fy;
		/**
		 * Moves left; shown as two digit images, so it must stay within 0 to 99.
		 */
		int foods;
		int lv;
		/**
		 * Projectile slots; null marks a free slot.
		 */
		sumoPatch patch[];
		/**
		 * The three lines shown in the scrolling text box, oldest first.
		 */
		String[] textStrArr;
		/**
		 * Index of the next line of tempStrArr to feed into the text box.
		 */
		int textln;
		final BeachBall app;

		public Games(BeachBall midlet) {

			app = midlet;
			textStrArr = new String[] { "", "", "" };
			textln = 0;

			lv = 1;

			for (int i = 0; i < 36; i++) {
				midlet.sumoTimers[i] = 0;

			}
			foods = 15;
			fx = 0;
			fy = 0;
			patch = new sumoPatch[36];
			midlet.complete = -1;
			midlet.animTick = 0;
		}

		/**
		 * Runs once per repaint from the MIDlet thread, so every animation here advances one step
		 * per frame.
		 */
		public void paint(Graphics g) {

			switch (app.complete) {
			case -1:

				paintBg(g);

				g.drawImage(app.img_btnB, 60, app.screenH - 20, Graphics.RIGHT
						| Graphics.TOP);

				app.fnt16.drawString(g, "Menu(*)", 0, app.screenH - 25, Graphics.TOP
						| Graphics.LEFT);
				app.fnt16.drawString(g, "Pause(#)", app.screenW, app.screenH- 25,
						Graphics.TOP | Graphics.RIGHT);

				/* FOOD NUMBERS START */
				g.drawImage(app.img_numArr[foods / 10], 15, 66,
						Graphics.TOP | Graphics.LEFT);
				g.drawImage(app.img_numArr[foods % 10], 30, 66,
						Graphics.TOP | Graphics.LEFT);
				/* FOOD NUMBERS END */

				/* LEVEL NUMBERS START */
				g.drawImage(app.img_l[lv / 10], 50, 180, Graphics.TOP
						| Graphics.LEFT);
				g.drawImage(app.img_l[lv % 10], 62, 180, Graphics.TOP
						| Graphics.LEFT);
				/* LEVEL NUMBERS END */

				if (app.animTick < 54) {

					g.drawImage(app.img_man, app.screenW - app.animTick, -10,
							Graphics.TOP | Graphics.LEFT);

					app.animTick += 4;
				} else {
					/* SUMO MSG START */
					paintTextBox(g, app.tempStrArr);
					/* SUMO MSG END */
					g.drawImage(app.img_man2, app.screenW + 15, -10,
							Graphics.RIGHT | Graphics.TOP);
					app.animTick++;
				}

				break;
			case 0:
				// Paused frames draw only the overlay, so the rest of the last play frame stays
				// under it.
				if (app.pause == true) {
					g.setFont(app.bMedium);
					g.drawImage(app.img_btnB, app.screenW / 2, 100,
							Graphics.HCENTER | Graphics.TOP);

					g.setColor(0, 0, 0);

					app.fntb16.drawString(g, "PAUSED", app.screenW / 2, 100,
							Graphics.HCENTER | Graphics.TOP);

				} else {
					paintBg(g);
					g.setColor(168, 104, 43);

					 g.drawImage(app.img_btnB, 60, app.screenH - 20, Graphics.RIGHT
								| Graphics.TOP);

					app.fnt16.drawString(g, "Menu(*)", 0, app.screenH - 25, Graphics.TOP
							| Graphics.LEFT);
					app.fnt16.drawString(g, "Pause(#)", app.screenW, app.screenH- 25,
							Graphics.TOP | Graphics.RIGHT);

					/* LEVEL START */
					g.drawImage(app.img_l[lv / 10], 50, 180, Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(app.img_l[lv % 10], 62, 180, Graphics.TOP
							| Graphics.LEFT);
					/* LEVEL END */

					/* SUMO ARR START */
					app.bup = paintSumoArr(g);
					/* SUMO ARR END */

					if (app.animTick > 0) {

						g.drawImage(app.img_man, app.screenW - app.animTick,
								-10, Graphics.TOP | Graphics.LEFT);

						app.animTick -= 15;

					}

					/* FOCUS PANE START */
					g.drawImage(app.img_focuspane, fx * 27 * 240 / 170 + 79, fy
							* 27 * 240 / 170, Graphics.TOP | Graphics.LEFT);
					/* FOCUS PANE END */

					/* FOOD NUMBERS START */
					g.drawImage(app.img_numArr[foods / 10], 15, 66,
							Graphics.TOP | Graphics.LEFT);
					g.drawImage(app.img_numArr[foods % 10], 30, 66,
							Graphics.TOP | Graphics.LEFT);
					/* FOOD NOS END */

					/* PATCH START */
					app.bover = paintPatch(g);
					/* PATCH END */

					/* COMBO START */
					paintCombo(g);
					/* COMBO END */

					if (!app.bover && (foods <= 0)) {
						app.complete = 2;
					}
					if (!app.bup && !app.bover) {
						app.complete = 1;
					}
				}
				break;
			case 1:
				paintLevelUp(g);
				break;
			case 2:
				g.drawImage(app.img_gameover_LOSE,app.screenW / 2, app.screenH / 2 - 10,
						Graphics.VCENTER | Graphics.HCENTER);

				break;
			case 4:
				paintBg(g);

				g.setColor(0, 0, 0);
				app.fnt16b.drawString(g, "Yes(*)", 25, app.screenH - 130,
						Graphics.TOP | Graphics.LEFT);
				app.fnt16b.drawString(g, "No(#)", app.screenW - 25, app.screenH
						- 130, Graphics.TOP | Graphics.LEFT);
				break;

			}
		}

		/**
		 * Draws every nonzero cell and returns true if any is nonzero; it also counts down each
		 * cell's highlight or burst timer by one per frame.
		 */
		public boolean paintSumoArr(Graphics g) {
			boolean b = false;
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					if (app.sumoArr[i][j] != 0) {
						if (app.sumoArr[i][j] != 1) {

							// After a hit sets the timer to 20, the cell shows its highlighted
							// image while the timer is 20 to 16 and its normal image from 15 until
							// it drops below 10, when it is set to 0.
							if (app.sumoTimers[i * 6 + j] > 15) {
								// Screen x for column j is (1 + 28j) * 240 / 176 + 82, e.g. j = 2
								// gives 13680 / 176 = 77, plus 82 = 159.
								g.drawImage(
										app.img_sumo[app.sumoArr[i][j] - 1 + 3],
										(1 + j * 28) * 240 / 176 + 82, i * 28
												* 240 / 176 + 5,
										Graphics.TOP | Graphics.LEFT);
							} else {
								g.drawImage(app.img_sumo[app.sumoArr[i][j] - 1],
										(1 + j * 28) * 240 / 176 + 82, i * 28
												* 240 / 176 + 5,
										Graphics.TOP | Graphics.LEFT);
								if (app.sumoTimers[i * 6 + j] < 10) {
									app.sumoTimers[i * 6 + j] = 0;
								}

							}
							if (app.sumoTimers[i * 6 + j] != 0) {
								app.sumoTimers[i * 6 + j]--;
							}
						} else {
							// Value 1 cells never show a highlight, so their timer is held at 0.
							app.sumoTimers[i * 6 + j] = 0;
							g.drawImage(app.img_sumo[0], (1 + j * 28) * 240
									/ 176 + 82, i * 28 * 240 / 176 + 5,
									Graphics.TOP | Graphics.LEFT);
						}
						b = true;
					}

					// A burst starts at -1; -(t / 3) gives image 0 at -1 and -2 and image 1 at -3
					// to -5, and the timer goes back to 0 after it passes -5.
					if (app.sumoTimers[i * 6 + j] < 0) {
						paintburst(g, -(app.sumoTimers[i * 6 + j] / 3), i, j);
						app.sumoTimers[i * 6 + j]--;
						if (app.sumoTimers[i * 6 + j] < -5) {
							app.sumoTimers[i * 6 + j] = 0;

						}
					}
				}
			}

			return b;
		}

		/**
		 * Only burst ids 0 and 1 have images; other ids draw nothing.
		 */
		void paintburst(Graphics g, int id, int i, int j) {
			if (id == 1 || id == 0) {
				g.drawImage(app.img_burst[id], (1 + j * 28) * 240 / 176 + 82,
						i * 28 * 240 / 176 + 5, Graphics.TOP | Graphics.LEFT);
			}

		}

		/**
		 * Returns true if any slot held a patch at the start of its step, even one removed this
		 * frame. Patches move 5 logical px per frame and are dropped at the grid edge or when
		 * ishit finds a filled cell.
		 */
		public boolean paintPatch(Graphics g) {
			boolean b = false;
			for (int i = 0; i < 36; i++) {

				if (patch[i] != null) {

					b = true;

					// Patch positions use the same 240 / 176 scaling to screen pixels as the grid
					// cells.
					g.drawImage(app.img_patch[patch[i].way], patch[i].x * 240
							/ 176 + 82, patch[i].y * 240 / 176 + 5,
							Graphics.TOP | Graphics.LEFT);
					switch (patch[i].way) {
					case 0:
						patch[i].x -= 5;
						if (patch[i].x <= 3) {
							patch[i] = null;
						}
						break;
					case 1:
						patch[i].y -= 5;
						if (patch[i].y <= 3) {
							patch[i] = null;
						}
						break;
					case 2:
						patch[i].x += 5;
						if (patch[i].x >= 133) {
							patch[i] = null;
						}
						break;
					case 3:
						patch[i].y += 5;
						if (patch[i].y >= 132) {
							patch[i] = null;
						}
						break;
					case 4:
						break;
					}

					// Collision is checked only after the move, so a patch leaving a cell that
					// just burst, now 0, passes through it.
					if (patch[i] != null) {
						if (ishit(i)) {
							patch[i] = null;
						}
					}
				}
			}

			return b;
		}

		public void paintBg(Graphics g) {

			g.setColor(255, 255, 255);
			g.fillRect(0, 0, app.screenW, app.screenH);
			g.drawImage(app.img_gamebg, 0, 0, Graphics.TOP | Graphics.LEFT);

		}

		/**
		 * Shows the combo bonus image while combo is above zero, for 10 frames after each bonus.
		 */
		public void paintCombo(Graphics g) {
			if (app.combo != 0) {
				if (app.combo % 4 > 2) {
					g.drawImage(app.img_combo_bonus, app.screenW / 2, app.screenH / 2 - 10,
							Graphics.VCENTER | Graphics.HCENTER);
				} else {
					g.drawImage(app.img_combo_bonus, app.screenW / 2, app.screenH / 2 - 10,
							Graphics.VCENTER | Graphics.HCENTER);
				}
				app.combo--;
			}
		}

		// Paints the text box
		void paintTextBox(Graphics g, String[] str) {

			g.drawImage(app.img_textbox, 50, 20, Graphics.TOP | Graphics.LEFT);

			if ((app.animTick - 70) % 18 == 0) {
				textStrArr[0] = textStrArr[1];
				textStrArr[1] = textStrArr[2];

				if (textln < str.length) {
					textStrArr[2] = str[textln];
				} else {
					textStrArr[2] = "";
				}

				textln++;

				// Three blank lines follow the text before it starts again, e.g. a 12-line text
				// wraps when textln reaches 15.
				if (textln == str.length + 3) {
					textln = 0;

				}
			}
			g.setColor(255, 255, 255);
			// The clip keeps the rising lines inside the text box; it is reset to the full screen
			// afterwards for later drawing.
			g.setClip(0, 30, 190, 50);
			app.fntb16.drawString(g, textStrArr[2], 65, 58 - (app.animTick - 70) % 18, Graphics.LEFT
					| Graphics.TOP);
			app.fntb16.drawString(g, textStrArr[1], 65, 40 - (app.animTick - 70) % 18, Graphics.LEFT
					| Graphics.TOP);
			app.fntb16.drawString(g, textStrArr[0], 65, 22 - (app.animTick - 70) % 18, Graphics.LEFT
					| Graphics.TOP);
			g.setClip(0, 0, app.screenW, app.screenH);

		}

		/**
		 * Level-cleared screen, showing the foods count carried into the next level.
		 */
		void paintLevelUp(Graphics g) {
			g.setColor(0xe8e4c7);
			g.fillRect(0, 0, app.screenW, app.screenH);
			g.drawImage(app.img_scbg, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.setColor(255, 255, 255);
			g.drawImage(app.img_scTxtbox, 52, 77, Graphics.LEFT
					| Graphics.TOP);

			app.fntb16.drawString(g, "Your kissing skills", 55, 97, Graphics.LEFT
					| Graphics.TOP);
			app.fntb16.drawString(g, "are, improving move", 55, 110, Graphics.LEFT
					| Graphics.TOP);
			app.fntb16.drawString(g, "on to the next level", 55, 123, Graphics.LEFT
					| Graphics.TOP);

			g.drawImage(app.img_numArr[foods / 10], 110, 172, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(app.img_numArr[foods % 10], 125, 172, Graphics.TOP
					| Graphics.LEFT);

			g.drawImage(app.img_savescore, 5, app.screenH - 26, Graphics.LEFT
					| Graphics.TOP);
			g.drawImage(app.img_levelup, app.screenW - 100, app.screenH - 40 - 25,
					Graphics.LEFT | Graphics.TOP);
		}

		/**
		 * Tests the grid cell under the patch's leading edge: left and up use its top-left point,
		 * right adds 33 to x and down adds 33 to y. A filled cell there is hit, which can start
		 * another burst and so a chain.
		 */
		public boolean ishit(int i) {

			boolean bhit = false;

			switch (patch[i].way) {
			case 0:
			case 1:
				// sumoArr is indexed [row][column], while hit takes (column, row), so the
				// arguments are swapped relative to the array test.
				if (app.sumoArr[patch[i].y / 28][(patch[i].x - 1) / 28] != 0) {
					bhit = true;
					hit((patch[i].x - 1) / 28, (patch[i].y) / 28);

				} else {
					bhit = false;
				}

				break;
			case 2:
				if (app.sumoArr[patch[i].y / 28][(patch[i].x - 1 + 33) / 28] != 0) {
					bhit = true;
					hit((patch[i].x - 1 + 33) / 28, (patch[i].y) / 28);
				} else {
					bhit = false;
				}
				break;
			case 3:
				if (app.sumoArr[(patch[i].y + 33) / 28][(patch[i].x - 1) / 28] != 0) {
					bhit = true;
					hit((patch[i].x - 1) / 28, (patch[i].y + 33) / 28);
				} else {
					bhit = false;
				}
				break;

			}
			return bhit;
		}

		/**
		 * During play # toggles pause; on level cleared it starts the next level with 5 more
		 * foods, a new board, new text and the intro state. With complete 3 both soft keys save.
		 */
		public void keyPressed(int keyCode) {
			switch (keyCode) {
			case -7: // right soft key
			case KEY_POUND:

				if (app.complete == 0) {

					if (app.pause == true) {
						app.pause = false;

					} else if (app.pause == false) {
						app.pause = true;

					}
					System.out.println("pause     " + !app.pause);
				} else if (app.complete == 1) {
					lv++;
					randomtext();
					foods += 5;
					app.combo = 0;
					app.randomSumo();
					textln = 0;
					app.complete = -1;
				}

				else if (app.complete == 3) {
					app.save();
				}

				/* PAUSE APPLICATION END */
				break;
			case -6: // left soft key
			case KEY_STAR:
				// * during play or on the level-cleared screen goes to the pause menu by way of
				// state 999.
				if (app.complete == 0 || app.complete == 1) {

					app.currentScreen = 1;
					screenState = 999;
					app.display.setCurrent(app.objIntro);
				}

				else if (app.complete == 3) {
					app.save();
				}
				break;
			case -5: // fire
			case KEY_NUM5:

				switch (app.complete) {
				case -1:
					// Skips the intro text: animTick 70 starts the man's slide out and the text
					// phase at 0.
					app.animTick = 70;
					app.complete = 0;
					break;
				case 0:
					// A move is taken only when no patch is in flight; it costs one food and
					// resets the burst counter to 0 before hitting the focus cell.
					if (!app.bover) {
						foods--;
						screenState = 0;
						hit(fx, fy);
					}
					break;
				case 2:
					app.currentScreen = 1;
					screenState = 1;
					app.display.setCurrent(app.objIntro);
					break;
				}

				break;

			}
			// Direction keys move the focus only during play; fire is not a direction, so the
			// press that leaves the intro does not move it.
			if (app.complete == 0) {
				movefocus(keyCode);
			}

		}

		/**
		 * Raises cell (x column, y row) by one and starts its 20-frame highlight, or, if it is
		 * already 4, clears it, starts its burst and sends out four patches.
		 */
		public void hit(int x, int y) {
			if (app.sumoArr[y][x] == 4) {
				app.sumoArr[y][x] = 0;
				app.sumoTimers[y * 6 + x] = -1;

				newpatch(x, y);
				// screenState doubles as the chain-burst counter during play
				screenState++;
				// The fourth burst since the counter was reset gives one extra food and the combo
				// image, then the count starts again, so a chain of 8 bursts earns 2 foods.
				if (screenState == 4) {

					if (app.sound == 0) {
						try {
							if (app.soundBonus != null) {
								app.soundBonus.start();
							}
						} catch (Exception e) {

						}
					} else if (app.sound == 1) {
						try {
							if (app.soundBonus != null) {
								app.soundBonus.stop();
							}
						} catch (Exception e) {

						}
					}

					foods++;
					app.combo = 10;
					screenState = 0;
				}
			} else {
				app.sumoArr[y][x]++;
				app.sumoTimers[y * 6 + x] = 20;
			}

		}

		/**
		 * Level 1 always uses the fixed opening text; later levels pick one of ten tips from the
		 * shared random source. Each call clears the three-line window.
		 */
		public void randomtext() {

			textStrArr = new String[] { "", "", "" };
			if (lv == 1) {
				app.tempStrArr = new String[] { "Too shy to make", "a move? Run out",
						"of cool pick up", "lines? Sometimes", "the best way to",
						"break the ice", "with someone you", "like is to draw",
						"them into a", "kissing game.", "TryKiss Kiss",
						"Superkiss " };

			} else {
				int i = Math.abs(app.random.nextInt()) % 10;
				switch (i) {
				case 0:
					app.tempStrArr = new String[] { "Cheek Kiss -",
							"A friendly, 'I", "really like you'", "kiss. Often the",
							"preferred", "kissing method", "of a first", "date. With your",
							"hands on your", "partner's", "shoulders, gently",
							"brush your lips", "across her cheek." };
					break;
				case 1:
					app.tempStrArr = new String[] { "Earlobe Kiss -",
							"Gently sip and", "suck the earlobe.",
							"Avoid louder", "sucking noises", "as ears are",
							"sensitized noise", "detectors." };
					break;
				case 2:
					app.tempStrArr = new String[] { "Eskimo Kiss -",
							"With your faces", "less than a", "breath apart,",
							"gently rub your", "noses together" };
					break;
				case 3:
					app.tempStrArr = new String[] { "Forehead Kiss -",
							"The 'motherly'", "kiss or 'just", "friends' kiss.",
							"The forehead", "kiss can be a",
							"comforting kiss", "to anyone. Simply",
							"brush your lips", "lightly across",
							"the crown of", "their head." };
					break;
				case 4:
					app.tempStrArr = new String[] { "French Kiss -",
							"The kiss involving", "the tongue. Some",
							"call this the", "'Soul Kiss' because",
							"the life and soul", "are thought to pass",
							"through the mouth's", "breath in the",
							"exchange across", "tongues.",
							"Surprisingly, the", "French call this",
							"'The English Kiss'." };
					break;
				case 5:
					app.tempStrArr = new String[] { "Hand Kiss -",
							"Gently raise her", "hand to your lips.",
							"Lightly brush your", "lips across the",
							"top of her hand.", "Historically this",
							"kiss was performed", "with a bow, which",
							"showed deference", "to a lady." };
					break;
				case 6:
					app.tempStrArr = new String[] { "Letter Kiss -",
							"Send your lover", "a kiss in a love",
							"letter by writing", "the letter x",
							"several times in", "a row at the bottom",
							"of a letter such", "as XXXXX." };
					break;
				case 7:
					app.tempStrArr = new String[] { "Sip Kiss -",
							"Take a small sip", "of your favorite",
							"drink. Leaving a", "little bit of it",
							"on your lips,", "kiss your partner.",
							"It is a unique way", "to create a sensual",
							"feeling and your", "partner will",
							"enjoy it. " };
					break;
				case 8:
					app.tempStrArr = new String[] { "Virtual Kiss -",
							"For Internet", "lovers. Send an",
							"e-card or a kiss", "via email with",
							"this symbol: :-* " };
					break;
				case 9:
					app.tempStrArr = new String[] { "Mistletoe Kiss -",
							"Surprise your", "lover by capturing",
							"them with a gentle", "holiday kiss under",
							"the mistletoe.", "This is also a",
							"good method for", "shyer individuals",
							"to steal a kiss", "from a potential",
							"lover." };
					break;
				}

			}

		}

		/**
		 * Fills the first four free slots among the first 32 with directions 0 to 3 in order;
		 * setting i to 100 ends the scan early. With fewer free slots, fewer patches are sent.
		 */
		public void newpatch(int x, int y) {
			int j = 0;
			for (int i = 0; i < 32; i++) {
				if (patch[i] == null) {
					patch[i] = app.new sumoPatch(x, y, j);
					j++;
				}
				if (j == 4) {
					i = 100;
				}
			}
		}

		/**
		 * Each axis wraps, e.g. moving up from row 0 goes to row 5 and moving right from column 5
		 * goes to column 0.
		 */
		public void movefocus(int keyCode) {
			switch (keyCode) {
			case -1: // up
			case KEY_NUM2:
				fy = fy <= 0 ? fy + 5 : fy - 1;
				break;
			case -2: // down
			case KEY_NUM8:
				fy = (fy >= 5) ? 0 : (fy + 1);
				break;
			case -3: // left
			case KEY_NUM4:
				fx = (fx <= 0) ? fx + 5 : (fx - 1);
				break;
			case -4: // right
			case KEY_NUM6:
				fx = (fx >= 5) ? 0 : (fx + 1);
				break;

			}
		}

	}

	/**
	 * Never returns; one repaint every 80 ms, about 12 per second, sets the speed of every
	 * frame-based animation and timer.
	 */
	public void run() {

		while (true) {
			switch (currentScreen) {
			case -1:
			case 0:
			case 1:
				objIntro.repaint();
				break;
			case 2:

				objGame.repaint();
				break;

			default:
				break;
			}
			try {
				Thread.sleep(80);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Hands the current foods count to SaveForm as the score.
	 */
	private void save() {

		new SaveForm(objGame.foods, this);
	}

	/**
	 * The record string is read as
	 * name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name&email$country+, each
	 * field cut at the first occurrence of its delimiter. A missing delimiter or a score that is
	 * not a number ends parsing, and fields read before the failure stay set.
	 */
	private void scoreinit() {

		SaveForm.getRecords();

		if (SaveForm.gameData != null && !SaveForm.gameData.equals("")) {

			try {
				Gname[0] = new String(SaveForm.gameData.substring(0,
						SaveForm.gameData.indexOf('@')));
				Gscore[0] = new Integer(SaveForm.gameData.substring(SaveForm.gameData
						.indexOf('@') + 1, SaveForm.gameData.indexOf('/')))
						.intValue();
				Gname[1] = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('/') + 1,
								SaveForm.gameData.indexOf('*')));
				Gscore[1] = new Integer(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('*') + 1,
								SaveForm.gameData.indexOf('~')))
						.intValue();
				Gname[2] = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('~') + 1,
								SaveForm.gameData.indexOf('^')));
				Gscore[2] = new Integer(SaveForm.gameData.substring(SaveForm.gameData
						.indexOf('^') + 1, SaveForm.gameData.indexOf('(')))
						.intValue();
				Gname[3] = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('(') + 1,
								SaveForm.gameData.indexOf(')')));
				Gscore[3] = new Integer(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf(')') + 1,
								SaveForm.gameData.indexOf('!')))
						.intValue();
				Gname[4] = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('!') + 1,
								SaveForm.gameData.indexOf('#')));
				Gscore[4] = new Integer(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('#') + 1,
								SaveForm.gameData.indexOf('%')))
						.intValue();
				newlyname = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('%') + 1,
								SaveForm.gameData.indexOf('&')));
				newlyemail = new String(
						SaveForm.gameData.substring(SaveForm.gameData.indexOf('&') + 1,
								SaveForm.gameData.indexOf('$')));
				newlycountry = new String(SaveForm.gameData.substring(
						SaveForm.gameData.indexOf('$') + 1, SaveForm.gameData
								.indexOf('+')));
				System.out.println("Gname[0] = " + Gname[0]);

			} catch (Exception ex) {
				System.out.println(ex);
				System.out.println("xxxxxxxxxxxx");
			}
		}
	}

	 /**
	  * Draws up to eight lines from start, 14 px apart from y = 80. For texts of eight or more
	  * lines, start 0 shows only the down arrow, a start of at least length - 7 shows only the up
	  * arrow, and anything between shows both.
	  */
	 void paintText(Graphics g, String[] str,
			int start) {
		for (int j = 0; j < 8; j++) {
			if (j + start >= 0 && j + start < str.length) {
				g.setColor(255, 255, 255);
				fntb16.drawString(g, str[j + start], screenW >> 1, 80 + j * 14,
						Graphics.HCENTER | Graphics.TOP);
			}

		}
		if (str.length >= 8) {
			if (start == 0 && str.length > 8) {
				g.drawImage(arrowd, 90, 224, Graphics.TOP | Graphics.LEFT);
			} else {
				if (start >= str.length - 7) {

					g.drawImage(arrowu, 90, 217, Graphics.TOP | Graphics.LEFT);
				} else {

					g.drawImage(arrowu, 90, 217, Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowd, 90, 224, Graphics.TOP | Graphics.LEFT);
				}
			}
		}

	}

	/**
	 * Draws a button 114 px wide and 12 px tall: two filled circles joined by a rectangle,
	 * outlined by white half arcs and top and bottom lines.
	 */
	void paintbutton(Graphics g, int x, int y) {
		g.setColor(0x990033);
		g.fillArc(x, y + 1, 10, 10, 0, 360);
		g.fillArc(x + 104, y + 1, 10, 10, 0, 360);
		g.fillRect(x + 5, y + 1, 104, 10);

		g.setColor(0xffffff);
		g.drawArc(x, y + 1, 10, 10, 90, 180);
		g.drawArc(x + 104, y + 1, 10, 10, -90, 180);
		g.drawLine(x + 5, y, x + 109, y);
		g.drawLine(x + 5, y + 11, x + 109, y + 11);
	}

	/**
	 * Clears a white band at y = 188 and writes LOADING in it.
	 */
	public void drawloading(Graphics g) {

		g.setColor(255, 255, 255);
		g.fillRect(0, 188, screenW, 20);
		g.setColor(0, 0, 0);
		fnt16b.drawString(g, "LOADING", screenW / 2, 200,
				Graphics.TOP | Graphics.LEFT);
	}

	public void pauseGame() {
		pause = true;
	}

	/**
	 * Each cell takes one of 13 equally likely outcomes: 3 give 0, 3 give 1, 3 give 2, 2 give 3
	 * and 2 give 4, so about 2 in 13 cells start ready to burst on one hit.
	 */
	public void randomSumo() {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				int x = Math.abs(random.nextInt()) % 13;
				switch (x) {
				case 0:
				case 1:
				case 2:
					sumoArr[i][j] = 0;
					break;
				case 3:
				case 4:
				case 5:
					sumoArr[i][j] = 1;
					break;
				case 6:
				case 7:
				case 8:
					sumoArr[i][j] = 2;
					break;
				case 9:
				case 10:
					sumoArr[i][j] = 3;
					break;
				case 11:
				case 12:
					sumoArr[i][j] = 4;
					break;
				}

			}
		}
	}

}
