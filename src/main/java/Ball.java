import java.awt.Color;
import java.awt.Graphics;

public class Ball{
	
	//Wave function, and coordinates
	double x, y, pX, pY;
	double deltaX, deltaY, deltaPx, deltaPy, width, height;
	double[] waveCoef;
	static double mass;
	
	Ball() {
		// mass is static, so every new Ball resets the value that QmGame reads as Ball.mass.
		mass = 100;
		waveCoef = new double[10];
		width = 6;
		height = 6;
	}
	
	//Creates the eigenfunction to be summed
	Complex eigenFunctionN(double v, double k, double t, int n, int m, double A, double B) {
		
		// Ball uses its own five-digit pi, so eigenvalues match QmGame, which uses the same
		// constant.
		double PI = 3.14159;
		
		Complex value, j, E;
		//Creates complex numbers
		value = new Complex(n*PI/2/A,0.0);
		j = new Complex(m*PI/2/A, 0.0);
		
		//Creates the sine factors for both coordinates
		Complex _v = new Complex(v, 0.0);
		Complex _k = new Complex(k, 0.0);
		// Each factor is sin(n*PI/2/A * v), a real value passed through the complex sine; for n=2
		// and A=100, v=50 gives sin(PI/2), about 1.
		value = Complex.sin(Complex.mult(value, _v));
		j = Complex.sin(Complex.mult(j, _k));
		
		//Creates phase constant
		Complex hbar = new Complex(0.0, -1*B);
		// The energy grows with n*n+m*m, so higher modes spin faster in phase; B plays the role of
		// hbar and mass is shared across all balls.
		Complex E_argument = new Complex(PI*PI*B*B/4/mass*(n*n+m*m)/A/A, 0.0);
		E = Complex.mult(hbar, E_argument);
		//Creates phase
		Complex phase = new Complex(t, 0.0);
		// exp(-i*B*E*t) has modulus 1, so the phase never changes the size of the product.
		E = Complex.exp(Complex.mult(E, phase));
		
		//Returns the desired output
		return Complex.mult(Complex.mult(value, j),E);
	}
	

	double probWave() {
		return 0;
	}
	
	void plot(Graphics g, QmGame qmg) {
		g.setColor(Color.yellow);
		// The rectangle is offset by 5 units so that the point (x, y) lands near its centre.
		g.fillRect(qmg.x_scale(x-5.0) , qmg.y_scale(y+5.0), qmg.x_scale_sz(width), qmg.y_scale_sz(height));	
	}
	
	void compute_wave() {
		
	}
}
