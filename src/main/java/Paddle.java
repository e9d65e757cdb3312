/**
 * A Detector keeping the base 10-by-10 square and its activation timing.
 */
public class Paddle extends Detector{

	long score;
	
	Paddle(double x, double y, long val, boolean active) {
		super(x, y, val, active);
	}
	
	int actOnCollision () { return 0; }
}
