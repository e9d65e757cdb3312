/**
 * A Detector with the base 10-by-10 size, scoring and drawing.
 */
public class Bumper extends Detector {
	
	long score;

	Bumper(double x, double y, long val, boolean active) {
		super(x, y, val, active);
	}

	//Not used
	int actOnCollision () { return 0; }

	
	
}
