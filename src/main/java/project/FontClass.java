package project;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/* A font read from a .fnt file: "RRGGBB plain" or "RRGGBB bold" */
class FontClass {

	int color;
	int height;
	Font font;

	static FontClass factory(String resource, int height) throws IOException {
		InputStream is = FontClass.class.getResourceAsStream(resource);
		if (is == null) {
			throw new IOException(resource);
		}
		StringBuffer sb = new StringBuffer();
		int c;
		while ((c = is.read()) != -1) {
			sb.append((char) c);
		}
		is.close();
		String line = sb.toString().trim();

		FontClass f = new FontClass();
		f.color = Integer.parseInt(line.substring(0, 6), 16);
		f.height = height;
		f.font = Font.getFont(Font.FACE_SYSTEM,
				line.endsWith("bold") ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM);
		return f;
	}

	void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.setColor(color);
		g.setFont(font);
		g.drawString(s, left(x, font.stringWidth(s), anchor),
				top(y, height, anchor), Graphics.TOP | Graphics.LEFT);
	}

	/* the left edge of a box of this width placed at x by the anchor */
	static int left(int x, int width, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & Graphics.RIGHT) != 0 ? x - width : x;
	}

	/* the top edge of a box of this height placed at y by the anchor */
	static int top(int y, int height, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			return y - height / 2;
		}
		return (anchor & Graphics.BOTTOM) != 0 ? y - height : y;
	}
}
