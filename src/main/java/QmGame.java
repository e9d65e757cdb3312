/*
 * Models the ball as a sum of standing-wave modes in a 100-by-100 box and runs one game frame per
 * plot call. The constructor precomputes products of cosines for nine-by-nine modes on an
 * 11-column, 10-row grid with spacing 10, plus a normalising area for each mode. Each plot call
 * sums the seeded modes with their time phases into a probability for each cell. It then samples
 * one cell to place the ball and score any detector there, draws everything offscreen and advances
 * time by 10. The scale methods map game units to pixels for every drawing class.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

public class QmGame {
  
  int total_plots = 10;
  int y_min =  0;
  int y_max = 100;
  double time = 0.0;
  int x_begin = 10;
  int x_end = 350;
  int y_begin = 400;
  int y_end = 100;
  int z_range = y_max - y_min;
  int wave_range = (y_begin - y_end) / (total_plots+1);
  int wave_pad = z_range / total_plots;
  double x_0 = 0.0;
  double x_n = 100.0;
  double y_0 = 0.0;
  double y_n = 100.0;
 
  /**
   * Only indices 1 to 9 are filled, so index 0 stays null in coef and area and in the mode slots
   * of xProb, yProb and prob.
   */
  Complex[][] coef;
  Complex[][] area;
  /**
   * prob[i][j][x-mode][y-mode] is the product of cosines at cell (10i, 10j). It covers columns 0
   * to 10 and rows 0 to 9.
   */
  Complex[][][][] prob;
  double[][] wave;
  
  Ball ball;
  Hole hole;
  Paddle paddle1;
  Paddle paddle2;
  Bumper bumper1;
  Bumper bumper2;
  
  
 
  double ballProb;
  Random ballRand;
  
  boolean plotWave = false;
  boolean ballActive = false;
  
  boolean ballToExit = false;
  
  Complex[][] xProb;
  Complex[][] yProb;
  double PI;
  Complex midh;
  Complex tf;

  
  /**
   * l sets each mode's wave number nπ/(2l) and its energy.
   */
  double l = 100;
  double h = 1000;
  long score = 0;
  short ballNo = 5;
  
  
  QmGame() {
	 
	  ball = new Ball();
	  ballRand = new Random();
	  
	 hole = new Hole(30, 5, 10025, false);
	 
	 paddle1 = new Paddle(95, 65, 5500, false);
	 paddle2 = new Paddle(5, 65, 5500, false);
	 
	 bumper1 = new Bumper(50, 85, 1000, true);
	 bumper2 = new Bumper(50, 45, 1000, true);
	 
	 ballProb = 0;
		
	  prob = new Complex[12][11][10][10];
	  area = new Complex[10][10];
	  
	  wave = new double[12][11];
	  
	  
	  xProb = new Complex[11][10];
	  yProb = new Complex[11][10];
	  
	  PI = 3.14159;
	  
	  //Ai and areas
	  coef = new Complex[10][10];
	
	  
	  
	  //Create a constant
	  Complex value = new Complex(0.0, 0.0);
	  
	  
	  midh = new Complex(0.0, -1*h);
	  
	  // Columns run from 0 to 100 inclusive, which lets the area sum read column i+10. For
	  // example, n=2 and i=50 give cos(π/2)≈0.
	  for(int i = 0; i < 110; i+=10) {
		  
		  for (int n = 1; n < 10; n++) {
			  Complex k = new Complex(n*PI/2/l, 0.0);
			  xProb[i/10][n] = Complex.cos(Complex.mult(k, new Complex(i,0)));	
		  }
	  }
	  
	  for(int j = 0; j < 100; j+=10) {
		  
		  for (int n = 1; n < 10; n++) {
			  Complex k = new Complex(n*PI/2/l, 0.0);
			  yProb[j/10][n] = Complex.cos(Complex.mult(k, new Complex(j,0)));	
		  }
	  }
		  
	  for(int i = 0; i < 110; i+=10) {
		  
		  for (int j = 0; j < 100; j+=10) {
		  
			  for (int m = 1; m < 10; m++) {
				  for (int n = 1; n < 10; n++) {
					  
					  
					  prob[i/10][j/10][m][n] = Complex.mult(xProb[i/10][m], yProb[j/10][n]);
				  }
			  }
		  }
	  }
	  
	  //Create area values
	  for(int n = 1; n < 10; n++) {
    	for(int m = 1; m < 10; m++) {   		
    		// Every entry points at one shared zero object; that is harmless because each Complex
    		// operation builds a new result.
    		area[n][m] = value;
    		
    		//Initialize all coefficients to 0
    		coef[n][m] = value;
    	}
	  }
	  
	  //Seed the initial coefficients
	  coef[7][1] = new Complex(0.25, 0.0);
	  // Only these four modes are non-zero, so all other terms in plot's sum vanish.
	  coef[8][1] = new Complex(0.25, 0.0);
	  coef[1][7] = new Complex(0.25, 0.0);
	  coef[1][8] = new Complex(0.25, 0.0);
	  
	 
	  
	  //Create areas right here, track x y
	  for(int j = 0; j < 100; j+=10) {
		  for (int i = 0; i < 100; i+=10) {
		  
			  for (int n = 1; n < 10; n++) {
				  for (int m = 1; m < 10; m++) {
					  Complex f0 = prob[i/10][j/10][n][m];
					  Complex conjf0 = Complex.conj(f0);
					  Complex f1 = prob[(i/10) + 1][j/10][n][m];
					  Complex conjf1 = Complex.conj(f1);
					  //Square it
					  f0 = Complex.mult(f0, conjf0);
					  f1 = Complex.mult(f1, conjf1);
					  
					  // This is a trapezoid rule along x. Each row adds 5·(|f(i)|²+|f(i+10)|²),
					  // which is half the 10-unit step, and the rows are summed without a step
					  // weight.
					  area[n][m] = Complex.add(area[n][m],  Complex.mult(Complex.add(f0, f1), new Complex(5, 0)));
				  }
			  }
		  }
	  }  
 }
  
  
  public int x_scale_sz(double x) {
    return (int)((x_end - x_begin)*x/(x_n - x_0)); 
  }
  
  /**
   * 300 pixels span 100 units, with the sign flipped so the result is positive; a height of 10
   * gives 30.
   */
  public int y_scale_sz(double y) {
    return (int) (-1.0*(y_end-y_begin)*y/(y_n-y_0)); 
  }
  
  /**
   * x=0 maps to pixel 10 and x=100 to pixel 350, so x=50 gives 180.
   */
  public int x_scale(double x) {
    return (int)((x_end - x_begin) * (x - x_0)/(x_n - x_0) + x_begin); 
  }
  
  /**
   * The result is 400−3y, so game y=0 is the bottom pixel 400.
   */
  public int y_scale(double y) {
    return (int)((y_end-y_begin) * (y - y_0)/(y_n-y_0) + y_begin); 
  } 
 
  public void plot(Graphics g, Font f, Image workspace,
       Graphics offscreen, MainQmPbApplet applet) {
    
      Complex z;      
      Complex zConj, sum, curWave;
      double totalWave = 0;
      
      
      // One uniform draw in [0,1) per frame chooses the ball's cell below.
      ballProb = ballRand.nextFloat();
      
      double incrementalSum = 0, totalSum = 0;
      
      for(int j = 0; j < 100; j+=10) {
    	  for (int i = 0; i < 110; i += 10) {
    		  sum = new Complex(0.0, 0.0);
    		  for(int n = 1; n < 10; n++) {
    			  for(int m = 1; m < 10; m++) {
    				  
    				  //Create energy value
    				  Complex energy = new Complex(PI*PI*h*h/4/Ball.mass*(n*n+m*m)/l/l, 0.0);
    				  
    				  //Multiply to get E
    				  tf = Complex.exp(Complex.mult(Complex.mult(midh, energy), new Complex(time, 0.0)));
    				  // With h=1000, mass 100 and l=100, mode (1,1) has E≈4.93, so its phase turns
    				  // about 4935 radians per time unit.
    				  tf = Complex.div(tf, area[n][m]);
    				  
    				  curWave = Complex.mult(tf, coef[n][m]);
    				  sum = Complex.add(sum, Complex.mult(prob[i/10][j/10][n][m], curWave));
    			  }
    		  }
    		  
    		  zConj = Complex.conj(sum);
    		  z = Complex.mult(sum, zConj);
    		  
    		  //Set sum to wave  		  
    		  wave[i/10][j/10] = z.re * 1000000;
    		  // totalWave is the normaliser for the cumulative draw that follows.
    		  totalWave += wave[i/10][j/10];
    	  }
      }
      
      
      //Picks a cell by cumulative probability while the ball is in play
      outerloop:
      //Stops and places the ball once the picked cell hits a detector
      for(int j = 0; j < 100 && plotWave && ballActive; j+=10) {
    	  for(int i = 0; i < 110 && plotWave && ballActive; i+=10) {
    		 
    		  incrementalSum += wave[i/10][j/10] / totalWave;
    		 
    		  // A cell is chosen when the running total first reaches ballProb. With shares 0.2
    		  // and 0.3 and ballProb 0.35, the second cell is chosen, because 0.5≥0.35 and
    		  // 0.2<0.35.
    		  if  ((incrementalSum >= ballProb) &&  (totalSum < ballProb))  {
    			  // The || stops at the first match, so a cell scores at most one detector, with
    			  // the hole checked first. Hole.detect can also drain the ball.
    			  if(hole.detect(i, j, this) || bumper1.detect(i, j, this) ||  
    					  bumper2.detect(i, j, this) || paddle1.detect(i, j, this) ||
    					  paddle2.detect(i, j, this)) {
    				  plotWave = false; 
    				  ball.x = i;
    				  ball.y = j;
    				  break outerloop;
    			  }
    			  else {
    				  // After a miss, no later cell can match because totalSum now passes
    				  // ballProb, so the ball is not placed this frame.
    				  plotWave = true;
    			  }
    			 
    		  }
    		  totalSum = incrementalSum;
    	  }
      }
      
      
      //Title
      offscreen.setFont(f);
      offscreen.setColor(Color.red);
      offscreen.drawString("Robin Quill", 5, 50);
      offscreen.drawString("Quantum Pinball", 5, 80);
    
      

      offscreen.setColor(Color.black);
      // The black frame and gray interior cover game x and y from 0 to 100.
      offscreen.fillRect(x_begin,y_end,x_end-x_begin,y_begin-y_end); 
      offscreen.setColor(Color.gray);
      offscreen.fillRect(x_begin+1,y_end+1,x_end-x_begin-2,y_begin-y_end-2);     
      
      hole.plot(offscreen,this);
      bumper1.plot(offscreen, this);
      bumper2.plot(offscreen, this);
      paddle1.plot(offscreen, this);
      paddle2.plot(offscreen, this);

      
      
      //Draw the wave rows while the ball is in play
      for(int j = 0; j < 100 && plotWave && ballActive; j+=10) {
      
    	  for(int i = 0; i < 110 && plotWave && ballActive; i+=10) {
    		  // Each row draws blue segments at height j plus the cell's wave value, along with a
    		  // green baseline at j.
    		  if(i > 0) {
    		  	offscreen.setColor(Color.blue);
    		  	offscreen.drawLine(x_scale(i-10), y_scale(wave[(i-10)/10][j/10]+j),x_scale(i), y_scale(wave[i/10][j/10]+j));
    		  	offscreen.setColor(Color.green);
    		  	offscreen.drawLine(x_scale(i-10), y_scale(j), x_scale(i), y_scale(j));
    		  }
    	  }
      }

      // Active detectors go off after one frame, and their 30-unit cooldown is timed from now.
      if(hole.active) { hole.deactivate(time); }
      if(paddle1.active) { paddle1.deactivate(time); }
      if(paddle2.active) { paddle2.deactivate(time); }
      
      //Plot ball
      if((plotWave == false) && (ballActive || ballToExit)) {
    	 // The ball is drawn when it was placed this frame, or one last time after the hole
    	 // drained it.
    	 ball.plot(offscreen, this);
    	 ballToExit = false;
      }
      
      //Update score
      offscreen.setColor(Color.red);
      offscreen.drawString(" " + score + "   " + ballNo,280,50);

      
      g.drawImage(workspace, 0, 0, applet); 
      
      // This lets the next frame sample again.
      plotWave = true;
      time += 10;
  }
 
}
