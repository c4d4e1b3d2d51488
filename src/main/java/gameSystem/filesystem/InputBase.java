/*
 * Provides a view base for input that holds a type, an action value, a 15-byte key buffer and
 * fields for tap, long-press, swipe, pan and pinch recognizers. The query methods return 0 or
 * false, except GetKeyData, which hands out the buffer itself. Each gesture handler receives the
 * firing recognizer and has an empty body.
 */
package gameSystem.filesystem;

import baseSystem.iphone.UILongPressGestureRecognizer;
import baseSystem.iphone.UIPanGestureRecognizer;
import baseSystem.iphone.UIPinchGestureRecognizer;
import baseSystem.iphone.UISwipeGestureRecognizer;
import baseSystem.iphone.UITapGestureRecognizer;
import baseSystem.iphone.UIView;

public class InputBase extends UIView
{
	public int m_eType;
	public int m_nAction;
	/**
	 * GetKeyData returns this same array rather than a copy, so anything a caller writes into it
	 * changes this view's buffer.
	 */
	public byte[] m_byKeyBuffer = new byte[15];
	
	
	UITapGestureRecognizer tapGesture;
	UILongPressGestureRecognizer longPressGesture;
	
	UISwipeGestureRecognizer swipeUpGesture;
	UISwipeGestureRecognizer swipeDownGesture;
	UISwipeGestureRecognizer swipeRightGesture;
	UISwipeGestureRecognizer swipeLeftGesture;

	
	UIPanGestureRecognizer panGesture;
	UIPinchGestureRecognizer pinchGesture;
	
	
	/**
	 * Returns 0 whatever m_eType holds; GetAction likewise returns 0 regardless of m_nAction.
	 */
	public int GetType()
	{
		return 0;
	}

	public void Reset()
	{
	}

	public void Update()
	{
	}

	/**
	 * Reports false for every key until a subclass overrides it.
	 */
	public boolean IsKeyAction(int key)
	{
		
		return false;
	}

	public byte[] GetKeyData()
	{
		return m_byKeyBuffer;
	}
	
	public int GetAction()
	{
		return 0;
	}

	public int GetActionData(int nKey)
	{
		
		return 0;
	}
	
	public void setAction()
	{
		
	}

	
	/**
	 * One handler per swipe direction, each taking the recognizer that fired.
	 */
	public void handleSwipeUpGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }

	public void handleSwipeDownGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }
	public void handleSwipeRightGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }

	public void handleSwipeLeftGesture(
		 UISwipeGestureRecognizer sender )
	 {
		
	 }
	
	public void tapPressGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }
	
	public void longPressGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }
	
	public void panGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }
	
	public void pinchGesture(
			 UISwipeGestureRecognizer sender )
	 {
		
	 }
 
	

	

}
