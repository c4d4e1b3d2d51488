/*
 * Keeps a lazily created shared registry of observers grouped by notification name, each stored as
 * a PReflection method handle. addObserver appends to a name's list. postNotificationName builds
 * one UISender from the post arguments and passes it to that name's valid handles in registration
 * order. removeObserver strips an object's handles from every name. deleteDefaultCenter discards
 * the shared instance, so the next defaultCenter call returns a new, empty center.
 */
package baseSystem.iphone;

import baseSystem.util.PReflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NSNotificationCenter {
	static NSNotificationCenter defaultNotificationCenter = null;
	public static NSNotificationCenter defaultCenter(){
		if( defaultNotificationCenter == null )
			defaultNotificationCenter = new NSNotificationCenter();
		return defaultNotificationCenter;
	}
	public static void deleteDefaultCenter(){
		defaultNotificationCenter = null;
	}
	
	public static class NSNotification{
		public PReflection.RefData proc;
		/**
		 * Holds the data given at registration; posting never passes it, since handlers receive
		 * the UISender built from the post arguments.
		 */
		public Object data;
		public NSNotification(Object obj, String selector, Object Data){
			proc = PReflection.getMethodNotification(obj, selector );
			data = Data;
		}
	}
	
	public static class NSNotificationArray{
		ArrayList<NSNotification> list;
		public NSNotificationArray(){
			list = new ArrayList<>();
		}
	}
	
	HashMap<String, NSNotificationArray> notification;
	
	public NSNotificationCenter(){
		notification = new HashMap<>();
	}

	public static class UISender{
		public Object object;
		public Object userInfo;
	}

	public void addObserver(Object obj, String selector, String name, Object Data ){
		{
			// Creates the list on a name's first registration. Repeated registrations of the same
			// object and selector are all kept, so such a handler runs once per registration.
			Object listData = notification.get(name);
			NSNotificationArray notifList = null;
			if( listData != null ){
				notifList = (NSNotificationArray) listData;
				notifList.list.add(new NSNotification(obj, selector, Data));
			} else {
				notifList = new NSNotificationArray();
				notifList.list.add(new NSNotification(obj, selector, Data));
				notification.put(name, notifList);
			}
		}
	}
	
	public void postNotificationName(String name){
		postNotificationName(name, null, null );
	}
	public void postNotificationName(String name,Object Data){
		postNotificationName(name, Data, null );
	}
	public void postNotificationName(String name, Object Data, Object userInfo){
		UISender sender = new UISender();
		sender.object = Data;
		sender.userInfo = userInfo;
		{
			Object listData = notification.get(name);
			NSNotificationArray notifList = null;
			if( listData != null ){
				notifList = (NSNotificationArray) listData;
				for( int i=0; i<notifList.list.size(); i++ ){
					NSNotification notif = notifList.list.get(i);
					// Handles whose isVaildData returns false are skipped here but stay in the
					// list.
					if( notif.proc.isVaildData() == true ){
						notif.proc.exec(sender);
					}
				}
			}
		}
		// Clears the sender after dispatch so it keeps no references to the posted objects.
		sender.object = null;
		sender.userInfo = null;
	}
	
	public void removeObserver(Object obj) {
		ArrayList<String> deleteKeys = new ArrayList<String>();
		
		{
			// 全ての要素が所属するSetを取得
			Set<Map.Entry<String, NSNotificationArray>> entrySet = notification.entrySet();
			for(Map.Entry<String, NSNotificationArray> entry : entrySet) {
				NSNotificationArray notifList = (NSNotificationArray) entry.getValue();
	
				for( int i=0; i<notifList.list.size(); i++ ){
					NSNotification _proc = notifList.list.get(i);
					// Matches observers by hash code. After a removal the index steps back, so the
					// element shifted into slot i is checked too.
					if( _proc.proc.obj.hashCode() == obj.hashCode() ){
						notifList.list.remove(i);
						i--; continue;
					}
				}
				if( notifList.list.size() == 0 ){
					deleteKeys.add(entry.getKey());
				}
			}
		}
		
		// 記録しておいたKeyを使って、まとめて削除
		for( int i=0; i<deleteKeys.size(); i++ ) notification.remove(deleteKeys.get(i));
		deleteKeys = null;
	}
}
