/*
 * Full-screen canvas that fills with a colour, centres the logo and shows one frame of a
 * wait-image strip beneath it. A thread running run steps the frame back and forth and repaints
 * about every 100 ms. It stops when closeSplash clears running, and then switches the display to
 * the stored displayable. All state is static and shared; the display and the splash instance come
 * from the constructor, so one must be built before showSplash.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.WMLEditor;

import multime.FakeDisplay;
import multime.MultiME;

public final class SplashScreen extends KeyCanvas implements Runnable{
 static{
  MultiME.classLoaded("hg");
  painting=false;
  running=true;
  frame=0;
  waitImage=null;
  nextDisplayable=null;
  display=null;
  splash=null;
 }
 private static boolean painting        = false;
 private static boolean running         = true;
 private static char frame               = 0;
 private static Image waitImage  = null;
 private static Displayable nextDisplayable = null;
 private static FakeDisplay display         = null;

 private static SplashScreen splash    = null;
 public SplashScreen(FakeDisplay d){
  super();
  display = d;
  // Only the first instance becomes the shared splash, but each later construction still replaces
  // the display.
  if(splash==null){
   splash=this;
  }
  // The strip is loaded at most once and is not loaded while OptionsScreen.busy is set.
  if( waitImage == null && !OptionsScreen.busy ){
   try{
    waitImage=MultiME.createImage("/images/wait.png","hg");
   }catch(Exception e){
    MultiME.out.println(e.toString());
   }
  }
 }

 public final void paint(Graphics g){
  try{
   g.setColor(WMLEditor.COLOR);
   g.fillRect(0,0,getWidth(),getHeight());
   g.setColor(0x00FFFFFF);

   int x = (getWidth()-WMLEditor.LOGO.getWidth())/2;
   int y = (getHeight()-WMLEditor.LOGO.getHeight())/2;
   g.drawImage(WMLEditor.LOGO,x,y,Graphics.LEFT|Graphics.TOP);
   int logoX = x;
   x = logoX+1;
   y = y+63;
   // show only the current 17px-high frame of the wait animation strip
   g.setClip( logoX, y, 101, 16 );
   // Shifting the strip up by frame*17 lines frame n up with the clip; for example, frame 2 draws
   // at y-34.
   g.drawImage( waitImage, x, y-(frame*17) ,Graphics.LEFT|Graphics.TOP );
   g.setClip( 0, 0, getWidth(), getHeight() );
   painting = false;
  }catch(Exception e){MultiME.out.println(e.toString());}
 }

 public final void run(){
  boolean add = true;
  while(running){
   try{
    while( painting) {
     Thread.sleep(100);
    }
    Thread.sleep(100);
   }catch( Exception e ) {}
   // Frames cycle 1, 2, 3, 2, 1, 0, 1 and so on, since the direction flips on reaching 3 and on
   // reaching 0.
   if( add ){
    frame++;
   }else{
    frame--;
   }
   if( frame >= 3 ){
    add = false;
   }
   if(frame<=0){
    add = true;
   }
   repaint();
  }
  // Reached only after running is cleared, so the switch happens on this thread at least one sleep
  // after closeSplash.
  display.setCurrent(nextDisplayable);
  nextDisplayable = null;
 }

 public static final void showSplash( boolean showstate ) {
  display.setCurrent(splash);
   running = true;
   // Each call starts another max-priority thread over the same shared instance.
   Thread thread = new Thread( splash );
   thread.setPriority( Thread.MAX_PRIORITY );
   thread.start();
 }

 public static final void closeSplash( Displayable disp ) {
  nextDisplayable = disp;
  running = false;
 }

 public static void staticClinitSuperClone() {
  MultiME.classLoaded("hg");
  painting=false;
  running=true;
  frame=0;
  waitImage=null;
  nextDisplayable=null;
  display=null;
  splash=null;
 }

 public static void staticSuperCleaningRoutine() {
  painting=false;
  running=false;
  frame=0;
  waitImage=null;
  nextDisplayable=null;
  display=null;
  splash=null;
 }
}
