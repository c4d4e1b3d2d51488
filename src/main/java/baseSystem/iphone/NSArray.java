/*
 * Wraps an ArrayList of NSObject elements behind Objective-C style accessors; get and
 * objectAtIndex behave identically.
 */
package baseSystem.iphone;

import java.util.ArrayList;

public class NSArray extends NSObject
{
	public ArrayList<NSObject> list;
	public NSArray(){
		list = new ArrayList<>();
	}
	public NSArray(int initCapacity){
		list = new ArrayList<>(initCapacity);
	}
	public void dealloc(){
		// Deallocates each element before nulling the list, so any later call on this array throws
		// NullPointerException.
		for( NSObject obj:list) obj.dealloc();
		list.clear();
		list = null;
	}
	
	public int count(){ return list.size(); }
	public void addObject(NSObject anObject){ list.add(anObject); }
	public NSObject get(int idx)
	{
		return list.get(idx);
	}
	public NSObject objectAtIndex(int idx)
	{
		return list.get(idx);
	}
	/**
	 * Empties the list without deallocating its elements.
	 */
	public void flash(){ list.clear(); }
}
