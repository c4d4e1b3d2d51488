package baseSystem.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Finds a public method of an object by name through reflection and keeps it in a RefData, so it
 * can be called later with exec and compared with other registrations. getMethod takes methods
 * with no parameters and getMethodNotification takes methods with one Object parameter. Both
 * return null for a null object, and when the lookup fails they return a RefData whose method is
 * null, which isVaildData reports as false. funcId tells apart registrations of the same object
 * and method name, with -1 meaning no ID.
 */
public class PReflection {
	

	public static RefData getMethod( Object object, String fieldName  ){
		return getMethod( object, fieldName, -1 );		
	}

	public static RefData getMethod( Object object, String fieldName, int id ){

		RefData ret = new RefData();
		if( object != null ) {
			try {
				Class<?> cls = object.getClass();
				// Class.getMethod finds public methods only, inherited ones included, and here the
				// parameter list is empty.
				ret.method = cls.getMethod( fieldName );
				ret.obj = object;
				ret.methodName = fieldName;
				ret.funcId = id;
				// retType is set only when the lookup succeeds.
				ret.chkRetVal();
			}catch(SecurityException e){
				// methodName is assigned after getMethod, so on failure it is still "" and
				// isVaildData fails.
				ret.clear();
				PUtil.errerStatckDisp( e );				
			}catch(IllegalArgumentException e){
				ret.clear();
				PUtil.errerStatckDisp( e );	
			}catch (NoSuchMethodException e) {
				ret.clear();
				PUtil.errerStatckDisp( e );	
			}
		}else {
			ret = null;
		}

		return ret;
	}

	public static RefData getMethodNotification( Object object, String fieldName  ){
		return getMethodNotification( object, fieldName, -1 );		
	}

	public static RefData getMethodNotification( Object object, String fieldName, int id  ){

		RefData ret = new RefData();
		if( object != null ) {
			try {
				Class<?> cls = object.getClass();
				// Matches only a method whose declared parameter type is exactly Object.
				ret.method = cls.getMethod( fieldName, Object.class );						//引数にObjectを取るメソッドを取得
				ret.obj = object;
				ret.methodName = fieldName;
				ret.funcId = id;
				ret.chkRetVal();
			}catch(SecurityException e){
				ret.clear();
				PUtil.errerStatckDisp( e );				
			}catch(IllegalArgumentException e){
				ret.clear();
				PUtil.errerStatckDisp( e );	
			}catch (NoSuchMethodException e) {
				ret.clear();
				PUtil.errerStatckDisp( e );	
			}
		}else {
			ret = null;
		}

		return ret;
	}



	/**
	 * Values set by chkRetVal. Any return type other than primitive int, boolean or void, boxed
	 * Integer included, becomes RET_TYPE_CALSS.
	 */
	public static final int RET_TYPE_VOID = 0;
	public static final int RET_TYPE_INT = 1;
	public static final int RET_TYPE_BOOL = 2;
	public static final int RET_TYPE_CALSS = 3;

	public static class RefData {

		public String methodName;
		public Method method;
		public Object obj;
		/**
		 * Holds the result of the last exec. Method.invoke boxes primitive results, and the value
		 * is null for void methods or after a failure.
		 */
		public Object retVal;
		public int funcId;
		public int retType;

		public RefData(){
			methodName = "";
			method = null;
			obj = null;
			retVal = null;
			funcId = -1;
			retType = RET_TYPE_VOID;
		}

		public boolean isVaildData(){
			return ( method != null ) && (obj != null) && (methodName != null) && (methodName.length() != 0);
		}

		public void chkRetVal(){
			if( method.getReturnType() == int.class ){
				retType = RET_TYPE_INT;
			}else if( method.getReturnType() == boolean.class ){
				retType = RET_TYPE_BOOL;
			}else if( method.getReturnType() == void.class ){
				retType = RET_TYPE_VOID;
			}else{
				retType = RET_TYPE_CALSS;
			}
		}

		/**
		 * retVal is cleared first so a failed call leaves no stale value. Invoke errors are logged
		 * and swallowed; InvocationTargetException wraps an exception thrown by the target method
		 * itself.
		 */
		public void exec(){
			retVal = null;
			if( method!=null && obj != null) {
				try {
					retVal = method.invoke( obj );
				}catch(IllegalArgumentException  e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR0 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}catch(IllegalAccessException  e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR1 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}catch(InvocationTargetException e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR2 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}
			}
		}

		/**
		 * This form is for methods found by getMethodNotification. Calling it on a method with no
		 * parameters throws IllegalArgumentException inside invoke, which is logged.
		 */
		public void exec( Object sendData ){
			retVal = null;
			if( method!=null && obj != null) {
				try {
					retVal = method.invoke( obj, sendData );
				}catch(IllegalArgumentException  e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR0 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}catch(IllegalAccessException  e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR1 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}catch(InvocationTargetException e){
					PUtil.errerStatckDisp( e );		
					PUtil.PLog_w( "PFeflection", "execERR2 : " + obj.getClass().getSimpleName() + "::" + methodName );
				}
			}
		}

		/**
		 * Leaves methodName and retType as they were.
		 */
		public void clear(){
			method = null;
			obj = null;
			funcId = -1;
		}

		public boolean equals( Object object, String fieldName ){
			// Receivers are compared by hashCode, not by identity. This form matches only
			// registrations without an ID (-1).
			return (	(object.hashCode() == obj.hashCode()) &&				//レシーバが同じか
						fieldName.equals(methodName) &&							//呼び出し名前が等しいか
						(funcId == -1) ); 										//IDが未指定か
		}

		/**
		 * Example: a registration with funcId 3 matches (obj, "onTap", 3) but not (obj, "onTap",
		 * -1).
		 */
		public boolean equals( Object object, String fieldName, int id ){
			return (	(object.hashCode() == obj.hashCode()) &&				//レシーバが同じか
						fieldName.equals(methodName) && 							//呼び出し名前が等しいか
						(funcId == id) ); 										//IDが等しいか
		}

		/**
		 * Compares receiver, method name and funcId of both entries.
		 */
		public boolean equals( RefData chkRef ){
			return equals( chkRef.obj, chkRef.methodName, chkRef.funcId );
		}

	}

}
