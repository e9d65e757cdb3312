/**
 * Holds a complex number as real and imaginary doubles, with static arithmetic that returns a new
 * Complex and leaves its arguments unchanged. sin and cos are built from exp using Euler's
 * formulas.
 */
public class Complex { 
	double re; 
	double im; 

	Complex(double r, double i) { 
		re = r; 
		im = i; 
	} 
	
	static Complex conj(Complex p1) {
		return(new Complex(p1.re, -1 * p1.im));
	}
	
	static Complex add(Complex p1, Complex p2) { 
		Complex p = new Complex(0.0, 0.0); 
		p.re = p1.re + p2.re; 
		p.im = p1.im + p2.im; 
		return(p); 
	} 

	static Complex sub(Complex p1, Complex p2) { 
		Complex p = new Complex(0.0, 0.0); 
		p.re = p1.re - p2.re; 
		p.im = p1.im - p2.im; 
		return(p); 
	} 
	
	static Complex mult(Complex p1, Complex p2) { 
		Complex p = new Complex(0.0, 0.0); 
		p.re = p1.re*p2.re - p1.im*p2.im; 
		p.im = p1.im*p2.re + p1.re*p2.im; 
		return(p); 
	} 
	
	static Complex div(Complex p1, Complex p2) { 
		Complex p = new Complex(0.0, 0.0); 
		double t1 = p1.re*p2.re + p1.im*p2.im; 
		double t2 = p1.im*p2.re - p1.re*p2.im; 
		double d = p2.re*p2.re + p2.im*p2.im;
		// When the divisor is zero, the result stays 0+0i, so callers get zero instead of infinity
		// or NaN.
		if(d != 0) { 
			p.re = t1/d; 
			p.im = t2/d;
		} 
		return(p); 
	} 
	
	static Complex exp(Complex p1) {
		Complex p = new Complex(0.0, 0.0);
		double t1 = Math.exp(p1.re)*Math.cos(p1.im);
		double t2 = Math.exp(p1.re)*Math.sin(p1.im);
		p.re = t1;
		p.im = t2;
		return(p);
	}

	static Complex sin(Complex p1) { 
		Complex p = new Complex(0.0,0.0); 
		Complex j = new Complex(0.0,0.0); 
		Complex junk1 = new Complex(0.0,0.0); 
		Complex ii = new Complex(0.0,1.0); 
		Complex minii = new Complex(0.0,-1.0); 
		Complex twoi = new Complex(0.0,2.0); 
		
		junk1 = mult(ii, p1); 
		junk1 = exp(junk1); 
		j = mult(minii, p1); 
		j = exp(j); 
		p = sub(junk1,j); 
		// This gives (e^{iz} − e^{−iz})/(2i); for z=π/2 it works out to (i−(−i))/(2i)=1.
		p = div(p,twoi); 
		return(p); 
	} 
	
	static Complex cos(Complex p1) { 
		Complex p = new Complex(0.0,0.0); 
		Complex j = new Complex(0.0,0.0); 
		Complex junk1 = new Complex(0.0,0.0); 
		Complex ii = new Complex(0.0,1.0); 
		Complex minii = new Complex(0.0,-1.0); 
		Complex two = new Complex(2.0,0.0); 
		
		junk1 = mult(ii, p1); 
		junk1 = exp(junk1); 
		j = mult(minii, p1); 
		j = exp(j); 
		p = add(junk1,j); 
		// This gives (e^{iz}+e^{−iz})/2, and for real input the imaginary parts cancel.
		p = div(p,two); 
		return(p); 
	} 
}
