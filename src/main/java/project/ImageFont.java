package project;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* Image fonts: the colour image is a strip of the printable ASCII glyphs,
 * ' ' to '~', side by side in cells of a fixed size */
class ImageFont {

	static final int MENU_W = 8;
	static final int MENU_H = 12;
	static final int HELP_W = 6;
	static final int HELP_H = 10;

	// x of each character's cell in the strip, from ' '
	static int[] menuPool;
	static int[] helpPool;

	static void initFontPool() {
		if (menuPool != null) {
			return;
		}
		menuPool = new int['~' - ' ' + 1];
		helpPool = new int[menuPool.length];
		for (int i = 0; i < menuPool.length; i++) {
			menuPool[i] = i * MENU_W;
			helpPool[i] = i * HELP_W;
		}
	}

	static void drawMenuString(Graphics g, String str, int x, int y,
			int anchor, int space, Image colorImage) {
		drawString(g, str, x, y, anchor, space, colorImage, menuPool, MENU_W,
				MENU_H);
	}

	static void drawHelpString(Graphics g, String str, int x, int y,
			int anchor, Image colorImage) {
		drawString(g, str, x, y, anchor, 0, colorImage, helpPool, HELP_W,
				HELP_H);
	}

	static void drawString(Graphics g, String str, int x, int y, int anchor,
			int space, Image strip, int[] pool, int w, int h) {
		x = FontClass.left(x, str.length() * (w + space) - space, anchor);
		y = FontClass.top(y, h, anchor);
		int cx = g.getClipX(), cy = g.getClipY();
		int cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0; i < str.length(); i++) {
			int c = str.charAt(i) - ' ';
			if (c >= 0 && c < pool.length) {
				g.setClip(cx, cy, cw, ch);
				g.clipRect(x, y, w, h);
				g.drawImage(strip, x - pool[c], y, Graphics.TOP | Graphics.LEFT);
			}
			x += w + space;
		}
		g.setClip(cx, cy, cw, ch);
	}
}
