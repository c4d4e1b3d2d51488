/*
 * Wraps an ArrayList as a double-ended list: frontID stays 0, so front operations work on index 0,
 * while backID tracks the element count. initWith must be called first, because the list is null
 * until then.
 */
package baseSystem.base;

import java.util.ArrayList;

public class Deque<E>
{
	ArrayList<E>	queArray	= null;
	int				frontID;
	int				backID;
	
	/**
	 * Only the initial capacity; the list grows past it.
	 */
	public final int ARRAY_SIZE = 100;
	public Deque()
	{
	}

	public void initWith()
	{
		queArray   = new ArrayList<E>( ARRAY_SIZE );
		frontID = 0;
		backID  = 0;
	}	
	public int size(){
		return queArray.size();
	}
	public int begin() { return frontID; };
	public int end() { return backID; };
	public E getData(int index)
	{
		if(queArray.size() < 1){
			return null;
		}
		return queArray.get(index);
	}
	public E front()
	{
		return (E)queArray.get(frontID);
	}
	
	public void pop_front()
	{
		queArray.remove(frontID);
		backID--;
	}
	
	public void pop_back()
	{
		queArray.remove(backID - 1);
		backID--;
	}
	
	public void push_front( E field )
	{
		queArray.add(frontID, field);
		backID++;
	}
	
	public void push_back( E field )
	{
		queArray.add(field);
		backID++;
	}
	public void clear(){
		queArray.clear();
		frontID = 0;
		backID  = 0;		
	}
	public void erase( E itr )
	{
		// Removes the first element equal to itr, then resyncs backID with the list size.
		queArray.remove(itr);
		backID = queArray.size();
	}
}
