/*
 * Draws text from bitmap font strips: each font keeps parallel arrays of character codes, glyph
 * widths and x offsets into one single-row image, and drawString copies the region of each matched
 * glyph to the screen. stringWidth and charWidth measure text with the same lookups, and the wrap
 * methods use those measures to break a string into rows before handing each piece to drawString.
 * Font 0 reads the small tables and font 1 the big ones. wrapTextBIG1 also sets the scroll and
 * lastline fields from the text's total width compared with nol.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Afont{

/**
 * Codes matched against each char of the text; the index j of a match selects the width and strip
 * offset at the same j in the two arrays below.
 */
static final int[]  BIG_FONT_CHARACTER = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74,75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,97, 98, 99, 
									100, 101, 102, 103, 104, 105, 106, 107, 108, 109,110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
									121, 122, 33, 40, 41, 44, 46, 45, 39, 34, 124,92, 47, 61, 37, 35, 36, 126, 43, 60, 62, 63, 58, 59, 91, 93,123, 125, 64,
									94, 95, 48, 49, 50, 51, 52, 53, 54, 55, 56,57, 42, 38
			};
static final int[] 	 BIG_FONT_WIDTH = { 
									8,7,6,7,7,7,8,8,5,5,8,7,8,8,7,7,7,7,6,8,8,8,10,7,8,6,7,7,5,7,6,5,7,7,5,5,7,5,9,7,7,6,7,6,5,4,7,6,8,7,5,6,3,5,5,4,3,5,3,5,4,5,6,9,8,10,6,8,8,9,8,6,4,5,5,5,6,5,11,8,7,5,4,6,5,6,5,6,5,5,6,6,8
			};

/**
 * Left edge in pixels of each big glyph inside BIG_FONT_STRIP; drawString copies BIG_FONT_WIDTH[j]
 * columns starting here.
 */
static final int[] 	 BIG_FONT_POSITION = { 
									0,9,17,25,33,41,48,57,66,72,78,87,94,103,112,121,129,138,146,153,161,169,177,188,195,203,210,217,225,231,239,246,251,258,266,271,277,284,290,300,308,316,323,331,337,344,349,357,364,372,380,386,393,398,403,409,414,418,424,429,436,442,446,453,464,473,484,492,503,514,526,536,543,549,555,560,567,575,582,597,608,616,623,629,636,642,650,656,663,670,676,683,690
				};

/**
 * Holds the big font's codes except its last two entries.
 */
final static int[] 						SMALL_FONT_CHARACTER = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74,75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,97, 98, 99, 
									100, 101, 102, 103, 104, 105, 106, 107, 108, 109,110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
									121, 122, 33, 40, 41, 44, 46, 45, 39, 34, 124,92, 47, 61, 37, 35, 36, 126, 43, 60, 62, 63, 58, 59, 91, 93,123, 125, 64,
									94, 95, 48, 49, 50, 51, 52, 53, 54, 55, 56,57
			};
final static int[] 						SMALL_FONT_WIDTH = { 
									7,6,7,7,6,5,7,7,1,5,7,6,7,7,7,6,7,7,6,7,7,7,11,7,7,7,5,5,4,5,5,4,5,5,1,2,5,1,9,5,5,5,5,3,5,3,5,5,9,5,5,5,1,3,3,1,1,3,1,3,1,3,3,6,9,7,5,6,5,5,5,5,1,1,2,2,3,3,11,5,7,5,3,5,5,5,5,5,5,5,5
			};



final static int[] 						SMALL_FONT_POSITION = { 
									0,10,21,32,44,54,63,75,86,91,100,110,120,131,143,154,164,176,187,197,207,217,227,240,250,259,269,279,288,297,306,314,321,330,340,344,350,359,364,378,387,396,406,415,422,430,436,445,452,464,471,478,487,492,498,505,510,515,522,528,534,538,544,549,560,572,582,592,601,611,620,629,639,644,650,654,659,667,673,687,694,704,714,723,733,742,751,761,770,780,789
			};
Image 									SMALL_FONT_STRIP;
Image 									BIG_FONT_STRIP;


/**
 * A failed image load is swallowed, leaving BIG_FONT_STRIP null.
 */
public 		Afont () {


	try{
		BIG_FONT_STRIP =Image.createImage("/fontstrip.png");
	}catch (Exception ex){}
}
public 		Afont (Image i) {


	try{
		BIG_FONT_STRIP = i;
	}catch (Exception ex){}
}

