/*
 * Abstract full-screen popup menu whose layout and navigation are delegated to a Renderer. Each
 * paint copies the background into an off-screen buffer, draws the menu over it and then draws the
 * buffer, rotated when SettingsForm asks. Key events go to MultiME and reach the __key methods:
 * number keys select entries, soft keys close or open submenus or dispatch, and FIRE acts on
 * release. Held direction keys start a LoopThread that repeats the move until the key is released.
 * Subclasses supply setup and handleCommand.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public abstract class PopupMenuCanvas extends Canvas implements PublicKeys {
    
    /**
     * Direction currently held, or 0, shared by every instance. The repeat loop runs only while it
     * is nonzero, and releasing a non-FIRE key resets it.
     */
    public static int heldAction = 0;
    
    static {
        MultiME.classLoaded("j");
    }
    
    public PopupMenuCanvas self = this;
    
    /**
     * When non-null, the menu is placed relative to the active file panel, and leaving the menu
     * returns to model instead of fallbackScreen.
     */
    public AppMain model = null;
    public Canvas fallbackScreen = null;
    
    public Image background;
    
    /**
     * Placement used by paint (0, 1 or 2); any other value draws only the background.
     */
    public int mode = 0;
    /**
     * With 0, left and right close and open submenus; with any other value they call
     * renderer.moveLeft and moveRight.
     */
    public int keyMode = 0;
    
    public Renderer renderer = null;
    
    /**
     * Guards the one-time creation of buffer, sized from background on the first paint; the buffer
     * is not resized afterwards.
     */
    private boolean imageReady = false;
    public Image buffer;
    
    public Thread worker = null;
    /**
     * Stop signal for the current repeat loop. startLoop creates a new one each time, so a
     * finished worker never shares a flag with the next.
     */
    public LoopFlag loopFlag = null;
    public Displayable nextScreen;
    
    
    /**
     * setup must leave renderer assigned, because renderer.init runs right after it and paint also
     * needs background.
     */
    public final void initMenu() throws Exception {
        setFullScreenMode(true);
        setup();
        renderer.init();
        
    }
    
    public abstract void setup();
    
    public void paint(Graphics g) {
    	
        if (!imageReady) {
            imageReady = true;
            buffer = Image.createImage( background.getWidth(), background.getHeight() );
        }
        
        buffer.getGraphics().drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT );
        
        if (model != null) {
            FilePanel panel = model.panels[model.activePanel];
            if (mode == 0) {
                renderer.draw( buffer.getGraphics(), panel.x, 0 );
            } else if (mode == 1) {
                // Places the menu beside the cursor row. With left 10, x 5, lineHeight 12,
                // cursorRow 7 and firstRow 4, it is drawn at (15, 36).
                renderer.draw( buffer.getGraphics(), (panel.left + panel.x) , (panel.top + (AppMain.style.lineHeight *(panel.cursorRow - panel.firstRow)) ));
            } else if (mode == 2) {
                renderer.draw(buffer.getGraphics(), -1, -1);
            }
        } else {
            if (mode == 0) {
                renderer.draw( buffer.getGraphics(), 0, 0 );
            } else if (mode == 1) {
                renderer.draw(buffer.getGraphics(), background.getWidth(), 0 );
            } else if (mode == 2) {
                renderer.draw( buffer.getGraphics(), -1, -1 );
            }
        }
        
        
        // Rotation 1 turns the buffer 90 degrees anchored at the right edge; any other nonzero
        // value turns it 270 degrees anchored at the bottom edge.
        if ( SettingsForm.rotation == 0) {
             g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT );
        } else {
            Sprite sprite = new Sprite(buffer);
            
            if (SettingsForm.rotation == 1) {   
            	sprite.setPosition(getWidth() -1, 0);
                sprite.setTransform(Sprite.TRANS_ROT90);
            } else {
            	sprite.setPosition(0, getHeight() - 1 );
                sprite.setTransform(Sprite.TRANS_ROT270);
            }
            
            sprite.paint(g);
        }
    }
    
    /**
     * Runs on the worker thread: it applies the held direction, repaints synchronously, then
     * sleeps. It exits when heldAction becomes 0, when stop is set, or when the menu is left.
     */
    private void loop(LoopFlag stop) throws Exception {
        
        try {
            
            int repeating = 0;
            int repeats = 0;
            int result = 0;
            
            while (heldAction != 0) {
                
                if (stop.enabled) {
                    return;
                }
                
                if (heldAction == LEFT) {
                    if ( keyMode == 0) {
                        // A result of -1 leaves the menu, switching the display back to model or
                        // fallbackScreen and ending the loop.
                        if ((result = renderer.closeSubmenu()) == -1) {
                            FakeDisplay.getDisplay(MiniCommander.instance).setCurrent( model != null ? model : fallbackScreen );

                            return;
                        }
                    } else {
                        renderer.moveLeft( );
                    }
                } else if (heldAction == RIGHT) {
                    if ( keyMode == 0) {
                        
                    	MenuEntry entry = renderer.getSelected();
                        
                        // Right opens a submenu only when the selected entry has one; otherwise
                        // the step does nothing.
                        if (entry.submenu != null) {
                            renderer.openSubmenu( true );
                        }
                    } else {
                        renderer.moveRight();
                    }
                } else if (heldAction == UP) {
                    renderer.moveUp();
                } else if ( heldAction == DOWN) {
                    renderer.moveDown();
                }
                
                repaint();
                serviceRepaints();
                
                // first step waits keyDelayMs, later steps keyRepeatMs (halved after ten steps)
                if (repeating != 0) {
                    // With keyDelayMs 400 and keyRepeatMs 100, the first move is followed by 400
                    // ms, the next ten moves by 100 ms each, and later moves by 50 ms.
                    Thread.sleep(repeats++ < 10 ? SettingsForm.keyRepeatMs : SettingsForm.keyRepeatMs / 2);
                    continue;
                }
                Thread.sleep(SettingsForm.keyDelayMs);
                repeating = 1;
            }
        } catch(Exception e) {
            return;
        }
    }
    
    /**
     * heldAction is set before the worker starts so that the loop's while test passes on its first
     * check; the yield lets the first step run promptly.
     */
    private void startLoop(int action) {
        
        PopupMenuCanvas.heldAction = action;
        
        loopFlag = new LoopFlag();
        worker = new LoopThread(this);
        worker.start();
        Thread.yield();
    }
    
    public void keyReleased(int keyCode) {
    	MultiME.globalKeyReleased(this, keyCode);
    }

    public void keyRepeated(int keyCode) {
    	MultiME.globalKeyRepeated(this, keyCode);
    }
    

    public void keyPressed(int keyCode) {
    	MultiME.globalKeyPressed(this, keyCode);
    }
    
    
    /**
     *
     * Execute action when any list is selected!
     *
     **/
    private void dispatchSelected() {
                
        MenuEntry selected = renderer.getSelected();
        
        int key  = selected.id;
        String name = selected.name;
        
        resetMenu();
        handleCommand( key, name );
    }
    
    
    public abstract void handleCommand(int type, String name);
    
    public final void resetMenu() {
        renderer.reset();
    }
    
    /**
     * Stores the target in nextScreen for a DisplaySwitcher thread to use, then yields and sleeps
     * 20 ms so the switch can run. An interrupt only shortens the wait.
     */
    public final void showScreen(Displayable screen) {
        
        nextScreen = screen;
        
        DisplaySwitcher switcher = new DisplaySwitcher(this);
        switcher.start();
        
        try {
            Thread.yield();
            Thread.sleep( 20L );
        } catch (InterruptedException ex) {
        }
        
    }
    
    public void pointerPressed(int x, int y) {
    	
        if (!SettingsForm.compressOnExit) {
            return;
        }
    }

	/**
	 * Gives code outside the class access to the private loop with the given stop flag.
	 */
	public static void runLoop(PopupMenuCanvas instance, PopupMenuCanvas canvas, LoopFlag loopFlag) throws Exception {
		instance.loop(loopFlag);
		
	}

	/**
	 * Repeats the static initialiser's call and clears heldAction.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("j");
		heldAction = 0;
	}
	
	public void __keyPressed(int keyCode) {
		int  gameAction = -1;
    	
    	try {
    		gameAction = this.getGameAction(keyCode);
    	} catch (Exception e) {
    		// invalid key codes throw; keep -1
    	}
    	
        int action       =  CommanderUtils.mapGameAction( gameAction  );
        String keyName   = CommanderUtils.getKeyName( CommanderUtils.translateKey( this, keyCode)  );
        
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // Key 1 maps to index 0 and key 3 to index 2. A selectIndex result of 1 dispatches the
            // entry, 2 only repaints, and any other result returns without repainting.
            int offset = (keyCode - KEY_NUM1 );
            
            if ( offset < renderer.getItemCount()) {
                int result;
                
                if ((result = renderer.selectIndex(offset)) != 2 ) {
                    if (result == 1 ) {
                        dispatchSelected();
                    }
                    return;
                } else {
                    repaint();
                }
            }
        } else {
            
            if (keyName.equals("SOFT1") || keyName.equals("BACK") || keyName.equals("C")) {
                
                int result;
                
                // A result of -1 means the menu is left and the display returns to model or
                // fallbackScreen; otherwise the closed submenu is repainted.
                if ((result = renderer.closeSubmenu()) != -1) {
                    repaint();
                } else {
                    FakeDisplay.getDisplay(MiniCommander.instance).setCurrent( model != null ? model : fallbackScreen );
                }
                
            } else if (keyName.equals("SOFT2") || keyName.equals("SOFT3")) {
                
                MenuEntry entry = null;
                
                // A leaf entry is dispatched at once; an entry with a submenu opens it instead.
                if ((entry = renderer.getSelected()).submenu == null) {
                    dispatchSelected();
                } else {
                    renderer.openSubmenu( true );
                    repaint();
                }
                
            } else if ( action == LEFT || action == RIGHT  || action == UP || action == DOWN ) {
                // direction keys repeat in the worker thread until released
                startLoop( action );
            }
        }
	}
	
	public void __keyRepeated(int keyCode) {
		return;
		
	}

	public void __keyReleased(int keyCode) {
		CommanderUtils.getKeyName( CommanderUtils.translateKey( this, keyCode)  );
		
		int  gameAction = -1;
		
    	try {
    		gameAction = this.getGameAction(keyCode);
    	} catch (Exception e) {
    		// invalid key codes throw; keep -1
    	}
    	
        int action =  CommanderUtils.mapGameAction( gameAction  );
		
		// Number keys are fully handled on press, so their release does nothing.
		if ( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ) {
            return;
		}
		
		if (CommanderUtils.mapGameAction(action) == FIRE) {
		    
		    MenuEntry entry = null;
		    
		    if ((entry = renderer.getSelected()).submenu == null ) { 
		        dispatchSelected();
		        return;
		    }
		    renderer.openSubmenu( true );
		    repaint();
		} else {
		    // Releasing any other key stops repetition. Clearing heldAction fails the loop's while
		    // test, and the flag makes a running loop return at its next check.
		    PopupMenuCanvas.heldAction = 0;
		    
		    if (loopFlag != null) {
		        loopFlag.enabled = true;
		    }
		    
		    worker = null;
		    System.gc();
		}
	}
	
	/**
	 * Clears the held direction so that no stale key state remains.
	 */
	public static void staticSuperCleaningRoutine() {
		heldAction = 0;
		
	}
}
