/*
 * Runs the game as a Swing applet in which a Trigger button, a Launch button and a menu of nine h
 * values all act on one shared QmGame. A background thread calls repaint once a second. Each paint
 * has QmGame draw one frame into an offscreen image and advance its clock, so game time moves 10
 * units per second. The handlers only change QmGame fields that the next frame reads.
 */
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class MainQmPbApplet extends JApplet implements ItemListener, ActionListener, Runnable {
  
  Font f = new Font("TimesRoman", Font.BOLD, 24);
  Image workspace;
  Graphics offscreen;
  QmGame qmGame = new QmGame();
  Thread runner;
  
  JButton trigger = new JButton("Trigger");
  JButton launch = new JButton("Launch");
  Choice hC = new Choice(); 
  
  public void init() { 
    hC.addItem("h=0.0001");  	  	  
    hC.addItem("h=0.001");  
    hC.addItem("h=0.01");  	  
    hC.addItem("h=0.1");  
    hC.addItem("h=1.0");  	  
    hC.addItem("h=10.0");  
    hC.addItem("h=100.0");  
    hC.addItem("h=1000.0");  
    hC.addItem("h=10000.0");
    
    workspace = createImage(380, 400);
    offscreen = workspace.getGraphics();
    
    FlowLayout fl = new FlowLayout();
    Container cPane = getContentPane();
    cPane.setLayout(fl);
    
    cPane.add(trigger);
    cPane.add(launch);
    cPane.add(hC);
    
    // Index 7 is h=1000.0, which matches QmGame's starting h.
    hC.select(7);
    
    setContentPane(cPane);
    
    trigger.addActionListener(this);
    launch.addActionListener(this);
    hC.addItemListener(this);
    
  }
  
  public void actionPerformed(ActionEvent e) { 
	  
	  Object target = e.getSource();
	  
	  //Activates the paddles and the hole
	  if (target == trigger) {
		  

		  // Detector.activate turns each one on only after more than 30 time units have passed
		  // since its last deactivation, and a press that comes too early restarts that wait. Each
		  // frame deactivates them again, so one trigger lasts one frame.
		  qmGame.paddle1.activate(qmGame.time);
		  qmGame.paddle2.activate(qmGame.time);
		  qmGame.hole.activate(qmGame.time);
	  }
	  
	  //Launches a ball and starts a new game when no balls are left
	  if ((target == launch) && (qmGame.ballActive == false))
	  {
		  qmGame.ballActive = true;
		  // ballNo counts spare balls, and each launch spends one. A launch with none left starts
		  // a new game with 4 spares and a zero score. From the starting value of 5, the sixth
		  // launch is the one that resets.
		  if (qmGame.ballNo == 0) { 
			  qmGame.ballNo = 4;
			  qmGame.score = 0;
		  }
		  else { 
			  qmGame.ballNo--;
		  }
	  }
	  
	  
  }; 

//Sets the value of h after being chosen
  public void itemStateChanged(ItemEvent e) { 
	  int sel = hC.getSelectedIndex();
	  
	  // The menu index maps to h = 10^(sel-4), so index 2 gives 0.01.
	  if (sel == 0) {
		  qmGame.h = 0.0001;
	  }
	  else if (sel == 1) {
		  qmGame.h = 0.001;
	  }
	  else if (sel == 2) {
		  qmGame.h = 0.01;
	  }
	  else if (sel == 3) {
		  qmGame.h = 0.1;
	  }
	  else if (sel == 4) {
		  qmGame.h = 1.0;
	  }
	  else if (sel == 5) {
		  qmGame.h = 10.0;
	  }
	  else if (sel == 6) {
		  qmGame.h = 100.0;
	  }
	  else if (sel == 7) {
		  qmGame.h = 1000.0;
	  }
	  else if (sel == 8) {
		  qmGame.h = 10000.0;
	  }
	  // The time evolution takes its phase from midh, so it is rebuilt from the new h.
	  qmGame.midh = new Complex(0.0, -1*qmGame.h);
  }
  
  public void paint(Graphics g) {
	  super.paint(offscreen);
	  qmGame.plot(g, f, workspace, offscreen, this); 
  }
  
  public void start() {
    if(runner == null) {
      runner = new Thread(this);
      runner.start();
    }
  } 
  

  
  public void run() {
    Thread t = Thread.currentThread();
    while(runner == t) {
      repaint();
      try {
        // Only this thread waits between frames; paint runs on the event thread and must not sleep.
        Thread.sleep(1000);
      }
      catch(InterruptedException e) {}
    }

  } 

  public void stop() {
    // Clearing runner makes the loop check in run fail after the current sleep, so the thread ends
    // and start can later create a new one.
    if(runner!=null) runner = null;
  } 
}
