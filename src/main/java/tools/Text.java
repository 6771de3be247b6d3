/*
 * Holds a movable, possibly multi-line text label on the chronogram, with a hit rectangle (xmin,
 * ymin, textwidth, textheight) for selection. calc splits the x position into whole grid steps n
 * plus a pixel remainder deltax. The step width comes from the first signal of the active
 * chronogram times the zoom factor, so ObjTextUpdateScale can rebuild x after a zoom change.
 * ObjTextUpdateHalo moves the text and its rectangle together after a drag. draw paints a single
 * string at (x, y), while draw02 and drawString lay out nlines lines at height_line spacing from
 * the rectangle's corner.
 */
package tools;

import base.ChronoWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import signals.Signals;

/**
 * Text class
 * 
 */

public class Text implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private String text; // le texte
	private int x,y;     // la position
    private int xmin,xmax,ymin,ymax;
    private int textwidth; // la largeur
    private int textheight; // la hauteur
    private int nlines;
    private int height_line;
    private int yspace;
    /**
     * n is the whole number of grid steps from the left margin, and deltax is the leftover in
     * pixels.
     */
    private int n,deltax;
    private String FontName;
    private Color FontColor;
    private int FontSize,FontStyle;
    /**
     * Stored as a boxed Boolean, so toggleSelected and getSelected unbox it.
     */
    private Boolean selected;
    String type[] = {"Serif", "SansSerif"};
    int styles[] = {Font.PLAIN, Font.ITALIC, Font.BOLD, Font.BOLD+Font.ITALIC };
    String stylenames[] = {"Plain", "Italic", "Bold", "Bold & Italic"};
    private String idDb;

	
    /**
     * Constructs a text
     * @param text
     * @param x
     * @param y
     * @param textwidth1
     * @param textheight1
     * @param selected1
     */
   public Text(String text,int x, int y,int textwidth1,int textheight1,boolean selected1)
   {
	    // This constructor keeps only the text; position and size are zeroed, and nlines stays 0,
	    // so drawString draws no lines until setLines is called.
	    this.text=text;
		this.x=0;		
		this.y=0;
		this.textwidth=0;
		this.textheight=0;
		this.selected=false;
		this.idDb="ObjText"+randomAlphaNumeric(12);
				
	}

   /**
    * Constructs a text
    * @param text
    * @param x
    * @param y
    * @param nlines1
    * @param height_line1
    * @param yspace1
    * @param xmin1
    * @param ymin1
    * @param xmax1
    * @param ymax1
    * @param textwidth1
    * @param textheight1
    * @param selected1
    */
   public Text(String text,int x, int y, int nlines1, int height_line1, int yspace1, int xmin1, int ymin1,  int xmax1, int ymax1,int textwidth1,int textheight1,boolean selected1)
   {
	    this.text=text;
		this.x=x;
		this.y=y;
		this.xmin=xmin1;
		this.ymin=ymin1;
		this.xmax=xmax1;
		this.ymax=ymax1;
		this.nlines=nlines1;
		this.textwidth=textwidth1;
		this.textheight=textheight1;
		this.selected=selected1;
		this.height_line=height_line1;
		this.yspace=yspace1;
		this.idDb="ObjText"+randomAlphaNumeric(12);
		// calc reads the active chronogram's first signal, so that must exist before this
		// constructor runs.
		calc(x);
				
	}
   
	/**
	 * Same generator as in ObjLine: count capitals or digits, and count must not be negative.
	 */
	public String randomAlphaNumeric(int count) {
		      String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		      
		      StringBuilder builder = new StringBuilder();
		      while (count-- != 0) 
		      {
		      int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
		      builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		      }
		      return builder.toString();
		      }
	
	
	/**
	 * Calculates th position from steps and units
	 * 
	 * @param x
	 */
	public void calc(int x)
	/*
	 * Calcul des offsets de temps par rapport a la grille quand le texte est tire et deplace 
	 * Les coordonnees sont traduites en pas ou cycles
	 */
	
	{// to be reviewed
		int step=0;
		// step is truncated to an int pixel width; if it is 0, the division below throws
		// ArithmeticException.
		step =(int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(0).widthUnit*ChronoWindow.zoom_factor);
		// Example with leftSpace 100 and step 30: x=175 gives n=2 and deltax=15, and x is rebuilt
		// as 175, so x is only split, not snapped. x=80 gives n=0 and deltax=-20.
		n=(x-Signals.leftSpace)/step;
		deltax=x-Signals.leftSpace-n*step;		
		x=Signals.leftSpace+n*step+deltax;
		this.n=n;
		this.deltax=deltax;
		this.x=x;
	}

	
	/**
	 * Draws the text
	 * @param g
	 */
    public void draw(Graphics g)
	{
	   	int step=0;
        if (selected)
            {   g.setColor(Color.RED);
            }
	    else
	        { g.setColor(Color.BLUE);
	          }
            step =(int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(0).widthUnit*ChronoWindow.zoom_factor);
            
            // The font is rebuilt from the font fields on every call, so FontName, FontStyle and
            // FontSize should be set before drawing.
            Font myFont = new Font(FontName, FontStyle, FontSize);
            g.setFont(myFont);
            
            g.setColor(FontColor);
            g.drawString(text,x,y);            
	}

    /**
     * Draws the text 2
     * 
     * @param g2d
     */
    public void draw02(Graphics2D g2d)
	{Font myFont = new Font(FontName, FontStyle, FontSize);
     // Draws the lines from the rectangle's top-left corner, then outlines that rectangle in red.
     g2d.setFont(myFont);
     g2d.setColor(FontColor);
     drawString(g2d,text,xmin,ymin);
     g2d.setColor(Color.red);
     g2d.drawRect(xmin,ymin,textwidth,textheight);
     
	}

 
    
	public boolean textAt(double xmouse,double ymouse)
	/* Cette methode determine si les cooordonnees sont a l'interieur de l'objet dessine
	*/	
	{
		// Rectangle.contains takes the top and left edges but excludes the right and bottom ones;
		// the mouse doubles are truncated toward zero.
		Rectangle r = new Rectangle(xmin, ymin, textwidth, textheight);
		boolean detection=r.contains(new Point((int)xmouse,(int)ymouse));

		if (detection) 
		{
			// On a hit, logs the mouse position, the text position and the rectangle's far corner.
			int x2=xmin+textwidth;
			int y2=ymin+textheight;
			System.out.println(new StringBuilder(" COORD :   ").append(xmouse).append(" ").append(ymouse).append(" :: ").append(x).append(" ").append(y).append(" ").append(x2).append(" ").append(y2).toString());
		}		
		return detection;		
	}

	public void toggleSelected()
	{
	    // Unboxes selected, so it must not be null.
	    selected=!selected;
	}   

	public void setSelected(boolean select)
	{
		this.selected=select;
	}   

	public boolean getSelected()
	{
	    return selected;
	}

	public boolean isSelected()
	{   return selected;		
	}

	public void setX(int val)
    { x=val;
    }
 
    public int getX()
    {   return x; }
 	
 	public void setY(int val)
    { y=val;
    }
 	 	
 	public int getY()
	{  return y; } 	

 	public String getText() 
    { return text;  }

	public void setText(String val)
	{this.text=val;
	}

	public void setFontSize(int val)
	{this.FontSize=val;
	}

	public int getFontSize()
	{return this.FontSize;
	}

	public void setFontColor(Color c)
	{   this.FontColor=c;	
	}
		
	public Color getFontColor()
	{  return this.FontColor;
	}   

	public void setFontStyle(int val)
	{this.FontStyle=val;
	}

	public int getFontStyle()
	{return this.FontStyle;
	}
	   	   	
	public void setFontName(String val)
	{this.FontName=val;
	}

	public String getFontName()
	{return this.FontName;
	}

	public int getTextwidth()
	{return textwidth;	
	}	

	public void setTextwidth(int val)
	{ textwidth=val;	
	}

	public int getTextheight()
	{return textheight;	
	}	

	public void setTextheight(int val)
	{ textheight=val;	
	}
	
	public int getXmin()
	{return this.xmin;	
	}	

	public void setXmin(int val)
	{ this.xmin=val;	
	}
	public int getXmax()
	{return this.xmax;	
	}	

	public void setXmax(int val)
	{ this.xmax=val;	
	}

	public int getYmin()
	{return this.ymin;	
	}	

	public void setYmin(int val)
	{ this.ymin=val;	
	}

	public int getYmax()
	{return this.ymax;	
	}	

	public void setYmax(int val)
	{ this.ymax=val;	
	}
	
	public void setYspace(int val)
	{ this.yspace=val;	
	}

    public void setHeight_line(int val)
    {this.height_line=val;	
    }
    public void setLines(int val)
    {this.nlines=val;	
    }

    
	public void setHalo(int xmin1,int ymin1,int xmax1,int ymax1,int textwidth1, int textheight1)
	{this.xmin=xmin1;
	 this.ymin=ymin1;
	 this.xmax=xmax1;
	 this.ymax=ymax1;
	 this.textwidth=textwidth1;
	 this.textheight=textheight1;
	}
	
	/**
	 * setHalo
	 */
	public void setHalo()
	{xmax=this.xmin+this.textwidth; 
	 // Derives the far corner from xmin, ymin and the size, so set those first.
	 ymax=this.ymin+this.textheight;
	}

	/**
	 * Updates text scale
	 * 
	 * @param widthUnit
	 */

	public void ObjTextUpdateScale(int widthUnit)
	{x=(int)(Signals.leftSpace+n*(widthUnit*ChronoWindow.zoom_factor)+deltax);
     // deltax stays in pixels and is not scaled. Example with n=2, widthUnit 20, zoom 2 and deltax
     // 15: x = 100 + 80 + 15 = 195. Only the horizontal extent moves.
     xmin=x;
     xmax=x+textwidth;
	}
	
	
	/**
	 * Update the text
	 * calculates new metrics after a move with offsets
	 * 
	 * @param xmouse
	 * @param ymouse
	 * @param widthUnit
	 */
	public void ObjTextUpdateHalo(int xmouse, int ymouse, int widthUnit)
	/*
	 * calculates new metrics after a move
	*/
	{
		// The halo keeps its offset from the text's x and y, taken before they move.
		int deltax=this.x-this.xmin;
		// These locals shadow the deltax field; calc below sets the field itself.
		int deltay=this.y-this.ymin;
		calc(xmouse);  // Calcul du temps (nb cycles) rapport aux cadrillages de l'ecran
		// Vertically the text follows the mouse with no snapping.
		y=ymouse;
		// Logs the mouse position and the rectangle before it moves.
		System.out.println(new StringBuilder(" HALO  ").append(xmouse).append(" ").append(ymouse).append(" ").append(this.xmin).append(" ").append(this.ymin).append(" ").append(this.xmax).append(" ").append(this.ymax).toString());
		// calc leaves x equal to xmouse, so the rectangle keeps its offset from the text. Example:
		// x=110 and xmin=100 give an offset of 10; moving to xmouse=200 puts xmin at 190.
		xmin=xmouse-deltax;
		ymin=ymouse-deltay;
		xmax=xmin+textwidth;
		ymax=ymin+textheight;
	}

	
	/**
	 * Finds text bounds
	 * Helper function
	 * 
	 * @param g2
	 * @param text
	 * @return
	 */

    public Rectangle2D getBounds(Graphics2D g2, String text)
    
    {
        double width = 0.0;
        double height = 0.0;
        int GAP = 3;
        Font oldFont = g2.getFont();
        Font font = oldFont;
        Font myFont = new Font(FontName, FontStyle, FontSize);
        g2.setFont(myFont);
        
        FontRenderContext frc = g2.getFontRenderContext();
        // Inside brackets the pipe is a literal character, so '|' splits lines as well as newline
        // and carriage return; "\r\n" yields an empty line between, and trailing empty parts are
        // dropped.
        int nlines=text.split("[\n|\r]").length;
        
        String ligne[]=text.split("[\\n|\\r]");
        
        for (int i=0;i<nlines;i++)
        {
            Rectangle2D b = font.getStringBounds(ligne[i], frc);
            width = Math.max(width, b.getWidth() + 2*GAP);
            height += b.getHeight(); 
        }
            
        
    	
    	
        for (int i=0;i<nlines;i++)
        {
            Rectangle2D b = font.getStringBounds(ligne[i], frc);
            width =b.getWidth();
            height += b.getHeight(); 
        }

        Font fontx = new Font(FontName, FontStyle, FontSize);
        FontMetrics metrics = new FontMetrics(fontx) {} ;
        // The returned size comes only from this last pass, which uses metrics built from the
        // text's font settings.
        width = 0;
        height = 0;
        for (int i=0;i<nlines;i++)
        {
            
        	Rectangle2D boundx = metrics.getStringBounds(ligne[i], null);
            // Width is the widest line and height the sum of the line heights, returned at the
            // origin.
            width = Math.max(width,(int)boundx.getWidth());
            height += boundx.getHeight();
             
        }
    	
        return new Rectangle2D.Double(0, 0, width, height);
        
        
    }

    private Rectangle getStringBounds(Graphics g, String value,
            int x, int y) {
        // Pixel bounds of value drawn at (x, y) in the graphics context's current font.
        FontRenderContext frc =
            ((Graphics2D) g).getFontRenderContext();
        GlyphVector gv = g.getFont().createGlyphVector(frc, value);
        return gv.getPixelBounds(null, x, y);
    }

    /**
     * DRAWING the string
     * 
     * @param g
     * @param text
     * @param x
     * @param y
     */
    
    public void drawString(Graphics g, String text, int x, int y) 

    {
       // nlines must not exceed the number of split parts, or the array index throws; the first
       // baseline is y + height_line.
       String ligne[]=text.split("[\\n|\\r]");
        for (int i=0;i<nlines;i++) 
        	{ 
            y += height_line;
            g.drawString(ligne[i], x, y);
            }
        }    

    public String getidDb() { return idDb; }

}
