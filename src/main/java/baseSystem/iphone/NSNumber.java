/*
 * Boxes one int, boolean or float. Each factory sets only its own field and records which one in
 * tyep as 0, 1 or 2; a plain constructor leaves tyep at -1.
 */
package baseSystem.iphone;

public class NSNumber extends NSObject{
	public int intValue;
	public boolean boolValue;
	public float floatValue;
	
	public int tyep = -1;
	public static NSNumber numberWithInt(int data){
		NSNumber retVal = new NSNumber();
		retVal.intValue = data;
		retVal.tyep = 0;
		return retVal;
	}
	public static NSNumber numberWithBool(boolean data){
		NSNumber retVal = new NSNumber();
		retVal.boolValue = data;
		retVal.tyep = 1;
		return retVal;
	}
	public static NSNumber numberWithFloat(float data){
		NSNumber retVal = new NSNumber();
		retVal.floatValue = data;
		retVal.tyep = 2;
		return retVal;
	}
	
	
}