/**
 * Each char is found by a linear search; chars missing from the table draw nothing and do not
 * advance, except space, which moves 4 pixels in the small font and 8 in the big one. Glyphs are
 * placed edge to edge, with no gap between them.
 */
public void drawString(Graphics g, String Text,int x,int y,int stringType,int font){
		int startingLoc = x;
		if(font == 0){		
			for (int i=0;i<Text.length();i++)
			{
				
if(Text.charAt(i) == ' ')
{
	startingLoc+=4;
}
				for(int j=0;j<SMALL_FONT_CHARACTER.length;j++)
				{
					if(SMALL_FONT_CHARACTER[j]==Text.charAt(i))
					{
					// The colon is matched but is neither drawn nor advanced in the small font, so
					// it takes no room here although stringWidth counts it.
					if (!(Text.charAt(i)==':')) {


						// The source is the glyph's column span at full strip height; anchor 0
						// places its top-left corner at (startingLoc, y).
						g.drawRegion(SMALL_FONT_STRIP,SMALL_FONT_POSITION[j],0,SMALL_FONT_WIDTH[j],SMALL_FONT_STRIP.getHeight(),0,startingLoc,y,0);

		startingLoc+=SMALL_FONT_WIDTH[j];
	}
					break;
					}
				}
			}
		}	
		if(font == 1){
			for (int i=0;i<Text.length();i++)
			{
if(Text.charAt(i) == ' ')
{
	startingLoc+=8;
}
// In the big font a newline restarts at x, 20 pixels lower.
if(Text.charAt(i) == '\n')
{
	
	y+=20;
	startingLoc =x;
}
				for(int j=0;j<BIG_FONT_CHARACTER.length;j++)
				{
					if(BIG_FONT_CHARACTER[j]==Text.charAt(i))
					{

						g.drawRegion(BIG_FONT_STRIP,BIG_FONT_POSITION[j],0,BIG_FONT_WIDTH[j],BIG_FONT_STRIP.getHeight(),0,startingLoc,y,0);

		startingLoc+=BIG_FONT_WIDTH[j];
					break;
					}
				}
			}
		}
		
		
}

	/**
	 * Each known glyph counts its width plus 2 and a space counts 4 in both fonts, so the result
	 * can differ from the advance drawString uses. Example: two big glyphs of widths 8 and 7
	 * measure (8+2)+(7+2)=19, while drawString advances only 15.
	 */
	public static int stringWidth(String Text,int font){
	int Width=0;
	if(font == 0){		
			for (int i=0;i<Text.length();i++) {
				if(Text.charAt(i) == ' '){
					Width+=4;
				}
				for(int j=0;j<SMALL_FONT_CHARACTER.length;j++){
					if(SMALL_FONT_CHARACTER[j]==Text.charAt(i)){


						Width+=(SMALL_FONT_WIDTH[j]+2);
					break;
					}
				}
				}
		}
	if(font == 1){		
			
			for (int i=0;i<Text.length();i++)
			{
if(Text.charAt(i) == ' ')
{
	Width+=4;
}

	
				for(int j=0;j<BIG_FONT_CHARACTER.length;j++)
				{
					if(BIG_FONT_CHARACTER[j]==Text.charAt(i))
					{

						Width+=(BIG_FONT_WIDTH[j]+2);
					break;
					}
				}
			}
		}
	return Width;
}
/**
 * Line height is the strip height; any other font value gives -1.
 */
public int getHeight(int font)
{
switch(font)
{
case 0:
										return 		SMALL_FONT_STRIP.getHeight();
case 1:
										return 		BIG_FONT_STRIP.getHeight();
}


		
		
		return -1;
}


/**
 * Uses the same per-char rule as stringWidth, so summing charWidth over a string gives its
 * stringWidth.
 */
