import java.awt.Color;
import java.awt.Graphics;

public class Detector {
	
	double x, y, width, height;
	boolean active;
	long val;
	
	double timeInactive;
	
	Detector(double x, double y, long val, boolean active) {
		
		this.x = x;
		this.y = y;
		width = height = 10;
		this.val = val;
		this.active = active;
		
		timeInactive = 0;
	}
	
	
	
	//Returns whether the ball cell matches this detector's cell and adds score
	boolean detect(int ballX, int ballY, QmGame qmg) {
	
		
		
		// The comparison is done on 10-unit cells, so a detector at x=95 matches ballX values 90
		// through 99. Integer division truncates toward zero.
		if (active && ( (int)x / 10)==(ballX / 10) && (((int) y / 10) == (ballY/10))) {
			
			qmg.score += val;
			
			return true;
		}
		
		return false;
	}
	
	//Draws the detector square
	void plot (Graphics g, QmGame qmg) {
		if (active) { 
			g.setColor(Color.green);
		}
		else { 
			g.setColor(Color.red);
		}
		
		
		g.fillRect(qmg.x_scale(x-5.0) , qmg.y_scale(y+5.0), qmg.x_scale_sz(width), qmg.y_scale_sz(height));
	}
	
	//Sets detector active once it has been inactive for more than 30 time units
	void activate(double time) {
		// When the call does not activate, timeInactive is moved to time. Repeated calls before 30
		// units have passed therefore restart the wait, and a call while already active just
		// refreshes the stamp.
		if (!active && time - timeInactive > 30)
		{
			active = true;
		}
		else {
			timeInactive = time;
		}
	}
	
	//Sets detector inactive
	void deactivate(double time) {
		active = false;
		timeInactive = time;
	}	
}
