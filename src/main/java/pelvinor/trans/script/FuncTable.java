/*
 * Small holder types that tie a script command to a Java method name held as a string, with an
 * argument count for some of them.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;

public class FuncTable extends NSObject {
	public static class CommnFuncTable_t {
		/**
		 * NA:二郎系スクリプトではjavaのメソッド名を入れる
		 */
		public String adrs;
		/**
		 * The given name is kept as it is; nothing here checks that such a method exists.
		 */
		public CommnFuncTable_t(String f){
			adrs = f;
		}
	}

	public static class FuncDebinfoTable_t /* Debug Info */ {
		String name;
		int args;
	}
	
	public static class FuncTable_t {
		/**
		 * NA:二郎系スクリプトではjavaのメソッド名を入れる
		 */
		public String function;
		public int args;
		/**
		 * Stores the method name and how many arguments the command takes.
		 */
		public FuncTable_t(String _function, int _args){
			function = _function;
			args = _args;
		}
	}
	
	public static class FuncArgvTable_t {
		String function;
		int args;
	}
	
	public static class FuncVoidTable_t {
		String function;
	}
}
