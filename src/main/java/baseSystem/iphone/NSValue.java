/*
 * Stores a point or rectangle as four floats. Point factories fill only the first two slots and
 * leave the rest 0. The getters return fresh copies, so callers cannot alter the stored values.
 */
package baseSystem.iphone;

public class NSValue extends NSObject{

	public float[] data = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
	
	public NSValue(){}
	
	public float[] CGRectValue(){ 
		float[] r = new float[4];
		System.arraycopy(data, 0, r, 0, 4 );
		return r;
	}
	
	public float[] CGPointValue(){
		float[] r = new float[2];
		System.arraycopy(data, 0, r, 0, 2 );
		return r;
	}

	public static NSValue valueWithCGPoint(float[] inval){
		NSValue nsval = new NSValue();
		// Needs at least two input elements here and at least four in the rectangle variants;
		// shorter arrays throw ArrayIndexOutOfBoundsException.
		System.arraycopy( inval, 0, nsval.data, 0, 2 );
		return nsval;
	}

	public static NSValue valueWithCGPoint(int[] inval){
		NSValue nsval = new NSValue();
		nsval.data[0] = inval[0];
		nsval.data[1] = inval[1];
		return nsval;
	}

	public static NSValue valueWithCGRect(float[] inval){
		NSValue nsval = new NSValue();
		System.arraycopy( inval, 0, nsval.data, 0, 4 );
		return nsval;
	}

	public static NSValue valueWithCGRect(int[] inval){
		NSValue nsval = new NSValue();
		nsval.data[0] = inval[0];
		nsval.data[1] = inval[1];
		nsval.data[2] = inval[2];
		nsval.data[3] = inval[3];
		return nsval;
	}

}
