package base;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import signals.Signals;
import tools.ObjLine;
import tools.Text;

/**
 * Chronogram panel: image reduction and resizing, printing, copying the panel
 * to the clipboard, key events, and rescaling of the bars, arrows, lines and
 * texts when the zoom changes.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable
{

	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
	public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
	public ArrayList<Text> Arraytext = new ArrayList<Text>();

	int[] arr = new int[5];
	



	
/****************************************
 * 
 *           reduction du png
 * 
 ****************************************/
  public void reduction()
  {
    File input = new File("F:\\JAVA\\workspace\\Digital019\\pipo.png");
    BufferedImage image = null;
    try
    {
      image = ImageIO.read(input);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // ImageIO.read returns null when no reader accepts the file, and the catch above also leaves
    // the image null. Either way nothing is written.
    if (image == null)
    {
      return;
    }

    int width = image.getWidth(this);
    int height = image.getHeight(this);
    int w, h;

    // Width and height are scaled by different factors, so the aspect ratio changes: 1000 x 500
    // becomes 700 x 300. A 1-pixel side truncates to 0, which the BufferedImage constructor
    // rejects.
    w = (int) (width * 0.7);
    h = (int) (height * 0.6);
    BufferedImage tempPNG = null;
    tempPNG = resizeImage(image, w, h);
    File output = new File("F:\\JAVA\\workspace\\Digital019\\pipo_new.png");
    try
    {
      ImageIO.write(tempPNG, "png", output);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

/****************************************
 * 
 *         sous rotine resize image
 * 
 ****************************************/
  // redimension image
  public BufferedImage resizeImage(Image image, int width, int height)
  {
    // TYPE_INT_RGB has no alpha channel, so transparent parts of the source are lost. Src replaces
    // destination pixels instead of blending with them.
    BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics2D = bufferedImage.createGraphics();
    graphics2D.setComposite(AlphaComposite.Src);

    // below three lines are for avoiding jagged and distorted images.
    graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // image scaled to the target size.
    graphics2D.drawImage(image, 0, 0, width, height, null);
    graphics2D.dispose();

    return bufferedImage;
  }
  
/****************************************
 * 
 *         sous rotine print image
 * 
 ****************************************/  
  public void xxxximprimer_fichier()
  {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    Date currentDate = new Date();
    String date = dateFormat.format(currentDate);
    printJob.setJobName("Chrono_appli_Printout");
    printJob.setPrintable(this);
    if (printJob.printDialog())
    {
      try
      {
        printJob.print();
      }
      catch (PrinterException e)
      {
      }
    }

  }

  @Override
  public int print(Graphics g, PageFormat pf, int page) throws PrinterException
  {

    if (page > 0)
    {
      /* We have only one page, and 'page' is zero-based */
      return NO_SUCH_PAGE;
    }

    /*
     * User (0,0) is typically outside the imageable area, so we must translate
     * by the X and Y values in the PageFormat to avoid clipping.
     */
    Graphics2D g2d = (Graphics2D) g;
    g2d.translate(pf.getImageableX(), pf.getImageableY());

    BufferedImage bim = null;
    try
    {
      // Reads the file written by reduction(), so that method must have run first. The image is
      // drawn at its own pixel size, one pixel per point, with no scaling to the page.
      bim = ImageIO.read(new File("F:\\JAVA\\workspace\\Digital019\\pipo_new.png"));
    }
    catch (Exception ex)
    {
       System.err.println("error in bim "+ex);
    }
    g.drawImage(bim, 0, 0, null);

    /* tell the caller that this page is part of the printed document */
    return PAGE_EXISTS;
  }

  public int print_panel(Graphics g, PageFormat pf, int pi)
  {

    // There are two pages, 0 and 1, each showing its own index centred in the imageable area.
    if (pi >= 2)
    {
      return Printable.NO_SUCH_PAGE;
    }
    g.setFont(new Font("arial", Font.BOLD, 30));
    FontMetrics fm = g.getFontMetrics();
    // Get the imageable X, Y, width, and height
    int X = (int) pf.getImageableX();
    int Y = (int) pf.getImageableY();
    int W = (int) pf.getImageableWidth();
    int H = (int) pf.getImageableHeight();
    Rectangle2D r = fm.getStringBounds("" + pi, g);
    // For debugging -- draw a rectangle around the area.
    g.drawRect(X + 1, Y + 1, W - 2, H - 2);
    // Center the page number on all 4 sides
    int x = (int) (W - r.getWidth()) / 2;
    int y = (int) ((H - r.getHeight()) / 2);
    g.setColor(Color.red);
    g.drawString("" + pi, X + x, (int) (Y + y + r.getHeight()));
    return (Printable.PAGE_EXISTS);
  }
  
/****************************************
 * 
 *         sous rotine  image zoom
 * 
 ****************************************/
  private double determineImageScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight)
  {
    // Taking the smaller ratio fits the image inside the target and keeps its aspect ratio. For
    // 800 x 600 into 400 x 400 the ratios are 0.5 and 0.667, so the result is 0.5. A zero source
    // size divides as double and gives Infinity or NaN rather than an exception.
    double scalex = (double) targetWidth / sourceWidth;
    double scaley = (double) targetHeight / sourceHeight;
    return Math.min(scalex, scaley);
  }

  /**
   * Parameters are height then width, the reverse of getScaledInstance and the BufferedImage
   * constructor. ARGB keeps transparency, unlike resizeImage.
   */
  public BufferedImage resize(BufferedImage img, int height, int width) {
      Image tmp = img.getScaledInstance(width, height, Image.SCALE_SMOOTH);
      BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2d = resized.createGraphics();
      g2d.drawImage(tmp, 0, 0, null);
      g2d.dispose();
      return resized;
  }
  
/****************************************
 * 
 *         sous rotine copy clipboard
 * 
 ****************************************/
  // copie content panel dans clipboard
  public void clipboard(int w, int h)
  {
   
    repaint();
    
    int setWidth = 1200;
    int setHeight = 400;
    
    Frame[] frames = ChronoWindow.getFrames();
    int frameWidth = frames[0].getSize().width;
    int frameHeight = frames[0].getSize().height;
    
    // The copied image size comes from w and h, not from the panel size read here. Anything the
    // panel paints beyond w x h is cut off.
    setWidth = ChronoWindow.mypanel.getSize().width;
    setHeight = ChronoWindow.mypanel.getSize().height;
    

    // creation image
    BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

    // acces structure graphique du panel
    Graphics2D tempG = bufferedImage.createGraphics();
    // appel fonction print graphique
    paintComponent(tempG);

    // placement image dans clipboard
    ImageToClip cptest = new ImageToClip(bufferedImage);

    System.out.println(" [ INFO ]: Clipboard OK : ctrl + v to past on windows\n");
    this.repaint();
  }

/****************************************
 * 
 *         sous classe copy image to clipboard
 * 
 ****************************************/
  class ImageToClip implements ClipboardOwner
  {
    /**
     * getSystemClipboard throws HeadlessException when no display is available.
     */
    private Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();

    /**
     * The copy happens in this constructor. This object is registered as owner and is told when
     * another application replaces the contents.
     */
    public ImageToClip(BufferedImage bi)
    {
      BiToClip clipIm = new BiToClip(bi);
      clip.setContents(clipIm, this);
    }

    /**
     * Nothing is held beyond the image, so losing ownership needs no cleanup.
     */
    @Override
    public void lostOwnership(Clipboard arg0, Transferable arg1)
    {
      // perte clipboard image

    }

  }

/****************************************
 * 
 *         sous classe copy image to clipboard
 * 
 ****************************************/
  class BiToClip implements Transferable
  {
    private DataFlavor[] myFlavors =
    { DataFlavor.imageFlavor };
    private BufferedImage image;

    public BiToClip(BufferedImage bi)
    {
      image = bi;
    }

    @Override
    public Object getTransferData(DataFlavor arg0) throws UnsupportedFlavorException, IOException
    {
      // Flavors are compared by reference, so only the shared DataFlavor.imageFlavor constant is
      // accepted, not an equal flavor built separately.
      if (arg0 != DataFlavor.imageFlavor)
        throw new UnsupportedFlavorException(arg0);
      return image;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
      return myFlavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor arg0)
    {
      if (arg0 == DataFlavor.imageFlavor)
        return true;
      return false;
    }
  }

/****************************************
 * 
 *         routine affichage elements repetes
 * 
 ****************************************/
  void printRepeating(int arr[], int size)
  {
    // Initialize count array with all zeros
    int count[] = new int[size];

    // Count each element and store
    // the count in the count array
    System.out.println("Repeated elements are : ");
    // Every arr[i] indexes count, so it must lie in 0..size-1, and size must not exceed
    // arr.length. A value is printed on each occurrence after its first: {1, 2, 1, 1} prints "1 1
    // ".
    for (int i = 0; i < size; i++)
    {
      if (count[arr[i]] == 1)
        System.out.print(arr[i] + " ");
      else
        count[arr[i]]++;
    }
  }

/****************************************
 * 
 *        Keyboard
 * 
 ****************************************/
  @Override
  // Invoked when a key has been pressed.
  public void keyPressed(KeyEvent e)
  {
    System.out.println("zoulou");
    // G is only reported on press and Q only on release.
    if (e.getKeyCode() == KeyEvent.VK_G)
    {
      System.out.println("appui touche G");
    }

  }

  @Override
  // Invoked when a key has been released.
  public void keyReleased(KeyEvent e)
  {
    if (e.getKeyCode() == KeyEvent.VK_Q)
    {
      System.out.println("zoulou");
    }

  }

  @Override
  // Invoked when a key has been typed.
  public void keyTyped(KeyEvent e)
  {
    // keyTyped events carry VK_UNDEFINED as their key code, so any key test here has to use
    // getKeyChar().
    System.out.println("zoulou");
  }

/**********************************************
 * 
 *   c)  Appui bouton pop_in_out
 * 
 ***************************************/
  public void scale_update()
  {


    
    int max_shift = GetGreatShift();

    // The loop bound comes from the active chrono's grid list while the items come from this
    // panel's list, so the two lists must be the same size.
    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++)
    {
      System.out.println(" UPDATE GRID - ZOOM ");
      arrayGridObj.get(i).computeGrid();
    }

    ArrayList toto = new ArrayList();

    for (int i = 0; i < gestion.arraybar.size(); i++)
    {
      int newXref = 0;
      int start_shift = 0;
      int Nref = 0;
      int N = 0;
      int Ns = 0;
      int Ne = 0;
      int x0shift = 0;
      int x1shift = 0;
      int newX0 = 0;
      int newX1 = 0;

      // getStateSnapClock() must not be null, since equals is called on it. A bar whose state is
      // neither "No" nor "Snap" keeps its current X.
      if (gestion.arraybar.get(i).getStateSnapClock().equals("No"))
      {
        
        if(ChronoWindow.zoom_factor==1)
        {
          N = gestion.arraybar.get(i).getN();
          System.out.println(" ZOOM == 1");
          
        }
        else
        {
          N = gestion.arraybar.get(i).getN_nosnap();
          System.out.println(" ZOOM > 1");
          
        }
        
        // This test comes after the zoom test so that it wins. With detection OFF the no-snap N is
        // used whatever the zoom factor.
        if(ChronoWindow.state_detection_zoom_in.equals("OFF"))
        {
          N = gestion.arraybar.get(i).getN_nosnap();
          System.out.println("RETOUR ZOOM 1 ");
          
        }
        
       
        
        if (gestion.arraybar.get(i).getNoSnapCas1() == true)
        {
          // Bar X is max_shift + N * gridUnit * zoom_factor, truncated to int once. Example:
          // max_shift 100, N 4, gridUnit 20 and zoom 2 give 260. A delta of 3 becomes a shift of
          // 6, so Cas1 gives 254 and Cas2 gives 266.
          newXref = (int) (max_shift + N * (gestion.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
          
          start_shift = (int) (gestion.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
          newXref = newXref -start_shift;
        }
        // If both Cas1 and Cas2 are set, this block recomputes newXref from scratch, so only the
        // added shift survives.
        if (gestion.arraybar.get(i).getNoSnapCas2()==true)
        {
          newXref = (int) (max_shift + N * (gestion.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
          
          start_shift = (int) (gestion.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
          newXref = newXref + start_shift;
        }
        // With neither flag set, the grid unit is replaced by the attached clock's width and
        // getN() is used, ignoring the N chosen above.
        if ((gestion.arraybar.get(i).getNoSnapCas1() == false) && (gestion.arraybar.get(i).getNoSnapCas2()== false))
        {
          int width = findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
          gestion.arraybar.get(i).setGridUnit(width);
          Nref = gestion.arraybar.get(i).getN();
          newXref = (int) (max_shift + Nref * (width*ChronoWindow.zoom_factor));
        }
        System.out.println("------> " + newXref);

        gestion.arraybar.get(i).setX(newXref);
        // The selection halo spans 5 pixels on either side of the bar.
        gestion.arraybar.get(i).setXminHalo(newXref - 5);
        gestion.arraybar.get(i).setXmaxHalo(newXref + 5);

        ArrayList<String> cars = new ArrayList<String>();
        List list = new ArrayList();
        cars.add(gestion.arraybar.get(i).getidDb());
        cars.add(String.valueOf(newXref));
        list.add(cars);
        toto.add(cars);

      }

      if (gestion.arraybar.get(i).getStateSnapClock().equals("Snap"))
      {
        int width = findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
        Nref = gestion.arraybar.get(i).getN();
        newXref = (int) (max_shift + Nref * (width*ChronoWindow.zoom_factor));

        gestion.arraybar.get(i).setX(newXref);
        gestion.arraybar.get(i).setXminHalo(newXref - 5);
        gestion.arraybar.get(i).setXmaxHalo(newXref + 5);

      }

    }

    // Runs after the bar loop because each arrow takes its X from its start and end bars. Moving
    // it earlier would leave arrows at the bars' pre-zoom positions.
    for (int j = 0; j < gestion.arrayarrow.size(); j++)
    {
      int x = gestion.arrayarrow.get(j).getStartBar().getX();
      gestion.arrayarrow.get(j).setXmin(x);
      gestion.arrayarrow.get(j).setXminHalo(x - 5);

      x = gestion.arrayarrow.get(j).getEndBar().getX();
      gestion.arrayarrow.get(j).setXmax(x);
      gestion.arrayarrow.get(j).setXmaxHalo(x + 5);

    }

    for (int i = 0; i < ArrayObjLine.size(); i++)
    {
      int NStart = ArrayObjLine.get(i).getNStart();
      int NEnd = ArrayObjLine.get(i).getNEnd();
      int newX0 = 0;
      int newX1 = 0;

      if (ArrayObjLine.get(i).getStateSnapClock().equals("No"))
      {
        
        if(ChronoWindow.zoom_factor==1)
        {
          NStart = ArrayObjLine.get(i).getNStart();
          NEnd = ArrayObjLine.get(i).getNEnd();
          System.out.println(" ZOOM == 1");
          
        }
        else
        {
          NStart = ArrayObjLine.get(i).getNStartNoSnap();
          NEnd = ArrayObjLine.get(i).getNEndNoSnap();
          System.out.println(" ZOOM > 1");
          
        }
        
        if(ChronoWindow.state_detection_zoom_in.equals("OFF"))
        {
          NStart = ArrayObjLine.get(i).getNStartNoSnap();
          NEnd = ArrayObjLine.get(i).getNEndNoSnap();
          System.out.println("RETOUR ZOOM 1 ");
          
        }
        
        // ssi pas de changement (pas de drag, pas de delta)
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          // NStart and NEnd are read again here, so the zoom-based choice above has no effect when
          // no flag is set.
          NStart = ArrayObjLine.get(i).getNStart();
          NEnd = ArrayObjLine.get(i).getNEnd();
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          System.out.println("Zoom with no change ");

        }

        // marker (Nstart) deplace sur axe x
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          // The single-flag cases require the other three flags to be false. Cas1 and Cas3
          // subtract the scaled delta, while Cas2 and Cas4 add it. Cas1 and Cas2 move the start by
          // the start delta, and Cas3 and Cas4 move the end by the end delta. A combination
          // matched by no block, such as Cas1 with Cas2 alone, leaves newX0 and newX1 at 0.
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          int ddd = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - ddd;
          System.out.println(" Zoom marker CAS1");
        }

        // marker (Nstart) deplace sur axe y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          int ddd = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));


          newX0 = newX0 + ddd;
          System.out.println(" Zoom marker CAS2");
        }

        // arrow (Nend) deplace sur axe x
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == false))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // arrow-end
          int ddd = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));


          newX1 = newX1 - ddd;
          System.out.println(" Zoom marker CAS3");
        }
        // marker (Nend) deplace sur axe y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == false) && (ArrayObjLine.get(i).getNoSnapCas2() == false) && (ArrayObjLine.get(i).getNoSnapCas3() == false) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          int ddd = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX1 = newX1 + ddd;
          System.out.println(" Zoom marker CAS4");
        }

        // marker (Nstart) & (Nend) deplace sur axe X
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == true))
        {
          // The double cases test only their own two flags and do not exclude each other. With
          // three flags set, the last matching block below decides the result.
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - start_shift;
          newX1 = newX1 - end_shift;
          System.out.println(" Zoom marker double CAS1 & CAS3");
        }

        // marker (Nstart) X & (Nend) deplace sur axe Y
        if ((ArrayObjLine.get(i).getNoSnapCas1() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) X
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // marker (Nend) Y
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 - start_shift;
          newX1 = newX1 + end_shift;
          System.out.println(" Zoom marker double CAS1 & CAS4");
        }



        // marker (Nstart) Y  & (Nend) X
        if ((ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas3() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) Y
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // arrow-end X
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 + start_shift;
          newX1 = newX1 - end_shift;
          System.out.println(" Zoom marker double CAS2 & CAS3");
        }
        // marker (Nstart) & (Nend) deplace sur axe Y
        if ((ArrayObjLine.get(i).getNoSnapCas2() == true) && (ArrayObjLine.get(i).getNoSnapCas4() == true))
        {
          newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
          // marker (Nstart) Y
          int start_shift = (int) (ArrayObjLine.get(i).getNoSnapXStartDelta() * (ChronoWindow.zoom_factor));
          // marker (Nend) Y
          int end_shift = (int) (ArrayObjLine.get(i).getNoSnapXEndDelta() * (ChronoWindow.zoom_factor));
          newX0 = newX0 + start_shift;
          newX1 = newX1 + end_shift;
          System.out.println(" Zoom marker double CAS2 & CAS4");
        }

      }

      if (ArrayObjLine.get(i).getStateSnapClock().equals("Snap"))
      {
        System.out.println("SNAP ZOOM");
        // arrayGridObj is indexed by the line index, so it must hold at least as many entries as
        // ArrayObjLine. The clock width is stored as the grid unit first so that the two positions
        // below use it.
        int width = findClockWidth(arrayGridObj.get(i).getClockname());
        ArrayObjLine.get(i).setGridUnit(width);
        newX0 = (int) (max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));
        newX1 = (int) (max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * (ChronoWindow.zoom_factor)));

      }

      // re-positionnement finale de la box OL et du selectHalo
      ArrayObjLine.get(i).setX0(newX0);
      ArrayObjLine.get(i).setX1(newX1);
      // The halo runs from 5 pixels before X0 to 5 pixels past X1, which assumes X0 is not greater
      // than X1.
      ArrayObjLine.get(i).setXminHalo(newX0 - 5);
      ArrayObjLine.get(i).setXmaxHalo(newX1 + 5);

    }

    
    // repositionne les tirets et halo
    Refresh_updateTiretHalo();

    
    // ajustement des nouveaux text
    for (int i = 0; i < Arraytext.size(); i++)
    {
      // signals_2 must hold at least one signal whenever there is text. Every text is rescaled to
      // the first signal's width unit.
      Arraytext.get(i).ObjTextUpdateScale(signals_2.get(0).widthUnit);
    }

    // refresh 
    repaint();

  }



}
