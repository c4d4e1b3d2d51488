/*
 * Maps string keys to NSObject values in a HashMap. dealloc deallocates every stored value and
 * then empties the map, which stays usable for new entries.
 */
package baseSystem.iphone;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NSDictionary extends NSObject{
	HashMap<String, NSObject> dd = null;

	public NSDictionary(){
		dd = new HashMap<>();
	}

	public void dealloc(){
		// 全ての要素が所属するSetを取得
		Set keys = dd.keySet();
		// イテレータを取得
		Iterator ite = keys.iterator();
		
		NSObject value;
		String key;
		
		// イテレータを使ってMapの要素を解放
		while(ite.hasNext()){
			key = (String)ite.next();
			value = dd.get(key);
			value.dealloc();
		}
		dd.clear();
	}
	
	public void addData(String key, NSObject data){ dd.put(key, data); }
	
	public NSObject getData(String key){ return dd.get(key); }
}
