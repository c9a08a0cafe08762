/*
 * Draws text with ImageFont: construction sets up the font pool, then setSize_Color picks the
 * color image and style that drawString uses.
 */
package project;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class strGraphics {
	static ImageFont		myFont;
	Image					colorImage;
	int 					size;
	int H = 320;
	
	strGraphics() {
		myFont = new ImageFont();
		ImageFont.initFontPool();
	};
	
	void setSize_Color(Image color, int size) {
		this.colorImage = color;
		this.size = size;
	}
	
	void drawString(Graphics g, String str, int x, int y) {
		// Draws only when y is strictly between -8 and H and a color image has been set.
		if(y > -8 && y < H && colorImage != null)
		switch( size )
			{
				// Any size other than 1 or 2 draws nothing.
				case 1:
					ImageFont.drawMenuString(g, str, x, y, Graphics.LEFT | Graphics.TOP, 0, colorImage);
					break;
				case 2:
					ImageFont.drawHelpString(g, str, x, y, Graphics.LEFT | Graphics.TOP, colorImage);
					break;
			}
	}
}
