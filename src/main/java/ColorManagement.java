/*
 * Samples an image into a 10x10 grid of averaged cell colours with luminance values, then
 * recolours other images toward a grid colour chosen by luminance. getMaximumColor must run first,
 * because it fills color, lum, avgLum and mostUsedColor, which nearAvgLum, getHighestColor,
 * drawGrid and both recolouring methods read. changeWallColor tints each opaque pixel with the
 * chosen colour, scaled by that pixel's brightness relative to the image's brightest pixel.
 * changeMultiColor scales every pixel's hue by a factor taken from the chosen colour's hue, and
 * can record a background colour from the top rows. Any pixel that is not fully opaque becomes
 * fully transparent in both methods.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ColorManagement {
	/**
	 * Blended ARGB colour per grid cell, indexed [column][row]; allocated by getMaximumColor.
	 */
	int color[][];
	/**
	 * Luminance (0..255) of the matching cell in color.
	 */
	int lum[][];
	/**
	 * These match the index order of the array returned by RGBtoHSV.
	 */
	static int TYPE_HUE=0;
	static int TYPE_SATURATION=1;
	static int TYPE_VALUE=2;
	
	Random rnd;
	
	ColorManagement(){
		rnd=new Random();
	}
	
	/**
	 * Set only by changeMultiColor when top is 1; stays 0 until then.
	 */
	int bgColor=0;
	int getBGColor(){
		return bgColor;
	}
	/**
	 * Two passes: the first finds lightColor, the highest per-pixel channel mean; the second
	 * rebuilds each opaque pixel from the target colour.
	 */
	public Image changeWallColor(Image imgImplementation,int percent)
	{
		int rgbImplementationData[]=new int [imgImplementation.getHeight()*imgImplementation.getWidth()];
		imgImplementation.getRGB(rgbImplementationData, 0,imgImplementation.getWidth(), 0, 0,imgImplementation.getWidth(), imgImplementation.getHeight());
		
		// percent raises the wanted luminance above avgLum, e.g. avgLum 100 with percent 20 asks
		// for the cell nearest 120.
		int finalColor=nearAvgLum(percent);
		 int finalRed=(finalColor>>16) & 0x000000FF;
		 int finalGreen=(finalColor>>8) & 0x000000FF;
		 int finalBlue=(finalColor>>0) & 0x000000FF;
		 System.out.println("FINAL   RED="+finalRed+"   GREEN= "+finalGreen+"   BLUE= "+finalBlue);
		int lightColor=0;
		for (int i = 0; i <imgImplementation.getWidth()*imgImplementation.getHeight(); i++) 
		{
			int red=(rgbImplementationData[i]>>16) & 0x000000FF;
			int green=(rgbImplementationData[i]>>8) & 0x000000FF;
			int blue=(rgbImplementationData[i]>>0) & 0x000000FF;
			if (lightColor<(red+green+blue)/3){
				lightColor=(red+green+blue)/3;
			}
		}
		System.out.println("DARK  COLOR"+lightColor);
		
		for (int i = 0; i <imgImplementation.getWidth()*imgImplementation.getHeight(); i++) 
		{
			int color=rgbImplementationData[i];
			int a = (color >> 24) & 0x000000FF;
			int red=(color>>16) & 0x000000FF;
			int green=(color>>8) & 0x000000FF;
			int blue=(color>>0) & 0x000000FF;
			
			int avg=(red+green+blue)/3;
			int per=100;
			
			int finalAvg=(finalRed+finalGreen+finalBlue)/3;
			if (avg>0){
				// Example with lightColor 200: avg 200 gives per 100 (adds the full target mean),
				// avg 100 gives 0 (target colour unchanged), avg 50 gives -200 (subtracts twice
				// the mean, clamped to 0). Black pixels keep per 100, which also avoids dividing
				// by zero.
				per=100+ ((avg-lightColor)*100)/(avg);
			}
			red=finalRed+(finalAvg*per/100) ;
			green=finalGreen+(finalAvg*per/100) ;
			blue=finalBlue+(finalAvg*per/100) ;
			
			red=red>255?255:red;
			red=red<0?0:red;
			
			green=green>255?255:green;
			green=green<0?0:green;
			
			blue=blue>255?255:blue;
			blue=blue<0?0:blue;
			// Only alpha 255 survives; semi-transparent pixels become 0, i.e. fully transparent.
			if (a>254){
				color = (255 << 24) | (red<< 16) | (green<<8) | blue;
			}
			else{
				color =0 ;
			}
			rgbImplementationData[i]= color;
		}
		return Image.createRGBImage(rgbImplementationData, imgImplementation.getWidth(), imgImplementation.getHeight(), true);
	}
	
	/**
	 * The target comes from nearAvgLum(10). H is a percentage, e.g. target hue 120 gives H 50 and
	 * halves every hue, hue 0 gives 100 and leaves hues unchanged, and hue 300 gives -25, so every
	 * hue is clamped to 0.
	 */
	public Image changeMultiColor(Image imgImplementation,int top)
	{
		int rgbImplementationData[]=new int [imgImplementation.getHeight()*imgImplementation.getWidth()];
		imgImplementation.getRGB(rgbImplementationData, 0,imgImplementation.getWidth(), 0, 0,imgImplementation.getWidth(), imgImplementation.getHeight());
		
		int finalColor=nearAvgLum(10);
		 int finalRed=(finalColor>>16) & 0x000000FF;
		 int finalGreen=(finalColor>>8) & 0x000000FF;
		 int finalBlue=(finalColor>>0) & 0x000000FF;
		 System.out.println("Red= "+finalRed+" Green=  "+finalGreen+"  Blue= "+finalBlue );
		 float fC[]=RGBtoHSV(finalColor);
		 
		 System.out.println("HUE OF SELECTED COLOR  "+fC[0]);
		 int H=(int)(((240-fC[0])*100)/240);
			for (int i = 0; i <imgImplementation.getWidth()*imgImplementation.getHeight(); i++) 
			{
				int color=rgbImplementationData[i];
				int a = (color >> 24) & 0x000000FF;
				int red=(color>>16) & 0x000000FF;
				int green=(color>>8) & 0x000000FF;
				int blue=(color>>0) & 0x000000FF;
				// Value comes back on the 0..255 channel scale, which HSVtoRGB expects, so the
				// round trip yields 0..255 channels.
				float f[]=RGBtoHSV(color);
				
				f[0]=(f[0]*(float)H)/100f;
				f[0]=colorCheck(f[0]);
				
				f[2]=colorCheck(f[2]);
				
					if (a>254){
						color=HSVtoRGB(f[0], f[1], f[2]);
				red=(color>>16) & 0x000000FF;
				 green=(color>>8) & 0x000000FF;
				 blue=(color>>0) & 0x000000FF;
						color = (255 << 24) | red<< 16 | green<<8 | blue;
					}
					else{
						color=0;
					}
				rgbImplementationData[i]=color;
				
			}
			// Requires at least 20 rows. Each channel starts at 128 and is halved with every
			// sample from the first 20 rows, so later pixels weigh most; transparent pixels count
			// as black.
			if (top==1){
				int avgR=128;
				int avgG=128;
				int avgB=128;
				for (int i = 0; i <imgImplementation.getWidth()*20; i++) 
				{
					int color=rgbImplementationData[i];
					int red=(color>>16) & 0x000000FF;
					int green=(color>>8) & 0x000000FF;
					int blue=(color>>0) & 0x000000FF;
					avgR=(avgR+red)/2;
					avgG=(avgG+green)/2;
					avgB=(avgB+blue)/2;
				}
				bgColor= (255 << 24) | avgR << 16 | avgG << 8 | avgB;
			}
		return Image.createRGBImage(rgbImplementationData, imgImplementation.getWidth(), imgImplementation.getHeight(), true);
	}
	
	/**
	 * Scans every cell and keeps the one whose luminance is closest to the target; with <= a tie
	 * goes to the later cell in x-then-y order. Only cells within 255 of the target qualify, so a
	 * target above 510 (avgLum 200, percent 200 gives 600) returns 0.
	 */
	int nearAvgLum(int percent){
		int newLum=((avgLum)*(100+percent))/100;
		System.out.println("new LUM   "+newLum);
		int closeLum=255;int closeColor=0;
		int locX=0,locY=0;
		for (int x = 0; x <gridX; x++) {
		for (int y = 0; y <gridY; y++) {
			if (abs(lum[x][y]-newLum)<=closeLum){
				closeLum=abs(lum[x][y]-newLum);
				closeColor=color[x][y];
				locX=x;locY=y;
			}
		}
		}
		System.out.println("locX =  "+locX+"  locY=  "+locY);
	return closeColor;	
	}
	
	/**
	 * The arrays are sized from these in getMaximumColor, so a change takes effect at the next
	 * call.
	 */
	int gridX=10;
	int gridY=10;
	
	int colorNumber[];
	int colorMaximum=5;
	int mostUsedColor=0;
	/**
	 * After getMaximumColor, the mean luminance of the sampled pixels.
	 */
	int avgLum=0;
	int someColor;
	/**
	 * Samples every fourth pixel in row-major order. Each sample is averaged into its cell as
	 * (sample+cell)/2, so cells start from black and later samples weigh more.
	 */
	void getMaximumColor(Image imgSource)
	{
		int rgbData[]=new int [imgSource.getHeight()*imgSource.getWidth()];
		imgSource.getRGB(rgbData, 0, imgSource.getWidth(), 0, 0, imgSource.getWidth(), imgSource.getHeight());

		int width=imgSource.getWidth();
		int height=imgSource.getHeight();
		
		int avgR=0,avgG=0,avgB=0,pp=0;
		colorNumber=new int [colorMaximum];
		color=new int [gridX][gridY];
		lum=new int [gridX][gridY];
		for (int i = 0; i < width*height; i+=4) 
		{
			int c=rgbData[i];
			int red=(c>>16) & 0x000000FF;
			int green=(c>>8) & 0x000000FF;
			int blue=(c>>0) & 0x000000FF;
			int x=i%width;
			int y=i/width;
			// The +1 keeps the index below gridX: width 95 gives a cell width of 10, and x 94 maps
			// to 9.
			int locX=x/(width/gridX+1);
			int locY=y/(height/gridY+1);
			
			int c1=color[locX][locY];
			int red1=(c1>>16) & 0x000000FF;
			int green1=(c1>>8) & 0x000000FF;
			int blue1=(c1>>0) & 0x000000FF;
			
			int red2=(red+red1)/2;
			int green2=(green+green1)/2;
			int blue2=(blue+blue1)/2;
			
			avgR+=red;
			avgG+=green;
			avgB+=blue;
			// Integer luminance with the usual 0.299/0.587/0.114 weights applied to the blended
			// cell colour.
			int lum1=((299*red2)/1000)+((587*green2)/1000)+((114*blue2)/1000);
			color[locX][locY]= (255 << 24) | (red2<< 16) | (green2<<8) | blue2;
			lum[locX][locY]=lum1;
			avgLum+=lum1;
			pp++;
		}
		// The image must have at least one pixel, otherwise pp is 0 and this division throws.
		avgLum/=pp;
		System.out.println("AVG   LUM"+avgLum);
		// Plain mean of the sampled pixels, forced opaque.
		mostUsedColor= (255 << 24) | (avgR/pp<< 16) | (avgG/pp<<8) | avgB/pp;
	}
	
	/**
	 * Returns a random cell's colour, so results differ between calls.
	 */
	int getHighestColor(){
		int x=rnd.nextInt(gridX);
		int y=rnd.nextInt(gridY);
	return color[x][y];
	}
	
	void printValue(int color,int i){
		int red=(color>>16) & 0x000000FF;
		int green=(color>>8) & 0x000000FF;
		int blue=(color>>0) & 0x000000FF;
		
		System.out.println(i+"    RED === "+red+"   GREEN === "+green+"   Blue === "+blue);
	}
	/**
	 * Draws each cell as a 24-pixel square labelled with its luminance in white.
	 */
	void drawGrid(Graphics g){
		for (int x = 0; x < gridX; x++) 
		{
		for (int y = 0; y < gridY; y++) 
		{
				g.setColor(color[x][y]);
				g.fillRect(x*24, y*24, 24, 24);
				g.setColor(255, 255, 255);
				g.drawString(""+lum[x][y], x*24, y*24, 0);
		}
		}
	}
	
	int abs(int n){
		if (n<0)
			return (n*-1);
	return n;
	}
	
	/**
	 * Clamps to the hue range 0..360.
	 */
	int colorCheck(int n){
		if (n<0)
			n=0;
		if (n>360)
			n=360;
		return n;
	}
	float colorCheck(float n){
		if (n<0)
			n=0;
		if (n>360)
			n=360;
		return n;
	}
	
	/**
	 * Wraps rather than clamps: -10 becomes 245 and 300 becomes 46.
	 */
	float colorShift(float n)
	{
		if (n<0)
			n=255f+n;
		if (n>254)
			n=n-254f;
		return n;
	}
	/**
	 * Returns {hue in degrees 0..360, or -1 for black; saturation 0..1; value 0..255}.
	 */
	float[] RGBtoHSV(int color)
	{
		 float h, s, v;
		 
		 int  r = (color>>16) & 0x000000FF;
		  int  g = (color>>8) & 0x000000FF;
		  int  b = (color>>0) & 0x000000FF;
		          
					 float[] hsv=new float[3];
		          float min, max, delta;

		          min =(float) Math.min( Math.min(r, g ), b );
		          max =(float) Math.max( Math.max( r, g), b );
		          v = max;                                       // v
		          delta = max - min;
		          if( max != 0 )
		                  s = delta / max;            // s
		          else {
		                  // r = g = b = 0            // s = 0, v is undefined
		                  s = 0;
		                  h = -1;
		                  hsv[0]=h;
		                  				hsv[1]=s;
		                  				hsv[2]=v;
		                  return hsv;
		          }
		          // For grey pixels delta is 0, so the hue is NaN; HSVtoRGB ignores hue when
		          // saturation is 0.
		          if( r == max )
		                  h = ( g - b ) / delta;        // between yellow & magenta
		          else if( g == max )
		                  h = (float) 2 + ( b - r ) / delta;    // between cyan & yellow
		          else
		                  h = (float) 4 + ( r - g ) / delta;    // between magenta & cyan
		          h *= 60;                                // degrees
		          if( h < 0 )
		                  h += 360;
		  
		  hsv[0]=h;
		  hsv[1]=s;
		  hsv[2]=v;
		return hsv;
	}

	/**
	 * Example: h 120, s 1, v 200 gives sector 2 with f 0, so r=p=0, g=v=200, b=t=0, which is pure
	 * green.
	 */
	public int HSVtoRGB(float h, float s, float v) {
	       

		float r, g, b;

                if( s == 0 ){
                        // achromatic (grey)
                        r = g = b = v;
                }
                else
                {
                        h /= 60;                        // sector 0 to 5
                        int i = (int)Math.floor( h );
                        float f = h - i;                        // fractional part of h
                        float p = v * ( 1 - s );
                        float q = v * ( 1 - s * f );
                        float t = v * ( 1 - s * ( 1 - f ) );

                        switch( i )
                        {
                                case 0:
                                        r = v;
                                        g = t;
                                        b = p;
                                        break;
                                case 1:
                                        r = q;
                                        g = v;
                                        b = p;
                                        break;
                                case 2:
                                        r = p;
                                        g = v;
                                        b = t;
                                        break;

                                case 3:
                                        r = p;
                                        g = q;
                                        b = v;
                                        break;
                                case 4:
                                        r = t;
                                        g = p;
                                        b = v;
                                        break;
                                default:                // case 5:
                                        r = v;
                                        g = p;
                                        b = q;
                                        break;
                        }
                }
                    
		
		// Channels are truncated to int and alpha is forced to 255.
		return  (255 << 24) | (int)r << 16 | (int)g << 8 | (int)b ;
	}
	
}