public int charWidth(char Text,int font)
{


int Width=0;
	if(font == 0)
	{		
			
			
if(Text == ' ')
{
	Width+=4;
}

	
				for(int j=0;j<SMALL_FONT_CHARACTER.length;j++)
				{
					if(SMALL_FONT_CHARACTER[j]==Text)
					{

						Width+=(SMALL_FONT_WIDTH[j]+2);
					break;
					}
				}
			
		
	}
if(font == 1)
{		
			if(Text == ' ')
{
	Width+=4;
}

	
				for(int j=0;j<BIG_FONT_CHARACTER.length;j++)
				{
					if(BIG_FONT_CHARACTER[j]==Text)
					{

						Width+=(BIG_FONT_WIDTH[j]+2);
					break;
					}
				}
			
	}
	
	return Width;
}
	/**
	 * Text that fits is drawn in one call. Otherwise each char is drawn before its width is added,
	 * so a row can overrun Width by one glyph before the next row starts 15 pixels lower, or 10
	 * for font 2.
	 */
	void wrapText(Graphics g,String Text,int x,int y,int Width,int Height,int font) {
			if(stringWidth(Text,font) > Width) {

				int currentwidth=0;
				int currentloc=0;
				for(int i=0;i<Text.length();i++)
				{

					drawString(g, ""+Text.charAt(i), x+currentwidth, y+currentloc, 0, font);
					currentwidth+=charWidth(Text.charAt(i),font);
					if(currentwidth>Width)
					{
						currentwidth=0;
						if(font==2)
						{

						currentloc+=10;
						}
						else{

						currentloc+=15;
						}
					}
					}

				}else{
					drawString(g, Text, x, y, 0, font);
				}

	}

	// Word-wraps the text, drawing each word after the previous one and moving down 15 pixels per line
	void wrapTextBIG(Graphics g,String S,int x,int y,int width,int height,int font) {
		// The running row width ends at the current word's right edge plus one space, so
		// subtracting the word and space width gives the word's left edge. Example with width 100:
		// a word of 60 plus a space of 4 is drawn at x; the next, 40+4, would reach 108, so the
		// row restarts at 44 and that word is drawn at x one row lower.
		if(stringWidth(S, font) > width) {

				int currentRowWidth=0,currentloc=0;
int point=0;
				while(point<S.length())
				{String tmp;
				try{
				// With no later space, indexOf returns -1 and substring throws, so the catch takes
				// the rest of the string; two spaces in a row yield an empty word that adds only a
				// space width.
				tmp = S.substring(point,S.indexOf(" ",point));
				} catch(Exception ex) {tmp = S.substring(point,S.length()); }
				
				point = point + tmp.length()+1;
						currentRowWidth+=stringWidth(tmp,font)+charWidth(' ',font);
						if(currentRowWidth > width)
						{
							currentRowWidth=stringWidth(tmp,font)+charWidth(' ',font);
				if (font==2)
				{
					currentloc+=15;
				}
				else
				{
					currentloc+=15;
				}
				drawString(g,tmp,x+currentRowWidth-(stringWidth(tmp,font)+charWidth(' ',font)),y+currentloc,0,font);
				}
				else{
					drawString(g,tmp,x+currentRowWidth-(stringWidth(tmp,font)+charWidth(' ',font)),y+currentloc,0,font);
				}
				}
		}
			else
			{
				drawString(g,S,x,y,0,font); 
			}
	}
	
	boolean scroll = false;
	int lastline=0,nol=0;
	
	void wrapTextBIG1(Graphics g,String S,int x,int y,int width,int height,int font) {
		// The flag is cleared on each call and is set again only while drawing wrapped text.
		scroll = false;
		if(stringWidth(S, font) > width) {

				int currentRowWidth=0,currentloc=0;
				
int point=0;
				while(point<S.length())
				{String tmp;
				try{
				tmp = S.substring(point,S.indexOf(" ",point));
				} catch(Exception ex) {tmp = S.substring(point,S.length()); }
				
				point = point + tmp.length()+1;
					
					{
					
						currentRowWidth+=stringWidth(tmp,font)+charWidth(' ',font);
						if(currentRowWidth > width)
						{
				
				
							currentRowWidth=stringWidth(tmp,font)+charWidth(' ',font);
				if (font==2)
				{
					currentloc+=20;
				}
				else
				{
					currentloc+=20;
				}
				drawString(g,tmp,x+currentRowWidth-(stringWidth(tmp,font)+charWidth(' ',font)),y+currentloc,0,font);
				}
				else{
					drawString(g,tmp,x+currentRowWidth-(stringWidth(tmp,font)+charWidth(' ',font)),y+currentloc,0,font);
				}
				// Row count is estimated from the total width, e.g. 250 over a width of 100 gives
				// 3; scroll turns on when that exceeds nol.
				int v = stringWidth(S, font)/width + 1;
				lastline=v-nol+1;
				
				if(v > nol)
				{
					scroll =true;
				}
				}
					
				}
		}
			else
			{
				drawString(g,S,x,y,0,font); 
			}
		
		
	}
	
}
