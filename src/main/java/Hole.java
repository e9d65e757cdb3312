public class Hole extends Detector {
	
	long score;

	Hole(double x, double y, long val, boolean active) {
		
		super(x, y, val, active);
		// With width 50 the hole spans cells x/10 through (x+50)/10; at x=30 that is cells 3 to 8.
		width=50;
	}

	int actOnCollision () { return 0; }
	
	//Returns whether the ball cell lies within the hole and adds score or drains the ball
	boolean detect(int ballX, int ballY, QmGame qmg) {
	
		
		boolean isTouching = false;
		if((( (int)x / 10)<=(ballX / 10)) && ( (int)(x+width) / 10>=(ballX / 10))) {
			if ((((int) y / 10) == (ballY/10))) { isTouching = true; }
		}
		
		// An active hole adds score; an inactive one ends the ball and flags it so it is drawn one
		// last time.
		if (isTouching && active) {
			
			qmg.score += val;
			
		}
		
		if (isTouching && !active) {
			qmg.ballActive = false;
			qmg.ballToExit = true;
		}
		
		return isTouching;
	}
	
	
}
